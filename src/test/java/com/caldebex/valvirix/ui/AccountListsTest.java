/*
 * Opens the prescription list and the order-archive screens with no server reachable. Each test
 * checks that the screen falls back to its empty or placeholder layout and hides its content.
 * waitUntilVisible polls a view's visibility and runs the main looper between checks, so
 * background work can finish.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account's prescription and order-archive lists, with no server to answer. */
@RunWith(RobolectricTestRunner.class)
public class AccountListsTest {

    /**
     * Polls every 50 ms for up to 10000 ms, idling the main looper after each sleep so results
     * posted by background work are handled. On timeout it returns quietly, and the assertion that
     * follows reports the failure.
     */
    private static void waitUntilVisible(Activity activity, int id) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (activity.findViewById(id).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void prescriptionsWithNoAnswerShowTheEmptyState() throws InterruptedException {
        MyPrescriptionView activity = Robolectric.buildActivity(MyPrescriptionView.class).setup().get();
        waitUntilVisible(activity, R.id.emptyView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentView).getVisibility());
        assertEquals("My prescriptions", ((android.widget.TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
    }

    @Test
    public void orderArchiveWithNoAnswerShowsItsPlaceholder() throws InterruptedException {
        MyOrderArchiveActivity activity = Robolectric.buildActivity(MyOrderArchiveActivity.class).setup().get();
        waitUntilVisible(activity, R.id.placeholderView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.placeholderView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingView).getVisibility());
    }
}
