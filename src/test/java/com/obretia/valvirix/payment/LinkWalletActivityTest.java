/*
 * Exercises the wallet-linking screen, which receives the chosen wallet, the create-wallet answer,
 * the cart id and a wallet-path flag as intent extras. Most tests feed link answers straight into
 * the binding's view model and read the result or the next screen from the Robolectric shadow.
 * Others type an OTP, press verify, and poll for the snackbar the screen posts. One test runs
 * against a local server started by ServerTests, so the refusal of a wrong OTP comes from a real
 * request. The controller field lets tearDown destroy whichever screen a test opened.
 */
package com.obretia.valvirix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.PaymentApi;
import com.obretia.valvirix.payment.ui.LinkWalletActivity;
import com.obretia.valvirix.payment.ui.PayTmAddMoneyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import config.AppConfig;
import databinding.ActivityLinkWalletBinding;
import server.ServerState;
import server.ServerTests;

/** Linking a wallet with its OTP, as the payment screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class LinkWalletActivityTest {

    /**
     * Null until a test calls open; kept so tearDown can close the screen even after a failed
     * assert.
     */
    private ActivityController<LinkWalletActivity> controller;

    @After
    public void tearDown() {
        // Skips tests that failed before open ran.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private LinkWalletActivity open(boolean dortarix) {
        // The default create-wallet answer carries a state token and the mobile number the OTP
        // hint should show.
        return open(dortarix, "{\"state\":\"st-1\",\"mobileNo\":\"9800000000\"}");
    }

    /** The screen given the create-wallet response (the wallet OTP's answer: its state and number). */
    private LinkWalletActivity open(boolean dortarix, String createWalletResponse) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.caldebex.valvirix", LinkWalletActivity.class.getName());
        // otpLength 6 is the length the screen checks before sending any request.
        intent.putExtra("payment_sub_category", "{\"displayName\":\"Paytm Wallet\",\"key\":\"PAYTM\",\"otpLength\":6}");
        intent.putExtra("create_wallet_response", createWalletResponse);
        intent.putExtra("CART_ID", "cart-9");
        intent.putExtra("is_dortarix", dortarix);
        // setup runs create, start and resume, so the binding and its view model are ready once
        // this returns.
        controller = Robolectric.buildActivity(LinkWalletActivity.class, intent).setup();
        return controller.get();
    }

    private static String snackbarText(Activity activity) {
        // Polls for up to ten seconds, idling the main looper on each pass so posted work and
        // callbacks from background requests reach the view; returns null if no snackbar appears.
        long end = System.currentTimeMillis() + 10000;
        TextView text = null;
        while (text == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
            if (text == null) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag instead of dropping it, since the helper cannot
                    // throw a checked exception.
                    Thread.currentThread().interrupt();
                }
            }
        }
        return text == null ? null : text.getText().toString();
    }

    private static PaymentApi.LinkWalletResponse response(String json) {
        // Parses a canned link answer so the view model's handling runs without a network call.
        return new Gson().fromJson(json, PaymentApi.LinkWalletResponse.class);
    }

    @Test
    public void linkedWalletPaysAndReturnsTheResultToThePaymentScreen() {
        LinkWalletActivity activity = open(false);
        ActivityLinkWalletBinding binding = activity.getBinding();
        assertEquals("Paytm Wallet", binding.walletName.getText().toString());
        // The OTP hint includes the mobile number from the create-wallet answer.
        assertTrue(binding.otpInfo.getText().toString().contains("9800000000"));

        // A debited status with a checksum makes the screen finish with RESULT_OK,
        // transaction_status true, and the checksum under PAYTM_CHECK_SUM.
        binding.getViewModel().onLinkResponse(response("{\"status\":\"Success\",\"result\":{\"walletStatus\":\"debited\",\"checksum\":\"ck-1\"}}"));

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("transaction_status", false));
        assertEquals("ck-1", shadow.getResultIntent().getStringExtra("PAYTM_CHECK_SUM"));
    }

    @Test
    public void shortBalanceGoesOnToAddMoney() {
        LinkWalletActivity activity = open(false);
        // The order id set here is the one the add-money parameters must carry.
        activity.getBinding().getViewModel().setOrderId("ord-7");

        // An add_money status starts the add-money screen with the amount and token and keeps this
        // screen open beneath it.
        activity.getBinding().getViewModel().onLinkResponse(response(
                "{\"result\":{\"walletStatus\":\"add_money\",\"addMoney\":{\"amount\":120.5,\"ssoToken\":\"sso\"}}}"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayTmAddMoneyActivity.class.getName(), next.getComponent().getClassName());
        // The add-money parameters travel as a single JSON string with the order id set above
        // inside it.
        assertTrue(next.getStringExtra("paytm_add_money_param").contains("\"orderId\":\"ord-7\""));
        assertEquals("cart-9", next.getStringExtra("CART_ID"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongOtpIsRefusedByTheServerAndTheScreenStaysForAnotherTry() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9800000000");
        // The create-wallet answer comes from a real resendOtp call to the started server, so the
        // state it holds is one that server issued.
        LinkWalletActivity activity = open(false, ApiClient.create(PaymentApi.class).resendOtp("").execute().body().toString());
        // Picks whichever of two codes differs from the OTP the server last sent, so the typed
        // code is always wrong.
        activity.getBinding().otpInput.setText("111111".equals(server.lastOtp) ? "222222" : "111111");
        activity.getBinding().verifyButton.performClick();
        assertEquals("The OTP is not right", snackbarText(activity));
        assertFalse(activity.isFinishing());
        // After a refusal the verify button is enabled again for another try.
        assertTrue(activity.getBinding().verifyButton.isEnabled());
    }

    @Test
    public void otpOfTheWrongLengthIsRefusedBeforeSending() {
        LinkWalletActivity activity = open(false);
        // Three digits against otpLength 6 are refused on the device, with no request sent.
        activity.getBinding().otpInput.setText("123");
        activity.getBinding().verifyButton.performClick();
        assertEquals("Please enter the 6 digit OTP", snackbarText(activity));
        assertTrue(activity.getBinding().verifyButton.isEnabled());
    }

    @Test
    public void serverOutOfReachShowsAnError() {
        // The base URL is reset before the screen opens, so the verify request has no server to
        // reach.
        AppConfig.getInstance().set("Mstar_base_url", "http://127.0.0.1:9/"); // whatever an earlier test started
        LinkWalletActivity activity = open(false);
        activity.getBinding().otpInput.setText("123456");
        activity.getBinding().verifyButton.performClick();
        // The button is disabled while the request is in flight and enabled again once the error
        // shows.
        assertFalse(activity.getBinding().verifyButton.isEnabled());
        assertEquals("Something went wrong. Please try again.", snackbarText(activity));
        assertTrue(activity.getBinding().verifyButton.isEnabled());
    }

    @Test
    public void otpReadFromTheSmsFillsTheField() {
        LinkWalletActivity activity = open(false);
        // The six-digit code is picked out of the surrounding message text.
        activity.fillOtpFromSms("Use 482913 to link your wallet");
        assertEquals("482913", activity.getBinding().otpInput.getText().toString());
    }

    @Test
    public void dortarixWalletRefusedByTheSdkShowsItsMessage() {
        // With is_dortarix true, verify goes down the other wallet path, and that path's refusal
        // message is shown as a snackbar.
        LinkWalletActivity activity = open(true);
        activity.getBinding().otpInput.setText("123456");
        activity.getBinding().verifyButton.performClick();
        assertEquals("payment service not available", snackbarText(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backCancelsWithTheUsersReason() {
        LinkWalletActivity activity = open(false);
        // Back sets RESULT_CANCELED with the reason under PAYMENT_REQUEST and a non-null
        // PAYMENT_RESPONSE, and starts no other screen.
        activity.onBackPressed();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertEquals("Cancelled By User", shadow.getResultIntent().getStringExtra("PAYMENT_REQUEST"));
        assertNotNull(shadow.getResultIntent().getStringExtra("PAYMENT_RESPONSE"));
        assertNull(shadow.getNextStartedActivity());
    }
}
