/*
 * Sends intents to the push library's receivers and hooks. A push from the library and a
 * registration intent are both forwarded to MoEPushWorker, while other pushes and a null intent
 * are refused. An install referrer is stored only when it is non-empty, and a token refresh starts
 * the worker with the refresh flag. Started services are read from Robolectric's shadow of the
 * application, and each getNextStartedService call takes one entry from its queue.
 */
package com.moe.pushlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.moe.pushlibrary.utils.DebugConfig;
import com.moengage.push.MoEPushWorker;
import com.moengage.receiver.MoEInstanceIDListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushReceiversTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void moEngagePushGoesToThePushWorker() {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("push_from", "moengage").putExtra("gcm_alert", "Your order shipped");

        int[] resultCode = {-1};
        // The push goes out as an ordered broadcast limited to the app's own package, and the last
        // receiver reads the final result code. The initial code passed is 0 (RESULT_CANCELED), so
        // RESULT_OK shows that an app receiver set it.
        app.sendOrderedBroadcast(push.setPackage(app.getPackageName()), null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                resultCode[0] = getResultCode();
            }
        }, null, 0, null, null);
        // Ordered broadcasts are delivered on the main looper, so it is idled before the result
        // code and the started service are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, resultCode[0]);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MoEPushWorker.class.getName(), started.getComponent().getClassName());
        assertEquals("Your order shipped", started.getStringExtra("gcm_alert"));
    }

    @Test
    public void registrationIsForwardedAndOtherPushesAreLeft() {
        assertTrue(PushGcmHook.handleGcmIntent(app, new Intent("com.google.android.c2dm.intent.REGISTRATION")));
        assertEquals(MoEPushWorker.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        Intent other = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("push_from", "other");
        // A RECEIVE intent whose push_from is not the library's is left alone: handleGcmIntent
        // answers false and starts no service.
        assertEquals(false, PushGcmHook.handleGcmIntent(app, other));
        assertNull(shadowOf(app).getNextStartedService());
        try {
            // A null intent must throw IllegalArgumentException; reaching the next line means it
            // was accepted, and that fails the test.
            PushGcmHook.handleGcmIntent(app, null);
            throw new AssertionError("null intent accepted");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    @Test
    public void installReferrerIsRegisteredOnlyWhenPresent() {
        InstallReceiver receiver = new InstallReceiver();
        // An empty referrer extra stores nothing, so the stored referrer stays null.
        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", ""));
        assertNull(DebugConfig.getInstallReferrer(app));

        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=store"));
        assertEquals("utm_source=store", DebugConfig.getInstallReferrer(app));
    }

    @Test
    public void tokenRefreshAsksThePushWorkerToRefresh() {
        // startCommand delivers the instance-ID intent the way a running service receives it. The
        // worker it starts must carry MOE_REG_REFRESH set to true.
        Robolectric.buildService(MoEInstanceIDListener.class,
                new Intent("com.google.android.gms.iid.InstanceID")).create().startCommand(0, 1);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MoEPushWorker.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("MOE_REG_REFRESH", false));
    }
}
