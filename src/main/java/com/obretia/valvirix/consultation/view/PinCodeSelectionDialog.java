package com.obretia.valvirix.consultation.view;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.R;

import utils.AppPreferences;

/**
 * The consultation home's pincode sheet: a six-digit pincode becomes the banner's pincode and is
 * handed to the screen that showed the sheet.
 */
public class PinCodeSelectionDialog extends DialogFragment {

    /** The screen that shows the sheet hears the pincode chosen. */
    public interface Listener {
        void onPinCodeChanged(String pinCode);
    }

    private Listener listener;
    private String page = "";
    private EditText input;

    /** Who hears the pincode, and which page showed the sheet. */
    public void show(Context context, String page) {
        this.listener = context instanceof Listener ? (Listener) context : null;
        this.page = page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(requireContext());
        input.setHint(R.string.text_consult_enter_pincode);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(AppPreferences.getInstance(requireContext()).getSelectedPincodeForBanner());
        Button apply = new Button(requireContext());
        apply.setText(R.string.text_consult_apply);
        apply.setOnClickListener(v -> apply());
        root.addView(input);
        root.addView(apply);
        return root;
    }

    private void apply() {
        String pinCode = input.getText().toString().trim();
        if (!pinCode.matches("\\d{6}")) {
            input.setError(getString(R.string.text_consult_enter_pincode));
            return;
        }
        AppPreferences.getInstance(requireContext()).setSelectedPincodeForBanner(pinCode);
        if (listener != null) {
            listener.onPinCodeChanged(pinCode);
        }
        dismissAllowingStateLoss();
    }
}
