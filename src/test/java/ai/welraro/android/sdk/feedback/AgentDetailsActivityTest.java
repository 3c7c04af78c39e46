/*
 * Runs the feedback flow end to end under Robolectric. ChatActivity opens the agent feedback
 * screen, and the test picks a low score, types a reason and submits. It then checks the screen's
 * final title and the feedback record left in ChatStore. The main looper is idled after each tap,
 * so any work the taps posted to the main thread has run before the next check.
 */
package ai.welraro.android.sdk.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.stores.BusinessStore;
import ai.welraro.android.sdk.messaging.ChatActivity;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgentDetailsActivityTest {

    @Test
    public void lowRatingAsksWhatWentWrongAndRecordsTheFeedback() {
        JsonObject business = new JsonObject();
        business.addProperty("id", 7);
        business.addProperty("name", "Care");
        business.addProperty("via_name", "support");
        BusinessStore.getInstance().save(business);
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_BUSINESS_VIA_NAME, "support");
        ChatActivity chatActivity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        // 0 is passed in; the started intent is captured and used to build the feedback screen
        // directly.
        chatActivity.giveFeedbackFromSettings(0);
        Intent started = shadowOf(chatActivity).getNextStartedActivity();
        AgentDetailsActivity activity = Robolectric.buildActivity(AgentDetailsActivity.class, started).setup().get();

        LinearLayout choices = activity.findViewById(R.id.feedback_step_choices);
        // The first step offers five choices, and index 1, the second, must lead to the low-rating
        // step.
        assertEquals(5, choices.getChildCount());
        choices.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.welraro_feedback_low),
                ((TextView) activity.findViewById(R.id.feedback_step_title)).getText().toString());
        // The container is looked up again and now holds an EditText at index 0 and a submit
        // Button at index 1, so the step has replaced its children.
        choices = activity.findViewById(R.id.feedback_step_choices);
        ((EditText) choices.getChildAt(0)).setText("Slow answers");
        ((Button) choices.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.welraro_feedback_thanks),
                ((TextView) activity.findViewById(R.id.feedback_step_title)).getText().toString());
        // Exactly one chat for business 7 must exist afterwards, and its type must show that
        // feedback was given.
        List<ChatModel> chats = ChatStore.getInstance().getChats(7);
        assertEquals(1, chats.size());
        assertEquals(ChatModel.ChatType.FEEDBACK_GIVEN, chats.get(0).getType());
    }
}
