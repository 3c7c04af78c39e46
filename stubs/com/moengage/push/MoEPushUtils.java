/* Stand-in for the MoEngage push library's MoEPushUtils (the library's core is not served by any registry): a MoEngage payload says push_from=moengage; a click is written to logcat, as the MoEngage servers are not rebuilt. */
package com.moengage.push;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class MoEPushUtils {

    private MoEPushUtils() {
    }

    public static boolean isMoEngageBundle(Bundle bundle) {
        return bundle != null && "moengage".equals(bundle.getString("push_from"));
    }

    public static JSONObject extrasToJson(Bundle extras) {
        JSONObject json = new JSONObject();
        for (String key : extras.keySet()) {
            try {
                json.put(key, JSONObject.wrap(extras.get(key)));
            } catch (JSONException ignored) {
                // keys of a Bundle are never null
            }
        }
        return json;
    }

    public static void trackNotificationClick(Context context, JSONObject payload) {
        Log.d("MoEHelper", "notification clicked " + payload.optString("gcm_campaign_id"));
    }
}
