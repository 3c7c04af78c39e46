/* Stand-in for the Razorpay checkout SDK's OTP message (SDK core not served by any registry): the OTP read from an SMS, its sender and the bank it names. */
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
