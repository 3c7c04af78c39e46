/*
 * Stands in for the core entry of the crash-reporting kit SDK that app/settings was written
 * against (not served by any registry here): its logger, which writes to Android's log.
 */
package vendor.kit.sdk.core;

import android.util.Log;

public final class SdkCore {
    private static final Logger LOGGER = new Logger();

    private SdkCore() {}

    public static Logger getLogger() {
        return LOGGER;
    }

    public static final class Logger {
        public void debug(String tag, String text) {
            Log.d(tag, text);
        }

        public void error(String tag, String text, Throwable throwable) {
            Log.e(tag, text, throwable);
        }
    }
}
