/*
 * Opens the patient detail screen as lab selection does, with a Gson-built AvailableLab and
 * INTENT_FROM set to LAB_PAGE, and checks two things: the form's validation and what the screen
 * says when its slot request goes unanswered. open builds a fresh activity for each test. error
 * reads the error_text view that both tests assert on.
 */
package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.PatientDetail;
import com.obretia.valvirix.diagnostic.model.TimeSlotResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerTests;
import viewmodels.DiagnosticPatientDetailViewModel;

/** The patient's details as lab selection opens them: an incomplete form says what is missing. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticPatientDetailTest {

    private static DiagnosticPatientDetailActivity open() {
        // Gson fills the AvailableLab from JSON: lab id 3, name, a final price of 450 and one test
        // T1. This gives the extra a populated object without calling setters.
        AvailableLab lab = new Gson().fromJson("{\"labDescription\":{\"id\":3,\"labName\":\"City Lab\"},"
                + "\"priceDescription\":{\"final_price\":\"450\"},\"tests\":[{\"testId\":\"T1\",\"testName\":\"Thyroid profile\"}]}", AvailableLab.class);
        Intent intent = new Intent().putExtra("SELECTED_LAB", lab).putExtra("INTENT_FROM", "LAB_PAGE");
        return Robolectric.buildActivity(DiagnosticPatientDetailActivity.class, intent).setup().get();
    }

    private static String error(DiagnosticPatientDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.error_text)).getText().toString();
    }

    @Test
    public void anIncompleteFormSaysWhatIsMissingAndStays() {
        DiagnosticPatientDetailActivity activity = open();

        // The messages come in the order name, age, gender. Each click reports only the first
        // field the form still lacks.
        activity.findViewById(R.id.continue_button).performClick();
        assertEquals(activity.getString(R.string.text_diagnostic_enter_name), error(activity));

        ((EditText) activity.findViewById(R.id.name_edit)).setText("Asha");
        ((EditText) activity.findViewById(R.id.age_edit)).setText("0");
        // Age "0" counts as missing even though the field has text, so the age message shows.
        activity.findViewById(R.id.continue_button).performClick();
        assertEquals(activity.getString(R.string.text_diagnostic_enter_age), error(activity));

        ((EditText) activity.findViewById(R.id.age_edit)).setText("34");
        activity.findViewById(R.id.continue_button).performClick();
        assertEquals(activity.getString(R.string.text_diagnostic_choose_gender), error(activity));

        // After three rejected attempts, no next screen has started and the activity is still
        // open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** The lab's free slots are asked for on opening; with no answer the form says there is no connection. */
    @Test
    public void withNoAnswerForTheSlotsTheFormSaysSo() throws Exception {
        // noServer is called before open because the slot request goes out while the activity is
        // set up.
        ServerTests.noServer();
        DiagnosticPatientDetailActivity activity = open();
        // until polls for the condition, since the message appears only after the request fails
        // asynchronously.
        ServerTests.until(() -> activity.getString(R.string.text_diagnostic_no_network).equals(error(activity)));
    }
}
