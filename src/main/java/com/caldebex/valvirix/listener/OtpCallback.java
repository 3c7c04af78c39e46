package com.CaldeBex.Valvirix.listener;

/** Receives the code of a sign-in SMS (OtpReceiver). */
public interface OtpCallback {
    void onOtpReceived(String otp);
}
