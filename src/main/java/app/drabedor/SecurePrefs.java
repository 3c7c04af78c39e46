/*
 * Wraps a single SharedPreferences file in a process-wide singleton. getInstance2 creates it on
 * the first call, and every get, put and remove goes straight to that file. Reads see background
 * writes at once, because apply updates the in-memory copy before it writes to disk.
 */
package app.drabedor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The payment SDK's private key-value store (customer ids, tokens, key fragments, flags), kept in
 * the app's private preferences. putString3 writes at once; the other puts write in the
 * background.
 */
public class SecurePrefs {

    private static SecurePrefs instance;

    private final SharedPreferences prefs;

    private SecurePrefs(Context context) {
        // Using the application context keeps the singleton from holding a screen's Activity
        // alive.
        prefs = context.getApplicationContext().getSharedPreferences("drabedor2fa_secure_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The method is synchronized so two threads calling it first cannot create two instances.
     * Later calls ignore the context they pass in.
     */
    public static synchronized SecurePrefs getInstance2(Context context) {
        if (instance == null) {
            instance = new SecurePrefs(context);
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public String getStringOrNull(String key) {
        return prefs.getString(key, null);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putString3(String key, String value) {
        // commit blocks until the write reaches disk and returns whether it succeeded, but that
        // result is discarded here.
        prefs.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void removeKey(String key) {
        prefs.edit().remove(key).apply();
    }

    public void removeKeys(String... keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public void clearAll() {
        // clearAll also commits synchronously, so every key is gone from disk by the time it
        // returns.
        prefs.edit().clear().commit();
    }
}
