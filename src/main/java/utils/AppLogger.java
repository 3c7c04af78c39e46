/*
 * Sends every error to Android's error log through one shared instance; each other method forwards
 * to e.
 */
package utils;

import android.util.Log;

/**
 * The program's log: every error goes to Android's log under the caller's tag.
 */
public class AppLogger {

    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void e(String tag, String message, Throwable error) {
        // String.valueOf writes a null message as the text "null".
        Log.e(tag, String.valueOf(message), error);
    }

    public void logError(String tag, String message, Throwable error) {
        e(tag, message, error);
    }

    public void log(String tag, String message, Throwable error) {
        e(tag, message, error);
    }

    public void logException(String tag, Throwable error) {
        // The error's own message stands in; a null error logs "null" with no stack trace.
        e(tag, error != null ? error.getMessage() : null, error);
    }

    public void logException(String tag, String message, Throwable error) {
        e(tag, message, error);
    }
}
