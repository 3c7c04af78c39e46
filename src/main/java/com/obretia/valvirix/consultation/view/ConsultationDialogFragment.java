package com.obretia.valvirix.consultation.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import model.ConsultationDialogData;

/**
 * The message a consultation request is answered with instead of being carried out (a slot
 * already taken, a booking refused): its title and text, closed with OK.
 */
public class ConsultationDialogFragment extends DialogFragment {

    /** Told when the message is closed. */
    public interface ConsultationDialogListener {
        default void onConsultationDialogClosed() {
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public String getDialogTag() {
            return "ConsultationDialogFragment";
        }
    }

    private ConsultationDialogData data;
    private ConsultationDialogListener listener;

    public ConsultationDialogFragment() {
    }

    /**
     * The message is also kept in the arguments, so a dialog recreated by the framework (rotation,
     * process restore) shows it again; its listener is then the host that implements it.
     */
    public ConsultationDialogFragment(ConsultationDialogData data, boolean cancelable, ConsultationDialogListener listener) {
        this.data = data;
        this.listener = listener;
        setCancelable(cancelable);
        Bundle arguments = new Bundle();
        arguments.putSerializable("dialog_data", data);
        setArguments(arguments);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (data == null) {
            data = (ConsultationDialogData) requireArguments().getSerializable("dialog_data");
        }
        if (listener == null && context instanceof ConsultationDialogListener) {
            listener = (ConsultationDialogListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(data.getTitle())
                .setMessage(data.getMessage())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConsultationDialogClosed();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onConsultationDialogClosed();
        }
    }
}
