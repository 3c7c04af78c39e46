/*
 * Watches incoming SMS broadcasts for messages whose sender splits on "-" with "SHOPRX" as its
 * second part. It passes the first seven characters of each such message to one static
 * OtpCallback, which setListener must supply beforehand.
 */
package com.CaldeBex.Valvirix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.CaldeBex.Valvirix.listener.OtpCallback;

public class OtpReceiver extends BroadcastReceiver {
    private static OtpCallback listener;

    private String extractOtp(String message) {
        if(message == null || message.isEmpty()) {
            return "";
        }
        // Messages shorter than seven characters throw here; the caller's catch prints the trace
        // and skips them.
        return message.substring(0,7);
    }

    public static void setListener(OtpCallback listener) {
        OtpReceiver.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try {
                Object[] pdusObj = (Object[]) bundle.get("pdus");
                for (Object pdu : pdusObj) {
                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdu);
                    String phoneNumber = currentMessage.getDisplayOriginatingAddress();
                    String message = currentMessage.getDisplayMessageBody();
                    if (phoneNumber.length() > 0) {
                        String[] split = phoneNumber.split("-");
                        try {
                            // For example, "AD-SHOPRX" splits to ["AD", "SHOPRX"] and matches. A
                            // sender without "-" throws an index error, and so does a call on an
                            // unset listener; both are caught just below.
                            if(split[1].equals("SHOPRX")){
                                listener.onOtpReceived(extractOtp(message));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
