package utils;

import android.os.Bundle;

import com.caldebex.valvirix.ValvirixApp;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the program's analytics events to Firebase Analytics with the application's context.
 */
public class FireBaseAnalyticsHelper {

    public void logEvent(String name) {
        logEvent(name, null);
    }

    public void logEvent(String name, Bundle params) {
        FirebaseAnalytics.getInstance(ValvirixApp.getInstance()).logEvent(name, params);
    }

    /** Logs that a screen was shown, by its name and its class. */
    public void trackScreen(String screenName, String screenClass) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class", screenClass);
        logEvent("screen_view", params);
    }

    /** Logs a referral share: the referral code and the package of the app it was shared with. */
    public void logEvent(String name, String referralCode, String packageName) {
        Bundle params = new Bundle();
        params.putString("referral_code", referralCode);
        params.putString("package_name", packageName);
        logEvent(name, params);
    }
}
