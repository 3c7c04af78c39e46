/*
 * Stand-in for the MoEngage push library's controller (the library's core is not served by any
 * registry): push failures are logged, and a new registration is scheduled an hour later through
 * the push worker.
 */
package com.moe.pushlibrary.internal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.moengage.push.MoEPushWorker;

public class MoEController {

    public static final long RETRY_DELAY_MS = 3600000L;

    public void logPushFailureEvent(Context context, String error) {
        Log.w("MoEHelper", "push registration failed: " + error);
    }

    public static void scheduleDeviceRegistration(Context context) {
        Intent retry = new Intent(context, MoEPushWorker.class).putExtra("MOE_REG_REFRESH", true);
        PendingIntent pending = PendingIntent.getService(context, 0, retry,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + RETRY_DELAY_MS, pending);
    }

    /** Sends the tracked interactions; the MoEngage servers are not rebuilt, so nothing is sent. */
    public static boolean sendInteractionData(Context context) {
        return false;
    }

    public static void cancelDataSync(Context context) {
    }
}
