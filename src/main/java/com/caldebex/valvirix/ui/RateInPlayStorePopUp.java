/*
 * Centered dialog with "later" and "rate" buttons, each reporting to RateCallback and then
 * dismissing. Cancelling with back or an outside touch reports onRateDismissed through onCancel.
 * The callback comes from the constructor or, failing that, is looked up in resolveCallback.
 */
package com.caldebex.valvirix.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseDialogFragment;

import databinding.RateInPlayStoreBinding;

/**
 * The callback is set by the caller. When the system recreates the dialog through the no-arg
 * constructor, it is taken from the parent fragment or activity if either implements it.
 */
public class RateInPlayStorePopUp extends BaseDialogFragment {

    private RateCallback callback;

    public RateInPlayStorePopUp() {
    }

    public RateInPlayStorePopUp(RateCallback callback) {
        this.callback = callback;
    }

    /**
     * Looks up the callback lazily and caches it; the parent fragment wins over the activity, and
     * null is returned when neither implements RateCallback.
     */
    private RateCallback resolveCallback() {
        if (callback == null && getParentFragment() instanceof RateCallback) {
            callback = (RateCallback) getParentFragment();
        } else if (callback == null && getActivity() instanceof RateCallback) {
            callback = (RateCallback) getActivity();
        }
        return callback;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Only back presses and outside touches arrive here; the buttons call dismiss, which does
        // not cancel, so each path reports once.
        if (resolveCallback() != null) callback.onRateDismissed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RateInPlayStoreBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_rate_in_playstore, container, false);
        binding.laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies before dismissing, while the fragment is still attached for the lookup.
                if (resolveCallback() != null) callback.onRateDismissed();
                dismiss();
            }
        });

        binding.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resolveCallback() != null) callback.onRateClicked();
                dismiss();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here because the dialog exists by onStart. Wrap-content
        // size, a transparent background and centering show only the inflated layout, and outside
        // touches lead to onCancel.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                             WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
        }
   }

    public interface RateCallback {
        void onRateClicked();
        void onRateDismissed();
    }
}
