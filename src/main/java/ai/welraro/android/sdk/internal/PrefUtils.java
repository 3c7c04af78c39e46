/*
 * Keeps the SDK's small settings in one private SharedPreferences file. Each accessor opens the
 * file by name and either reads with a default or writes through apply(). apply() updates memory
 * at once and disk in the background, so a read right after a set already sees the new value.
 */
package ai.welraro.android.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's stored settings. */
public class PrefUtils {
    /**
     * Every accessor reads this one file, so renaming it leaves the stored values behind.
     */
    private static final String PREFS = "welraro_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("user_id", null);
    }

    public static void setUserId(Context context, String userId) {
        prefs(context).edit().putString("user_id", userId).apply();
    }

    public static boolean hasRated(Context context) {
        return prefs(context).getBoolean("has_rated", false);
    }

    public static void setRated(Context context) {
        prefs(context).edit().putBoolean("has_rated", true).apply();
    }

    public static int getPreviousDbVersion(Context context) {
        // Returns -1 when no version has been stored yet.
        return prefs(context).getInt("db_version", -1);
    }

    public static void setPreviousDbVersion(Context context, int version) {
        prefs(context).edit().putInt("db_version", version).apply();
    }

    /** True the first time it is asked for a screen, false afterwards. */
    public static boolean isFirstRunRationale(Context context, String screen) {
        // One key per screen, e.g. "rationale_chat" for screen "chat", so each screen is tracked
        // on its own.
        String key = "rationale_" + screen;
        boolean first = prefs(context).getBoolean(key, true);
        // The first call finds no key, gets true and stores false; every later call for that
        // screen reads false.
        if (first) {
            prefs(context).edit().putBoolean(key, false).apply();
        }
        return first;
    }

    public static String getLastReceivedPush(Context context) {
        return prefs(context).getString("last_push", null);
    }

    public static void setLastReceivedPush(Context context, String pushId) {
        prefs(context).edit().putString("last_push", pushId).apply();
    }

    public static void setLastBusinessDataSyncTime(Context context, long time) {
        prefs(context).edit().putLong("sync_business", time).apply();
    }

    public static void setLastFormsDataSyncTime(Context context, long time) {
        prefs(context).edit().putLong("sync_forms", time).apply();
    }

    public static void setLastTasksDataSyncTime(Context context, long time) {
        prefs(context).edit().putLong("sync_tasks", time).apply();
    }
}
