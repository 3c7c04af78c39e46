/*
 * Opens the prescription screen the way the history detail does, and checks what it shows with and
 * without a server. openFromDetail builds the detail screen from consultation JSON, clicks its
 * prescription button, checks the started intent and builds the prescription screen from it. The
 * tests that use a server first create and end a consultation through ChatApi, then read its
 * detail through ConsultationApi so the JSON carries the completed state. ServerTests.until is
 * handed the condition each screen must reach before the assertions run, and the started-activity
 * queue is read in order, each get consuming one intent.
 */
package com.obretia.valvirix.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ChatApi;
import api.ConsultationApi;
import models.ConsultationHistory;
import server.ServerTests;


/**
 * The prescription of a consultation, opened from the consultation's detail: without an answer
 * from the consultation server it says there is none; the prescription that the server stand-in
 * writes once a consultation is completed shows its sections, and ordering its medicines asks a
 * guest to sign in first, then puts those the store sells in its cart; "Order Medicines" attaches
 * the prescription's file on the store's prescription upload; a follow-up keeps the prescription.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionTest {

    /** The prescription as the consultation's detail opens it, once it has loaded (or said there is none). */
    private static PrescriptionActivityV2 openFromDetail(String consultation, String prescriptionId) throws InterruptedException {
        // The detail screen reads the whole consultation as a JSON string extra; the prescription
        // id it forwards must come from that JSON.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), HistoryDetailRevampActivity.class)
                .putExtra("consultation_history", consultation);
        HistoryDetailRevampActivity history = Robolectric.buildActivity(HistoryDetailRevampActivity.class, detail).setup().get();
        history.findViewById(R.id.appointmentViewPrescription).performClick();
        // getNextStartedActivity removes the intent from the queue, so later checks only see
        // starts made after this click.
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(PrescriptionActivityV2.class.getName(), open.getComponent().getClassName());
        assertEquals(prescriptionId, open.getStringExtra("PRESCRIPTION_ID"));
        // Built from the exact intent the detail started, so every extra reaches the prescription
        // screen unchanged.
        PrescriptionActivityV2 activity = Robolectric.buildActivity(PrescriptionActivityV2.class, open).setup().get();
        // Either outcome ends the wait; callers then assert which of the two views is showing.
        ServerTests.until(() -> activity.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.cvDoctor).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void withoutServerThePrescriptionSaysThereIsNone() throws InterruptedException {
        // Called before the screens open, so the prescription load cannot succeed.
        ServerTests.noServer();
        // The JSON names prescription p-9, which the detail must pass on as PRESCRIPTION_ID.
        PrescriptionActivityV2 activity = openFromDetail("{\"consultation_id\":\"c-9\",\"consultation_type\":\"Online\","
                + "\"status\":\"Completed\",\"prescription_id\":\"p-9\",\"doctor\":{\"id\":7,\"name\":\"Dr. Rao\"}}", "p-9");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cvDoctor).getVisibility());
        // The share button keeps its "Order Medicines" label even when there is no prescription.
        assertEquals("Order Medicines", ((TextView) activity.findViewById(R.id.btnShare)).getText().toString());
    }

    @Test
    public void prescriptionShowsItsSectionsAndAGuestMustSignInToOrder() throws Exception {
        // The returned server state is needed later to sign a user in.
        server.ServerState server = ServerTests.start();
        ChatApi chat = ApiClient.createFor("Consultation_base_url", ChatApi.class);
        chat.start("0", "1", "Fever", "").execute();
        ConsultationApi consultations = ApiClient.createFor("Consultation_base_url", ConsultationApi.class);
        // Takes the first consultation in the history result, which is the one just started.
        String id = consultations.getHistory(0, 1).execute().body().getResult().get(0).getConsultationId();
        chat.end(id).execute();
        // Read after end so the JSON holds the completed consultation; the expected prescription
        // id is "P-" plus its id, e.g. consultation c-1 gives P-c-1.
        ConsultationHistory completed = consultations.getDetail(id).execute().body().getResult().get(0);
        PrescriptionActivityV2 activity = openFromDetail(new Gson().toJson(completed), "P-" + id);

        assertEquals(View.GONE, activity.findViewById(R.id.noDataView).getVisibility());
        assertEquals("Dr. Arun Shah", ((TextView) activity.findViewById(R.id.tvDoctorName)).getText().toString());
        // Several entries of one section are joined with line breaks in a single TextView.
        assertEquals("Viral fever\nCold", ((TextView) activity.findViewById(R.id.tvDiagnosis)).getText().toString());
        assertEquals("Fever\nRunny nose", ((TextView) activity.findViewById(R.id.tvComplaints)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvMedicine)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvTests).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvAdvices).getVisibility());

        // Still a guest at this point.
        activity.findViewById(R.id.btnCheckout).performClick();

        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_sign_in_activity), signIn.getComponent().getClassName());
        // The queue is empty after the sign-in intent, so no cart was opened for the guest.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Signed in, the medicines the store sells go into its cart, which opens.
        ServerTests.signIn(server, "9876500001");
        // The same button, now with a signed-in user.
        activity.findViewById(R.id.btnCheckout).performClick();
        // peek leaves the intent in the queue, so the following get still returns it.
        ServerTests.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(activity.getString(R.string.route_valvirix_mstar_cart), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The cart is read through PaymentApi's default base URL, not the consultation one.
        java.util.List<com.obretia.valvirix.base.model.MStarProductDetails> cart = ApiClient.create(com.obretia.valvirix.base.api.PaymentApi.class)
                .getCart().execute().body().getResult().getLines();
        // Two medicines are listed but only one cart line is expected, product code 1001.
        assertEquals(1, cart.size());
        assertEquals(1001, cart.get(0).getProductCode());

        // "Order Medicines" fetches the prescription's file and attaches it on the store's prescription screen.
        activity.findViewById(R.id.btnShare).performClick();
        // The prescription's file is fetched before the attach screen starts, so the start is
        // waited for.
        ServerTests.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent attach = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_m2_attach_prescription), attach.getComponent().getClassName());
        com.caldebex.valvirix.ui.M2AttachPrescriptionActivity upload = Robolectric.buildActivity(com.caldebex.valvirix.ui.M2AttachPrescriptionActivity.class, attach).setup().get();
        ServerTests.until(() -> upload.findViewById(R.id.prescription_list).getVisibility() == View.VISIBLE);
        // Exactly one file, the prescription's, is listed, and the next button is enabled with it.
        assertEquals(1, ((RecyclerView) upload.findViewById(R.id.prescription_list)).getAdapter().getItemCount());
        assertTrue(upload.findViewById(R.id.next_button).isEnabled());
    }

    @Test
    public void thePrescriptionStaysAfterAFollowUp() throws Exception {
        ServerTests.start();
        ChatApi chat = ApiClient.createFor("Consultation_base_url", ChatApi.class);
        ConsultationApi consultations = ApiClient.createFor("Consultation_base_url", ConsultationApi.class);
        // Here the id comes from start's own response rather than from the history list.
        String id = chat.start("0", "1", "Fever", "").execute().body().getConsultationId();
        chat.end(id).execute();
        HistoryDetailRevampActivity history = Robolectric.buildActivity(HistoryDetailRevampActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HistoryDetailRevampActivity.class).putExtra("consultation_history", new Gson().toJson(consultations.getDetail(id).execute().body().getResult().get(0)))).setup().get();
        history.findViewById(R.id.appointmentFollowUp).performClick();
        // The follow-up click starts the chat; building it from that intent is what sends the
        // follow-up.
        Robolectric.buildActivity(ChatActivityV2.class, shadowOf(history).getNextStartedActivity()).setup();
        // ChatStore.INSTANCE is a single shared store; messages without text are skipped before
        // matching the follow-up phrase.
        ServerTests.until(() -> consultchat.ChatStore.INSTANCE.getMessages().stream()
                .anyMatch(message -> message.getMessage() != null && message.getMessage().contains("is back for your follow-up")));

        // The same detail screen as before the follow-up, so it forwards the prescription id from
        // the detail loaded earlier.
        history.findViewById(R.id.appointmentViewPrescription).performClick();
        PrescriptionActivityV2 activity = Robolectric.buildActivity(PrescriptionActivityV2.class, shadowOf(history).getNextStartedActivity()).setup().get();

        // Only the doctor card ends this wait, so a "no prescription" result does not satisfy it.
        ServerTests.until(() -> activity.findViewById(R.id.cvDoctor).getVisibility() == View.VISIBLE);
        assertEquals("Dr. Arun Shah", ((TextView) activity.findViewById(R.id.tvDoctorName)).getText().toString());
    }
}
