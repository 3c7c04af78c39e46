/*
 * Deprecated wakeful receiver that passes each GCM broadcast to PushGcmHook and sets RESULT_OK
 * only when the hook forwarded the intent.
 */
package com.moe.pushlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * The Base Class GCM Broadcast Receiver
 */
@Deprecated
public class PushGcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (PushGcmHook.handleGcmIntent(context, intent)) {
            setResultCode(Activity.RESULT_OK);
        }
    }
}
