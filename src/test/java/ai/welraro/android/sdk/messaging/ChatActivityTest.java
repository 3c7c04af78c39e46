/*
 * Robolectric tests of ChatActivity's send path with no chat server listening. Before each test,
 * business 7 is saved under via name "support" and a chat is opened for it. The tests then check
 * what reaches the presenter's list, the adapter and ChatStore. A typed message is trimmed and
 * stored, and once its send fails it is shown and stored as FAILED. Blank text, an unknown via
 * name and another business's message add nothing to this chat.
 */
package ai.welraro.android.sdk.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.stores.BusinessStore;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Kept so closeChat can run pause, stop and destroy on the same activity after each test.
     */
    private ActivityController<ChatActivity> controller;
    private ChatActivity activity;

    @Before
    public void openChat() {
        JsonObject business = new JsonObject();
        business.addProperty("id", 7);
        business.addProperty("name", "Care");
        business.addProperty("via_name", "support");
        BusinessStore.getInstance().save(business);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_BUSINESS_VIA_NAME, "support");
        controller = Robolectric.buildActivity(ChatActivity.class, intent);
        activity = controller.setup().get();
    }

    @After
    public void closeChat() {
        controller.pause().stop().destroy();
    }

    /**
     * Fills the message box and presses send, so the presenter is reached the way a user would
     * reach it.
     */
    private void type(String text) {
        ((EditText) activity.findViewById(R.id.messageEditText)).setText(text);
        activity.findViewById(R.id.sendMessage).performClick();
    }

    /** Waits for the chat server's answer (none is listening here, so the send fails). */
    private void awaitStatus(ChatModel model) throws InterruptedException {
        // Polls every 50 ms, up to 100 times (about 5 s), idling the main looper so the failure
        // result posted there runs, and stops once the status leaves SENDING.
        for (int i = 0; i < 100 && model.getMessageStatus() == ChatModel.MessageStatus.SENDING; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void typedMessageGoesThroughPresenterAndClientAndShowsFailedWithoutServer() throws Exception {
        type("  Where is my order?  ");

        RecyclerView list = activity.findViewById(R.id.chat_list);
        assertEquals(1, list.getAdapter().getItemCount());
        ChatModel sent = activity.presenter.getChats().get(0).getChatModel();
        // Surrounding spaces are trimmed from the typed text before it is stored and sent.
        assertEquals("Where is my order?", sent.getBody());
        assertTrue(sent.fromUser());
        assertEquals(7, sent.getBusinessId());
        List<ChatModel> stored = ChatStore.getInstance().getChats(7);
        assertEquals(1, stored.size());

        // The status is read from the same ChatModel object the presenter holds, so an update made
        // in place shows up here.
        awaitStatus(sent);
        assertEquals(ChatModel.MessageStatus.FAILED, sent.getMessageStatus());
        // Rows exist only after measure and layout, so the status view is looked up after both.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView status = list.getChildAt(0).findViewById(R.id.chat_message_status);
        assertEquals(activity.getString(R.string.welraro_message_failed), status.getText().toString());
        // The FAILED status is written back to the store as well as to the row.
        assertEquals(ChatModel.MessageStatus.FAILED, ChatStore.getInstance().getChats(7).get(0).getMessageStatus());
    }

    @Test
    public void blankMessageIsNotSent() {
        // Both the send button and a direct presenter call are tried, and neither spaces nor a
        // lone newline gets through as a message.
        type("   ");
        activity.presenter.sendSimpleTextMessage("\n");

        assertEquals(0, activity.presenter.getChats().size());
        assertEquals(0, ChatStore.getInstance().getChats(7).size());
    }

    @Test
    public void messageForAnUnknownBusinessIsNotSent() {
        // A via name that no stored business has adds nothing to the open chat.
        MessagingClient.getInstance().sendMessage("hello", "nobody");

        assertEquals(0, activity.presenter.getChats().size());
    }

    @Test
    public void messageForAnotherBusinessIsNotShownInThisChat() {
        JsonObject other = new JsonObject();
        other.addProperty("id", 8);
        other.addProperty("name", "Lab");
        other.addProperty("via_name", "lab");
        BusinessStore.getInstance().save(other);

        // The message is stored under business 8, yet the chat open for business 7 does not list
        // it.
        MessagingClient.getInstance().sendMessage("hello", "lab");

        assertEquals(1, ChatStore.getInstance().getChats(8).size());
        assertEquals(0, activity.presenter.getChats().size());
    }
}
