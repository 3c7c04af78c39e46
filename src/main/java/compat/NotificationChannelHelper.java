/*
 * Builds notification channels through a static method, and the class cannot be instantiated.
 */
package compat;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Makes notification channels (Android 8 and later).
 */
public final class NotificationChannelHelper {

    private NotificationChannelHelper() {
    }

    /**
     * Lint flags any call that is not guarded by an API 26 check.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public static NotificationChannel create(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
