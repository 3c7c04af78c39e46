/*
 * Shows a centered dialog that cannot be cancelled, and errorCode decides what it shows. With a
 * code, the text comes from getErrorMessage and the button ends the process. Without one, it shows
 * the rooted-device text and an agree button. That button records the approval in AppPreferences,
 * and in dataManager when one was passed in, then closes the dialog. onSaveInstanceState and
 * onCreate carry errorCode across recreation, but dataManager is not saved, so a recreated dialog
 * writes the approval only to the preferences.
 */
package com.obretia.valvirix.base.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.caldebex.valvirix.data.DataManager;

import jf.R;

import pf.FragmentIntegrityBinding;

import utils.AppPreferences;

/**
 * A recreated instance goes through the no-arg constructor; errorCode is restored from the saved state.
 */
@SuppressLint("ValidFragment")
public class IntegrityFragment extends DialogFragment {
    private AppPreferences basePreference;
    private Integer errorCode;
    /** The store's saved state, when the store's screen shows the dialog (it reads the approval from there). */
    private DataManager dataManager;

    public IntegrityFragment(Integer errorCode) {
        this.errorCode = errorCode;
    }

    /** The store's screen hands its saved state too: agreeing is also kept there as the privacy approval. */
    public IntegrityFragment(Integer errorCode, DataManager dataManager) {
        this(errorCode);
        this.dataManager = dataManager;
    }

    public IntegrityFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is written only when errorCode was non-null. A dialog first shown without a code
        // therefore comes back still null and again offers the agree button.
        if (savedInstanceState != null && savedInstanceState.containsKey("errorCode")) {
            errorCode = savedInstanceState.getInt("errorCode");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (errorCode != null) {
            outState.putInt("errorCode", errorCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        FragmentIntegrityBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_integrity, container, false);
        // Set here, before any click can reach onAgreeClicked, which uses it without a null check.
        basePreference = AppPreferences.getInstance(getContext());
        if (errorCode != null) {
            binding.errorText.setText(getErrorMessage(errorCode));
            // In this branch the button keeps its label from the layout, since only the else
            // branch sets its text.
            binding.agreeButton.setOnClickListener(IntegrityFragment::exitApp);
        } else {
            binding.errorText.setText(getString(R.string.integrity_error_device_rooted));
            binding.agreeButton.setText(getString(R.string.agree));
            binding.agreeButton.setOnClickListener(this::onAgreeClicked);
        }

        return binding.getRoot();
    }

    private String getErrorMessage(Integer errorCode) {
        // The Integer is unboxed for the switch, and onCreateView calls this only with a non-null
        // code. For example, -4 returns integrity_error_play_store_account_not_found. Any unlisted
        // code, such as -1, returns an empty string and leaves the message blank.
        switch (errorCode) {
            case -2:
                return getString(R.string.integrity_error_play_store_not_found);
            case -4:
                return getString(R.string.integrity_error_play_store_account_not_found);
            case -6:
                return getString(R.string.integrity_error_play_services_not_found);
            case -9:
                return getString(R.string.integrity_error_play_store_out_off_date);
            default:
                return "";
        }
    }

    private static void exitApp(View view) {
        // Ends the whole process with status 0 rather than just dismissing the dialog.
        System.exit(0);
    }

    private void onAgreeClicked(View view) {
        // The preference is always written first; the dataManager copy is written only when the
        // two-argument constructor supplied one. dismiss() comes last, so both writes happen
        // before the dialog closes.
        basePreference.setRootDetectionDismissed(true);
        if (dataManager != null) {
            dataManager.setDeviceIntegrityPrivacyApproved(true);
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Applied in onStart, once the dialog has a window: full width, content height, a
        // transparent background and centered. setCancelable(false) stops back presses and outside
        // taps from closing it, which leaves the button as the user's way out.
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            dialog.setCancelable(false);
        }
    }
}
