/*
 * Drives the store's payment page in Robolectric against a local test server, checking that what
 * the screens show matches what the server records. Each test starts its own server with
 * ServerTests.start. `open` signs a customer in, fills the server cart and launches the page,
 * returning once its option list has rows. `payByNetBanking` carries an opened page through the
 * bank picker and hands the picker's result back. Its `paid` flag decides whether the server's
 * order is marked paid before that result arrives, so a test can reach either the success screen
 * or the failure sheet.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ScreenSteps.applyVoucher;
import static server.ScreenSteps.verifyCod;
import static server.ServerTests.find;
import static server.ServerTests.texts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.MStarCartActivity;
import com.caldebex.valvirix.ui.OrderConfirmationActivity;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.payment.ui.NetBankingActivity;
import com.obretia.valvirix.payment.ui.OrderPlacedSuccessfullyActivity;
import com.obretia.valvirix.payment.ui.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The store's payment page through the server: a voucher, net banking, and the failure sheet's retry and pay on delivery. */
@RunWith(RobolectricTestRunner.class)
public class StorePaymentJobTest {

    /** The payment page as the order review starts it, for 2 x 179.10 in the signed-in customer's cart. */
    private static PaymentActivity open(ServerState server) throws Exception {
        // The cart is filled only after sign-in, so the customer exists on the server before
        // product 1011 is put in with quantity 2.
        ServerTests.signIn(server, "9876500001");
        server.cart.put(1011, 2);
        // These extras open the page as the order review would, not from a payment failure and not
        // as an IS_M2_ORDER order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("IS_FROM_PAYMENT", true).putExtra("FROM_PAYMENT_FAILURE", false).putExtra("IS_M2_ORDER", false);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        RecyclerView options = payment.findViewById(R.id.payment_list);
        // The adapter is checked for null first because the list gets its adapter only after the
        // server answers, and calling getItemCount on a missing adapter would throw.
        ServerTests.until(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0);
        return payment;
    }

