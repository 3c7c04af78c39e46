package com.caldebex.valvirix.fragment;

import android.annotation.SuppressLint;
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

    private String errorMessage;
    private double totalPrice;

    private OnOutOfStockListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentOutOfStockBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_out_of_stock, container, false);
        // Null and empty both become an empty string before reaching the view.
        mBinding.message.setText(!TextUtils.isEmpty(errorMessage) ? errorMessage : "");
        // A zero total hides the confirm button, leaving only close and cancel.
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
                // The sheet is dismissed before the callback runs. listener must be non-null by
                // the time confirm is tapped.
                dismiss();
                listener.onAction();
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
     * Only the confirm button notifies this. Close and cancel just dismiss.
     */
    public interface OnOutOfStockListener {
        void onAction();
    }
}
