/* Stand-in for the Razorpay checkout SDK's HTTP response callback (absent from the served checkout AAR 1.6.33). */
package com.razorpay;

public interface ResponseCallback {
    void onResponse(String response);
}
