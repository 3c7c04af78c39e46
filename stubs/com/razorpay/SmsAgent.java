/*
 * Stand-in for the Razorpay checkout SDK's SMS agent (absent from the served checkout AAR 1.6.33): while
 * the app holds RECEIVE_SMS, it listens for incoming SMS and hands each to OTPElf.checkForOTP.
 */
package com.razorpay;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Telephony;
import android.telephony.SmsMessage;

public final class SmsAgent {

    private static SmsAgent instance;

    public Context context;
    private OTPElf otpElf;
    private BroadcastReceiver receiver;

    private SmsAgent() {
    }

    public static synchronized SmsAgent getInstance() {
        if (instance == null) {
            instance = new SmsAgent();
        }
        return instance;
    }

    public void setOtpElf(OTPElf otpElf) {
        this.otpElf = otpElf;
    }

    public void checkSmsPermission() {
        boolean granted = context != null && context.checkSelfPermission(Manifest.permission.RECEIVE_SMS)
                == PackageManager.PERMISSION_GRANTED;
        if (otpElf != null) {
            otpElf.setOtpEnabled(granted);
        }
        if (granted && receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                    if (messages == null || otpElf == null) {
                        return;
                    }
                    for (SmsMessage sms : messages) {
                        if (sms != null) {
                            otpElf.checkForOTP(sms.getMessageBody(), sms.getOriginatingAddress());
                        }
                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        }
    }

    public void stop() {
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = null;
    }
}
