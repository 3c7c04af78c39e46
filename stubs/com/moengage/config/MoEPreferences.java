/* Stand-in for the MoEngage push library's preferences (the library's core is not served by any registry), kept in the library's shared preferences. */
package com.moengage.config;

import android.content.Context;
import android.content.SharedPreferences;

public class MoEPreferences {

    private static final MoEPreferences INSTANCE = new MoEPreferences();

    public static MoEPreferences getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pref_moe", Context.MODE_PRIVATE);
    }

    public void setExistingUser(Context context, boolean existing) {
        prefs(context).edit().putBoolean("existing_user", existing).apply();
    }

    public String getSenderId(Context context) {
        return prefs(context).getString("sender_id", null);
    }

    public String getToken(Context context) {
        return prefs(context).getString("push_token", null);
    }

    public void setToken(Context context, String token) {
        prefs(context).edit().putString("push_token", token).apply();
    }

    public void setDeviceRegistered(Context context, boolean registered) {
        prefs(context).edit().putBoolean("device_registered", registered).apply();
    }

    public boolean isActionManagerInitialized() {
        return false;
    }

    public boolean isGeoFenceSyncDone() {
        return true;
    }

    public String getGeoFenceSyncUrl(Context context) {
        return null;
    }

    public boolean isGaidOptedOut() {
        return false;
    }

    public String getGaid(Context context) {
        return prefs(context).getString("gaid", "");
    }

    public void setGaid(Context context, String gaid) {
        prefs(context).edit().putString("gaid", gaid).apply();
    }

    public int getLatStatus(Context context) {
        return prefs(context).getInt("lat_status", -1);
    }

    public void setLatStatus(Context context, int status) {
        prefs(context).edit().putInt("lat_status", status).apply();
    }
}
