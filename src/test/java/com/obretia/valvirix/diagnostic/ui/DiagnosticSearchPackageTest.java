package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackageResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import viewmodel.DiagnosticSearchPackageViewModel;

/**
 * The package search, opened as its route opens it (the route is defined by the newer diagnostics
 * screens): the packages at the pin code narrowed by the name typed, one chosen and confirmed in
 * the cart sheet goes to the patient's details; a name that matches none shows the empty state.
 * (The packages request needs the server stand-in; here its answer is handed to the view model as
 * the request's callback does.)
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticSearchPackageTest {

    private static final String PACKAGES = "{\"result\":{\"products\":["
            + "{\"tests\":[{\"testId\":\"P1\",\"testName\":\"Full body checkup\",\"type\":\"package\"}],\"priceDescription\":{\"final_price\":\"1200\"}},"
            + "{\"tests\":[{\"testId\":\"P2\",\"testName\":\"Diabetes care\",\"type\":\"package\"}],\"priceDescription\":{\"final_price\":\"800\"}}]}}";

    private static DiagnosticSearchPackageActivity open() {
        DiagnosticSearchPackageActivity activity = Robolectric.buildActivity(DiagnosticSearchPackageActivity.class, new Intent()).setup().get();
        new ViewModelProvider(activity).get(DiagnosticSearchPackageViewModel.class)
                .handleResponse(new Gson().fromJson(PACKAGES, DiagnosticPackageResponse.class));
        return activity;
    }

    @Test
    public void aPackageFoundAndConfirmedGoesToThePatientsDetails() {
        DiagnosticSearchPackageActivity activity = open();
        LinearLayout results = activity.findViewById(R.id.result_list);
        assertEquals(2, results.getChildCount());

        ((EditText) activity.findViewById(R.id.search_edit)).setText("diab");
        assertEquals(1, results.getChildCount());
        results.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DiagnosticBottomFragment sheet = (DiagnosticBottomFragment) activity.getSupportFragmentManager().findFragmentByTag("Bottom_fragment");
        LinearLayout sheetView = (LinearLayout) sheet.getView();
        sheetView.getChildAt(sheetView.getChildCount() - 2).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_diagnostic_patient_detail), next.getComponent().getClassName());
        assertEquals("SEARCH_PACKAGE", next.getStringExtra("INTENT_FROM"));
        DiagnosticPackage chosen = (DiagnosticPackage) next.getSerializableExtra("SELECTED_PACKAGE");
        assertEquals("P2", chosen.getTestList().get(0).getTestId());
    }

    @Test
    public void aNameThatMatchesNoPackageShowsTheEmptyState() {
        DiagnosticSearchPackageActivity activity = open();

        ((EditText) activity.findViewById(R.id.search_edit)).setText("xray");

        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.result_list)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
