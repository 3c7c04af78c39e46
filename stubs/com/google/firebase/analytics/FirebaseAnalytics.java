// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served here): it
// keeps the events logged in this process, in order, and sends none.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private boolean collectionEnabled;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Keeps the event while collection is on. */
    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            events.add(name);
        }
    }

    public List<String> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
