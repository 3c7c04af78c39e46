/*
 * Shows an order-rating bottom sheet that opens fully expanded and cannot be closed by dragging or
 * by tapping outside. onAttach picks the host listener, preferring a parent fragment over the
 * activity. onCreateView binds an OrderReviewViewModel, which reports submission or cancellation
 * through ReviewStateListener. Each of those closes the sheet and then passes the result to the
 * host's ReviewListener, if one was found.
 */
package com.caldebex.valvirix.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obretia.valvirix.base.BaseBottomSheetFragment;

import viewmodel.OrderReviewViewModel;


import databinding.DialogOrderReviewBinding;

@SuppressLint("ValidFragment")
public class OrderReviewDialog extends BaseBottomSheetFragment implements OrderReviewViewModel.ReviewStateListener {
    /**
     * Null when neither the parent fragment nor the activity implements ReviewListener; the submit
     * and cancel callbacks then only dismiss.
     */
    private ReviewListener listener;
    /**
     * Handed to the view model's init as the starting rating count.
     */
    private int ratingCount;

    public interface ReviewListener {
        void onRatingSubmitted(final String review, final int rating);

        void onRatingCancelled();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, so a sheet shown from a fragment reports to that
        // fragment even when the activity also implements ReviewListener.
        if (getParentFragment() instanceof ReviewListener) {
            listener = (ReviewListener) getParentFragment();
        } else if (context instanceof ReviewListener) {
            listener = (ReviewListener) context;
        }
    }

    @Override
    public void onReviewSubmitted(final String review, final int rating) {
        // dismissAllowingStateLoss lets the sheet close even after state has been saved. The
        // listener, the host's taken in onAttach, is called afterwards.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onRatingSubmitted(review, rating);
        }
    }

    @Override
    public void onReviewCancelled() {
        // Cancellation follows the same order as submission: close first, then notify the host if
        // present.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onRatingCancelled();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Setup waits for the show listener, where the sheet container is looked up by its
        // Material design_bottom_sheet id.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Tapping outside does not close the sheet; only the view model's submit or cancel
                // paths dismiss it.
                getDialog().setCanceledOnTouchOutside(false);

                final BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

                final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // Every drag is answered by forcing the expanded state again, so the user
                        // cannot swipe the sheet down or away.
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                        // not implemented
                    }
                });
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        DialogOrderReviewBinding dialogOrderReviewBinding = DataBindingUtil.inflate(inflater, com.caldebex.valvirix.R.layout.dialog_order_review, container, false);
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives.
        OrderReviewViewModel viewModel = new ViewModelProvider(this).get(OrderReviewViewModel.class);
        dialogOrderReviewBinding.setViewModel(viewModel);
        // Passes the activity, the binding and this fragment, which the view model uses as its
        // ReviewStateListener.
        viewModel.init(getActivity(), dialogOrderReviewBinding, this, ratingCount);
        return dialogOrderReviewBinding.getRoot();
    }
}
