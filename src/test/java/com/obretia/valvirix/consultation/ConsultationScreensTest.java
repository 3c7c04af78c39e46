/*
 * Runs the consultation home, history, detail and chat activities under Robolectric. Home and
 * history are checked for the views they show after their server calls fail, polled through
 * waitFor. The detail screen is built from a consultation JSON extra, and its chat intent is
 * handed to ChatActivityV2, whose loaded state is then read back from the ChatStore singleton.
 */
package com.obretia.valvirix.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.caldebex.valvirix.R;
import com.obretia.valvirix.consultation.view.ChatActivityV2;
import com.obretia.valvirix.consultation.view.ConsultationHomePageActivity;
import com.obretia.valvirix.consultation.view.HistoryDetailRevampActivity;
import com.obretia.valvirix.consultation.view.HistoryRevampActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import consultchat.ChatStore;

/**
 * The consultation screens: home and history show their failure state when the consultation
 * server does not answer; a consultation's detail shows it and hands it to the chat, which loads
 * it into the chat's state.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationScreensTest {

    /**
     * The consultation is of type Online, so the detail screen is expected to show its online
     * options. Its id and speciality are the values ChatStore must hold once the chat opens.
     */
    private static final String ONLINE_CONSULTATION = "{\"consultation_id\":\"c-42\",\"consultation_type\":\"Online\","
            + "\"status\":\"Completed\",\"doctor\":{\"id\":7,\"name\":\"Dr. Rao\",\"speciality\":\"Dermatology\"},"
            + "\"patient\":{\"user_id\":3,\"gender\":\"female\",\"age\":\"30\"}}";

    /** Runs the main looper until the condition holds (the server calls fail on other threads). */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Gives up after 200 rounds of 50 ms, about 10 seconds, without throwing. If the condition
        // never held, the assertions that follow each call are what fail.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void homeWithoutServerHidesItsProgressAndKeepsSectionsHidden() throws InterruptedException {
        ConsultationHomePageActivity activity = Robolectric.buildActivity(ConsultationHomePageActivity.class).setup().get();
        View overlay = activity.findViewById(R.id.loadingOverlay);

        // The overlay is hidden once the failed call is handled, and the content stays hidden
        // because nothing loaded.
        waitFor(() -> overlay.getVisibility() == View.GONE);

        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
        assertEquals(activity.getString(R.string.txt_doctor_consultation),
                ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
    }

    @Test
    public void historyWithoutServerShowsRetry() throws InterruptedException {
        HistoryRevampActivity activity = Robolectric.buildActivity(HistoryRevampActivity.class).setup().get();
        View retry = activity.findViewById(R.id.retryLayout);

        // The retry layout is the history's failure state, and its progress layout must be gone at
        // the same time.
        waitFor(() -> retry.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressLayout).getVisibility());
    }

    @Test
    public void detailShowsTheConsultationAndOpensItsChat() {
        // The consultation is passed as a JSON string under consultation_history.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryDetailRevampActivity.class)
                .putExtra("consultation_history", ONLINE_CONSULTATION);
        HistoryDetailRevampActivity activity = Robolectric.buildActivity(HistoryDetailRevampActivity.class, intent).setup().get();

        assertEquals("Dr. Rao", ((TextView) activity.findViewById(R.id.appointmentDoctorName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appointmentOnlineOptions).getVisibility());

        activity.findViewById(R.id.appointmentChat).performClick();

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivityV2.class.getName(), chat.getComponent().getClassName());
        assertEquals("CHAT_HISTORY", chat.getStringExtra("INTENT_FROM"));

        // Building the chat with the started intent is what loads the consultation into ChatStore.
        // The id and speciality name checked next come from the JSON above.
        Robolectric.buildActivity(ChatActivityV2.class, chat).setup();
        assertEquals("c-42", ChatStore.INSTANCE.getConsultationId());
        assertEquals("Dermatology", ChatStore.INSTANCE.getSpeciality().getName());
    }

    @Test
    public void detailWithoutAConsultationOpensNothing() {
        // With no consultation extra, clicking chat must start nothing and the online options must
        // not be visible.
        HistoryDetailRevampActivity activity = Robolectric.buildActivity(HistoryDetailRevampActivity.class).setup().get();

        activity.findViewById(R.id.appointmentChat).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.findViewById(R.id.appointmentOnlineOptions).getVisibility() != View.VISIBLE);
    }
}
