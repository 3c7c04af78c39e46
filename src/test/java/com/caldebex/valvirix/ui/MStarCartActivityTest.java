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

import androidx.lifecycle.ViewModelProvider;

import ff.ProductDetailViewModel;
import router.AppRouter;
import server.ServerTests;

/** The medicine cart: filled from the product page through the server stand-in, and with no server to answer. */
@RunWith(RobolectricTestRunner.class)
public class MStarCartActivityTest {

    /** Two of a product from its page: the cart lists them and the order review totals them with delivery. */
    @Test
    public void addToCartFromTheProductPageAndTheCartsTotal() throws Exception {
        ServerTests.start();
        Intent intent = new Intent().putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", 1001);
        ProductDetail page = Robolectric.buildActivity(ProductDetail.class, intent).setup().get();
        ProductDetailViewModel viewModel = new ViewModelProvider(page).get(ProductDetailViewModel.class);
        ServerTests.until(() -> viewModel.productDetails != null);
        // The quantity picker reports the new quantity to the page.
        page.onQuantityIncreased(viewModel.productDetails, 2);
        ServerTests.until(() -> viewModel.productDetails.getCartQuantity() == 2);

        Activity cart = Robolectric.buildActivity(MStarCartActivity.class).setup().get();
        ServerTests.until(() -> cart.findViewById(R.id.cart_items).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(cart.getString(R.string.mstar_cart_item, "Paracip 500 Tablet", 2)),
                ServerTests.texts(cart.findViewById(R.id.cart_items)));

        // 2 x 31.50, and 49.00 delivery below the free-delivery amount
        Activity review = Robolectric.buildActivity(OrderConfirmationActivity.class).setup().get();
        TextView total = review.findViewById(R.id.totalAmount);
        ServerTests.until(() -> "\u20B9112.00".contentEquals(total.getText()));
        assertEquals("\u20B963.00", ((TextView) review.findViewById(R.id.subTotalAmount)).getText().toString());
    }

    @Test
    public void opensFromTheCartRouteAndShowsTheErrorStateAndTheDeliveryNotice() throws InterruptedException {
        // No server answers (the other test of this JVM may have started one, holding a cart).
        StoreUiAccountScreensTest.noServer();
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
