/*
 * Stand-in for the MoEngage push library's MoEPushWorker (the library's core is not served by any
 * registry). The MoEngage servers and notification engine are not rebuilt: the worker takes the
 * push, registration or token-refresh intent, remembers the last one and releases the wake lock
 * that PushGcmHook took.
 */
package com.moengage.push;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class MoEPushWorker extends IntentService {

    public static volatile Intent lastHandled;

    public MoEPushWorker() {
        super("MoEPushWorker");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        lastHandled = intent;
        Log.d("MoEPushWorker", intent.getBooleanExtra("MOE_REG_REFRESH", false)
                ? "token refresh" : "push intent " + intent.getAction());
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
