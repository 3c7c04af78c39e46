package com.caldebex.valvirix.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;

import model.ContactInfo;

/**
 * For a customer without a prescription: a doctor can be consulted free of charge at the given
 * contact. Still stuck, the customer asks for more help.
 */
public class FreeDoctorConsultationFragment extends DialogFragment {

    /** The screen that opens it. */
    public interface Listener {
        void onStillNeedHelp();
    }

    private final Listener listener;
    private final ContactInfo contactInfo;

    public FreeDoctorConsultationFragment(Listener listener, ContactInfo contactInfo) {
        this.listener = listener;
        this.contactInfo = contactInfo;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null && !arguments.getBoolean("isFreeConsultation", true)) {
            return createMessageDialog(arguments);
        }
        String message = getString(R.string.text_free_doctor_consultation_info);
        if (contactInfo != null && contactInfo.getMobileNo() != null) {
            message = message + "\n" + (contactInfo.getTitle() != null ? contactInfo.getTitle() + ": " : "") + contactInfo.getMobileNo();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.text_free_doctor_consultation)
                .setMessage(message)
                .setPositiveButton(R.string.text_still_need_help, (dialog, which) -> {
                    Listener target = listener != null ? listener
                            : getParentFragment() instanceof Listener ? (Listener) getParentFragment()
                            : getActivity() instanceof Listener ? (Listener) getActivity() : null;
                    if (target != null) {
                        target.onStillNeedHelp();
                    }
                })
                .setNegativeButton(R.string.text_close, null)
                .create();
    }

    /** The same sheet as a plain message (a product page's know-more text), from its arguments. */
    public FreeDoctorConsultationFragment() {
        this(null, null);
    }

    /** messageTitle and messageText, the text read as HTML when isHtml is set. */
    private Dialog createMessageDialog(Bundle arguments) {
        String text = arguments.getString("messageText", "");
        CharSequence message = arguments.getBoolean("isHtml", false)
                ? androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY) : text;
        return new AlertDialog.Builder(requireContext())
                .setTitle(arguments.getString("messageTitle", ""))
                .setMessage(message)
                .setNegativeButton(R.string.text_close, null)
                .create();
    }
}
