/*
 * Stand-in for the Dortarix HyperSDK's event tracker (payment gateway SDK, not served by any
 * registry). The SDK's analytics server is not rebuilt: events are written to logcat.
 */
package in.dortarix.android_lib.core;

import android.util.Log;

public final class SdkTracker {

    private static final SdkTracker INSTANCE = new SdkTracker();

    private SdkTracker() {
    }

    public static SdkTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String category, String subCategory, String label, String value) {
        Log.i("SdkTracker", category + "/" + subCategory + ": " + label + " " + value);
    }

    public void trackException(String message, Throwable throwable) {
        Log.w("SdkTracker", message, throwable);
    }
}
