/* Stand-in for the Razorpay checkout SDK's checkout screen (SDK core not served by any registry): only the id of the payment it runs. */
package com.razorpay;

import android.app.Activity;

public class CheckoutActivity extends Activity {
    public String paymentId;
}
