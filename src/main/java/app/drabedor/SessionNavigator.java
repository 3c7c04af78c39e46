/*
 * Tracks one init round trip per global session id. show publishes an "in_progress" result at once
 * and builds the request JSON on the caller's thread. It then runs the server call on a new thread
 * and publishes "synced" or "failed". register replays the latest stored result to a callback that
 * arrives late. Both maps are guarded by the instance lock, and callbacks run outside it, on
 * whichever thread published.
 */
package app.drabedor;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A session's init with the server, and who waits for it: show sends the init request and hands
 * the PaymentResult ("synced" or "failed" in its status field, with the banks, access lists and
 * image info of the answer) to the callbacks registered for that session, as message 1. A
 * callback that registers after the result came gets it at once.
 */
public final class SessionNavigator {
    public static final String TAG = SessionNavigator.class.getSimpleName() + "-Drabedor";
    private static final SessionNavigator INSTANCE = new SessionNavigator();

    public interface StatusCallback {
        Object onResult(int messageCode, Object messageData);
    }

    private final Map<String, List<StatusCallback>> callbacks = new HashMap<>();
    private final Map<String, PaymentResult> results = new HashMap<>();

    public static SessionNavigator getInstance() {
        return INSTANCE;
    }

    public void register(String globalSessionId, StatusCallback callback) {
        PaymentResult result;
        synchronized (this) {
            List<StatusCallback> list = callbacks.get(globalSessionId);
            if (list == null) callbacks.put(globalSessionId, list = new ArrayList<>());
            // A callback that is already in the list is not added twice, so it receives each later
            // result only once.
            if (!list.contains(callback)) list.add(callback);
            result = results.get(globalSessionId);
        }
        // The stored result is read under the lock but delivered after the lock is released, so
        // the callback runs without holding it. A callback registering during an init first gets
        // the "in_progress" result and later the final one.
        if (result != null) callback.onResult(1, result);
    }

    public synchronized void unregister(String globalSessionId, StatusCallback callback) {
        List<StatusCallback> list = callbacks.get(globalSessionId);
        if (list != null) list.remove(callback);
    }

    public void show(Activity activity, SecurePrefs prefs, PaymentRequest request, String globalSessionId) {
        PaymentResult pending = new PaymentResult(globalSessionId);
        pending.setMerchantId("in_progress");
        // The placeholder is published before the request is built. Callbacks registered from now
        // on therefore see message 1 at once instead of nothing.
        publish(globalSessionId, pending);
        JSONObject json = SdkRequests.buildSessionJson(activity, prefs, request, globalSessionId, null, null);
        String serverUrl = PaymentUtils.getTargetServerUrl(prefs);
        new Thread(() -> {
            ApiCallback out = ApiClient.getInstance().initialize(serverUrl, json);
            PaymentResult result = new PaymentResult(globalSessionId);
            // Only status 0 with a data map counts as success. Any other status, or status 0 with
            // null data, takes the failed branch and carries the client's error.
            Map<String, Object> data = out.getStatus() == 0 ? (Map<String, Object>) out.getData() : null;
            if (data != null) {
                result.setMerchantId("synced");
                result.setPayload((JSONObject) data.get("bank_info"));
                List<?> banks = (List<?>) data.get("fob_bank_list");
                // The bank list becomes a set, so duplicate entries collapse; a missing list
                // leaves the allowed methods unset.
                if (banks != null) result.setAllowedMethods(new HashSet<>(banks));
                result.setOptions((Map) data.get("enabled"));
                result.setDetails((Map) data.get("disabled"));
                Map<?, ?> images = (Map<?, ?>) data.get("image_info");
                // Image syncing is started from this worker thread before the result is published,
                // so callbacks can be told "synced" while images are still being handled.
                if (images != null) ImageSyncManager.getInstance().syncImages(activity, prefs, images);
            } else {
                result.setMerchantId("failed");
                result.setStatus(out.getError());
            }
            publish(globalSessionId, result);
        }).start();
    }

    private void publish(String globalSessionId, PaymentResult result) {
        List<StatusCallback> waiting;
        synchronized (this) {
            results.put(globalSessionId, result);
            List<StatusCallback> list = callbacks.get(globalSessionId);
            // The list is copied under the lock. Callbacks can then register or unregister while
            // the copy is being iterated without touching the live list.
            waiting = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (StatusCallback callback : waiting) callback.onResult(1, result);
    }
}
