/*
 * Tests the add-money screen, which takes the order id, shortfall amount and token as one JSON
 * extra, plus the cart id. Tests drive the screen through its binding, found on the root layout,
 * and use waitUntil to poll the main looper while background work completes. Payment outcomes come
 * back as the screen's result code and extras. tearDown closes whichever screen a test opened.
 */
package com.obretia.valvirix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obretia.valvirix.payment.ui.PayTmAddMoneyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import paymentbinding.ActivityPaytmAddMoneyBinding;

/** Adding money to a linked wallet; the gateway stand-in answers every payment as not paid. */
@RunWith(RobolectricTestRunner.class)
public class PayTmAddMoneyActivityTest {

    private ActivityController<PayTmAddMoneyActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private PayTmAddMoneyActivity open() {
        Intent intent = new Intent().setClassName("com.caldebex.valvirix", PayTmAddMoneyActivity.class.getName());
        // The 120.5 shortfall is both the amount shown and the least amount that may be added.
        intent.putExtra("paytm_add_money_param", "{\"orderId\":\"ord-7\",\"amount\":120.5,\"ssoToken\":\"sso\"}");
        intent.putExtra("CART_ID", "cart-9");
        controller = Robolectric.buildActivity(PayTmAddMoneyActivity.class, intent).setup();
        return controller.get();
    }

    private static ActivityPaytmAddMoneyBinding binding(Activity activity) {
        // The data binding is recovered from the root view.
        return androidx.databinding.DataBindingUtil.findBinding(activity.findViewById(com.caldebex.valvirix.R.id.root_layout));
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Checks the condition, then sleeps and idles until it holds or ten seconds pass; the
        // caller asserts afterwards.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void unpaidTopUpEndsWithAFailedTransaction() throws InterruptedException {
        PayTmAddMoneyActivity activity = open();
        // The shortfall is shown with two decimals.
        assertEquals("120.50", binding(activity).amountText.getText().toString());

        // Starts a payment with the given checksum; the answer arrives off the main thread, hence
        // the wait.
        activity.initTransaction("checksum");

        waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // An unpaid payment still finishes with RESULT_OK, but with transaction_status false and a
        // request string carrying ORDER_ID=ord-7.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("transaction_status", true));
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("PAYMENT_REQUEST").contains("ORDER_ID=ord-7"));
    }

    @Test
    public void amountBelowTheShortfallIsRefused() throws InterruptedException {
        PayTmAddMoneyActivity activity = open();
        // 50 is below the 120.50 shortfall, so the screen refuses it with a snackbar.
        binding(activity).amountText.setText("50");
        binding(activity).addMoneyButton.performClick();
        waitUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Add at least 120.50 to pay for this order", text.getText().toString());
    }

    @Test
    public void backCancelsWithTheUsersReason() {
        PayTmAddMoneyActivity activity = open();
        activity.onBackPressed();
        // Back sets RESULT_CANCELED with the reason under PAYMENT_RESPONSE.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("Cancelled By User", shadowOf(activity).getResultIntent().getStringExtra("PAYMENT_RESPONSE"));
    }
}
