/*
 * Small checks used across the SDK: whether the caller runs on Android's main thread, whether a
 * string has text, and whether a network connection is up.
 */
package ai.welraro.android.sdk.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

/** Thread, network and string checks. */
public class BaseUtils {
    public static boolean isOnMainThread() {
        // The thread running the main looper is the UI thread. A thread with no looper gets null
        // and compares false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean notNullNonEmpty(String s) {
        // Delegates to StringUtils, so a string of only whitespace counts as empty.
        return StringUtils.notNullNonEmpty(s);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network both count as no connection.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
