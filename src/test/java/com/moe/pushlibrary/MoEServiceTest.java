/*
 * Binds to the push library's service through a Messenger and checks that an activity-start
 * message, sent after an install referrer is registered, ends with the stored referrer cleared.
 */
package com.moe.pushlibrary;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.moe.pushlibrary.internal.MoEService;
import com.moe.pushlibrary.utils.DebugConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoEServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Messenger service;
    /** Held as Android's ActivityThread holds a running service: its handler keeps it only weakly. */
    private MoEService moEService;

    @Before
    public void bind() {
        moEService = Robolectric.buildService(MoEService.class).create().get();
        // onBind's binder is wrapped in a Messenger, so the test's messages pass through the
        // service's handler the way a client's would.
        service = new Messenger(moEService.onBind(new Intent(app, MoEService.class)));
    }

    @Test
    public void activityStartSendsTheInstallReferrerOnce() throws Exception {
        DebugConfig.registerReferrer("utm_source=store", app);

        // Message code 7 carries the started activity's class name as its object, and idling the
        // main looper lets the handler run it.
        service.send(Message.obtain(null, 7, "com.example.HomeScreen"));
        shadowOf(Looper.getMainLooper()).idle();
        // The referrer may be cleared only after the handler returns, so the test polls for up to
        // 20 seconds. It sleeps 10 ms and idles the looper on each round, and a referrer still
        // stored at the deadline fails the assertion.
        long end = System.currentTimeMillis() + 20000;
        while (DebugConfig.getInstallReferrer(app) != null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(DebugConfig.getInstallReferrer(app));
    }
}
