// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served here):
// it keeps the user id and custom keys set in this process and sends no report.
package com.google.firebase.crashlytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private String userId;
    private final Map<String, Object> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void setCustomKey(String key, int value) {
        customKeys.put(key, value);
    }

    /** Sends nothing: the handled error goes to the log. */
    public void recordException(Throwable throwable) {
        android.util.Log.w("FirebaseCrashlytics", "handled", throwable);
    }
}
