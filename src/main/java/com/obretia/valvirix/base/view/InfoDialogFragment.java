package com.obretia.valvirix.base.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;

/** Tells the user something, with a title when one is given, and closes on OK. */
public class InfoDialogFragment extends DialogFragment {

    /** The framework recreates the dialog (rotation, process restore) with this; the texts stay in the arguments. */
    public InfoDialogFragment() {
    }

    public InfoDialogFragment(String message, String title) {
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        arguments.putString("title", title);
        setArguments(arguments);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = requireArguments().getString("message");
        String title = requireArguments().getString("title");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.text_ok, (dialog, which) -> dismiss());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create();
    }
}
