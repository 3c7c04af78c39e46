/*
 * These tests follow a consultation through ChatActivityV2, HistoryRevampActivity,
 * HistoryDetailRevampActivity and CancelAppointmentActivity. They also make direct calls through
 * ChatApi and ConsultationApi, built by ApiClient.createFor for the consultation base url.
 * ChatStore.INSTANCE holds the current consultation id and its messages and is shared by every
 * chat screen, so the checks after the second chat is built read what that screen loaded. Each
 * screen is built from the intent that the previous one started, taken with
 * getNextStartedActivity(). The other two tests check that history is separated by signed-in
 * number, and that cancelling a completed consultation shows the server's refusal.
 */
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
import com.obretia.valvirix.consultation.view.ConsultationFeeDialog;
import com.obretia.valvirix.consultation.view.HistoryDetailRevampActivity;
import com.obretia.valvirix.consultation.view.HistoryRevampActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ChatApi;
import api.ConsultationApi;
import com.google.gson.Gson;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.consultation.view.CancelAppointmentActivity;
import consultchat.ChatStore;
import models.ConsultationHistory;
import consultmodel.ChatMessage;

/**
 * An online consultation booked as its chat opens (a dermatologist, at her next free slot), which keeps
 * the new consultation's id, then found in the consultation history, whose detail opens its chat
 * again (a second chat screen beside the first) with its whole chat, asking for the unpaid fee.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationJobTest {

    /**
     * It returns true at the first stored message whose text contains the given text, skipping
     * null text. An empty store gives false.
     */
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

        // The consultation id is read only after the booking row appears, so it belongs to the
        // consultation just booked.
        waitFor(() -> chatHas("Dr. Meera Rao will consult you"));
        String id = ChatStore.INSTANCE.getConsultationId();
        // Ids given by the server start with C-.
        assertTrue(id.startsWith("C-"));
        // A word the member sent from another device, which the doctor noted.
        ApiClient.createFor("Consultation_base_url", ChatApi.class).send(id, "Since Monday", "text").execute();

        HistoryRevampActivity history = Robolectric.buildActivity(HistoryRevampActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.historyList);
        // The history must hold exactly one consultation, the one just booked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(shows(list, "Dr. Meera Rao"));
        // Clicking the first row starts the detail screen, whose intent is taken next.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent detailIntent = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryDetailRevampActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The detail screen is built from the history's own intent, so it gets whatever the
        // history passed on.
        HistoryDetailRevampActivity detail = Robolectric.buildActivity(HistoryDetailRevampActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.appointmentChat).performClick();

        // The reopened chat shows the consultation's whole chat in order and, the fee unpaid, asks for it before the member writes.
        Intent chatAgain = shadowOf(detail).getNextStartedActivity();
        // This second chat is built while the first still exists, and both use the same ChatStore.
        ChatActivityV2 reopened = Robolectric.buildActivity(ChatActivityV2.class, chatAgain).setup().get();
        // The store still holds the first id, showing that the reopened chat took the same
        // consultation rather than booking a new one.
        assertEquals(id, ChatStore.INSTANCE.getConsultationId());
        // Three rows are expected: the booking message, the member's word, and the doctor's note,
        // at positions 0 to 2.
        waitFor(() -> ChatStore.INSTANCE.getMessages().size() == 3);
        assertTrue(ChatStore.INSTANCE.getMessages().get(0).getMessage().contains("will consult you"));
        assertEquals("Since Monday", ChatStore.INSTANCE.getMessages().get(1).getMessage());
        assertEquals("Dr. Meera Rao has noted: Since Monday", ChatStore.INSTANCE.getMessages().get(2).getMessage());
        waitFor(() -> reopened.getSupportFragmentManager().findFragmentByTag(ConsultationFeeDialog.TAG) != null);
        // The message bar stays hidden while the fee dialog asks for payment.
        assertEquals(android.view.View.GONE, reopened.findViewById(R.id.lytWriteMessage).getVisibility());

        // A follow-up reopens the same consultation at the server.
        detail.findViewById(R.id.appointmentFollowUp).performClick();
        // The chat is built from the intent the follow-up button started.
        Robolectric.buildActivity(ChatActivityV2.class, shadowOf(detail).getNextStartedActivity()).setup();
        waitFor(() -> chatHas("Dr. Meera Rao is back for your follow-up"));
    }

    /** A second number's history lists none of the first number's consultations; signing back in as the first brings them back. */
    @Test
    public void aSecondNumbersHistoryListsNoneOfTheFirstNumbersConsultations() throws Exception {
        ServerState server = ServerTests.start();
        ChatApi chat = ApiClient.createFor("Consultation_base_url", ChatApi.class);
        ServerTests.signIn(server, "9876500003");
        // The test relies on each start call booking a consultation for the number signed in at
        // that moment.
        chat.start("0", "1", "Fever", "").execute();
        ServerTests.signIn(server, "9876543210");
        chat.start("0", "2", "Itchy rash", "").execute();
        // With the second number signed in, only its own consultation is listed.
        assertTrue(historyShowsOnly("Dr. Meera Rao"));
        ServerTests.signIn(server, "9876500003");
        assertTrue(historyShowsOnly("Dr. Arun Shah"));
    }

    /** Whether the consultation history, once it lists its consultations, shows one only, the doctor's. */
    private static boolean historyShowsOnly(String doctor) throws InterruptedException {
        // A fresh history screen is built on each call, so it loads for whichever number is signed
        // in now.
        RecyclerView list = Robolectric.buildActivity(HistoryRevampActivity.class).setup().get().findViewById(R.id.historyList);
        // The wait ends on any non-zero count, so an extra consultation makes the check on the
        // next line return false instead of timing out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount() == 1 && shows(list, doctor);
    }

    @Test
    public void aCompletedConsultationsCancelIsRefusedWithTheServersReason() throws Exception {
        ServerTests.start();
        ChatApi chat = ApiClient.createFor("Consultation_base_url", ChatApi.class);
        // start() returns the new consultation's id, and end() then completes that consultation at
        // the server.
        String id = chat.start("0", "1", "Fever", "").execute().body().getConsultationId();
        chat.end(id).execute();
        // The first result of the server's detail is serialized with Gson under
        // consultation_history, in the form the detail screen reads from its intent.
        ConsultationHistory completed = ApiClient.createFor("Consultation_base_url", ConsultationApi.class).getDetail(id).execute().body().getResult().get(0);
        HistoryDetailRevampActivity detail = Robolectric.buildActivity(HistoryDetailRevampActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HistoryDetailRevampActivity.class).putExtra("consultation_history", new Gson().toJson(completed))).setup().get();

        detail.findViewById(R.id.appointmentCancel).performClick();
        // The cancel screen is built from the intent that the detail's cancel button started.
        CancelAppointmentActivity cancel = Robolectric.buildActivity(CancelAppointmentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        cancel.findViewById(R.id.confirm_button).performClick();
        // The refusal is looked for in the detail screen's window, so the server's reason must
        // show there after the confirm.
        ServerTests.until(() -> ServerTests.texts(detail.getWindow().getDecorView()).contains("A completed consultation can't be cancelled"));
    }
}
