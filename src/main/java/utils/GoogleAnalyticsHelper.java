package utils;

import android.os.Bundle;

import com.caldebex.valvirix.ValvirixApp;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Tracks the store screens' views and events (category, action, label) in Google Analytics,
 * through Firebase Analytics with the application's context.
 */
public class GoogleAnalyticsHelper {

    public void trackScreen(String screenName, String screenClass) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class", screenClass);
        log("screen_view", params);
    }

    public void trackEvent(String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("action", action);
        params.putString("label", label);
        log(category.replace(' ', '_'), params);
    }

    private void log(String name, Bundle params) {
        FirebaseAnalytics.getInstance(ValvirixApp.getInstance()).logEvent(name, params);
    }

    /** A health article opened from a web page: its address and the screen it was opened on. */
    public void trackHealthArticle(String articleUrl, String screenClass) {
        trackEvent("Health Library", "Article", articleUrl + " | " + screenClass);
    }
}
