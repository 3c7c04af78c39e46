/*
 * Opens the collection slot screen with everything the earlier steps would hand it: a lab, a
 * patient, the type and the parsed slots, all in the intent. It then checks how choosing and
 * unchoosing a slot changes the screen's selected slot and DiagnosticCart's slot day. It also
 * checks what an empty slot list shows. DiagnosticCart is reached statically, so the @After method
 * clears it between tests.
 */
package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.valvirix.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.PatientDetail;
import com.obretia.valvirix.diagnostic.model.SlotTime;
import com.obretia.valvirix.diagnostic.model.TimeSlotResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cart.DiagnosticCart;

/**
 * The collection slot step as the address step opens it, with the slots the patient's details step
 * asked for (in the intent, as on the program's path): the chosen slot tapped again is no longer
 * chosen; a lab with no slot left says so. (A slot chosen through the server: DiagnosticBookingServerTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticSelectTimeSlotTest {

    /**
     * Two days: Monday with slots S1 and S2, and Tuesday with slot S3.
     */
    private static final String SLOTS = "{\"result\":{\"slotsAvailable\":["
            + "{\"slotDay\":\"Monday\",\"slotDayDate\":\"Mon 4\",\"slotTime\":[{\"slotId\":\"S1\",\"timeRange\":\"07:00-08:00\"},{\"slotId\":\"S2\",\"timeRange\":\"08:00-09:00\"}]},"
            + "{\"slotDay\":\"Tuesday\",\"slotDayDate\":\"Tue 5\",\"slotTime\":[{\"slotId\":\"S3\",\"timeRange\":\"07:00-08:00\"}]}]}}";

    private static DiagnosticSelectTimeSlotActivity open(String slots) {
        // The lab and the patient travel together in one Bundle under ORDER_CREATION_DETAIL.
        Bundle detail = new Bundle();
        detail.putSerializable("SELECTED_LAB", new Gson().fromJson("{\"labDescription\":{\"id\":3,\"labName\":\"City Lab\"},"
                + "\"priceDescription\":{\"final_price\":\"450\"},\"tests\":[{\"testId\":\"T1\",\"testName\":\"Thyroid profile\"}]}", AvailableLab.class));
        PatientDetail patient = new PatientDetail();
        patient.setName("Asha");
        detail.putSerializable("PATIENT_DETAIL", patient);
        // SELECTED_TYPE "TEST" and the slots, parsed into a TimeSlotResponse, go in under the
        // intent keys the screen reads.
        Intent intent = new Intent().putExtra("ORDER_CREATION_DETAIL", detail).putExtra("SELECTED_TYPE", "TEST")
                .putExtra("INTENT_KEY_DIA_SELECTED_SLOTS", new Gson().fromJson(slots, TimeSlotResponse.class));
        DiagnosticSelectTimeSlotActivity activity = Robolectric.buildActivity(DiagnosticSelectTimeSlotActivity.class, intent).setup().get();
        // Idling lets UI work posted during setup finish before the test looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void emptyTheCart() {
        DiagnosticCart.clear();
    }

    @Test
    public void theChosenSlotTappedAgainIsNoLongerChosen() {
        DiagnosticSelectTimeSlotActivity activity = open(SLOTS);
        LinearLayout slots = activity.findViewById(R.id.slot_list);
        // The list is looked up again after the first click, so the second click reaches the first
        // row as it stands then. Tapping the same slot twice unchooses it.
        slots.getChildAt(0).performClick();
        slots = activity.findViewById(R.id.slot_list);
        slots.getChildAt(0).performClick();

        // After unchoosing, a selected slot object is still present but its id is null, and the
        // cart's slot day is the empty string.
        assertNull(activity.getSelectedSlot().getSlotId());
        assertEquals("", DiagnosticCart.getSlotDay());
    }

    @Test
    public void aLabWithNoSlotLeftSaysSoAndOffersNoDay() {
        // An empty slotsAvailable array is the case of a lab with no slot left.
        DiagnosticSelectTimeSlotActivity activity = open("{\"result\":{\"slotsAvailable\":[]}}");

        TextView message = activity.findViewById(R.id.no_slot_text);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(activity.getString(R.string.text_diagnostic_no_slots), message.getText().toString());
        // No day tabs are made. Unlike the unchosen case, where the object remains with a null id,
        // no slot object exists at all.
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        assertTrue(activity.getSelectedSlot() == null);
    }
}
