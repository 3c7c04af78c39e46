package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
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
import com.obretia.valvirix.diagnostic.model.SelectLabResponse;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import utils.AppPreferences;
import viewmodel.SelectLabViewModel;

/**
 * Lab selection for the tests picked: the labs and their prices, choosing one and going on to the
 * patient's details (a guest signs in first), one lab chosen by itself, a pin code not served and
 * no server. (The labs and pin code requests need the server stand-in; here their answers are
 * handed to the view model as the requests' callbacks do.)
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticSelectLabTest {

    private static final String LABS = "{\"result\":{\"products\":["
            + "{\"labDescription\":{\"labName\":\"City Lab\"},\"priceDescription\":{\"final_price\":\"450\"},\"tests\":[{\"testId\":\"T1\",\"testName\":\"Thyroid profile\"}]},"
            + "{\"labDescription\":{\"labName\":\"Metro Lab\"},\"priceDescription\":{\"final_price\":\"500\"},\"tests\":[{\"testId\":\"T1\",\"testName\":\"Thyroid profile\"}]}]}}";

    private DiagnosticSelectLabActivity open() {
        Test test = new Test();
        test.setTestId("T1");
        test.setTestName("Thyroid profile");
        ArrayList<Test> tests = new ArrayList<>();
        tests.add(test);
        return Robolectric.buildActivity(DiagnosticSelectLabActivity.class, new Intent().putExtra("SELECTED_TEST_LIST", tests)).setup().get();
    }

    private static SelectLabViewModel viewModel(DiagnosticSelectLabActivity activity) {
        return new ViewModelProvider(activity).get(SelectLabViewModel.class);
    }

    @org.junit.Test
    public void aChosenLabGoesOnToThePatientsDetails() {
        DiagnosticSelectLabActivity activity = open();
        AppPreferences.getInstance(activity).setLoggedIn(true);
        viewModel(activity).onSelectLabResponse(new Gson().fromJson(LABS, SelectLabResponse.class));
        LinearLayout labs = activity.findViewById(R.id.lab_list);
        assertEquals(2, labs.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_container).getVisibility());

        labs.getChildAt(1).performClick();
        assertEquals("500", ((TextView) activity.findViewById(R.id.selected_price)).getText().toString());
        activity.findViewById(R.id.proceed_button).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_diagnostic_patient_detail), next.getComponent().getClassName());
        assertEquals("Metro Lab", ((AvailableLab) next.getSerializableExtra("SELECTED_LAB")).getLabDescription().getLabName());
        assertEquals("LAB_PAGE", next.getStringExtra("INTENT_FROM"));
    }

    @org.junit.Test
    public void aGuestSignsInBeforeGoingOn() {
        DiagnosticSelectLabActivity activity = open();
        viewModel(activity).onSelectLabResponse(new Gson().fromJson(LABS, SelectLabResponse.class));
        ((LinearLayout) activity.findViewById(R.id.lab_list)).getChildAt(0).performClick();

        activity.findViewById(R.id.proceed_button).performClick();

        assertEquals(activity.getString(R.string.route_sign_in_activity), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @org.junit.Test
    public void theOnlyLabIsChosenByItselfAndAPinCodeNotServedShowsNone() {
        DiagnosticSelectLabActivity activity = open();
        SelectLabViewModel viewModel = viewModel(activity);
        viewModel.onSelectLabResponse(new Gson().fromJson("{\"result\":{\"products\":[{\"labDescription\":{\"labName\":\"City Lab\"},"
                + "\"priceDescription\":{\"final_price\":\"450\"}}]}}", SelectLabResponse.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_container).getVisibility());
        assertEquals("City Lab", viewModel.getSelectedLab().getLabDescription().getLabName());

        viewModel.onPinCodeResponse(new Gson().fromJson("{\"result\":{\"service\":false}}", PinCodeResponse.class));

        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.lab_list)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_container).getVisibility());
        assertEquals(activity.getString(R.string.text_pin_code_error), ((TextView) activity.findViewById(R.id.message_text)).getText().toString());
    }

    @org.junit.Test
    public void withNoServerTheLabsOfferANetworkReload() throws InterruptedException {
        DiagnosticSelectLabActivity activity = open();
        View reload = activity.findViewById(R.id.btn_network_reload);
        long end = System.currentTimeMillis() + 10000;
        while (reload.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, reload.getVisibility());
    }
}