    /**
     * Net banking chosen: the server's payment order is made and the bank picker lists the server's
     * banks; one is picked, and the bank's own page (billing) pays only when the test marks it paid.
     */
    private static void payByNetBanking(PaymentActivity payment, ServerState server, boolean paid) throws InterruptedException {
        RecyclerView options = payment.findViewById(R.id.payment_list);
        // A RecyclerView has child views only for rows it has laid out, so the list is scrolled
        // until the net banking row exists before the loop below looks for it.
        options.scrollToPosition(2);
        ServerTests.until(() -> texts(options).contains("Net banking"));
        // Each bound row is taken as a label at child 0 and a clickable control at child 1, and
        // the control is clicked in every row labelled "Net banking"; if none matches, nothing
        // starts and the next wait does not end.
        for (int i = 0; i < options.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) options.getChildAt(i);
            if (((TextView) row.getChildAt(0)).getText().toString().equals("Net banking")) {
                row.getChildAt(1).performClick();
            }
        }
        // peekNextStartedActivity leaves the intent queued, so the wait can poll it;
        // getNextStartedActivity then takes it off the queue for the picker.
        ServerTests.until(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent banks = shadowOf(payment).getNextStartedActivity();
        assertEquals(NetBankingActivity.class.getName(), banks.getComponent().getClassName());
        NetBankingActivity picker = Robolectric.buildActivity(NetBankingActivity.class, banks).setup().get();
        // The bank list comes from the server, so the click waits until the bank's row is shown.
        ServerTests.until(() -> find(picker.getWindow().getDecorView(), TextView.class, "HDFC Bank") != null);
        find(picker.getWindow().getDecorView(), TextView.class, "HDFC Bank").performClick();
        // The order is marked paid after the bank is picked but before the result is delivered, so
        // the page sees it paid or unpaid when it checks on that result.
        if (paid) {
            server.markPaid(server.orders.get(0).get("orderId").getAsString());
        }
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are delivered to the page here by hand.
        shadowOf(payment).receiveResult(banks, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Of two saved addresses the second is chosen at checkout: the order placed on delivery ships there, not to the first.
     * A voucher applied on the payment page shows on the review once, in its own row.
     */
    @Test
    public void theOrderShipsToTheAddressChosenAtCheckout() throws Exception {
        ServerState server = ServerTests.start();
        String session = ServerTests.signIn(server, "9876500001");
        // The two addresses are saved in this order; the later pick of "Ravi 400001" selects the
        // second, not the first.
        for (String pin : new String[]{"560034", "400001"}) {
            ServerTests.saveAddress(session, "Ravi " + pin, pin);
        }
        ApiClient.create(api.StoreApi.class).updateCart(1005, 2).execute();

        Activity cart = Robolectric.buildActivity(MStarCartActivity.class).setup().get();
        ServerTests.until(() -> cart.findViewById(R.id.cart_proceed).getVisibility() == View.VISIBLE);
        cart.findViewById(R.id.cart_proceed).performClick();
        Activity address = ServerTests.next(cart);
        RecyclerView addresses = address.findViewById(R.id.addressList);
        ServerTests.until(() -> addresses.getChildCount() == 2);
        ((View) find(addresses, TextView.class, "Ravi 400001").getParent().getParent()).performClick();
        address.findViewById(R.id.continueButton).performClick();
        ServerTests.until(() -> shadowOf(address).peekNextStartedActivity() != null);
        ActivityController<OrderConfirmationActivity> reviewing = Robolectric.buildActivity(OrderConfirmationActivity.class,
                shadowOf(address).getNextStartedActivity()).setup();
        Activity review = reviewing.get();
        // The review total is 255.00 of products plus 49.00 delivery, that is 304.00.
        ServerTests.until(() -> "\u20B9304.00".contentEquals(((TextView) review.findViewById(R.id.totalAmount)).getText()));
        review.findViewById(R.id.placeOrderButton).performClick();
        // The payment page covers the review; FIRST20 there takes 20% of the 255.00 of products.
        reviewing.pause().stop();
        PaymentActivity voucherPage = (PaymentActivity) ServerTests.next(review);
        applyVoucher(voucherPage, "FIRST20");
        voucherPage.onBackPressed();
        reviewing.restart().resume();
        // 20% of 255.00 is 51.00, so the total falls from 304.00 to 253.00.
        ServerTests.until(() -> "\u20B9253.00".contentEquals(((TextView) review.findViewById(R.id.totalAmount)).getText()));
        assertTrue(texts(review.findViewById(R.id.voucherLayout)).contains("- \u20B951.00"));
        // The coupon row stays hidden, so the 51.00 discount is shown only once, in the voucher
        // row.
        assertEquals(View.GONE, review.findViewById(R.id.couponDiscountLayout).getVisibility());
        review.findViewById(R.id.placeOrderButton).performClick();
        PaymentActivity payment = (PaymentActivity) ServerTests.next(review);
        RecyclerView options = payment.findViewById(R.id.payment_list);
        ServerTests.until(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0);
        // Cash on delivery is the last option, so the list is scrolled to its final position
        // before that row is looked for.
        options.scrollToPosition(options.getAdapter().getItemCount() - 1);
        ServerTests.until(() -> find(options, TextView.class, "Cash on delivery") != null);
        find(options, TextView.class, "Cash on delivery").performClick();
        verifyCod(payment, server);

        // The first order on the server must carry the pin of the address picked at checkout,
        // 400001, not 560034.
        assertEquals("400001", server.orders.get(0).getAsJsonObject("address").get("pin").getAsString());
    }

    @Test
    public void aVoucherTakesOffTheSameOnThePageAndOnTheOrder() throws Exception {
        ServerState server = ServerTests.start();
        PaymentActivity payment = open(server);
        View page = payment.getWindow().getDecorView();
        // Below its minimum order the server says why; FIRST20 takes 20% of the 358.20 of products.
        applyVoucher(payment, "SAVE50");
        // The products come to 358.20, below the 499 minimum, so SAVE50 is refused and the page
        // stays usable with Pay shown.
        ServerTests.until(() -> texts(page).contains("SAVE50 is valid on orders above ₹499"));
        assertTrue(payment.findViewById(R.id.proceed_button).isShown());
        applyVoucher(payment, "FIRST20");
        // 358.20 less 20% (71.64) is 286.56, and with 49.00 delivery the total is 335.56.
        ServerTests.until(() -> texts(page).contains("Total: ₹335.56"));
        // After a voucher the page is as it was: Pay shown.
        ServerTests.until(() -> payment.findViewById(R.id.proceed_button).isShown());

        // Cash on delivery is the last option: the customer scrolls to it.
        RecyclerView options = payment.findViewById(R.id.payment_list);
        // The scroll is repeated on every poll because the list may rebind after the voucher, and
        // a single scroll could leave the last row unbound.
        ServerTests.until(() -> {
            options.scrollToPosition(options.getAdapter().getItemCount() - 1);
            return find(page, TextView.class, "Cash on delivery") != null;
        });
        find(page, TextView.class, "Cash on delivery").performClick();
        Intent placed = verifyCod(payment, server);
        // The order placed on delivery must carry the same 335.56 that the page showed after the
        // voucher.
        assertTrue(placed.getStringExtra("COMPLETE_ORDER_RESPONSE").contains("Amount Rs 335.56"));
    }

    @Test
    public void netBankingPlacesTheServersOrderOnceItIsPaid() throws Exception {
        ServerState server = ServerTests.start();
        PaymentActivity payment = open(server);
        payByNetBanking(payment, server, true);
        // The success screen is started only after the page has handled the picker's result, so
        // the test waits for it.
        ServerTests.until(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent placed = shadowOf(payment).getNextStartedActivity();
        assertEquals(OrderPlacedSuccessfullyActivity.class.getName(), placed.getComponent().getClassName());
        // The success screen must show the server's own payment order, and the server must record
        // that order as placed.
        assertEquals(server.orders.get(0).get("orderId").getAsString(), placed.getStringExtra("ORDER_ID"));
        assertEquals(OrderApiHandler.PLACED, server.orders.get(0).get("orderStatus").getAsString());
    }

    @Test
    public void aRetryOnTheFailureSheetShowsThePageWithPayAgain() throws Exception {
        ServerState server = ServerTests.start();
        PaymentActivity payment = open(server);
        // Here the order is left unpaid, so the page answers the picker's result with the failure
        // sheet.
        payByNetBanking(payment, server, false);
        ServerTests.until(() -> payment.getSupportFragmentManager().findFragmentByTag("Payment_failure_fragment") != null);
        ((DialogFragment) payment.getSupportFragmentManager().findFragmentByTag("Payment_failure_fragment"))
                .requireView().findViewById(R.id.retry_button).performClick();
        // The retry counts as done only when the sheet is gone and Pay is shown again.
        ServerTests.until(() -> payment.getSupportFragmentManager().findFragmentByTag("Payment_failure_fragment") == null
                && payment.findViewById(R.id.proceed_button).isShown());
    }

    @Test
    public void theFailureSheetsPayOnDeliveryPlacesTheUnpaidOrderAfterItsOtp() throws Exception {
        ServerState server = ServerTests.start();
        PaymentActivity payment = open(server);
        payByNetBanking(payment, server, false);
        // Unpaid: the failure sheet shows, the order waiting for its payment.
        ServerTests.until(() -> payment.getSupportFragmentManager().findFragmentByTag("Payment_failure_fragment") != null);
        String orderId = server.orders.get(0).get("orderId").getAsString();
        // Until it is paid, the payment order stays PAYMENT_PENDING on the server.
        assertEquals(OrderApiHandler.PAYMENT_PENDING, server.orders.get(0).get("orderStatus").getAsString());

        // The server's last OTP is cleared before the tap, so any OTP found afterwards was issued
        // for this pay-on-delivery step.
        server.lastOtp = null;
        ((DialogFragment) payment.getSupportFragmentManager().findFragmentByTag("Payment_failure_fragment"))
                .requireView().findViewById(R.id.cod_button).performClick();
        Intent placed = verifyCod(payment, server);
        assertEquals(orderId, placed.getStringExtra("ORDER_ID"));
        // A single order on the server means pay on delivery placed the pending order rather than
        // making a new one, now with payment mode cod.
        assertEquals(1, server.orders.size());
        assertEquals("cod", server.orders.get(0).get("paymentMode").getAsString());
    }
}
