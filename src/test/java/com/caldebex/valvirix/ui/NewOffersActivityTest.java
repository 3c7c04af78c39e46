package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The offers page, opened as Android would (no screen of the program starts it): it asks the
 * store's server for its sections; with no server to answer it shows its empty state and retry.
 */
@RunWith(RobolectricTestRunner.class)
public class NewOffersActivityTest {

    @Test
    public void theOffersRequestWithNoServerShowsTheEmptyStateWithRetry() throws InterruptedException {
        StoreUiAccountScreensTest.goOnline();
        NewOffersActivity activity = Robolectric.buildActivity(NewOffersActivity.class).setup().get();

        View empty = activity.findViewById(R.id.emptyStateView);
        long end = System.currentTimeMillis() + 10000;
        while (empty.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_api_retry).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }
}
