package util;

import android.content.Context;

import utils.AppPreferences;

/** The customer's stored details. */
public final class LocalStorageManager {

    private static final LocalStorageManager INSTANCE = new LocalStorageManager();

    public static LocalStorageManager getInstance() {
        return INSTANCE;
    }

    /** Writes what the session has changed to storage. */
    public void refresh(Context context) {
        AppPreferences.getInstance(context).apply();
    }
}
