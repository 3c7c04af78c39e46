/*
 * Tests PaypalActivity, started with a redirectUrl extra. The first test checks that the web view
 * loads that URL and that a success reported through PayUJsBridge finishes the activity with
 * RESULT_OK and the payment id in the "result" extra. The second puts two gateway pages in the web
 * view's history and checks that back goes one page back instead of closing the screen. Each test
 * destroys its own controller at the end.
 */
package com.obretia.valvirix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.obretia.valvirix.payment.ui.PaypalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import paymentcore.PayUJsBridge;

/** The PayPal page: it loads the gateway's page, and the page's answer goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    @Test
    public void pagePaymentResultGoesBackToTheCaller() {
        Intent intent = new Intent().setClassName("com.caldebex.valvirix", PaypalActivity.class.getName());
        intent.putExtra("redirectUrl", "http://127.0.0.1:8080/paypal/checkout?order=ord-7");
        ActivityController<PaypalActivity> controller = Robolectric.buildActivity(PaypalActivity.class, intent).setup();
        PaypalActivity activity = controller.get();
        // The shadow records the last URL given to the web view, which must be the redirectUrl
        // extra unchanged.
        assertEquals("http://127.0.0.1:8080/paypal/checkout?order=ord-7", shadowOf(activity.getWebView()).getLastLoadedUrl());

        // The bridge is called directly, as the page's script would call it; the idle afterwards
        // runs any work it posted to the main looper before the result is read.
        new PayUJsBridge(activity).onSuccess("PAY-123");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The id passed to onSuccess comes back unchanged under the "result" key.
        assertEquals("PAY-123", shadowOf(activity).getResultIntent().getStringExtra("result"));
        controller.pause().stop().destroy();
    }

    @Test
    public void backFromASecondPageOfTheGatewayReturnsToTheFirst() {
        Intent intent = new Intent().setClassName("com.caldebex.valvirix", PaypalActivity.class.getName());
        intent.putExtra("redirectUrl", "http://127.0.0.1:8080/paypal/checkout?order=ord-7");
        ActivityController<PaypalActivity> controller = Robolectric.buildActivity(PaypalActivity.class, intent).setup();
        PaypalActivity activity = controller.get();
        WebView page = activity.getWebView();
        // The gateway's first page, then a second one opened from it, in the web view's history.
        shadowOf(page).pushEntryToHistory("http://127.0.0.1:8080/paypal/checkout?order=ord-7");
        shadowOf(page).pushEntryToHistory("http://127.0.0.1:8080/paypal/card?order=ord-7");

        // With two history entries the web view can go back, so back steps to the first gateway
        // page, counted once by the shadow, and the activity stays open.
        activity.onBackPressed();

        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        controller.pause().stop().destroy();
    }
}
