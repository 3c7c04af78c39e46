/* Stand-in for the Razorpay checkout SDK's OTP message (absent from the served checkout AAR 1.6.33): the OTP read from an SMS, its sender and the bank it names. */
package com.razorpay;

public final class OtpMessage {
    public final String pin;
    public final String sender;
    public final String bank;

    public OtpMessage(String pin, String sender, String bank) {
        this.pin = pin;
        this.sender = sender;
        this.bank = bank;
    }
}
