package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.SlotTime;
import com.obretia.valvirix.diagnostic.model.TestDetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sg.DiagnosticOrderReviewViewModel;

/**
 * The order review: its amounts, a coupon the server accepts or refuses, and placing the order,
 * which goes on to payment. (The coupon and collection-charge requests need the server stand-in;
 * here their answers are handed to the view model as the request's callback does.)
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticOrderReviewTest {

    private static DiagnosticOrderReviewActivity open(String labJson) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SELECTED_LAB", new Gson().fromJson(labJson, AvailableLab.class));
        bundle.putSerializable("SELECTED_TIME_SLOT", new Gson().fromJson("{\"slotDayDate\":\"Mon 4\",\"timeRange\":\"7-8 AM\"}", SlotTime.class));
        bundle.putDouble("DIAGNOSTIC_TOTAL_AMOUNT", 500);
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
    public void anAcceptedCouponLowersTheTotalAndARefusedOneSaysWhy() {
        DiagnosticOrderReviewActivity activity = open(LAB);
        DiagnosticOrderReviewViewModel viewModel = new ViewModelProvider(activity).get(DiagnosticOrderReviewViewModel.class);

        activity.findViewById(R.id.apply_coupon).performClick();
        assertEquals(activity.getString(R.string.text_diagnostic_enter_coupon), text(activity, R.id.coupon_message));

        viewModel.onCouponResponse(new Gson().fromJson("{\"result\":{\"coupon\":{\"code\":\"LAB50\"},"
                + "\"priceDescription\":{\"discount_amount\":\"50\"}}}", TestDetailResponse.class));
        assertEquals("450.00", text(activity, R.id.total_amount));
        assertTrue(viewModel.hasCoupon());

        activity.findViewById(R.id.place_order).performClick();
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertNotNull(payment.getSerializableExtra("INTENT_KEY_COUPON_OBJECT"));
        assertEquals(50, payment.getBundleExtra("ORDER_CREATION_DETAIL").getDouble("DIAGNOSTIC_DISCOUNT_AMOUNT"), 0);

        viewModel.onCouponResponse(new Gson().fromJson("{\"result\":{\"message\":\"Coupon expired\"}}", TestDetailResponse.class));
        assertEquals("Coupon expired", text(activity, R.id.coupon_message));
        assertEquals("500.00", text(activity, R.id.total_amount));
        assertNull(viewModel.getCoupon());
    }

    @Test
    public void aReviewWithoutTestsGoesBackToTheTestSearch() {
        DiagnosticOrderReviewActivity activity = open("{\"labDescription\":{\"labName\":\"City Lab\"},\"tests\":[]}");

        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_diagnostic_search_test), search.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
