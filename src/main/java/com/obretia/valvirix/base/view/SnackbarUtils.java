package com.obretia.valvirix.base.view;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Shows a short message at the bottom of a screen. */
public final class SnackbarUtils {

    private SnackbarUtils() {
    }

    /** Nothing shows for a missing view or message. */
    public static void showSnackbar(View view, Context context, String message) {
        if (view == null || message == null || message.isEmpty()) {
            return;
        }
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void show(View view, Context context, String message) {
        showSnackbar(view, context, message);
    }

    public static void showMessage(View view, Context context, String message) {
        showSnackbar(view, context, message);
    }

    /** A screen that can open the app's settings page, where a refused permission is granted. */
    public interface PermissionRationaleListener {
        void openAppSettings();
    }
}
