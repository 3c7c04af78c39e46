/*
 * Builds DiagnosticOrderReviewActivity from a bundle shaped like the one the slot step sends, with
 * a lab, a slot and a total, and checks that a lab whose tests list is empty makes the review
 * start the test search, named by its route string, and finish itself.
 */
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
 * The order review reached with no test to order goes back to the test search. (Its amounts, coupons
 * and placing the order go through the server stand-in in DiagnosticBookingServerTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticOrderReviewTest {

    private static DiagnosticOrderReviewActivity open(String labJson) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SELECTED_LAB", new Gson().fromJson(labJson, AvailableLab.class));
        bundle.putSerializable("SELECTED_TIME_SLOT", new Gson().fromJson("{\"slotDayDate\":\"Mon 4\",\"timeRange\":\"7-8 AM\"}", SlotTime.class));
        // The total of 500 and the slot's day and time only fill the bundle; the lab JSON passed
        // in decides the outcome.
        bundle.putDouble("DIAGNOSTIC_TOTAL_AMOUNT", 500);
        Intent intent = new Intent().putExtra("ORDER_CREATION_DETAIL", bundle);
        return Robolectric.buildActivity(DiagnosticOrderReviewActivity.class, intent).setup().get();
    }

    @Test
    public void aReviewWithoutTestsGoesBackToTheTestSearch() {
        // An empty tests array is the case under test: there is nothing to order.
        DiagnosticOrderReviewActivity activity = open("{\"labDescription\":{\"labName\":\"City Lab\"},\"tests\":[]}");

        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_diagnostic_search_test), search.getComponent().getClassName());
        // The review finishes right away instead of staying open with no test.
        assertTrue(activity.isFinishing());
    }
}
