/* Stand-in for the Razorpay checkout SDK's analytics (absent from the served checkout AAR 1.6.33): properties are kept, events are written to logcat. */
package com.razorpay;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Segment {

    private static final Map<String, String> PROPERTIES = new HashMap<>();

    private Segment() {
    }

    public static void addProperty(String key, String value) {
        PROPERTIES.put(key, value);
    }

    public static String getAppDetail() {
        return String.valueOf(PROPERTIES);
    }

    public static void trackEvent(String event) {
        Log.d("Segment", event);
    }

    public static void trackEvent(String event, Map<String, String> properties) {
        Log.d("Segment", event + " " + properties);
    }

    public static void trackPage(String page, String url) {
        Log.d("Segment", "page " + page + " " + url);
    }
}
