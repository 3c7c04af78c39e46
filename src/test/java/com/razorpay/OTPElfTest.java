package com.razorpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OTPElfTest {

    private WebView page;
    private OTPElf otpElf;
    private final List<OtpMessage> read = new ArrayList<>();

    @Before
    public void openPaymentPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new WebView(activity);
        otpElf = new OTPElf(activity, page);
        otpElf.setMagic(read::add);
    }

    @Test
    public void otpFromSmsIsHandedToThePageAndTheListener() {
        otpElf.checkForOTP("482913 is your OTP for the payment of Rs 1,250.00. Do not share it.", "VM-HDFCBK");

        assertEquals(1, read.size());
        assertEquals("482913", read.get(0).pin);
        assertEquals("HDFCBK", read.get(0).bank);
        assertEquals("javascript:OTPElf.showOTP(\"482913\", \"VM-HDFCBK\", \"HDFCBK\");",
                shadowOf(page).getLastLoadedUrl());
        assertEquals("482913", otpElf.getFromCustomStorage("OTP.pin"));
    }

    @Test
    public void smsWithoutAnOtpIsIgnored() {
        otpElf.checkForOTP("Your account was credited with Rs 5000.00 on 12-03.", "AD-HDFCBK");
        otpElf.checkForOTP("Your OTP will arrive shortly.", "AD-HDFCBK");
        otpElf.checkForOTP("Use code 12 34 to log in", "AD-SHOP");

        assertTrue(read.isEmpty());
        assertNull(otpElf.getFromCustomStorage("OTP.pin"));
    }
}
