/*
 * Creates the messaging service with Robolectric, hands it data-only RemoteMessages directly, and
 * then counts the notifications posted to the NotificationManager's shadow. The source entry of
 * the data map decides whether anything is shown.
 */
package com.caldebex.valvirix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ValvirixFirebaseMessagingServiceTest {

    /** A consultation push (source Valvirix) is drawn as a notification; other sources are not. */
    @Test
    public void showsOnlyConsultationPushes() {
        // setupService runs the service's onCreate before the service is used.
        ValvirixFirebaseMessagingService service = Robolectric.setupService(ValvirixFirebaseMessagingService.class);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

        Map<String, String> other = new HashMap<>();
        other.put("source", "unknown");
        other.put("title", "Ignored");
        // A source other than Valvirix posts nothing, even with a title present.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").setData(other).build());
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        Map<String, String> consult = new HashMap<>();
        consult.put("source", "Valvirix");
        consult.put("title", "Doctor replied");
        consult.put("body", "Your prescription is ready");
        consult.put("consultationId", "c1");
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").setData(consult).build());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // The message has no notification block, so the shown title comes from the title data
        // entry.
        assertEquals("Doctor replied", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());
    }
}
