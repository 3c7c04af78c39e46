/*
 * Runs the order detail and track order screens under Robolectric against a base URL where nothing
 * answers, then checks which views each one shows. The @Before method resets that URL on the
 * shared AppConfig instance before every test, because the setting outlives a single test. The two
 * network tests wait through waitUntilShown, which lets each failed request's callback run on the
 * main looper. The back-press and loading tests check behaviour that happens at once and do not
 * wait.
 */
package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caldebex.valvirix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.AppConfig;

/** The diagnostic order screens with no server to answer: each shows its error state. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticOrderScreensTest {

    @Before
    public void noServerListens() {
        // Port 9 (discard): no server there, whichever an earlier test of this JVM started.
        AppConfig.getInstance().set("Mstar_base_url", "http://127.0.0.1:9/");
    }

    /**
     * Polls for up to 10000 ms, in 50 ms steps, until the view is VISIBLE. Each pass idles the
     * main looper so that work posted by the failing request can run. It returns quietly on
     * timeout, so callers must assert the visibility themselves afterwards.
     */
    private static void waitUntilShown(View view) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void orderDetailShowsItsErrorStateWhenTheOrderCannotBeLoaded() throws InterruptedException {
        // The detail screen needs an order id to request. Any id works, since no server answers.
        Intent intent = new Intent().putExtra("DIA_INTENT_FROM_EHR_ORDER_ID", "D1");
        Activity activity = Robolectric.buildActivity(DiagnosticOrderDetailActivity.class, intent).setup().get();
        TextView error = activity.findViewById(R.id.error_view);

        waitUntilShown(error);

        // The failed load must swap the views: the error text shows with its message while the
        // content view is hidden.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.text_diagnostic_order_error), error.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void trackOrderOffersANetworkRetryThatLoadsAgain() throws InterruptedException {
        Intent intent = new Intent().putExtra("ORDER_ID", "D1");
        Activity activity = Robolectric.buildActivity(DiagnosticTrackOrderActivity.class, intent).setup().get();
        View errorView = activity.findViewById(R.id.error_view);

        waitUntilShown(errorView);

        // A connection failure shows the network reload button and keeps the API retry button
        // hidden, so the two failure kinds stay apart.
        TextView errorText = activity.findViewById(R.id.error_text);
        assertEquals(activity.getString(R.string.text_diagnostic_no_network), errorText.getText().toString());
        View reload = activity.findViewById(R.id.btn_network_reload);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_api_retry).getVisibility());

        // The click hides the error view at once, before the retried request ends. The second wait
        // then sees the retry fail and bring the view back.
        reload.performClick();
        assertEquals(View.GONE, errorView.getVisibility());
        waitUntilShown(errorView);
        assertEquals(View.VISIBLE, errorView.getVisibility());
    }

    @Test
    public void leavingTrackOrderReturnsHomeOnlyAfterAnOrderWasPlaced() {
        // INTENT_FROM_ORDER_SUCCESS set to true marks a screen reached right after placing an
        // order.
        Intent afterOrder = new Intent().putExtra("ORDER_ID", "D1").putExtra("INTENT_FROM_ORDER_SUCCESS", true);
        Activity placed = Robolectric.buildActivity(DiagnosticTrackOrderActivity.class, afterOrder).setup().get();

        placed.onBackPressed();

        // From there, back starts the navigation route activity and also finishes this screen.
        Intent home = shadowOf(placed).getNextStartedActivity();
        assertEquals(placed.getString(R.string.route_navigation_activity), home.getComponent().getClassName());
        assertTrue(placed.isFinishing());

        // Without the flag, back only finishes the screen and starts nothing.
        Activity opened = Robolectric.buildActivity(DiagnosticTrackOrderActivity.class, new Intent().putExtra("ORDER_ID", "D1")).setup().get();

        opened.onBackPressed();

        assertNull(shadowOf(opened).getNextStartedActivity());
        assertTrue(opened.isFinishing());
    }

    @Test
    public void orderDetailShowsItsLoadingViewOnlyWhileLoading() {
        DiagnosticOrderDetailActivity activity = Robolectric.buildActivity(DiagnosticOrderDetailActivity.class,
                new Intent().putExtra("DIA_INTENT_FROM_EHR_ORDER_ID", "D1")).setup().get();
        View loading = activity.findViewById(R.id.loading_view);

        // showLoading and hideLoading are called directly, so only the view toggling is checked
        // here.
        activity.showLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());

        activity.hideLoading();
        assertEquals(View.GONE, loading.getVisibility());
    }
}
