/*
 * Reports errors to the inherited crash reporter after first sending each one as an "Error Logged"
 * Segment event with its level and message. setContext initializes the reporter with the SDK's
 * encoded value and build type, and shares the context with Util when Util has none. The merchant
 * key and email are kept in static fields, and each setter re-sends both values, with an unset one
 * sent as "".
 */
package com.razorpay;

import android.content.Context;

import com.crashreport.client.ErrorReporterBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Error reporter that also logs reported errors as Segment events.
 */
public final class Razorbar extends ErrorReporterBase {

    private static Context context;
    private static String merchantKey;
    private static String email;

    public static void report(Throwable th, String level, String message) {
        HashMap<String, String> properties = new HashMap<String, String>();
        properties.put("error_level", level);
        properties.put("error_message", message);
        Segment.trackEvent("Error Logged", properties);
        // Segment tracking comes first, so the event is still tracked if the base reporter call
        // throws.
        ErrorReporterBase.reportException(th, level, message);
    }

    public static void setContext(Context context) {
        Razorbar.context = context;

        // Share the context with Util if it has none yet
        if (Util.getInstance().getContext() == null) {
            // Util's existing context is left in place; only a missing one is filled.
            Util.getInstance().setContext(Razorbar.context);
        }

        Razorbar.init(
                Razorbar.context,
                SdkConfig.encodedValueC,
                Util.getInstance().getBuildType()
        );

        String merchantKey = Util.getInstance().getMerchantKey();
        // A merchant key already known to Util is pushed to the reporter as soon as it is
        // initialized.
        if (merchantKey != null) {
            Razorbar.setMerchantKey(merchantKey);
        }
    }

    public static void setEmail(String email) {
        Razorbar.email = email;
        // Either setter can be called first. setMerchantKey("k") then setEmail("e") sends ("k",
        // "") and then ("k", "e").
        setGlobalData((Razorbar.merchantKey != null) ? Razorbar.merchantKey : "", email);
    }

    public static void setGlobalData(String key, String value) {
        // The first argument is the merchant key and the last the email, with the app details from
        // Segment between them.
        setPersonData(key, Segment.getAppDetail(), value);
    }

    public static void setMerchantKey(String merchantKey) {
        Razorbar.merchantKey = merchantKey;
        setGlobalData(merchantKey, (Razorbar.email != null) ? Razorbar.email : "");
    }
}
