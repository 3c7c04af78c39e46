package com.caldebex.valvirix.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;

/**
 * Tells the customer that the pharmacist changed the prescription order and a valid prescription
 * is needed: attach opens the prescription screen; closing gives the screen its buttons back.
 */
public class M2UpdatedWarningDialog extends DialogFragment {

    /** The screen. */
    public interface Listener {
        void openAttachPrescription();

        void onActionsRestored();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.text_m2_updated_title)
                .setMessage(R.string.text_m2_updated_message)
                .setPositiveButton(R.string.text_attach_prescription_short, (dialog, which) -> {
                    if (listener != null) {
                        listener.openAttachPrescription();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onActionsRestored();
                    }
                })
                .create();
    }
}
