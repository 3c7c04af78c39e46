package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;
import com.obretia.valvirix.diagnostic.model.PinCodeResponse;
import com.obretia.valvirix.diagnostic.model.TestDetailResponse;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cart.DiagnosticCart;
import viewmodels.DiagnosticPackageViewModel;

/**
 * A package's page as the test search opens it: its labs at a served pin code, booking it at a lab
 * (a package goes to the patient's details, a profile to lab selection), and a pin code not served.
 * (The pin code and package requests need the server stand-in; here their answers are handed to the
 * view model as the requests' callbacks do.)
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticPackageTest {

    private static final String SERVED = "{\"result\":{\"pinCode\":\"110016\",\"service\":true}}";

    private static String details(String type) {
        return "{\"result\":{\"tests\":[{\"testId\":\"P1\",\"testName\":\"Full body checkup\",\"type\":\"" + type + "\"}],"
                + "\"labs\":[{\"labDescription\":{\"labName\":\"City Lab\"},\"priceDescription\":{\"final_price\":\"1200\"}},"
                + "{\"labDescription\":{\"labName\":\"Metro Lab\"},\"priceDescription\":{\"final_price\":\"1500\"}}]}}";
    }

    private static DiagnosticPackageActivity open(String type) {
        Test test = new Test();
        test.setTestName("Full body checkup");
        test.setUrl("full-body-checkup");
        test.setType(type);
        test.setCategory("path");
        List<Test> tests = new ArrayList<>();
        tests.add(test);
        DiagnosticPackage diagnosticPackage = new DiagnosticPackage();
        diagnosticPackage.setTestList(tests);
        DiagnosticPackageActivity activity = Robolectric.buildActivity(DiagnosticPackageActivity.class,
                new Intent().putExtra("INTENT_PACKAGE_SELECTED", diagnosticPackage)).setup().get();
        DiagnosticPackageViewModel viewModel = new ViewModelProvider(activity).get(DiagnosticPackageViewModel.class);
        viewModel.onPinCodeResponse(new Gson().fromJson(SERVED, PinCodeResponse.class));
        viewModel.onPackageDetails(new Gson().fromJson(details(type), TestDetailResponse.class));
        return activity;
    }

    @After
    public void emptyTheCart() {
        DiagnosticCart.clear();
    }

    @org.junit.Test
    public void aPackageBookedAtALabGoesToThePatientsDetailsWithThatLabAndPrice() {
        DiagnosticPackageActivity activity = open("package");
        LinearLayout labs = activity.findViewById(R.id.lab_list);
        assertEquals(2, labs.getChildCount());

        labs.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_diagnostic_patient_detail), next.getComponent().getClassName());
        AvailableLab lab = (AvailableLab) next.getSerializableExtra("SELECTED_LAB");
        assertEquals("Metro Lab", lab.getLabDescription().getLabName());
        assertEquals("1500", lab.getTestList().get(0).getPriceInfo().getFinalPrice());
        assertEquals("LAB_PAGE", next.getStringExtra("INTENT_FROM"));
    }

    @org.junit.Test
    public void aProfileBookedGoesToLabSelectionThroughTheCart() {
        DiagnosticPackageActivity activity = open("profile");

        activity.findViewById(R.id.book_button).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_diagnostic_select_lab), next.getComponent().getClassName());
        List<?> tests = (List<?>) next.getSerializableExtra("SELECTED_TEST_LIST");
        assertEquals(1, tests.size());
        assertEquals("1200", ((Test) tests.get(0)).getPriceInfo().getFinalPrice());
    }

    @org.junit.Test
    public void aPinCodeNotServedShowsNoLabsAndBooksNothing() {
        DiagnosticPackageActivity activity = open("package");
        new ViewModelProvider(activity).get(DiagnosticPackageViewModel.class)
                .onPinCodeResponse(new Gson().fromJson("{\"result\":{\"pinCode\":\"999999\",\"service\":false}}", PinCodeResponse.class));

        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.lab_list)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.book_button).getVisibility());
        assertEquals(activity.getString(R.string.text_pin_code_error), ((TextView) activity.findViewById(R.id.error_text)).getText().toString());
        activity.onLabSelected(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
