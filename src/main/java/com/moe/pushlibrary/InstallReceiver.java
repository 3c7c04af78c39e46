/*
 * Broadcast receiver for the install intent that reads the "referrer" extra and hands a non-empty
 * value to DebugConfig for registration. The work lives in handleInstall, which is public and
 * static, so it can be called without a receiver instance.
 */
package com.moe.pushlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.moe.pushlibrary.utils.DebugConfig;

/**
 * Receives the install broadcast and registers the install referrer, if any.
 */
public class InstallReceiver extends BroadcastReceiver {

    /**
     * A null intent, null extras, a missing "referrer" key or an empty referrer value all return
     * without registering anything.
     */
    public static void handleInstall(Context context, Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (DebugConfig.isDebugEnabled()) {
                Log.d(MoEHelper.TAG, "InstallReceiver:registerInstallation registering install event: ");
                DebugConfig.logExtras(extras);
            }
            if (extras != null && extras.containsKey("referrer")) {
                String referrer = extras.getString("referrer");
                if (!TextUtils.isEmpty(referrer)) {
                    DebugConfig.registerReferrer(referrer, context);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DebugConfig.isDebugEnabled()) {
            Log.d(MoEHelper.TAG, "InstallReceiver:client app does not use proxy");
        }
        // Goes through the same static path as outside callers, so both behave alike.
        handleInstall(context, intent);
    }

}
