package com.caldebex.valvirix.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;

/**
 * Tells the customer why the order can't be cancelled here (the text the server gave); closing
 * it gives the screen its buttons back. The screen that adds it is its listener.
 */
public class CancelOrderDialog extends DialogFragment {

    /** Order details screen. */
    public interface Listener {
        void onActionsRestored();
    }

    /** Track order screen. */
    public interface CancelOrderListener {
        void showActions();
    }

    public CancelOrderDialog() {
    }

    /** The text is kept in the arguments, so that a dialog recreated by the framework (rotation, process restore) has it. */
    public CancelOrderDialog(String message) {
        Bundle args = new Bundle();
        args.putString("MESSAGE", message != null ? message : "");
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.text_cancel_order)
                .setMessage(getArguments() != null ? getArguments().getString("MESSAGE", "") : "")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> restoreActions())
                .create();
    }

    @Override
    public void onCancel(@NonNull android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        restoreActions();
    }

    private void restoreActions() {
        Object host = getActivity();
        if (host instanceof Listener) {
            ((Listener) host).onActionsRestored();
        } else if (host instanceof CancelOrderListener) {
            ((CancelOrderListener) host).showActions();
        }
    }
}
