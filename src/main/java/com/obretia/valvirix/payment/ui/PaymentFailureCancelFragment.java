/*
 * Reuses the cash-on-delivery dialog layout to offer a retry after a payment failed or was
 * cancelled. The title is hidden, the message is replaced and the confirm button becomes Retry. A
 * FailureListener is looked up in the parent fragment first, then in the host context. Cancel only
 * closes the dialog. Close reports a cancelled order and Retry reports a retry; both close the
 * dialog first.
 */
package com.obretia.valvirix.payment.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obretia.valvirix.base.BaseDialogFragment;

import databinding.FragmentCashOnDeliveryBinding;

import payment.R;

@SuppressLint("ValidFragment")
public class PaymentFailureCancelFragment extends BaseDialogFragment {
    private FailureListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When neither the parent fragment nor the context implements FailureListener, the buttons
        // only dismiss.
        if (getParentFragment() instanceof FailureListener) {
            mListener = (FailureListener) getParentFragment();
        } else if (context instanceof FailureListener) {
            mListener = (FailureListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentCashOnDeliveryBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_cash_on_delivery, container, false);

        if (getActivity() != null && getActivity().getResources() != null) {
            // The shared layout has a title this dialog does not use, so it is removed from the
            // layout rather than left blank.
            binding.title.setVisibility(View.GONE);
            binding.message.setText(getActivity().getResources().getString(R.string.text_failure_cancel));
            binding.confirmButton.setText(getActivity().getResources().getString(R.string.text_retry));
        }

        // Unlike close, cancel does not tell the listener anything.
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss is requested before the listener runs; the listener stays in the field,
                // so the call still reaches it.
                dismiss();
                if (mListener != null) {
                    mListener.onCancelOrder();
                }
            }
        });

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) {
                    mListener.onRetry();
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Close leads to onCancelOrder and Retry leads to onRetry.
     */
    public interface FailureListener {
        void onCancelOrder();

        void onRetry();
    }
}
