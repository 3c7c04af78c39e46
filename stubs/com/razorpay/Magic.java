/* Stand-in for the Razorpay checkout SDK's OTP listener (absent from the served checkout AAR 1.6.33): told of each OTP read. */
package com.razorpay;

public interface Magic {
    void handleOtp(OtpMessage otpMessage);
}
