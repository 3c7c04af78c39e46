package i2;

import android.util.Log;

/**
 * The insights library's logger: writes to logcat while enabled.
 */
public final class AppLogger {

    public static final AppLogger INSTANCE = new AppLogger();

    private static final String TAG = "Algolia Insights";

    public boolean enabled = true;

    private AppLogger() {
    }

    public void log(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }
}
