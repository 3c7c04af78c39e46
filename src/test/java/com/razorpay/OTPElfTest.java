/*
 * Tests that OTPElf, attached to a WebView in a bare Activity, picks the OTP out of an incoming
 * SMS broadcast. Before each test the SMS permission is granted and read::add is set as the
 * listener. sms() builds the broadcast from a hand-packed PDU, and the test checks the pin handed
 * to the listener, the javascript call loaded into the page and the value kept in custom storage.
 * After each test the payment flow is ended.
 */
package com.razorpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plain Application class keeps the app's own startup code out of this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OTPElfTest {

    private WebView page;
    private OTPElf otpElf;
    private final List<OtpMessage> read = new ArrayList<>();

    @Before
    public void openPaymentPage() {
        // Granted before the OTPElf constructor runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new WebView(activity);
        otpElf = new OTPElf(activity, page);
        otpElf.setMagic(read::add);
    }

    @After
    public void endPaymentFlow() {
        // Called after every test, so each test ends the flow the previous setUp began.
        otpElf.paymentFlowEnd();
    }

    /** An incoming SMS as the phone delivers it: one SMS-DELIVER PDU, text in UCS-2. */
    private static Intent sms(String sender, String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(new byte[]{0x00, 0x04, (byte) sender.length(), (byte) 0x91});
        // Digits are packed two per byte with the second digit in the high nibble, and an odd
        // count is padded with 0xF; "919876543210" starts with 0x19, 0x89.
        for (int i = 0; i < sender.length(); i += 2) {
            int high = i + 1 < sender.length() ? sender.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (sender.charAt(i) - '0'));
        }
        pdu.write(new byte[]{0x00, 0x08, 0x52, 0x21, 0x51, 0x01, 0x00, 0x00, 0x00});
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // write(int) keeps only the low eight bits, so the UTF-16 body has to stay under 256
        // bytes, that is under 128 characters, for its length to fit.
        pdu.write(body.length);
        pdu.write(body);
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    @Test
    public void otpFromAnIncomingSmsIsHandedToThePageAndTheListener() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(
                sms("919876543210", "482913 is your OTP for the payment of Rs 1,250.00. Do not share it."));
        // Idling runs the receivers the broadcast reached before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(otpElf.isOTPEnabled());
        assertEquals(1, read.size());
        assertEquals("482913", read.get(0).pin);
        // The pin and the sender, now with a leading plus, are passed to the page's OTPElf.showOTP
        // script.
        assertEquals("javascript:OTPElf.showOTP(\"482913\", \"+919876543210\", \"+919876543210\");",
                shadowOf(page).getLastLoadedUrl());
        // The pin is also kept under the key "OTP.pin" in OTPElf's custom storage.
        assertEquals("482913", otpElf.getFromCustomStorage("OTP.pin"));
    }
}
