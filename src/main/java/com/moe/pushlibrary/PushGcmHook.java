package com.moe.pushlibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.legacy.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.moe.pushlibrary.utils.DebugConfig;
import com.moengage.push.MoEPushUtils;
import com.moengage.push.MoEPushWorker;

/**
 * Forwards MoEngage GCM notification and registration intents to {@link MoEPushWorker}.
 */
@Deprecated
public final class PushGcmHook {

    /**
     * The flag is read once, when the class loads. Later changes to the debug setting are not seen
     * here.
     */
    private static final boolean debugEnabled;

    static {
        debugEnabled = DebugConfig.isDebugEnabled();
    }

    /**
     * @return true if the intent was a MoEngage notification or a registration intent and was handed on
     */
    public static boolean handleGcmIntent(Context context, Intent intent) {
        // This log runs before the null checks, so it appears even when an exception follows.
        if (debugEnabled) {
            Log.d(MoEHelper.TAG, "PushGCMReceiverHook:Start processing GCM intent");
        }
        if (context == null) {
            throw new IllegalArgumentException("Context instance cannot be null");
        }
        if (intent == null) {
            throw new IllegalArgumentException("Intent instance cannot be null");
        }
        if (debugEnabled) {
            DebugConfig.logIntent(intent);
        }
        final String action = intent.getAction();
        final boolean result;
        boolean isMoEngageIntent = isMoEngageIntent(intent);
        // A registration intent is forwarded even if it carries no MoEngage payload.
        if (isMoEngageIntent || (!TextUtils.isEmpty(action) && "com.google.android.c2dm.intent.REGISTRATION".equals(action))) {
            result = true;
        } else {
            result = false;
        }
        if (result) {
            if (debugEnabled) {
                Log.d(MoEHelper.TAG, "PushGCMReceiverHook:onReceiveHook:handling notification or registration");
            }
            // setComponent changes the caller's intent in place. It now targets MoEPushWorker in
            // this app's package, and the worker is started as a wakeful service.
            WakefulBroadcastReceiver.startWakefulService(context, intent.setComponent(new ComponentName(context
                    .getPackageName(), MoEPushWorker.class
                    .getName())));
            if (debugEnabled) {
                Log.d(MoEHelper.TAG, "PushGCMReceiverHook:onReceiveHook:MoEngage GCM intent processed");
            }
        }
        return result;
    }

    /**
     * Checks if the intent represents a MoEngage notification
     *
     * @return True if the intent represents a MoEngage notification, else false
     */
    @Deprecated
    public static boolean isMoEngageIntent(Intent intent) {
        // The intent must not be null.
        return isMoEngageBundle(intent.getExtras());
    }

    /**
     * @param bundle notification payload bundle
     * @return <code>true</code> if the payload is a valid MoEngage payload
     */
    @Deprecated
    public static boolean isMoEngageBundle(Bundle bundle) {
        return MoEPushUtils.isMoEngageBundle(bundle);
    }
}
