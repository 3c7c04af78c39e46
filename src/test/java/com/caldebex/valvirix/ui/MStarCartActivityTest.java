/*
 * Drives the medicine cart through Robolectric in two ways. In the first test, a signed-in session
 * from ServerTests starts the flow, an address is saved, and products go into the cart from the
 * product page and through StoreApi. The cart then leads to address, review, payment and a
 * cash-on-delivery order. Each screen is taken from the one before with ServerTests.next, and
 * ServerTests.until waits for each asynchronous step before the test acts on it. The second test
 * opens the cart through AppRouter with no server and checks its error state and inter-city
 * notice.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.ServerTests.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caldebex.valvirix.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obretia.valvirix.base.api.AddressApi;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.payment.ui.OrderPlacedSuccessfullyActivity;
import com.obretia.valvirix.payment.ui.PaymentActivity;

import api.StoreApi;

import ff.ProductDetailViewModel;
import router.AppRouter;
import server.ServerState;
import server.ServerTests;

/** The medicine cart: filled from the product page and on to an order through the server stand-in, and with no server to answer. */
@RunWith(RobolectricTestRunner.class)
public class MStarCartActivityTest {

    /**
     * Two of a product from its page and one more product: the cart goes on to the address step, the
     * review totals them (MRP, product discount, order value, delivery), its Proceed opens the payment
     * page, and cash on delivery, after a wrong and then the right OTP, places the order.
     */
    @Test
    public void theCartGoesOnThroughTheReviewToAnOrderPaidOnDelivery() throws Exception {
        // The session from signIn authorizes the address save below. The returned ServerState is
        // read again later for the OTP it issued.
        ServerState server = ServerTests.start();
        String session = ServerTests.signIn(server, "9876500001");
        JsonObject home = new JsonObject();
        home.addProperty("firstname", "Ravi");
        home.addProperty("lastname", "Kumar");
        home.addProperty("street", "4 Palm Grove, Link Road");
        home.addProperty("pin", "400053");
        // Saving one address through the API makes the address step below list exactly one entry,
        // which is the count it waits for.
        ApiClient.create(AddressApi.class).saveAddress(session, home).execute();
        Intent intent = new Intent().putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", 1001);
        ProductDetail page = Robolectric.buildActivity(ProductDetail.class, intent).setup().get();
        ProductDetailViewModel viewModel = new ViewModelProvider(page).get(ProductDetailViewModel.class);
        // onQuantityIncreased takes the loaded product, so the page's view model must have its
        // details before the quantity can change.
        ServerTests.until(() -> viewModel.productDetails != null);
        // The quantity picker reports the new quantity to the page.
        page.onQuantityIncreased(viewModel.productDetails, 2);
        // The picker call is asynchronous. Asserting on the sticky bar before the cart quantity
        // reaches 2 could run before the page updates.
        ServerTests.until(() -> viewModel.productDetails.getCartQuantity() == 2);
        // The page's sticky cart bar shows once the product is in the cart.
        assertEquals(View.VISIBLE, page.findViewById(R.id.sticky_cart_layout).getVisibility());
        // The second product is added through the API with quantity 1, so the cart below lists two
        // lines.
        ApiClient.create(StoreApi.class).updateCart(1005, 1).execute();

        // The cart is built only after both additions, so its first load already sees both
        // products in this order: the page's product first, then the API one.
        Activity cart = Robolectric.buildActivity(MStarCartActivity.class).setup().get();
        ServerTests.until(() -> cart.findViewById(R.id.cart_proceed).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(cart.getString(R.string.mstar_cart_item, "Paracip 500 Tablet", 2),
                cart.getString(R.string.mstar_cart_item, "Nuvita C 500 Chewable Tablet", 1)), ServerTests.texts(cart.findViewById(R.id.cart_items)));
        cart.findViewById(R.id.cart_proceed).performClick();
        // The cast fails with ClassCastException if Proceed opens any other screen.
        AddressActivity address = (AddressActivity) ServerTests.next(cart);
        RecyclerView addresses = address.findViewById(R.id.addressList);
        ServerTests.until(() -> addresses.getChildCount() == 1);
        // The single address row is selected before Continue, so the review step has an address to
        // use.
        addresses.getChildAt(0).performClick();
        address.findViewById(R.id.continueButton).performClick();

        // MRP 2 x 35.00 + 150.00; they sell for 2 x 31.50 + 127.50; 49.00 delivery below the free-delivery amount
        OrderConfirmationActivity review = (OrderConfirmationActivity) ServerTests.next(address);
        TextView total = review.findViewById(R.id.totalAmount);
        // The figures add up as follows. MRP subtotal is 70.00 + 150.00 = 220.00. Selling value is
        // 63.00 + 127.50 = 190.50, a product discount of 29.50. Adding 49.00 delivery to 190.50
        // gives a total of 239.50. The test waits on the total because the review fills it in
        // asynchronously.
        ServerTests.until(() -> "\u20B9239.50".contentEquals(total.getText()));
        assertEquals("\u20B9220.00", ((TextView) review.findViewById(R.id.subTotalAmount)).getText().toString());
        assertEquals("\u20B9190.50", ((TextView) review.findViewById(R.id.merchValueTotal)).getText().toString());
        // No coupon was applied anywhere in this flow, so the coupon discount row stays hidden.
        assertEquals(View.GONE, review.findViewById(R.id.couponDiscountLayout).getVisibility());
        review.findViewById(R.id.placeOrderButton).performClick();

        PaymentActivity payment = (PaymentActivity) ServerTests.next(review);
        View page2 = payment.getWindow().getDecorView();
        RecyclerView options = payment.findViewById(R.id.payment_list);
        ServerTests.until(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0);
        // Scrolling to the last position makes the RecyclerView bind the trailing rows, so the
        // cash-on-delivery text can be found in the view tree.
        options.scrollToPosition(options.getAdapter().getItemCount() - 1);
        ServerTests.until(() -> find(page2, TextView.class, "Cash on delivery") != null);
        find(page2, TextView.class, "Cash on delivery").performClick();
        // The OTP sheet is a DialogFragment found by its tag. Its texts live in the dialog's own
        // window, so they are searched there and not in the activity's decor view.
        ServerTests.until(() -> payment.getSupportFragmentManager().findFragmentByTag("cashOnDeliveryOtpAuthFragment") != null);
        View sheet = ((DialogFragment) payment.getSupportFragmentManager().findFragmentByTag("cashOnDeliveryOtpAuthFragment"))
                .requireDialog().getWindow().getDecorView();
        // The sheet names the signed-in customer's number; a wrong OTP shows the server's reason.
        assertTrue(ServerTests.texts(sheet).contains(payment.getString(R.string.payment_cod_otp_sent, "9876500001")));
        // The first attempt uses a fixed code and expects the sheet to show the rejection message
        // the server sends.
        find(sheet, EditText.class, null).setText("0000");
        find(sheet, Button.class, payment.getString(R.string.payment_cod_verify)).performClick();
        ServerTests.until(() -> ServerTests.texts(sheet).contains("The OTP is not right"));
        // lastOtp holds the code the server issued for this order, so the second attempt goes
        // through and the payment screen moves on.
        find(sheet, EditText.class, null).setText(server.lastOtp);
        find(sheet, Button.class, payment.getString(R.string.payment_cod_verify)).performClick();

        OrderPlacedSuccessfullyActivity placed = (OrderPlacedSuccessfullyActivity) ServerTests.next(payment);
        List<String> texts = ServerTests.texts(placed.getWindow().getDecorView());
        assertTrue(texts.contains("Order Placed"));
        // The delivery address as its texts, not as JSON.
        assertTrue(texts.stream().anyMatch(text -> text.startsWith("Ravi") && text.contains("4 Palm Grove, Link Road") && !text.contains("\"")));
    }

