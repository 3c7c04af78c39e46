/*
 * A bottom sheet that lists promo codes through a CouponListViewModel. When a coupon is chosen or
 * the list is closed, the sheet is dismissed and the outcome is passed to a
 * MessageAdapterListener. The promo list, the applied code and the listener exist only in memory
 * from the main constructor.
 */
package com.obretia.valvirix.consultation.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obretia.valvirix.base.BaseBottomSheetFragment;

import adapter.MessageAdapterListener;

import model.PromoCode;

import java.util.List;

import common.AppUtils;

import viewmodel.CouponListViewModel;

import unnamed.DialogCouponListBinding;

import consult.LayoutResources;

/**
 * Fragment class for coupon list
 *
 */
@SuppressLint("ValidFragment")
public class CouponListBottomSheetDialog extends BaseBottomSheetFragment implements CouponListViewModel.Listener {
    public static final String TAG = CouponListBottomSheetDialog.class.getSimpleName();
    private final List<PromoCode> promoCodeList;
    private final String appliedPromoCode;
    private DialogCouponListBinding dialogCouponListBinding;
    private final MessageAdapterListener messageAdapterListener;
    private final boolean isPrimeDoctor;

    @SuppressLint("ValidFragment")
    public CouponListBottomSheetDialog(List<PromoCode> promoCodeList, String appliedPromoCode, MessageAdapterListener messageAdapterListener, boolean isPrimeDoctor) {
        this.promoCodeList = promoCodeList;
        this.appliedPromoCode = appliedPromoCode;
        this.messageAdapterListener = messageAdapterListener;
        this.isPrimeDoctor = isPrimeDoctor;
    }

    /**
     * Used by the framework when it recreates the fragment; the sheet then closes itself.
     */
    public CouponListBottomSheetDialog() {
        // All fields are null or false here, and onCreateView uses the null listener to detect
        // this case.
        this(null, null, null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a listener no result could be delivered, so the sheet closes and returns no
        // view.
        if (messageAdapterListener == null) {
            dismissAllowingStateLoss();
            return null;
        }
        dialogCouponListBinding = (DialogCouponListBinding) DataBindingUtil.inflate(inflater, LayoutResources.dialog_coupon_list, container, false);
        // getActivity() is dereferenced directly, so this relies on the fragment being attached.
        CouponListViewModel couponListViewModel = new CouponListViewModel(getActivity().getApplication(), isPrimeDoctor);
        couponListViewModel.setup(getActivity(), promoCodeList, appliedPromoCode, dialogCouponListBinding, this);
        dialogCouponListBinding.setViewModel(couponListViewModel);
        return dialogCouponListBinding.getRoot();
    }

    @Override
    public void onCouponSelected(PromoCode coupon) {
        // The keyboard is hidden through the binding's input after dismissal has been requested;
        // the binding is still referenced at this point.
        dismissAllowingStateLoss();
        messageAdapterListener.onCouponApplied(coupon);
        AppUtils.hideKeyboard(getContext(), dialogCouponListBinding.promoCodeInput);
    }

    @Override
    public void onClose() {
        dismissAllowingStateLoss();
        messageAdapterListener.onCouponListClosed();
    }
}
