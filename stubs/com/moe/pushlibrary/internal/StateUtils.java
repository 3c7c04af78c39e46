/*
 * Stand-in for the MoEngage push library's state helpers (the library's core is not served by
 * any registry): the registration state is kept in the library's preferences, and the
 * advertising id is read through Play services' ads-identifier client when it answers.
 */
package com.moe.pushlibrary.internal;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class StateUtils {

    private StateUtils() {
    }

    public static void setRegistrationState(Context context, int state) {
        context.getSharedPreferences("pref_moe", Context.MODE_PRIVATE).edit().putInt("registration_state", state).apply();
    }

    public static AdvertisingInfoProvider.AdvertisingInfo getAdvertisingInfo(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new AdvertisingInfoProvider.AdvertisingInfo(info.getId(), info.isLimitAdTrackingEnabled() ? 1 : 0);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
