package com.obretia.valvirix.base.view;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Shows a short message at the bottom of a screen. */
public final class SnackbarUtils {

    private SnackbarUtils() {
    }

    /**
     * The last message shown: the snackbar manager holds one that waits behind another only
     * weakly, so without this a garbage collection in that wait loses it.
     */
    private static Snackbar shown;

    /** Nothing shows for a missing view or message. */
    public static void showSnackbar(View view, Context context, String message) {
        if (view == null || message == null || message.isEmpty()) {
            return;
        }
        shown = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        shown.show();
    }

    public static void show(View view, Context context, String message) {
        showSnackbar(view, context, message);
    }

    public static void showMessage(View view, Context context, String message) {
        showSnackbar(view, context, message);
    }

    /** A screen that can send the user to the app's settings to grant a permission. */
    public interface PermissionRationaleListener {
        void openSettings();
    }

    /** A screen whose permission snackbar opens the settings. */
    public interface Listener extends PermissionRationaleListener {
    }

    /** A long snackbar whose action opens the settings through the listener. */
    public static void showActionSnackbar(View view, Context context, String message, String action, PermissionRationaleListener listener) {
        if (view == null || message == null || message.isEmpty()) {
            return;
        }
        shown = Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(action, v -> listener.openSettings());
        shown.show();
    }

    /** A screen whose snackbar action opens its wish list. */
    public interface SnackbarListener {
        void onViewWishlist();
    }

    /** A long snackbar whose action opens the wish list through the listener. */
    public static void showActionSnackbar(View view, Context context, String message, String action, SnackbarListener listener) {
        if (view == null || message == null || message.isEmpty()) {
            return;
        }
        shown = Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(action, v -> listener.onViewWishlist());
        shown.show();
    }

    private static Snackbar current;

    /** Like showActionSnackbar, for a permission the user refused; it stays until dismissed. */
    public static void showPermissionRationale(View view, Context context, String message, String action, PermissionRationaleListener listener) {
        if (view == null || message == null || message.isEmpty()) {
            return;
        }
        current = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setAction(action, v -> listener.openSettings());
        current.show();
    }

    /** Hides the snackbar that showPermissionRationale left on screen, if any. */
    public static void dismiss() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }

    public static void dismissAll() {
        dismiss();
    }
}
