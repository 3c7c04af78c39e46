/*
 * Stand-in for the Dortarix HyperSDK's HyperServices (a hosted payment gateway SDK, not served by
 * any registry). The gateway is not rebuilt: preFetch fetches nothing, initiate makes the
 * session ready and hides the loader, and process answers every payment as not paid
 * ("process_result" with error true), through the app's callback on the main thread.
 */
package in.dortarix.services;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import in.dortarix.hypersdk.core.DortarixWebViewConfigurationCallback;
import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;
import org.json.JSONException;
import org.json.JSONObject;

public class HyperServices {

    private final Activity activity;
    private final ViewGroup container;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HyperPaymentsCallbackAdapter callback;
    private DortarixWebViewConfigurationCallback webViewConfigurationCallback;
    private boolean initialised;

    public HyperServices(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /** No assets are fetched. */
    public static void preFetch(Context context, JSONObject payload) {
    }

    public void initiate(JSONObject payload, HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
        initialised = true;
        send(event("hide_loader"));
    }

    public void process(JSONObject payload) {
        if (!initialised) {
            return;
        }
        JSONObject result = event("process_result");
        try {
            result.put("error", true);
            result.put("errorMessage", "payment service not available");
            JSONObject status = new JSONObject();
            status.put("status", "failed");
            if (payload != null) {
                status.put("requestId", payload.optString("requestId"));
            }
            result.put("payload", status);
        } catch (JSONException ignored) {
            // put with a non-null key and plain values does not throw
        }
        send(result);
    }

    public boolean isInitialised() {
        return initialised;
    }

    /** The stand-in shows no page of its own, so it never takes the back press. */
    public boolean onBackPressed() {
        return false;
    }

    public void setWebViewConfigurationCallback(DortarixWebViewConfigurationCallback callback) {
        this.webViewConfigurationCallback = callback;
    }

    public void terminate() {
        initialised = false;
        callback = null;
    }

    private JSONObject event(String name) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", name);
        } catch (JSONException ignored) {
            // cannot happen for a non-null key
        }
        return json;
    }

    private void send(JSONObject data) {
        final HyperPaymentsCallbackAdapter target = callback;
        if (target != null) {
            mainHandler.post(() -> target.onEvent(data, response -> { }));
        }
    }
}
