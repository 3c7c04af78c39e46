/*
 * Builds the tracking screen from an intent carrying an order id and the screen it was opened
 * from. Opened from order details with no server, it polls until the empty view shows; opened from
 * the booking confirmation, back starts the home screen with a flag and finishes the tracking
 * screen.
 */
package com.obretia.valvirix.diagnostics_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostics_v2.ui.order.trackorder.TrackOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Tracking a diagnostic booking, opened with its order id as a link opens it, with no server to
 * answer: the tracking can't be shown; back from the booking confirmation goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackOrderActivityTest {

    /**
     * INTENT_FROM selects what back does: BOOKING_CONFIRMATION sends the user home, while
     * ORDER_DETAILS is used for the loading test.
     */
    private static Intent trackIntent(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackOrderActivity.class);
        intent.putExtra("ORDER_ID", "D1001");
        intent.putExtra("INTENT_FROM", from);
        return intent;
    }

    @Test
    public void withNoAnswerTheTrackingIsShownUnavailable() throws InterruptedException {
        TrackOrderActivity activity = Robolectric.buildActivity(TrackOrderActivity.class, trackIntent("ORDER_DETAILS")).setup().get();
        View emptyView = activity.findViewById(R.id.empty_view);
        // Polls every 50 ms for up to 10 seconds, idling the main looper so the failed load's
        // callback runs.
        long end = System.currentTimeMillis() + 10000;
        while (emptyView.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        // Once the failure arrives, progress and the tracking title are both hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_track_title).getVisibility());
    }

    @Test
    public void backAfterTheBookingConfirmationOpensHome() {
        TrackOrderActivity activity = Robolectric.buildActivity(TrackOrderActivity.class, trackIntent("BOOKING_CONFIRMATION")).setup().get();
        // Called directly; the next started intent must be home, and the tracking screen must be
        // finishing.
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.caldebex.valvirix.ui.NavigationActivity", home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("HOME_FLAG_FROM_DIAGNOSTIC_PLACED_SUCCESSFUL", false));
        assertTrue(activity.isFinishing());
    }
}
