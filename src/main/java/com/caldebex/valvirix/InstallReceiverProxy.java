/*
 * Filters Play Store install referrer broadcasts and hands those that qualify to
 * InstallReferrerHandler, which receives the original context and intent.
 */
package com.caldebex.valvirix;

import referrer.InstallReferrerHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Forwards install referrer broadcasts that carry a referrer and come with a known installer.
 */
public class InstallReceiverProxy extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        final String referrer = intent.getStringExtra("referrer");
        final String action = intent.getAction();
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        if ("com.android.vending.INSTALL_REFERRER".equals(action) && !TextUtils.isEmpty(referrer)) {
            // A null or empty installer name blocks forwarding even when a referrer is present.
            if (!TextUtils.isEmpty(installer))
                new InstallReferrerHandler().onReceive(context, intent);
        }
    }
}
