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

    public void setSenderId(Context context, String senderId) {
        prefs(context).edit().putString("sender_id", senderId).apply();
    }

    public String getToken(Context context) {
        return prefs(context).getString("push_token", null);
    }

    public void setToken(Context context, String token) {
        prefs(context).edit().putString("push_token", token).apply();
    }
}
