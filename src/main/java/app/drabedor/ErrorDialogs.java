/*
 * Shows an error dialog and reports session events to the metrics endpoint. Every public method
 * ends in send, which builds the event JSON with the device's consent metadata and adds at most
 * one extra key (error_log or url). It then posts the event on a new thread, so callers return
 * before the report is sent. showError both shows the dialog and reports its message as an
 * ERROR_EVENT.
 */
package app.drabedor;

import com.caldebex.valvirix.R;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's error dialog and its event reports: each event or error of a session goes to the
 * metrics endpoint of the server in the settings, off the main thread; a failed report is only
 * logged.
 */
public final class ErrorDialogs {
    public static final String TAG = ErrorDialogs.class.getSimpleName() + "-Drabedor";
    private static final ErrorDialogs INSTANCE = new ErrorDialogs();

    public static ErrorDialogs getInstance() {
        return INSTANCE;
    }

    public void showError(Activity activity, SecurePrefs prefs, PaymentRequest request, String globalSessionId, String message) {
        // The dialog has no callback or payload and is posted to the UI thread, so OK only closes
        // it.
        DialogHelper.showDialog(activity, activity.getString(R.string.mk_2fa_error_title), message, null, true, null);
        trackError(activity, prefs, request, globalSessionId, message);
    }

    public void trackError(Activity activity, SecurePrefs prefs, PaymentRequest request, String globalSessionId, String errorLog) {
        send(activity, prefs, request, globalSessionId, null, null, "ERROR_EVENT", "error_log", errorLog);
    }

    public void trackEvent(Activity activity, SecurePrefs prefs, PaymentRequest request, String globalSessionId, String sessionId, String flow, String event) {
        send(activity, prefs, request, globalSessionId, sessionId, flow, event, null, null);
    }

    public void trackEventWithUrl(Activity activity, SecurePrefs prefs, PaymentRequest request, String globalSessionId, String sessionId, String flow, String event, String url) {
        send(activity, prefs, request, globalSessionId, sessionId, flow, event, "url", url);
    }

    public void trackScreenEvent(Activity activity, SecurePrefs prefs, PaymentRequest request, String globalSessionId, String sessionId, String screen, String event) {
        send(activity, prefs, request, globalSessionId, sessionId, screen, event, null, null);
    }

    private void send(Activity activity, SecurePrefs prefs, PaymentRequest request, String globalSessionId, String sessionId,
                      String screen, String event, String extraKey, String extraValue) {
        // Without an activity or settings, nothing is sent and no error is raised.
        if (activity == null || prefs == null) return;
        JSONObject json = SdkRequests.buildEventJson(activity, prefs, request, globalSessionId, sessionId, screen, event,
                AuthUtils.getConsentMetadata(activity, prefs));
        try {
            // If the put throws, the failure is logged and the event still goes out without the
            // extra field.
            if (extraKey != null) json.put(extraKey, extraValue);
        } catch (JSONException e) {
            PaymentUtils.logException(TAG, e);
        }
        // The address is read on the caller's thread before the new thread starts, so the report
        // goes to the server set at call time.
        String serverUrl = PaymentUtils.getTargetServerUrl(prefs);
        new Thread(() -> {
            ApiCallback result = ApiClient.getInstance().sendGeneralMetrics(serverUrl, json);
            // Any status other than 0 is only logged at level 5, and the report is not retried.
            if (result.getStatus() != 0) PaymentUtils.logByLevel(5, TAG, event + " not reported");
        }).start();
    }
}
