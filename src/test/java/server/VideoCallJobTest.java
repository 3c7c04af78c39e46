package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.HealthRecordJobsTest.waitFor;

import android.app.NotificationManager;
import android.content.Intent;

import com.caldebex.valvirix.AppUriSchemeHandler;
import com.caldebex.valvirix.ValvirixFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obretia.valvirix.consultation.view.ChatActivityV2;
import com.obretia.valvirix.consultation.view.ConsultationHomePageActivity;
import com.obretia.valvirix.consultation.view.VideoConsultationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import consultchat.ChatStore;
import utils.AppPreferences;

/**
 * The doctor starts a video call in a booked online consultation; the chat open hears its push and opens the
 * call; the push's notification, tapped, opens the chat (the consultation side kept the signed-in customer's health user)
 * (through the link handler's chat route), which fetches the consultation from the server and
 * opens the video call screen with the call's session.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallJobTest {

    @Test
    public void theDoctorsVideoCallOpensFromThePushThroughTheChat() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        // The consultation side opened keeps the health side's user.
        Robolectric.buildActivity(ConsultationHomePageActivity.class).setup();
        waitFor(() -> !AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getUserProfileJson().isEmpty());
        Intent online = new Intent(RuntimeEnvironment.getApplication(), ChatActivityV2.class)
                .putExtra("INTENT_FROM", "ONLINE_CONSULTATION")
                .putExtra("SELECTED_SPECIALITY_MODEL", "{\"id\":\"2\",\"name\":\"Dermatology\"}")
                .putExtra("SELECTED_SYMPTOMS", "Itchy rash");
        ChatActivityV2 booking = Robolectric.buildActivity(ChatActivityV2.class, online).setup().get();
        waitFor(() -> ChatStore.INSTANCE.getConsultationId().startsWith("C-"));
        String id = ChatStore.INSTANCE.getConsultationId();
        assertEquals(null, shadowOf(booking).getNextStartedActivity());

        String sessionId = ChatApiHandler.videoCall(server.health, id).get("session_id").getAsString();
        Map<String, String> push = new HashMap<>();
        push.put("source", "Valvirix");
        push.put("title", "Your doctor is calling");
        push.put("consultationId", id);
        push.put("consultationtype", "video");
        Robolectric.setupService(ValvirixFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm").setData(push).build());
        // The chat already open hears the push and opens the call.
        waitFor(() -> shadowOf(booking).peekNextStartedActivity() != null);
        assertEquals(VideoConsultationActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        AppUriSchemeHandler handler = Robolectric.buildActivity(AppUriSchemeHandler.class, tap).setup().get();
        Intent chatIntent = shadowOf(handler).getNextStartedActivity();
        assertEquals(ChatActivityV2.class.getName(), chatIntent.getComponent().getClassName());

        ChatActivityV2 chat = Robolectric.buildActivity(ChatActivityV2.class, chatIntent).setup().get();
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(VideoConsultationActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getStringExtra("INTENT_KEY_TOKBOX_SESSION").contains(sessionId));
        // The screen opens with the session (it asks for the camera and microphone to join the call).
        VideoConsultationActivity video = Robolectric.buildActivity(VideoConsultationActivity.class, call).setup().get();
        assertTrue(!video.isFinishing());
    }
}
