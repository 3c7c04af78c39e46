package com.obretia.valvirix.base;

import androidx.fragment.app.DialogFragment;

/**
 * Common base of the app's dialogs; each one dismisses through its own dismissDialog or
 * closeDialog.
 */
public class BaseDialogFragment extends DialogFragment {

    /** Hands the screen back from the dialog: its soft keyboard is closed. */
    protected void handleActivity(androidx.fragment.app.FragmentActivity activity) {
        common.AppUtils.hideKeyboard(activity, activity.getWindow().getDecorView());
    }
}
