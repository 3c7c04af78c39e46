package com.obretia.valvirix.payment.ui;

import static server.ServerTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.OrdersActivity;
import com.caldebex.valvirix.ui.ViewOrderDetailsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obretia.valvirix.base.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.StoreApi;
import server.ScreenSteps;
import server.ServerState;
import server.ServerTests;

/** Checkout with cash on delivery through the server stand-in: the order is placed and handed to the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class CashOnDeliveryCheckoutTest {

    @Test
    public void cashOnDeliveryPlacesTheOrder() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500001");
        ApiClient.create(StoreApi.class).updateCart(1011, 2).execute();

        // The payment page as the order review's place-order button starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("IS_FROM_PAYMENT", true).putExtra("FROM_PAYMENT_FAILURE", false).putExtra("IS_M2_ORDER", false);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        View page = payment.getWindow().getDecorView();
        RecyclerView options = payment.findViewById(R.id.payment_list);
        ServerTests.until(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0);
        // Cash on delivery is the last option: the customer scrolls to it.
        options.scrollToPosition(options.getAdapter().getItemCount() - 1);
        ServerTests.until(() -> find(page, TextView.class, "Cash on delivery") != null);
        server.lastOtp = null;
        find(page, TextView.class, "Cash on delivery").performClick();

        // Cash on delivery asks for the OTP the customer's number gets.
        Intent placed = ScreenSteps.verifyCod(payment, server);
        // The order confirmation gets the placed order: a new id, placed, for 2 x 179.10 and delivery.
        JsonObject result = JsonParser.parseString(placed.getStringExtra("COMPLETE_ORDER_RESPONSE")).getAsJsonObject().getAsJsonObject("result");
        assertTrue(result.get("order_id").getAsString().startsWith("VX"));
        assertEquals("Order Placed", result.get("display_status").getAsString());
        assertTrue(result.get("description").getAsString().contains("407.2"));

        // The confirmation names the placed order; the orders list shows it, and its details open from there.
        String orderId = result.get("order_id").getAsString();
        OrderPlacedSuccessfullyActivity confirmation = Robolectric.buildActivity(OrderPlacedSuccessfullyActivity.class, placed).setup().get();
        assertTrue(ServerTests.texts(confirmation.getWindow().getDecorView()).contains("Order ID: " + orderId));
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        View list = orders.getWindow().getDecorView();
        ServerTests.until(() -> ServerTests.texts(list).stream().anyMatch(text -> text.startsWith(orderId)));
        String row = ServerTests.texts(list).stream().filter(text -> text.startsWith(orderId)).findFirst().get();
        ((View) find(list, TextView.class, row).getParent()).performClick();
        Intent details = shadowOf(orders).getNextStartedActivity();
        assertEquals(orderId, details.getStringExtra("MSTAR_ORDER_ID"));
        View detailPage = Robolectric.buildActivity(ViewOrderDetailsActivity.class, details).setup().get().getWindow().getDecorView();
        ServerTests.until(() -> ServerTests.texts(detailPage).stream().anyMatch(text -> text.contains("Aloesoft Moisturising Cream")));
        // A medicine order is listed under Medicines alone, not under the Diagnostics tab beside it.
        assertEquals(1, ServerTests.texts(list).stream().filter(text -> text.startsWith(orderId)).count());
    }
}
