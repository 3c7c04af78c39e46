package com.moe.pushlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.moe.pushlibrary.activities.PushTracker;
import com.moengage.ActionManager;
import com.moengage.config.MoEPreferences;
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

    private PushTracker tap(Intent extras) {
        return Robolectric.buildActivity(PushTracker.class,
                new Intent(app, PushTracker.class).putExtras(extras)).setup().get();
    }

    /** Runs the push worker on a worker thread, as IntentService does. */
    private void runWorker(Intent intent) throws Exception {
        MoEPushWorker worker = Robolectric.buildIntentService(MoEPushWorker.class, intent).create().get();
        Method handle = MoEPushWorker.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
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
    public void tappedNotificationOpensItsWebPageAndCloses() {
        PushTracker tracker = tap(new Intent().putExtra("push_from", "moengage")
                .putExtra("gcm_webUrl", "https://offers.example/today"));

        Intent opened = shadowOf(tracker).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://offers.example/today", opened.getDataString());
        assertTrue(tracker.isFinishing());
    }

    @Test
    public void tappedNotificationWithActionRunsTheAction() {
        PushTracker tracker = tap(new Intent().putExtra("push_from", "moengage")
                .putExtra("action_tag", "m_nav").putExtra("action_payload", "{\"uri\":\"valvirix://orders\"}"));

        Intent opened = shadowOf(tracker).getNextStartedActivity();
        assertEquals("valvirix://orders", opened.getDataString());
        assertTrue(tracker.isFinishing());
    }

    @Test
    public void actionsSetAttributesAndRefuseBadInput() throws Exception {
        PushTracker tracker = tap(new Intent().putExtra("push_from", "moengage").putExtra("gcm_webUrl", "https://a.example"));

        assertTrue(ActionManager.getInstance().performAction(tracker, "m_set",
                new JSONObject("{\"set\":\"tier\",\"value_type\":\"int\",\"value\":3}"), null, null));
        assertEquals(3, MoEHelper.getInstance(app).getUserAttribute("tier"));

        ActionManager.getInstance().performAction(tracker, "m_call", new JSONObject("{\"value\":\"call me\"}"), null, null);
        assertEquals("Not a valid phone number", ShadowToast.getTextOfLatestToast());

        assertFalse(ActionManager.getInstance().performAction(tracker, "m_unknown", new JSONObject(), null, null));
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensPushTracker() throws Exception {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("push_from", "moengage").putExtra("gcm_title", "Order").putExtra("gcm_alert", "Shipped");
        runWorker(push);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        android.app.Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Shipped", shadowOf(shown).getContentText().toString());
        assertEquals(PushTracker.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void failedRegistrationIsRetriedLaterAndRegistrationIdIsStored() throws Exception {
        Intent refresh = new Intent(app, MoEPushWorker.class).putExtra("MOE_REG_REFRESH", true);
        runWorker(refresh);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        assertNull(MoEPreferences.getInstance().getToken(app));

        Intent registered = new Intent(app, MoEPushWorker.class).putExtra("registration_id", "tok-1");
        runWorker(registered);
        assertEquals("tok-1", MoEPreferences.getInstance().getToken(app));
    }
}
