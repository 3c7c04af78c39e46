package app.drabedor;

import com.caldebex.valvirix.R;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The SDK's message and confirm dialogs. Each carries a payload that goes back to its callback
 * with the button pressed; only a confirm may be dismissed with the back key, which counts as its
 * negative answer.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /** One OK button. uiThread shows it on the activity's UI thread. */
    public static void showDialog(Activity activity, String title, String message, DialogCallback callback,
                                  boolean uiThread, Object payload) {
        if (activity == null) return;
        show(activity, title, message, activity.getString(android.R.string.ok), null, callback, uiThread, false, payload);
    }

    public static void showAlert(Activity activity, String title, String message, DialogCallback callback,
                                 boolean uiThread, Object payload) {
        showDialog(activity, title, message, callback, uiThread, payload);
    }

    /** Proceed / cancel with the SDK's own labels. */
    public static void showConfirmDialog(Activity activity, String title, String message, DialogCallback callback,
                                         boolean uiThread, boolean cancelable, Object payload) {
        if (activity == null) return;
        showConfirm(activity, title, message, activity.getString(R.string.mk_2fa_proceed),
                activity.getString(R.string.mk_2fa_cancel), callback, uiThread, cancelable, payload);
    }

    /** cancelable lets the back key dismiss the dialog as a negative answer. */
    public static void showConfirm(Activity activity, String title, String message, String positive, String negative,
                                   DialogCallback callback, boolean uiThread, boolean cancelable, Object payload) {
        if (activity == null) return;
        show(activity, title, message, positive, negative, callback, uiThread, cancelable, payload);
    }

    private static void show(Activity activity, String title, String message, String positive, String negative,
                             DialogCallback callback, boolean uiThread, boolean cancelable, Object payload) {
        Runnable task = () -> {
            if (activity.isFinishing()) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setOnCancelListener(d -> {
                        if (callback != null) callback.onDialogResult(0, payload);
                    })
                    .setPositiveButton(positive, (d, w) -> {
                        if (callback != null) callback.onDialogResult(1, payload);
                    });
            if (negative != null) {
                builder.setNegativeButton(negative, (d, w) -> {
                    if (callback != null) callback.onDialogResult(0, payload);
                });
            }
            builder.show();
        };
        if (uiThread) activity.runOnUiThread(task);
        else task.run();
    }
}
