/*
 * Checks the store page's "drabedor" payment action against a running test server. Both tests
 * share payOnTheStorePage: it builds MainActivity, waits until the page's shared view model holds
 * a merchant id, then passes a JSON action with the order id to the web view's JavaScript
 * interface. The first test places a pending order, finds the SDK activity among those the host
 * started, and compares its PaymentRequest with the server's theme props and the order amount in
 * minor units. The second test passes an unknown order id and expects the failure toast and no SDK
 * activity.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.screens.activity.MainActivity;
import com.caldebex.valvirix.screens.home.dynamicPageWebview.DynamicJavascriptInterface;
import com.caldebex.valvirix.screens.pdp.childs.WebViewFragment;
import com.drabedor.android.twofa.sdk.DrabedorSDKActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.drabedor.PaymentRequest;
import app.drabedor.PaymentType;

/** The store page's payment action (initDrabeDor): the payment SDK's screen for the order, which stays unpaid; none for an unknown order. */
@RunWith(RobolectricTestRunner.class)
public class DrabedorPaymentTest {

    @Test
    public void theStorePagesPaymentActionOpensTheSdkScreenForTheOrdersAmount() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500001");
        server.cart.put(1005, 2);
        String orderId = server.placeOrder("Payment pending", "drabedor").get("orderId").getAsString();
        MainActivity host = payOnTheStorePage(orderId);
        // A one-element array, because the lambda below cannot assign a local variable; it keeps
        // the first SDK intent seen.
        Intent[] started = new Intent[1];
        ServerTests.until(() -> {
            // getNextStartedActivity removes each intent it returns, so other activities the host
            // started are passed over on each poll until the SDK's intent turns up.
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next != null && DrabedorSDKActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        PaymentRequest request = (PaymentRequest) started[0].getSerializableExtra("CONFIG");
        // The expected merchant id and token are read from the same theme_config.custom.props the
        // server serves, not written out as literals.
        com.google.gson.JsonObject props = server.data.root.getAsJsonObject("theme_config").getAsJsonObject("custom").getAsJsonObject("props");
        assertEquals(props.get("drabedorMerchantID").getAsString(), request.merchantId);
        assertEquals(props.get("drabedorMerchantToken").getAsString(), request.merchantKey);
        assertEquals(PaymentType.AUTH_PAY, request.paymentType);
        // The amount goes in minor units: an orderAmount of 598.00 becomes 59800 through
        // movePointRight(2), and longValue drops any digits beyond two decimal places.
        assertEquals(server.order(orderId).get("orderAmount").getAsBigDecimal().movePointRight(2).longValue(), request.amount);

        // The SDK's session starts with the payment gateway, which no stand-in replaces (billing): it
        // closes with its init error, and the order stays unpaid.
        DrabedorSDKActivity sdk = Robolectric.buildActivity(DrabedorSDKActivity.class, started[0]).setup().get();
        // Once the SDK screen has finished, the order is read again to show that its status was
        // not moved past pending.
        ServerTests.until(sdk::isFinishing);
        assertEquals("Payment pending", server.order(orderId).get("orderStatus").getAsString());
    }

    /** The store page's payment action for orderId, once the page has its merchant. */
    private static MainActivity payOnTheStorePage(String orderId) throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the activity's pending work, so the web view fragment is in
        // place before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment page = com.caldebex.valvirix.screens.activity.GetWebViewFragmentKt.getWebViewFragment(host);
        // the merchant of the applied theme's configuration, as ApplyConfigValues keeps it
        ServerTests.until(() -> !page.getSharedViewModel().getDrabeDorMerchantId().isEmpty());
        ((DynamicJavascriptInterface) shadowOf(page.getWebViewInstance()).getJavascriptInterface(host.getString(R.string.java_script_web_view_interface)))
                .openAction("{\"type\":\"drabedor\",\"params\":{\"orderId\":\"" + orderId + "\"}}");
        // The host is returned so that callers can inspect the activities it started and the
        // toasts it showed.
        return host;
    }

    @Test
    public void anOrderTheServerDoesNotKnowShowsTheFailureAndOpensNothing() throws Exception {
        ServerTests.signIn(ServerTests.start(), "9876500001");
        MainActivity host = payOnTheStorePage("NO-SUCH-ORDER");
        ServerTests.until(() -> host.getString(R.string.text_something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
        Intent next;
        // Drains every started intent until null; an empty queue passes, and any SDK intent fails
        // the test.
        while ((next = shadowOf(host).getNextStartedActivity()) != null) {
            assertNotEquals(DrabedorSDKActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
