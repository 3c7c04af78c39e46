package ai.welraro.android.sdk;

import android.util.Log;

/** Debug logging, written only while the SDK runs in debug mode. */
public class LogUtils {
    public static void logD(String tag, String message) {
        if (WelraroLib.isDebugEnabled()) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
