/*
 * Tests the order confirmation screen, which takes the order's details from intent extras or,
 * given only an order id, asks the server for them. The first test hands over a finished answer
 * and an address. It checks the drawn status and address, the reset cart count, and the flagged
 * home screen the home button opens. The second waits for the server request to fail, and the
 * third presses back after a refill. Each test closes its controller at the end.
 */
package com.obretia.valvirix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.payment.ui.OrderPlacedSuccessfullyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import utils.AppPreferences;

/** The confirmation the order flow opens once an order is placed. */
@RunWith(RobolectricTestRunner.class)
public class OrderPlacedSuccessfullyActivityTest {

    private static Intent placed() {
        return new Intent().setClassName("com.caldebex.valvirix", OrderPlacedSuccessfullyActivity.class.getName());
    }

    @Test
    public void showsThePlacedOrderClearsTheCartAndGoesHome() {
        // As the order review hands over a submitted M2 order.
        Intent intent = placed()
                .putExtra("DELIVERY_ADDRESS", "{\"name\":\"A. Buyer\",\"city\":\"Pune\"}")
                .putExtra("PLACED_SUCCESSFUL_FROM_FLAG", "PLACED_SUCCESSFUL_FROM_M2")
                .putExtra("COMPLETE_ORDER_RESPONSE", "{\"result\":{\"display_status\":\"Order placed\",\"description\":\"Delivered in 2 days\"}}")
                .putExtra("M2_FLAG", true);
        // buildActivity creates the instance without running onCreate, so the cart count can be
        // set before the screen reads it.
        ActivityController<OrderPlacedSuccessfullyActivity> controller = Robolectric.buildActivity(OrderPlacedSuccessfullyActivity.class, intent);
        // Three items sit in the cart so that the reset to zero can be seen.
        AppPreferences.getInstance(controller.get()).setCartCount(3);
        OrderPlacedSuccessfullyActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_layout).getVisibility());
        assertEquals("Order placed", ((TextView) activity.findViewById(R.id.order_status)).getText().toString());
        // The address JSON is shown as name and city joined with a comma and space.
        assertEquals("A. Buyer, Pune", ((TextView) activity.findViewById(R.id.delivery_address)).getText().toString());
        // The stored cart count is cleared during setup.
        assertEquals(0, AppPreferences.getInstance(activity).getCartCount());

        activity.findViewById(R.id.home_button).performClick();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.caldebex.valvirix.ui.NavigationActivity", home.getComponent().getClassName());
        // The home screen opens with HOME_FLAG_FROM_ORDER_PLACED_SUCCESSFUL set to true, and this
        // screen finishes.
        assertTrue(home.getBooleanExtra("HOME_FLAG_FROM_ORDER_PLACED_SUCCESSFUL", false));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutTheOrdersAnswerAndNoServerItShowsTheError() throws InterruptedException {
        // Only an order id and a source are given, so the screen must fetch the order, and with no
        // server that fetch fails.
        ActivityController<OrderPlacedSuccessfullyActivity> controller = Robolectric.buildActivity(OrderPlacedSuccessfullyActivity.class,
                placed().putExtra("ORDER_ID", "ORD-7").putExtra("PLACED_SUCCESSFUL_FROM_FLAG", "PLACED_SUCCESSFUL_FROM_M1")).setup();
        OrderPlacedSuccessfullyActivity activity = controller.get();
        View error = activity.findViewById(R.id.order_error_layout);
        long end = System.currentTimeMillis() + 10000;
        // Sleeps on the real clock so the request can fail, and idles to deliver the result; stops
        // after ten seconds.
        while (error.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_layout).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void backFromARefillGoesHomeAsNoHomeAction() {
        // A refill answer is given in place of an order answer.
        ActivityController<OrderPlacedSuccessfullyActivity> controller = Robolectric.buildActivity(OrderPlacedSuccessfullyActivity.class,
                placed().putExtra("REFILL_SUBSCRIPTION_RESPONSE", "{\"result\":{\"display_status\":\"Refill placed\"}}")).setup();
        OrderPlacedSuccessfullyActivity activity = controller.get();

        activity.onBackPressed();

        Intent home = shadowOf(activity).getNextStartedActivity();
        // Back after a refill sends the refill flag as present but false, and no order flag.
        assertTrue(home.hasExtra("HOME_FLAG_FROM_REFILL_PLACED_SUCCESSFUL"));
        assertFalse(home.getBooleanExtra("HOME_FLAG_FROM_REFILL_PLACED_SUCCESSFUL", true));
        assertFalse(home.hasExtra("HOME_FLAG_FROM_ORDER_PLACED_SUCCESSFUL"));
        controller.pause().stop().destroy();
    }
}
