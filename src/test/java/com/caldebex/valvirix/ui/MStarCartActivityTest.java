package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caldebex.valvirix.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import router.AppRouter;

/** The medicine cart opened through the cart route, with no server to answer. */
@RunWith(RobolectricTestRunner.class)
public class MStarCartActivityTest {

    @Test
    public void opensFromTheCartRouteAndShowsTheErrorStateAndTheDeliveryNotice() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent the subscription screen builds for products it can't deliver.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putStringArrayListExtra("INTER_CITY_PRODUCT_LIST", new ArrayList<>(Arrays.asList("101", "102")));
        intent.putExtra("IS_OUT_OF_STOCK", false);
        AppRouter.navigate(caller.getString(R.string.route_valvirix_mstar_cart), intent, caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(MStarCartActivity.class.getName(), started.getComponent().getClassName());

        Activity cart = Robolectric.buildActivity(MStarCartActivity.class, started).setup().get();
        TextView message = cart.findViewById(R.id.cart_message);
        long end = System.currentTimeMillis() + 10000;
        while (message.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(cart.getString(R.string.mstar_cart_error), message.getText().toString());
        assertEquals(View.GONE, cart.findViewById(R.id.cart_progress).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.cart_items).getVisibility());
        assertEquals(cart.getString(R.string.mstar_cart_inter_city, 2),
                ((TextView) cart.findViewById(R.id.cart_notice)).getText().toString());
    }
}
