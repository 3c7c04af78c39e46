/*
 * Handles a tapped push notification. It passes the launch intent's extras to the push handler and
 * records the click. It then either runs a tagged action built from a JSON payload or lets the
 * handler process the extras, optionally handles a web URL, and finishes itself. Nothing runs when
 * the intent or its extras are null.
 */
package com.moe.pushlibrary.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.config.DebugConfig;
import com.moengage.ActionManager;
import com.moengage.push.MoEPushUtils;
import com.moengage.push.PushHandler;
import com.moengage.push.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTracker extends FragmentActivity {

    /**
     * Read once when the class loads, and gates every log call here.
     */
    private static final boolean DEBUG = DebugConfig.isDebugEnabled();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PushTracker.DEBUG) {
            Log.d(MoEHelper.TAG, "PushTracker:Reached --------------");
        }
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {

                boolean isWeburl = false;
                // Only the key's presence matters here; its value is never read in this class.
                if (intent.hasExtra("gcm_webUrl")) {
                    isWeburl = true;
                }

                // Tracking is switched on before the payload is handled and the click recorded.
                MoEHelper.getInstance((Context) this).setTracking(true);

                PushHandler handler = PushManager.getInstance(getApplicationContext()).getPushHandler();
                handler.handlePayload(getApplicationContext(), extras);
                handler.handleIntent(getApplicationContext(), getIntent());

                // The click is recorded with all extras converted to JSON, whichever branch
                // follows.
                MoEPushUtils.trackNotificationClick(this, MoEPushUtils.extrasToJson(extras));

                if (extras.containsKey("action_tag")) {
                    if (DEBUG) Log.d(MoEHelper.TAG, "PushTracker: Redirecting to ActionMappper");
                    String tag = extras.getString("action_tag");
                    // A missing payload defaults to an empty string, which JSONObject rejects, so
                    // a tag with no payload ends in the catch and no action runs.
                    String payloadString = extras.getString("action_payload", "");
                    try {
                        JSONObject payload = new JSONObject(payloadString);
                        ActionManager.getInstance().performAction(this, tag, payload, null, null);
                    } catch (JSONException e) {
                        // Parse failures are only logged, and only when debugging; the web-URL
                        // step and finish still run.
                        if (DEBUG)
                            Log.e(MoEHelper.TAG, "PushTracker: error converting string to JSON," + e.getMessage());
                    }
                } else {
                    // Without an action tag, the handler processes the extras, using the activity
                    // as context.
                    handler.handleExtras(this, extras);
                }

                if (isWeburl) {
                    MoEHelper.getInstance(getApplicationContext()).handleWebUrl();
                }

                // The activity closes as soon as handling ends; finish takes effect after onCreate
                // returns, so the log below still runs.
                finish();
                if (PushTracker.DEBUG) {
                    Log.d(MoEHelper.TAG, "PushTracker:Completed --------------");
                }
            }
        }
    }
}
