/*
 * Stand-in for the MoEngage push library's debug settings, install-referrer store and helpers (the
 * library's core is not served by any registry): debug logging is off unless set, and the
 * referrer is kept in the library's shared preferences.
 */
package com.moe.pushlibrary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import java.util.Iterator;

public final class DebugConfig {

    public static boolean debugEnabled = false;

    private static final String PREFS = "pref_moe";
    private static final String KEY_REFERRER = "install_referrer";

    private DebugConfig() {
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logExtras(Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.d("MoEHelper", key + " = " + extras.get(key));
            }
        }
    }

    public static void logIntent(Intent intent) {
        Log.d("MoEHelper", String.valueOf(intent));
        logExtras(intent.getExtras());
    }

    public static void registerReferrer(String referrer, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_REFERRER, referrer).apply();
    }

    public static String getInstallReferrer(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REFERRER, null);
    }

    public static void copyToClipboard(Context context, String text, String label) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static Bundle jsonToBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            bundle.putString(key, json.optString(key));
        }
        return bundle;
    }

    public static void clearInstallReferrer(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_REFERRER).apply();
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
