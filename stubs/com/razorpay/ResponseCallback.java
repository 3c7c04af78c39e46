/* Stand-in for the Razorpay checkout SDK's HTTP response callback (SDK core not served by any registry). */
package com.razorpay;

public interface ResponseCallback {
    void onResponse(String response);
}
