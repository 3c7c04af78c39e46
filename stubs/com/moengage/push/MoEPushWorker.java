/*
 * Stand-in for the MoEngage push library's MoEPushWorker (the library's core is not served by any
 * registry). It does the library's work through the program's GcmPushHandler: a token refresh
 * registers again, a registration id is stored, and a push message is handed on (off the main
 * thread) to become a notification; then the wake lock that PushGcmHook took is released.
 */
package com.moengage.push;

import android.app.IntentService;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.moengage.push.gcm.GcmPushHandler;

public class MoEPushWorker extends IntentService {

    public MoEPushWorker() {
        super("MoEPushWorker");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        GcmPushHandler handler = new GcmPushHandler();
        if (intent.getBooleanExtra("MOE_REG_REFRESH", false)) {
            handler.registerForToken(this);
        } else if (intent.hasExtra("registration_id")) {
            PushManager.getInstance(this).storeToken(this, intent.getStringExtra("registration_id"));
        } else {
            handler.handleIntent(this, intent);
        }
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
