package com.obretia.valvirix.m3subscription.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;

/**
 * Asks whether to leave a subscription refill before it is set up. Leaving tells the listener to
 * close its screen; staying only closes the dialog.
 */
public class CancelSubscriptionDialog extends DialogFragment {

    private Listener listener;
    private boolean showCancellationDialog;

    public CancelSubscriptionDialog() {
    }

    public CancelSubscriptionDialog(Listener listener, boolean showCancellationDialog, boolean cancelable) {
        this.listener = listener;
        this.showCancellationDialog = showCancellationDialog;
        setCancelable(cancelable);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.text_cancel_subscription_refill)
                .setPositiveButton(R.string.text_yes, (dialog, which) -> {
                    if (listener != null) {
                        listener.closeScreen(showCancellationDialog);
                    }
                })
                .setNegativeButton(R.string.text_no, (dialog, which) -> dismissAllowingStateLoss())
                .create();
    }

    public interface Listener {
        void closeScreen(boolean shouldShowCancellationDialog);
    }
}
