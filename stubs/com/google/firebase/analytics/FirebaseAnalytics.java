// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served here): it
// takes the events the program logs and sends none.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }

    public void logEvent(String name, Bundle params) {
    }
}