    @Test
    public void opensFromTheCartRouteAndShowsTheErrorStateAndTheDeliveryNotice() throws InterruptedException {
        // With no server, every cart request fails, which is the error state this test expects.
        ServerTests.noServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent the subscription screen builds for products it can't deliver.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putStringArrayListExtra("INTER_CITY_PRODUCT_LIST", new ArrayList<>(Arrays.asList("101", "102")));
        intent.putExtra("IS_OUT_OF_STOCK", false);
        // The route string resolves to the cart activity. The shadow records the intent instead of
        // starting it, so getNextStartedActivity returns that intent with its flags and extras.
        AppRouter.navigate(caller.getString(R.string.route_valvirix_mstar_cart), intent, caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(MStarCartActivity.class.getName(), started.getComponent().getClassName());

        // Building from the recorded intent passes the inter-city list and out-of-stock flag on to
        // the cart.
        Activity cart = Robolectric.buildActivity(MStarCartActivity.class, started).setup().get();
        TextView message = cart.findViewById(R.id.cart_message);
        // The poll runs for up to 10 seconds of wall time, idling the main looper after each 50 ms
        // sleep until the message shows.
        long end = System.currentTimeMillis() + 10000;
        while (message.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(cart.getString(R.string.mstar_cart_error), message.getText().toString());
        assertEquals(View.GONE, cart.findViewById(R.id.cart_progress).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.cart_items).getVisibility());
        // The notice counts the two product codes put in INTER_CITY_PRODUCT_LIST. It is expected
        // even though loading the cart failed.
        assertEquals(cart.getString(R.string.mstar_cart_inter_city, 2),
                ((TextView) cart.findViewById(R.id.cart_notice)).getText().toString());
    }
}
