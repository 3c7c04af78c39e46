/*
 * Drives the payment page's wallet flow twice against one seeded server state: a signed-in user
 * and a cart. The first wallet link opens the add-money screen, whose parameter must carry the id
 * of the first order the server recorded. After the test marks that order paid, a second link
 * finishes the wallet screen. Its result, handed back to the payment page, starts the order-placed
 * screen with that same id. Both passes share the link helper and read the OTP from the server
 * state.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obretia.valvirix.payment.ui.LinkWalletActivity;
import com.obretia.valvirix.payment.ui.OrderPlacedSuccessfullyActivity;
import com.obretia.valvirix.payment.ui.PayTmAddMoneyActivity;
import com.obretia.valvirix.payment.ui.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store's cart paid by the wallet: the payment's order is the one the server makes for it; an
 * empty wallet goes on to adding money, and once a test's own call marks the order paid the wallet
 * is debited and that order is placed.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPaymentJobTest {

    private static LinkWalletActivity link(PaymentActivity page, ServerState server) throws InterruptedException {
        ServerTests.find(page.getWindow().getDecorView(), TextView.class, "Paytm wallet").performClick();
        // Peeking leaves the intent in place, so the next line can still take it once it exists.
        ServerTests.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        // Robolectric records started intents but does not launch them, so the wallet screen is
        // built here from the recorded intent.
        LinkWalletActivity wallet = Robolectric.buildActivity(LinkWalletActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The OTP typed here is the last one the server state holds, so it must be read only after
        // the link request has produced it.
        wallet.getBinding().otpInput.setText(server.lastOtp);
        wallet.getBinding().verifyButton.performClick();
        return wallet;
    }

    @Test
    public void theCartsOrderIsPlacedOnceTheWalletPaid() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        // The cart is filled before the payment page is built, so the page's first load sees the
        // item.
        server.cart.put(1001, 2);
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)).setup().get();
        ServerTests.until(() -> ServerTests.find(page.getWindow().getDecorView(), TextView.class, "Paytm wallet") != null);

        LinkWalletActivity empty = link(page, server);
        ServerTests.until(() -> shadowOf(empty).peekNextStartedActivity() != null);
        Intent addMoney = shadowOf(empty).getNextStartedActivity();
        assertEquals(PayTmAddMoneyActivity.class.getName(), addMoney.getComponent().getClassName());
        // The first recorded order is taken as the wallet's order; any earlier order in the server
        // state would make the id check below fail.
        String orderId = server.orders.get(0).get("orderId").getAsString();
        // The exact quoted JSON fragment is matched, so a change in how the parameter is
        // serialized would fail this check.
        assertTrue(addMoney.getStringExtra("paytm_add_money_param").contains("\"orderId\":\"" + orderId + "\""));

        // Paying the order before the second link means the wallet screen now finishes instead of
        // asking to add money.
        server.markPaid(orderId);
        LinkWalletActivity paid = link(page, server);
        ServerTests.until(paid::isFinishing);
        // The result is delivered by hand, because Robolectric does not pass a finished activity's
        // result back to the activity that started it.
        shadowOf(page).receiveResult(paid.getIntent(), shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());
        ServerTests.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent placed = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderPlacedSuccessfullyActivity.class.getName(), placed.getComponent().getClassName());
        // A matching id shows that the order placed is the one created in the first pass, not a
        // new one.
        assertEquals(orderId, placed.getStringExtra("ORDER_ID"));
    }
}
