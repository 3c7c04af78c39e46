/*
 * Shows a bottom sheet where a six-character pin code is typed or current location is asked for,
 * and sends the choice to a PinCodeListener. The listener and the starting pin code come from the
 * two-argument constructor. If no listener is given, the host activity is used when it implements
 * PinCodeListener. The submit button and the keyboard's done action share one check: valid input
 * is sent on and the sheet closes, while invalid input shows an error and keeps it open.
 */
package com.caldebex.valvirix.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ValvirixApp;
import com.obretia.valvirix.base.BaseBottomSheetFragment;

import java.util.Objects;

import common.AppUtils;

import databinding.StoreLocatorPinCodeBinding;

public class StoreLocatorPinCodeBottomSheet extends BaseBottomSheetFragment {

    private StoreLocatorPinCodeBinding mBinding;
    private PinCodeListener mCallback;
    private String mPinCode;

    /**
     * mPinCode stays null here, and setText(null) shows an empty field. mCallback is taken from
     * the host activity in onCreateView.
     */
    public StoreLocatorPinCodeBottomSheet() {
    }

    public StoreLocatorPinCodeBottomSheet(PinCodeListener listener, String pinCode) {

        mCallback = listener;
        mPinCode = pinCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only fills in a missing listener; a listener passed to the constructor is kept even if
        // the activity also implements PinCodeListener.
        if (mCallback == null && getActivity() instanceof PinCodeListener) {
            mCallback = (PinCodeListener) getActivity();
        }
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_locator_pincode, container, false);
        mBinding.pinCodeEditText.setText(mPinCode);
        bindListeners();
        return mBinding.getRoot();
    }

    private void bindListeners() {
        mBinding.cancelButton.setOnClickListener(this::onCancelClick);
        AppUtils.configureEditText(mBinding.pinCodeEditText);
        mBinding.pinCodeEditText.setOnEditorActionListener(this::onEditorAction);
        mBinding.submitButton.setOnClickListener(this::onSubmitClick);
        mBinding.useLocationButton.setOnClickListener(this::onUseCurrentLocation);
    }

    private void onCancelClick(View view) {

        dismiss();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        boolean isActionSupported = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // TextUtils.isEmpty is true for null, so requireNonNull is reached only with text
            // present. The check uses the trimmed length: " 12345 " trims to 5 and fails, "
            // 560001" trims to 6 and passes.
            if (TextUtils.isEmpty(mBinding.pinCodeEditText.getText()) || Objects.requireNonNull(mBinding.pinCodeEditText.getText()).toString().trim().length() != 6) {
                // With no attached context the error text is blank, but it is still shown in red.
                mBinding.errorText.setText(getContext() != null ? getContext().getResources().getString(R.string.text_error_pin_code) : "");
                mBinding.errorText.setVisibility(View.VISIBLE);
                mBinding.errorText.setTextColor(ContextCompat.getColor(ValvirixApp.getInstance(), R.color.colorRed));
            } else {

                // The text is sent untrimmed, so " 560001" goes to the listener with its leading
                // space.
                mCallback.onPinCodeSubmitted(mBinding.pinCodeEditText.getText().toString());
                dismiss();
                isActionSupported = true;
            }
        }
        // True only after a valid submit on done. Other actions, and a failed check, return false
        // to leave them to the system.
        return isActionSupported;
    }

    private void onSubmitClick(View view) {

        if (TextUtils.isEmpty(mBinding.pinCodeEditText.getText()) || Objects.requireNonNull(mBinding.pinCodeEditText.getText()).toString().trim().length() != 6) {
            mBinding.errorText.setText(getContext() != null ? getContext().getResources().getString(R.string.text_error_pin_code) : "");
            mBinding.errorText.setVisibility(View.VISIBLE);
            mBinding.errorText.setTextColor(ContextCompat.getColor(ValvirixApp.getInstance(), R.color.colorRed));
        } else {

            mCallback.onPinCodeSubmitted(mBinding.pinCodeEditText.getText().toString());
            dismiss();
        }
    }

    private void onUseCurrentLocation(View view) {
        // No pin check applies here: the listener is told at once and the sheet closes.
        mCallback.onLocationRequested();
        dismiss();
    }

    public interface PinCodeListener {
        void onPinCodeSubmitted(String pinCode);

        void onLocationRequested();
    }
}
