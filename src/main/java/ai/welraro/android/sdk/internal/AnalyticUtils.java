/*
 * Records handled exceptions as warnings in the Android log under the tag Welraro, with or without
 * an extra message.
 */
package ai.welraro.android.sdk.internal;

import android.util.Log;

/** Records exceptions the SDK handles. */
public class AnalyticUtils {
    public static void logException(Throwable throwable) {
        Log.w("Welraro", throwable);
    }

    public static void logException(Throwable throwable, String message) {
        Log.w("Welraro", message, throwable);
    }
}
