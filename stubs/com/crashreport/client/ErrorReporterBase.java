/* Stand-in for the crash-report client that Razorpay's Razorbar extends (not served by any registry): reports are written to logcat. */
package com.crashreport.client;

import android.content.Context;
import android.util.Log;

public class ErrorReporterBase {

    private static Context context;

    public static void init(Context appContext, String token, String environment) {
        context = appContext;
    }

    public static void reportException(Throwable throwable, String level, String message) {
        Log.w("ErrorReporter", level + ": " + message, throwable);
    }

    public static void setPersonData(String id, String userName, String email) {
        Log.d("ErrorReporter", "person " + id + " " + email);
    }
}
