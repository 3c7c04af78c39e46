package com.CaldeBex.Valvirix.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

import com.CaldeBex.Valvirix.LoginActivity;
import com.google.android.gms.common.ConnectionResult;

/**
 * Asks a guest to sign in before a page that needs an account (FROM_UPLOAD: the prescription
 * upload), and opens the sign-in screen.
 */
public class LoginDialogFragment2 extends DialogFragment {

    /** A screen that starts the resolution of a Play services connection for the sign-in. */
    public interface ResolutionCallback {
        void startResolution(ConnectionResult connectionResult, int request);

        default void onResolutionRequired(ConnectionResult result, int requestCode) {
            startResolution(result, requestCode);
        }
    }

    private static LoginDialogFragment2 shown;

    /** The result of a resolution started for this dialog's sign-in: the dialog's job is done. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (shown != null && shown.getDialog() != null && shown.getDialog().isShowing()) {
            shown.dismissAllowingStateLoss();
        }
        shown = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        shown = this;
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        return new AlertDialog.Builder(getActivity())
                .setTitle("Sign In")
                .setMessage("Please sign in to continue.")
                .setPositiveButton("Sign In", (dialog, which) -> {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtras(args);
                    startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
