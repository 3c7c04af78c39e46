package com.obretia.valvirix.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import response.MedicineInfoResponse;
import viewmodel.ViewPrescriptionViewModel2;

/**
 * The prescription of a consultation, opened from the consultation's detail: without an answer
 * from the consultation server it says there is none; a prescription shows its sections, by its
 * visit type, and ordering its medicines asks a guest to sign in first.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionTest {

    private static final String CONSULTATION = "{\"consultation_id\":\"c-9\",\"consultation_type\":\"Online\","
            + "\"status\":\"Completed\",\"prescription_id\":\"p-9\",\"doctor\":{\"id\":7,\"name\":\"Dr. Rao\"}}";
    private static final String PRESCRIPTION = "{\"type\":\"M2\",\"consultation_type\":\"Online\",\"doctor_id\":\"7\","
            + "\"doctor_info\":{\"name\":\"Dr. Rao\",\"qualification\":\"MBBS\"},\"diagnosis\":\"Fever, Cold\","
            + "\"complaints\":\"Headache\\nCough\",\"medicines\":[{\"name\":\"Paracetamol\",\"dosage\":\"1-0-1\"}],"
            + "\"details\":{\"tests\":[\"CBC\"]},\"checkout_reference\":\"ref-1\"}";

    /** The prescription as the consultation's detail opens it, once its request to the absent server has failed. */
    private static PrescriptionActivityV2 openFromDetail() throws InterruptedException {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), HistoryDetailRevampActivity.class)
                .putExtra("consultation_history", CONSULTATION);
        HistoryDetailRevampActivity history = Robolectric.buildActivity(HistoryDetailRevampActivity.class, detail).setup().get();
        history.findViewById(R.id.appointmentViewPrescription).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(PrescriptionActivityV2.class.getName(), open.getComponent().getClassName());
        assertEquals("p-9", open.getStringExtra("PRESCRIPTION_ID"));
        PrescriptionActivityV2 activity = Robolectric.buildActivity(PrescriptionActivityV2.class, open).setup().get();
        View none = activity.findViewById(R.id.noDataView);
        for (int i = 0; i < 200 && none.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void withoutServerThePrescriptionSaysThereIsNone() throws InterruptedException {
        PrescriptionActivityV2 activity = openFromDetail();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cvDoctor).getVisibility());
    }

    @Test
    public void prescriptionShowsItsSectionsAndAGuestMustSignInToOrder() throws InterruptedException {
        PrescriptionActivityV2 activity = openFromDetail();
        new ViewModelProvider(activity).get(ViewPrescriptionViewModel2.class).getPrescriptionLiveData()
                .setValue(new Gson().fromJson(PRESCRIPTION, MedicineInfoResponse.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.noDataView).getVisibility());
        assertEquals("Dr. Rao", ((TextView) activity.findViewById(R.id.tvDoctorName)).getText().toString());
        assertEquals("Fever\nCold", ((TextView) activity.findViewById(R.id.tvDiagnosis)).getText().toString());
        assertEquals("Headache\nCough", ((TextView) activity.findViewById(R.id.tvComplaints)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rvMedicine)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvTests).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cvAdvices).getVisibility());

        activity.findViewById(R.id.btnCheckout).performClick();

        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_sign_in_activity), signIn.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
