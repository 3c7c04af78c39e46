package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;
import com.obretia.valvirix.diagnostic.model.PatientDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.ServerState;
import server.ServerTests;
import utils.AppPreferences;
import viewmodels.DiagnosticPatientDetailViewModel;

/**
 * The package search through the server stand-in, opened as Android would (no built screen starts
 * it: the route of its name opens the newer diagnostics' search): a name no package has shows the
 * empty state; the package found opens in the cart sheet with its tests, and its confirmation goes
 * to the patient's details, which get its lab's free slots and go on with the package at its lab.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticSearchPackageTest {

    @Test
    public void aPackageFoundIsConfirmedAndBookedAtItsLabWithThePatientsDetails() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("400053");
        DiagnosticSearchPackageActivity search = Robolectric.buildActivity(DiagnosticSearchPackageActivity.class, new Intent()).setup().get();
        LinearLayout results = search.findViewById(R.id.result_list);
        ServerTests.until(() -> results.getChildCount() == 1);

        ((EditText) search.findViewById(R.id.search_edit)).setText("xray");
        assertEquals(0, results.getChildCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());

        ((EditText) search.findViewById(R.id.search_edit)).setText("full body");
        assertTrue(ServerTests.texts(results).contains("Full Body Checkup"));
        results.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout sheet = (LinearLayout) search.getSupportFragmentManager().findFragmentByTag("Bottom_fragment").getView();
        assertTrue(ServerTests.texts(sheet).containsAll(Arrays.asList("Complete Blood Count", "HbA1c", "Thyroid Profile")));
        sheet.getChildAt(sheet.getChildCount() - 2).performClick();

        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("SEARCH_PACKAGE", next.getStringExtra("INTENT_FROM"));
        DiagnosticPatientDetailActivity patient = Robolectric.buildActivity(DiagnosticPatientDetailActivity.class, next).setup().get();
        DiagnosticPatientDetailViewModel patientModel = new ViewModelProvider(patient).get(DiagnosticPatientDetailViewModel.class);
        ServerTests.until(() -> patientModel.getSelectedSlots() != null);
        assertEquals("31", patientModel.getSelectedSlots().getResult().getLabId());
        assertEquals(3, patientModel.getSelectedSlots().getResult().getAvailableSlotList().size());
        ((EditText) patient.findViewById(R.id.name_edit)).setText("Meera Iyer");
        ((EditText) patient.findViewById(R.id.age_edit)).setText("45");
        patient.findViewById(R.id.gender_female).performClick();
        patient.findViewById(R.id.continue_button).performClick();

        Intent address = shadowOf(patient).getNextStartedActivity();
        assertEquals(patient.getString(R.string.route_address_activity), address.getComponent().getClassName());
        assertEquals("PACKAGE", address.getStringExtra("SELECTED_TYPE"));
        Bundle detail = address.getBundleExtra("ORDER_CREATION_DETAIL");
        DiagnosticPackage booked = (DiagnosticPackage) detail.getSerializable("SELECTED_PACKAGE");
        assertEquals("Metro Path Labs", booked.getLabDescription().getLabName());
        assertEquals("999.00", booked.getPriceDescription().getFinalPrice());
        assertEquals("Meera Iyer", ((PatientDetail) detail.getSerializable("PATIENT_DETAIL")).getName());
    }
}
