/* Stand-in for the Razorpay checkout SDK's OTP listener (SDK core not served by any registry): told of each OTP read. */
package com.razorpay;

public interface Magic {
    void handleOtp(OtpMessage otpMessage);
}
