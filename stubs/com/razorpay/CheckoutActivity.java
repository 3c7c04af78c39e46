/* Stand-in for the Razorpay checkout SDK's checkout screen: the served AAR's CheckoutActivity is final and has no paymentId, which OTPElf.reset reads, so it clashes; only the id of the payment it runs. */
package com.razorpay;

import android.app.Activity;

public class CheckoutActivity extends Activity {
    public String paymentId;
}
