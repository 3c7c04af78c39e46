/*
 * Bottom sheet that shows an out-of-stock message and, for a nonzero total, a confirm button that
 * reports to its host. onAttach picks the callback target, the parent fragment first and the
 * hosting context second. onCreateView reads the message and total back from the arguments before
 * binding the views. Close and cancel only dismiss the sheet, while confirm also calls onAction.
 */
package com.caldebex.valvirix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseBottomSheetFragment;

import databinding.FragmentOutOfStockBinding;

@SuppressLint("ValidFragment")
public class OutOfStockFragment extends BaseBottomSheetFragment {

    /**
     * Filled from the arguments in onCreateView; they stay null and 0 when no arguments were set.
     */
    private String errorMessage;
    private double totalPrice;

    private OnOutOfStockListener listener;

    /**
     * With no arguments, onCreateView shows an empty message and, since the total stays 0, hides
     * the confirm button.
     */
    public OutOfStockFragment() {
    }

    /**
     * The message and total go in the arguments bundle, so the sheet shows them again when the
     * framework recreates it; the listener is its host's, taken in onAttach.
     */
    public OutOfStockFragment(String errorMessage, double totalPrice) {
        Bundle arguments = new Bundle();
        arguments.putString("error_message", errorMessage);
        arguments.putDouble("total_price", totalPrice);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment that implements the interface wins even when the activity also does;
        // if neither does, listener stays null.
        if (getParentFragment() instanceof OnOutOfStockListener) {
            listener = (OnOutOfStockListener) getParentFragment();
        } else if (context instanceof OnOutOfStockListener) {
            listener = (OnOutOfStockListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            errorMessage = getArguments().getString("error_message");
            totalPrice = getArguments().getDouble("total_price");
        }
        FragmentOutOfStockBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_out_of_stock, container, false);
        mBinding.message.setText(!TextUtils.isEmpty(errorMessage) ? errorMessage : "");
        // The test is exact equality: 0.0 hides confirm, while any other value, such as 0.01 or a
        // negative total, shows it.
        mBinding.confirmButton.setVisibility(totalPrice == 0 ? View.GONE : View.VISIBLE);
        mBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the callback runs; a host that does not listen
                // only sees it close.
                dismiss();
                if (listener != null) {
                    listener.onAction();
                }
            }
        });

        mBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return mBinding.getRoot();
    }

    /**
     * Host callback for the confirm button; it is only found when the parent fragment or the
     * attaching context implements it.
     */
    public interface OnOutOfStockListener {
        void onAction();
    }
}
