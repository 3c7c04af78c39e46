/*
 * Opens PushTracker the way a tapped notification would, with the push's extras, and checks which
 * action it runs and that it closes. It also calls ActionManager's actions directly, and runs
 * MoEPushWorker's handler to see a failed registration refresh schedule an alarm.
 */
package com.moe.pushlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.moe.pushlibrary.activities.PushTracker;
import com.moengage.ActionManager;
import com.moengage.push.MoEPushWorker;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushTrackerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Copies the given extras onto an explicit intent for PushTracker. setup runs create, start
     * and resume, so the activity has already acted on the extras when the tracker is returned.
     */
    private PushTracker tap(Intent extras) {
        return Robolectric.buildActivity(PushTracker.class,
                new Intent(app, PushTracker.class).putExtras(extras)).setup().get();
    }

    /** Runs the push worker on a worker thread, as IntentService does. */
    private void runWorker(Intent intent) throws Exception {
        MoEPushWorker worker = Robolectric.buildIntentService(MoEPushWorker.class, intent).create().get();
        // onHandleIntent is not public, so it is called through reflection with accessibility
        // switched on.
        Method handle = MoEPushWorker.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        // Any throwable from the thread is kept here, including the InvocationTargetException that
        // wraps one thrown by the handler. It is rethrown as an AssertionError once join returns,
        // so the failure is not lost.
        Throwable[] failure = {null};
        Thread thread = new Thread(() -> {
            try {
                handle.invoke(worker, intent);
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        thread.join();
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    @Test
    public void tappedNotificationWithActionRunsTheAction() {
        PushTracker tracker = tap(new Intent().putExtra("push_from", "moengage")
                .putExtra("action_tag", "m_nav").putExtra("action_payload", "{\"uri\":\"valvirix://orders\"}"));

        // The uri from the action payload becomes the data of the next started activity.
        Intent opened = shadowOf(tracker).getNextStartedActivity();
        assertEquals("valvirix://orders", opened.getDataString());
        assertTrue(tracker.isFinishing());
    }

    @Test
    public void tappedNotificationWithAnActionButNoPayloadStillCloses() {
        PushTracker tracker = tap(new Intent().putExtra("push_from", "moengage").putExtra("action_tag", "m_nav"));

        // With no action_payload nothing is started, yet the tracker still finishes.
        assertNull(shadowOf(tracker).getNextStartedActivity());
        assertTrue(tracker.isFinishing());
    }

    @Test
    public void actionsRefuseABadPhoneNumberAndAnUnknownAction() throws Exception {
        PushTracker tracker = tap(new Intent().putExtra("push_from", "moengage").putExtra("gcm_webUrl", "https://a.example"));

        // A value that is not a phone number makes m_call show a toast instead of acting. An
        // action tag ActionManager does not know makes performAction return false.
        ActionManager.getInstance().performAction(tracker, "m_call", new JSONObject("{\"value\":\"call me\"}"), null, null);
        assertEquals("Not a valid phone number", ShadowToast.getTextOfLatestToast());

        assertFalse(ActionManager.getInstance().performAction(tracker, "m_unknown", new JSONObject(), null, null));
    }

    @Test
    public void failedRegistrationIsRetriedLater() throws Exception {
        Intent refresh = new Intent(app, MoEPushWorker.class).putExtra("MOE_REG_REFRESH", true);
        runWorker(refresh);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The refresh does not register here, and the worker is expected to schedule an alarm for
        // a later attempt.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
