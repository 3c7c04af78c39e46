/*
 * Shows a dialog asking the user to confirm cash on delivery. On attach it looks for a
 * ConfirmListener, in the parent fragment first and then in the host context. Confirm notifies
 * that listener and then closes the dialog. Cancel and close only close it.
 */
package com.obretia.valvirix.payment.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obretia.valvirix.base.BaseDialogFragment;

import databinding.FragmentCashOnDeliveryBinding;

import payment.R;

public final class CashOnDeliveryFragment extends BaseDialogFragment {
    private ConfirmListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment wins when both implement the interface. When neither does, mListener
        // stays null and confirm only dismisses.
        if (getParentFragment() instanceof ConfirmListener) {
            mListener = (ConfirmListener) getParentFragment();
        } else if (context instanceof ConfirmListener) {
            mListener = (ConfirmListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        FragmentCashOnDeliveryBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_cash_on_delivery,
                        container, false);

        // Texts are set only while an activity is present; otherwise the layout's own texts stay.
        if (getActivity() != null && getActivity().getResources() != null) {
            binding.title.setText(getActivity() != null
                    && getActivity().getResources() != null ? getActivity().getResources()
                    .getString(R.string.text_to_COD) : null);
            binding.message.setText(getActivity() != null
                    && getActivity().getResources() != null ? getActivity().getResources()
                    .getString(R.string.text_COD_alert) : null);
            binding.confirmButton.setText(getActivity() != null
                    && getActivity().getResources() != null ? getActivity().getResources()
                    .getString(R.string.text_confirm) : null);
        }

        // Each lambda passes the fragment explicitly to a static handler.
        binding.cancelButton.setOnClickListener(v -> onCancelClicked(CashOnDeliveryFragment.this, v));
        binding.confirmButton.setOnClickListener(v -> onConfirmClicked(CashOnDeliveryFragment.this, v));
        binding.closeButton.setOnClickListener(v -> onCloseClicked(CashOnDeliveryFragment.this, v));

        return binding.getRoot();
    }

    private static final void onCancelClicked(CashOnDeliveryFragment this$0, View v1) {
        this$0.dismiss();
    }

    /**
     * The listener is told before the dismiss call, so it runs while the dialog is still showing.
     */
    private static final void onConfirmClicked(CashOnDeliveryFragment this$0, View v1) {
        if (this$0.mListener != null) {
            this$0.mListener.onConfirm();
        }
        this$0.dismiss();
    }

    private static final void onCloseClicked(CashOnDeliveryFragment this$0, View v1) {
        this$0.dismiss();
    }

    /**
     * Implemented by the parent fragment or host activity to hear that cash on delivery was
     * confirmed.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
