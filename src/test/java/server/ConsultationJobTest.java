package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.HealthRecordJobsTest.shows;
import static server.HealthRecordJobsTest.waitFor;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.consultation.view.ChatActivityV2;
import com.obretia.valvirix.consultation.view.HistoryDetailRevampActivity;
import com.obretia.valvirix.consultation.view.HistoryRevampActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import consultchat.ChatStore;
import consultmodel.ChatMessage;

/**
 * An online consultation booked as its chat opens (a dermatologist, at her next free slot), which keeps
 * the new consultation's id, then found in the consultation history, whose detail opens its chat
 * again (a second chat screen beside the first) with the server's last row.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationJobTest {

    private static boolean chatHas(String text) {
        for (ChatMessage message : ChatStore.INSTANCE.getMessages()) {
            if (message.getMessage() != null && message.getMessage().contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aBookedConsultationIsInTheHistoryWithItsChat() throws Exception {
        StoreServer.startForTests(RuntimeEnvironment.getApplication());
        HealthRecordJobsTest.connect();
        Intent online = new Intent(RuntimeEnvironment.getApplication(), ChatActivityV2.class)
                .putExtra("INTENT_FROM", "ONLINE_CONSULTATION")
                .putExtra("SELECTED_SPECIALITY_MODEL", "{\"id\":\"2\",\"name\":\"Dermatology\"}")
                .putExtra("SELECTED_SYMPTOMS", "Itchy rash")
                .putExtra("WHOM_FOR", "Self");
        Robolectric.buildActivity(ChatActivityV2.class, online).setup();

        waitFor(() -> chatHas("Dr. Meera Rao will consult you"));
        assertTrue(ChatStore.INSTANCE.getConsultationId().startsWith("C-"));

        HistoryRevampActivity history = Robolectric.buildActivity(HistoryRevampActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.historyList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(shows(list, "Dr. Meera Rao"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent detailIntent = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryDetailRevampActivity.class.getName(), detailIntent.getComponent().getClassName());
        HistoryDetailRevampActivity detail = Robolectric.buildActivity(HistoryDetailRevampActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.appointmentChat).performClick();

        Intent chatAgain = shadowOf(detail).getNextStartedActivity();
        ChatActivityV2 reopened = Robolectric.buildActivity(ChatActivityV2.class, chatAgain).setup().get();
        assertTrue(ChatStore.INSTANCE.getConsultationId().startsWith("C-"));
        int rows = ChatStore.INSTANCE.getMessages().size();
        reopened.handleVideoSession();
        waitFor(() -> ChatStore.INSTANCE.getMessages().size() == rows + 1);
        assertTrue(chatHas("Dr. Meera Rao will consult you"));
    }
}
