/*
 * Shows a bottom sheet of out-of-stock cart items, read from the OUT_OF_STOCK_LIST and
 * IS_FROM_CART arguments and handed to an OutOfStockViewModel. The view model calls back through
 * ActionListener. Picking one or several products closes the sheet and forwards the choice to the
 * host activity's OutOfStockListener, which is taken in onAttach. A close request and detaching
 * both reset the out-of-stock-shown flag in AddressUtils.
 */
package com.caldebex.valvirix.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obretia.valvirix.base.BaseBottomSheetFragment;
import com.obretia.valvirix.base.model.CartItemResult;

import viewmodel.OutOfStockViewModel;


import java.util.List;

import common.AddressUtils;

import com.obretia.valvirix.base.view.SnackbarUtils;

import ze.FragmentOutOfStockBinding;

public class OutOfStockProductFragment extends BaseBottomSheetFragment implements OutOfStockViewModel.ActionListener {
    /**
     * Null when there is no activity at attach time, or when the activity does not implement
     * OutOfStockListener; that cast failure is only printed.
     */
    private OutOfStockListener outOfStockProductFragmentListener;
    private FragmentOutOfStockBinding fragmentOutOfStockPopUpBinding;

    @Override
    public void onContinueShopping() {
        // Only hides the progress indicator that onViewCart shows; the sheet itself is not
        // dismissed here.
        dismissProgress();
    }

    @Override
    public void onViewCart() {
        // Progress is shown against the activity and stays until onContinueShopping hides it.
        if (getActivity() != null) {
            showProgress(getActivity());
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            outOfStockProductFragmentListener = (OutOfStockListener) getActivity();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Tapping outside closes this sheet.
                getDialog().setCanceledOnTouchOutside(true);
                final BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // Drags are forced back to the expanded state, so the sheet can be closed
                        // by an outside tap or a close request but not by swiping.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentOutOfStockPopUpBinding = DataBindingUtil.inflate(inflater, com.caldebex.valvirix.R.layout.fragment_out_of_stock_pop_up, container, false);
        // Built directly from the application rather than through ViewModelProvider, so each view
        // creation gets a new instance; init also receives that instance.
        OutOfStockViewModel outOfStockViewModel = new OutOfStockViewModel(getActivity().getApplication());
        // Read as a serializable argument and cast to a list of cart items without a check.
        List<CartItemResult> outOfStockList = (List<CartItemResult>) getArguments().getSerializable("OUT_OF_STOCK_LIST");
        // When the arguments or the key are missing, this defaults to false.
        boolean isFromCart = getArguments() != null && getArguments().getBoolean("IS_FROM_CART");
        outOfStockViewModel.init(getActivity(), fragmentOutOfStockPopUpBinding, outOfStockViewModel, outOfStockList, isFromCart, this);
        fragmentOutOfStockPopUpBinding.setViewModel(outOfStockViewModel);
        return fragmentOutOfStockPopUpBinding.getRoot();
    }

    @Override
    public void onDetach() {
        // Resetting the flag here covers every way the sheet goes away, not only onCloseRequested.
        AddressUtils.setOutOfStockShown(false);
        super.onDetach();
    }

    public interface OutOfStockListener {
        void onProductSelected(CartItemResult cartItemResult);

        void onProductsSelected(List<CartItemResult> cartItems);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onProductClicked(CartItemResult cartItemResult) {
        // The sheet is closed before the activity listener receives the single chosen product.
        dismissAllowingStateLoss();
        outOfStockProductFragmentListener.onProductSelected(cartItemResult);

    }

    @Override
    public void onProductsAction(List<CartItemResult> cartItems) {
        // The sheet is closed before the activity listener receives the chosen products.
        dismissAllowingStateLoss();
        outOfStockProductFragmentListener.onProductsSelected(cartItems);
    }

    @Override
    public void onCloseRequested() {
        AddressUtils.setOutOfStockShown(false);
        dismissAllowingStateLoss();
    }

    @Override
    public void showMessage(String message) {
        // The snackbar is anchored to the sheet's root layout, so it appears inside the sheet.
        SnackbarUtils.showSnackbar(fragmentOutOfStockPopUpBinding.rootLayout, getActivity(), message);
    }
}
