package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.SlotTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sg.DiagnosticOrderReviewViewModel;
import server.ServerTests;
import utils.AppPreferences;

/**
 * The order review: its amounts, a coupon the server stand-in refuses, and placing the order,
 * which goes on to payment (a coupon accepted: DiagnosticBookingServerTest).
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticOrderReviewTest {

    private static DiagnosticOrderReviewActivity open(String labJson) {
        return open(labJson, 500);
    }

    private static DiagnosticOrderReviewActivity open(String labJson, double total) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SELECTED_LAB", new Gson().fromJson(labJson, AvailableLab.class));
        bundle.putSerializable("SELECTED_TIME_SLOT", new Gson().fromJson("{\"slotDayDate\":\"Mon 4\",\"timeRange\":\"7-8 AM\"}", SlotTime.class));
        bundle.putDouble("DIAGNOSTIC_TOTAL_AMOUNT", total);
        Intent intent = new Intent().putExtra("ORDER_CREATION_DETAIL", bundle);
        return Robolectric.buildActivity(DiagnosticOrderReviewActivity.class, intent).setup().get();
    }

    private static final String LAB = "{\"labDescription\":{\"labName\":\"City Lab\"},"
            + "\"priceDescription\":{\"final_price\":\"500\",\"discount_amount\":\"40\"},"
            + "\"tests\":[{\"testId\":\"T1\",\"testName\":\"Thyroid profile\"}]}";

    private static String text(DiagnosticOrderReviewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void placingTheReviewedOrderGoesToPaymentWithItsAmounts() {
        DiagnosticOrderReviewActivity activity = open(LAB);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("City Lab", text(activity, R.id.lab_name));
        assertEquals("Thyroid profile", text(activity, R.id.test_names));
        assertEquals("500.00", text(activity, R.id.total_amount));

        activity.findViewById(R.id.place_order).performClick();

        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_payment_activity), payment.getComponent().getClassName());
        Bundle detail = payment.getBundleExtra("ORDER_CREATION_DETAIL");
        assertEquals(500, detail.getDouble("DIAGNOSTIC_TOTAL_AMOUNT"), 0);
        // No coupon: the lab's own discount is sent on.
        assertEquals(40, detail.getDouble("DIAGNOSTIC_DISCOUNT_AMOUNT"), 0);
        assertFalse(payment.hasExtra("INTENT_KEY_COUPON_OBJECT"));
    }

    @Test
    public void aCouponTheServerRefusesSaysWhyAndLeavesTheTotal() throws Exception {
        ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("400053");
        // CityCare's blood count: 320, below LAB50's minimum order of 400; with the collection charge, 370.
        DiagnosticOrderReviewActivity activity = open("{\"labDescription\":{\"id\":32,\"labName\":\"CityCare Diagnostics\"},"
                + "\"priceDescription\":{\"final_price\":\"320.00\"},\"tests\":[{\"testId\":\"501\",\"testName\":\"Complete Blood Count\"}]}", 320);
        ServerTests.until(() -> text(activity, R.id.total_amount).equals("370.00"));

        activity.findViewById(R.id.apply_coupon).performClick();
        assertEquals(activity.getString(R.string.text_diagnostic_enter_coupon), text(activity, R.id.coupon_message));

        ((EditText) activity.findViewById(R.id.coupon_code)).setText("LAB50");
        activity.findViewById(R.id.apply_coupon).performClick();
        ServerTests.until(() -> text(activity, R.id.coupon_message).equals("Coupon LAB50 needs an order of at least 400"));
        ((EditText) activity.findViewById(R.id.coupon_code)).setText("NOSUCH");
        activity.findViewById(R.id.apply_coupon).performClick();
        ServerTests.until(() -> text(activity, R.id.coupon_message).equals("Coupon NOSUCH is not valid"));

        assertEquals("370.00", text(activity, R.id.total_amount));
        assertFalse(new ViewModelProvider(activity).get(DiagnosticOrderReviewViewModel.class).hasCoupon());
    }

    @Test
    public void aReviewWithoutTestsGoesBackToTheTestSearch() {
        DiagnosticOrderReviewActivity activity = open("{\"labDescription\":{\"labName\":\"City Lab\"},\"tests\":[]}");

        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_diagnostic_search_test), search.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
