package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.google.android.material.tabs.TabLayout;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.DiagnosticCoupon;
import com.obretia.valvirix.diagnostic.model.PatientDetail;
import com.obretia.valvirix.diagnostic.model.SlotTime;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cart.DiagnosticCart;

import java.util.ArrayList;

import server.ServerTests;
import utils.AppPreferences;
import viewmodel.SelectLabViewModel;
import viewmodels.DiagnosticPatientDetailViewModel;

/**
 * The lab test booking through the server stand-in: tests found by name, the lab that does them all
 * at the pin code, its free slot, the patient, and the review with the collection charge and a
 * coupon, placed on to payment; a pin code no lab serves.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticBookingServerTest {

    @After
    public void emptyTheCart() {
        DiagnosticCart.clear();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void addFound(DiagnosticSearchTestActivity search, String query, String name) throws InterruptedException {
        ((EditText) search.findViewById(R.id.search_edit)).setText(query);
        ServerTests.until(() -> ((LinearLayout) search.findViewById(R.id.result_list)).getChildCount() == 1
                && ServerTests.texts(search.findViewById(R.id.result_list)).contains(name));
        ((LinearLayout) search.findViewById(R.id.result_list)).getChildAt(0).findViewById(R.id.add_button).performClick();
    }

    @org.junit.Test
    public void testsFoundAreBookedAtTheLabThatDoesThemAllForAFreeSlotAndTheReviewedOrderGoesToPayment() throws Exception {
        ServerTests.start();
        AppPreferences preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        preferences.setDiagnosticPinCode("400053");
        preferences.setLoggedIn(true);

        DiagnosticSearchTestActivity search = Robolectric.buildActivity(DiagnosticSearchTestActivity.class,
                new Intent().putExtra("INTENT_KEY_FILTER_TYPE", "pathology")).setup().get();
        addFound(search, "blood count", "Complete Blood Count");
        addFound(search, "thyroid", "Thyroid Profile");
        assertEquals("2 Tests", text(search, R.id.cart_summary));
        search.findViewById(R.id.view_cart_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup sheet = (ViewGroup) search.getSupportFragmentManager().findFragmentByTag("Bottom_fragment").getView();
        sheet.getChildAt(sheet.getChildCount() - 2).performClick();

        // Both labs serve 400053; only Metro does the thyroid profile, so it is the one lab offered.
        DiagnosticSelectLabActivity labs = Robolectric.buildActivity(DiagnosticSelectLabActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        SelectLabViewModel labModel = new ViewModelProvider(labs).get(SelectLabViewModel.class);
        ServerTests.until(() -> labModel.getSelectedLab() != null);
        assertEquals(1, ((LinearLayout) labs.findViewById(R.id.lab_list)).getChildCount());
        assertEquals("Metro Path Labs", labModel.getSelectedLab().getLabDescription().getLabName());
        assertEquals("798.00", text(labs, R.id.selected_price));
        labs.findViewById(R.id.proceed_button).performClick();

        DiagnosticPatientDetailActivity patient = Robolectric.buildActivity(DiagnosticPatientDetailActivity.class,
                shadowOf(labs).getNextStartedActivity()).setup().get();
        DiagnosticPatientDetailViewModel patientModel = new ViewModelProvider(patient).get(DiagnosticPatientDetailViewModel.class);
        ServerTests.until(() -> patientModel.getSelectedSlots() != null);
        ((EditText) patient.findViewById(R.id.name_edit)).setText("Asha");
        ((EditText) patient.findViewById(R.id.age_edit)).setText("34");
        ((RadioButton) patient.findViewById(R.id.gender_female)).setChecked(true);
        patient.findViewById(R.id.continue_button).performClick();
        Bundle detail = shadowOf(patient).getNextStartedActivity().getBundleExtra("ORDER_CREATION_DETAIL");

        // The address step hands the order's details and the lab's slots on to the slot step.
        Intent toSlots = new Intent().putExtra("ORDER_CREATION_DETAIL", detail).putExtra("SELECTED_TYPE", "TEST")
                .putExtra("INTENT_KEY_DIA_SELECTED_SLOTS", detail.getSerializable("INTENT_KEY_DIA_SELECTED_SLOTS"));
        DiagnosticSelectTimeSlotActivity slots = Robolectric.buildActivity(DiagnosticSelectTimeSlotActivity.class, toSlots).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((TabLayout) slots.findViewById(R.id.tab_layout)).getTabCount());
        LinearLayout times = slots.findViewById(R.id.slot_list);
        assertEquals(3, times.getChildCount());
        times.getChildAt(1).performClick();
        slots.findViewById(R.id.proceed_button).performClick();

        Intent toReview = shadowOf(slots).getNextStartedActivity();
        assertEquals("08:00-09:00", ((SlotTime) toReview.getBundleExtra("ORDER_CREATION_DETAIL").getSerializable("SELECTED_TIME_SLOT")).getTimeRange());
        DiagnosticOrderReviewActivity review = Robolectric.buildActivity(DiagnosticOrderReviewActivity.class, toReview).setup().get();
        // 299 + 499 and the collection charge of 50 below 1000.
        ServerTests.until(() -> text(review, R.id.total_amount).equals("848.00"));
        ((EditText) review.findViewById(R.id.coupon_code)).setText("HEALTH10");
        review.findViewById(R.id.apply_coupon).performClick();
        ServerTests.until(() -> text(review, R.id.total_amount).equals("768.20"));
        review.findViewById(R.id.place_order).performClick();

        Intent payment = shadowOf(review).getNextStartedActivity();
        assertEquals(review.getString(R.string.route_payment_activity), payment.getComponent().getClassName());
        Bundle order = payment.getBundleExtra("ORDER_CREATION_DETAIL");
        assertEquals(768.20, order.getDouble("DIAGNOSTIC_TOTAL_AMOUNT"), 0.001);
        assertEquals(79.80, order.getDouble("DIAGNOSTIC_DISCOUNT_AMOUNT"), 0.001);
        assertEquals("HEALTH10", ((DiagnosticCoupon) payment.getSerializableExtra("INTENT_KEY_COUPON_OBJECT")).getCode());
        assertEquals("Asha", ((PatientDetail) order.getSerializable("PATIENT_DETAIL")).getName());
        assertEquals("Metro Path Labs", ((AvailableLab) order.getSerializable("SELECTED_LAB")).getLabDescription().getLabName());
    }

    @org.junit.Test
    public void aPinCodeNoLabServesOffersNoLab() throws Exception {
        ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("110001");
        Test test = new Test();
        test.setTestId("501");
        test.setTestName("Complete Blood Count");
        ArrayList<Test> tests = new ArrayList<>();
        tests.add(test);
        DiagnosticSelectLabActivity labs = Robolectric.buildActivity(DiagnosticSelectLabActivity.class,
                new Intent().putExtra("SELECTED_TEST_LIST", tests)).setup().get();
        SelectLabViewModel labModel = new ViewModelProvider(labs).get(SelectLabViewModel.class);

        ServerTests.until(() -> labModel.getSelectLabLiveData().getValue() != null && labModel.getPinCodeLiveData().getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayout) labs.findViewById(R.id.lab_list)).getChildCount());
        assertEquals(View.GONE, labs.findViewById(R.id.bottom_container).getVisibility());
        assertTrue(text(labs, R.id.message_text).length() > 0);
    }
}
