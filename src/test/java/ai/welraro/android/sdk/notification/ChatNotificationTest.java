/*
 * Robolectric tests for how a chat message received from a business becomes a system notification.
 * The title is the business name and the text is the message body. A call token in the body
 * becomes a Call action, and nothing is posted while that business's chat is on screen. Before
 * each test, signedIn stores a user id, saves business 7 with name "Care" and via name "support",
 * and clears the SDK's notification for it. fromBusiness builds messages from that same business.
 * Posting is asynchronous, so each test reads the result through awaitPosted. That method polls
 * the shadow NotificationManager and runs pending main-looper work between polls.
 */
package ai.welraro.android.sdk.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.stores.BusinessStore;
import ai.welraro.android.sdk.internal.PrefUtils;
import ai.welraro.android.sdk.internal.WelraroUtils;
import ai.welraro.android.sdk.messaging.ChatService;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatNotificationTest {
    private Application app;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        // Stores a user id so the SDK runs in a signed-in state for every test.
        PrefUtils.setUserId(app, "u-1");
        JsonObject business = new JsonObject();
        business.addProperty("id", 7);
        business.addProperty("name", "Care");
        business.addProperty("via_name", "support");
        // Saving the business lets the third test look it up by id 7. Its name and via name match
        // the values fromBusiness passes.
        BusinessStore.getInstance().save(business);
        // Clears any notification the SDK still holds for business 7, so each test starts without
        // one.
        WelraroUtils.clearNotificationForBusiness(app, 7);
    }

    @After
    public void noChatOnScreen() {
        // WelraroSingleton.INSTANCE is static and outlives a single test. Resetting it stops the
        // chat-on-screen state of the third test from suppressing notifications in later tests.
        WelraroSingleton.INSTANCE.setCurrentBusinessInMessaging(null);
    }

    private static Chat fromBusiness(String body) {
        // The id 7, "Care" and "support" match the business saved in signedIn.
        return new Chat(ChatModel.createForBusinessMsg(body, ChatModel.ChatType.TEXT, "Care", "support", 7, 1));
    }

    private List<Notification> posted() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The text is styled off the main thread; waits for the notification to be posted. */
    private List<Notification> awaitPosted() throws InterruptedException {
        // Runs at most 100 rounds of a 20 ms sleep followed by idling the main looper, about 2 s
        // in all. It stops at the first round that finds a notification. The idle step runs work
        // that the styling thread posted back to the main thread.
        for (int i = 0; i < 100 && posted().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return posted();
    }

    @Test
    public void receivedMessageIsShownAsANotification() throws Exception {
        ChatService.messageReceived(fromBusiness("Your order is on its way"));

        List<Notification> notifications = awaitPosted();
        assertEquals(1, notifications.size());
        Notification n = notifications.get(0);
        assertEquals("Care", n.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
        // The text is compared after trim, so whitespace around it is not part of the check.
        assertEquals("Your order is on its way", n.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString().trim());
    }

    @Test
    public void callActionInTheMessageBecomesACallButton() throws Exception {
        // The {{call|+911234567890}} token is removed from the text, which becomes "Call us", and
        // turns into exactly one action titled "Call".
        ChatService.messageReceived(fromBusiness("Call us {{call|+911234567890}}"));

        Notification n = awaitPosted().get(0);
        assertEquals("Call us", n.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString().trim());
        assertEquals(1, n.actions.length);
        assertEquals("Call", n.actions[0].title.toString());
    }

    @Test
    public void noNotificationWhileThatChatIsOnScreen() throws Exception {
        Business care = BusinessStore.getInstance().getBusiness(7);
        // Marks business 7 as the chat on screen, so the message below should be suppressed.
        WelraroSingleton.INSTANCE.setCurrentBusinessInMessaging(care);

        ChatService.messageReceived(fromBusiness("Hello"));

        // An empty list here means the full wait of about 2 s passed with nothing posted.
        assertTrue(awaitPosted().isEmpty());
    }
}
