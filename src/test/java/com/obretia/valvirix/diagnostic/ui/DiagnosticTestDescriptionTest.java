package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.PinCodeResponse;
import com.obretia.valvirix.diagnostic.model.TestDetailResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cart.DiagnosticCart;
import viewmodels.TestDescriptionViewModel;

/**
 * A test's description: its labs at the pin code, choosing one (a test goes on to lab selection
 * with the cart, a package to the patient's details), a pin code not served, and no server. (The
 * pin code and test requests need the server stand-in; here their answers are handed to the view
 * model as the requests' callbacks do.)
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticTestDescriptionTest {

    private static final String DETAILS = "{\"result\":{\"tests\":[{\"testId\":\"T1\",\"testName\":\"Thyroid profile\"}],"
            + "\"labs\":[{\"labDescription\":{\"labName\":\"City Lab\"},\"priceDescription\":{\"final_price\":\"450\"}},"
            + "{\"labDescription\":{\"labName\":\"Metro Lab\"},\"priceDescription\":{\"final_price\":\"500\"}}]}}";

    private DiagnosticTestDescriptionActivity open(String type) {
        Test test = new Test();
        test.setTestName("Thyroid");
        test.setUrl("thyroid-profile");
        test.setType(type);
        test.setCategory("path");
        return Robolectric.buildActivity(DiagnosticTestDescriptionActivity.class,
                new Intent().putExtra("INTENT_TEST_SELECTED", test)).setup().get();
    }

    private static TestDescriptionViewModel viewModel(DiagnosticTestDescriptionActivity activity) {
        return new ViewModelProvider(activity).get(TestDescriptionViewModel.class);
    }

    @Before
    public void forgetEarlierLocationSheets() {
        // No location sheet of an earlier test is left to hear this one's pin code checks.
        TestDescriptionViewModel.registerListener(null);
    }

    @After
    public void emptyTheCart() {
        DiagnosticCart.clear();
    }

    @org.junit.Test
    public void choosingALabForATestAddsItToTheCartAndGoesToLabSelection() {
        DiagnosticTestDescriptionActivity activity = open("test");
        viewModel(activity).onTestDetails(new Gson().fromJson(DETAILS, TestDetailResponse.class));

        LinearLayout labs = activity.findViewById(R.id.lab_list);
        assertEquals(2, labs.getChildCount());
        assertEquals("Thyroid profile", ((TextView) activity.findViewById(R.id.test_name)).getText().toString());

        labs.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_diagnostic_select_lab), next.getComponent().getClassName());
        List<?> tests = (List<?>) next.getSerializableExtra("SELECTED_TEST_LIST");
        assertEquals(1, tests.size());
        assertEquals("500", ((Test) tests.get(0)).getPriceInfo().getFinalPrice());
        assertEquals(1, DiagnosticCart.getSelectedTests().size());
    }

    @org.junit.Test
    public void choosingALabForAPackageGoesToThePatientsDetailsWithThatLab() {
        DiagnosticTestDescriptionActivity activity = open("package");
        viewModel(activity).onTestDetails(new Gson().fromJson(DETAILS, TestDetailResponse.class));

        ((LinearLayout) activity.findViewById(R.id.lab_list)).getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_diagnostic_patient_detail), next.getComponent().getClassName());
        AvailableLab lab = (AvailableLab) next.getSerializableExtra("SELECTED_LAB");
        assertEquals("City Lab", lab.getLabDescription().getLabName());
        assertTrue(DiagnosticCart.getSelectedTests().isEmpty());
    }

    @org.junit.Test
    public void aPinCodeNotServedShowsNoLabs() {
        DiagnosticTestDescriptionActivity activity = open("test");
        TestDescriptionViewModel viewModel = viewModel(activity);
        viewModel.onTestDetails(new Gson().fromJson(DETAILS, TestDetailResponse.class));

        viewModel.onPinCodeResponse(new Gson().fromJson("{\"result\":{\"pinCode\":\"999999\",\"service\":false}}", PinCodeResponse.class));

        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.lab_list)).getChildCount());
        assertEquals(activity.getString(R.string.text_pin_code_error), ((TextView) activity.findViewById(R.id.error_text)).getText().toString());
    }

    @org.junit.Test
    public void withNoServerTheDescriptionOffersANetworkReload() throws InterruptedException {
        DiagnosticTestDescriptionActivity activity = open("test");
        View reload = activity.findViewById(R.id.btn_network_reload);
        long end = System.currentTimeMillis() + 10000;
        while (reload.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(activity.getString(R.string.text_diagnostic_no_network), ((TextView) activity.findViewById(R.id.error_text)).getText().toString());
    }
}
