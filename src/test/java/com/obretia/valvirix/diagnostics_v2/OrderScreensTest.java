package com.obretia.valvirix.diagnostics_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostics_v2.ui.order.history.BookingHistory;
import com.obretia.valvirix.diagnostics_v2.ui.order.orderdetails.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The booking history and a booking's details with no server to answer: their error states. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    private static void waitUntilShown(View view) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bookingHistoryShowsTheNoConnectionStateAndRetries() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(BookingHistory.class).setup().get();
        View errorView = activity.findViewById(R.id.error_view);

        waitUntilShown(errorView);

        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.change_member).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        activity.findViewById(R.id.btn_network_reload).performClick();
        assertEquals(View.GONE, errorView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
        waitUntilShown(errorView);
        assertEquals(View.VISIBLE, errorView.getVisibility());
    }

    @Test
    public void orderDetailsShowsItsStatusViewWhenTheBookingCannotBeLoaded() throws InterruptedException {
        Intent intent = new Intent().putExtra("ORDER_ID", "D1");
        Activity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        View statusView = activity.findViewById(R.id.status_view);

        waitUntilShown(statusView);

        assertEquals(View.VISIBLE, statusView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.coordinator_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        assertTrue(!activity.isFinishing());
    }
}
