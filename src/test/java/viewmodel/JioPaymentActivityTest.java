/*
 * Opens the gateway payment page with the extras the order confirmation passes. The first test
 * finds no server reachable and checks that the web view gives way to the placeholder under the
 * "Payment" title. The second test feeds transaction results straight to the page's view model. A
 * null result must show the failure sheet and keep the page open. A successful one must start the
 * order-placed screen and finish the page. Each test tears its controller down at the end.
 */
package viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.payment.ui.JioPaymentActivity;
import com.obretia.valvirix.payment.ui.OrderPlacedSuccessfullyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import model.JpgResponse;

/** The payment gateway's page, as the order confirmation opens it for gateway 2. */
@RunWith(RobolectricTestRunner.class)
public class JioPaymentActivityTest {

    /**
     * The extras mark the page as opened from payment, not after a payment failure, and not as an
     * M2 order.
     */
    private static Intent fromOrderConfirmation() {
        return new Intent().setClassName("com.caldebex.valvirix", JioPaymentActivity.class.getName())
                .putExtra("IS_FROM_PAYMENT", true)
                .putExtra("FROM_PAYMENT_FAILURE", false)
                .putExtra("IS_M2_ORDER", false);
    }

    @Test
    public void withNoServerThePagesPlaceholderShows() throws InterruptedException {
        ActivityController<JioPaymentActivity> controller = Robolectric.buildActivity(JioPaymentActivity.class, fromOrderConfirmation()).setup();
        JioPaymentActivity activity = controller.get();
        View webView = activity.findViewById(R.id.web_view);
        // The load fails on another thread, so the loop polls for up to 10 seconds. It sleeps 50
        // ms and then idles the main looper each time, letting the posted result change the views.
        long end = System.currentTimeMillis() + 10000;
        while (webView.getVisibility() != View.GONE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The check comes after the loop, so a page that never hides the web view fails here once
        // the deadline passes.
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.placeholder_view).getVisibility());
        assertEquals("Payment", String.valueOf(activity.getSupportActionBar().getTitle()));
        controller.pause().stop().destroy();
    }

    @Test
    public void anUnpaidTransactionShowsTheFailureSheetAndAPaidOneTheOrderConfirmation() {
        ActivityController<JioPaymentActivity> controller = Robolectric.buildActivity(JioPaymentActivity.class, fromOrderConfirmation()).setup();
        JioPaymentActivity activity = controller.get();
        // The cast expects the page's base view model to be a JioPaymentViewModel.
        JioPaymentViewModel viewModel = (JioPaymentViewModel) activity.getBaseViewModel();

        // A null status is handled as an unpaid transaction.
        viewModel.onTransactionStatus(null);
        // Idling commits the fragment transaction, so the failure sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PAYMENT_FAILURE_FRAGMENT_V2"));
        assertFalse(activity.isFinishing());

        // Gson fills success and order_id from the JSON, giving a paid result for order "ORD-9".
        viewModel.onTransactionStatus(new Gson().fromJson("{\"success\":true,\"order_id\":\"ORD-9\"}", JpgResponse.class));
        // The started intent is read without idling, so the start is expected to happen within the
        // status call itself.
        Intent placed = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPlacedSuccessfullyActivity.class.getName(), placed.getComponent().getClassName());
        assertEquals("PLACED_SUCCESSFUL_FROM_M1", placed.getStringExtra("PLACED_SUCCESSFUL_FROM_FLAG"));
        // The whole response travels as a string extra, so the order id appears inside it.
        assertTrue(placed.getStringExtra("COMPLETE_ORDER_RESPONSE").contains("ORD-9"));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
