/*
 * Bottom sheet that passes the current code and list to PromoCodeViewModel, which drives the view
 * and calls back through PromoCodeViewCallback. Each callback is relayed to PromoCodeListener.
 * Selecting, applying and closing first dismiss the sheet, while code changes and entries are only
 * forwarded. The listener comes only from the three-argument constructor, so the no-arg
 * constructor leaves it null and onCreateView asks to dismiss.
 */
package com.caldebex.valvirix.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseBottomSheetFragment;
import com.obretia.valvirix.base.model.PromoCodeList;

import viewmodel.PromoCodeViewModel;

import java.util.ArrayList;
import java.util.List;

import common.AddressUtils;

import databinding.PromoCodeBinding;

/**
 * Suppresses the lint check on the constructor that takes arguments.
 */
@SuppressLint("ValidFragment")
public class PromoCodeDialog extends BaseBottomSheetFragment implements PromoCodeViewModel.PromoCodeViewCallback {

    private PromoCodeListener bsPromoCodeListener;
    private String promoCode;
    /**
     * Starts empty so the no-arg constructor still hands a non-null list to the view model.
     */
    private List<PromoCodeList> promoCodeLists = new ArrayList<>();

    public PromoCodeDialog() {
    }

    public PromoCodeDialog(String promoCode,
                           PromoCodeListener bsPromoCodeListener, List<PromoCodeList> promoCodeLists) {
        this.promoCode = promoCode;
        this.bsPromoCodeListener = bsPromoCodeListener;
        this.promoCodeLists = promoCodeLists;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PromoCodeBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_promo_code
                , container, false);

        if (bsPromoCodeListener == null)
            dismiss();

        // Built directly rather than through ViewModelProvider, so each created view gets a fresh
        // instance.
        PromoCodeViewModel viewModel = new PromoCodeViewModel(getActivity().getApplication());
        viewModel.initialize(getActivity(), binding, this, promoCode, promoCodeLists);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Clears the shared visibility flag in AddressUtils when the fragment is destroyed.
        AddressUtils.setPromoDialogVisible(false);
        super.onDestroy();
    }

    @Override
    public void onPromoSelected(String code) {
        // The listener hears onPromoSelected now and onPromoDialogDismissed later, when the
        // fragment detaches.
        dismissAllowingStateLoss();
        bsPromoCodeListener.onPromoSelected(code);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (bsPromoCodeListener != null) {
            bsPromoCodeListener.onPromoDialogDismissed();
        }
    }

    @Override
    public void onPromoApplied(String code) {
        dismissAllowingStateLoss();
        bsPromoCodeListener.onPromoApplied(code);
    }

    @Override
    public void onPromoCodeChanged(String newCode) {
        bsPromoCodeListener.onPromoCodeChanged(newCode);
    }

    @Override
    public void dismissLoading() {
        dismissProgress();
    }

    @Override
    public void onPromoCodeEntered(String code) {
        bsPromoCodeListener.onPromoCodeEntered(code);
    }

    @Override
    public void onCloseRequested() {
        dismissAllowingStateLoss();
    }

    public interface PromoCodeListener {
        void onPromoDialogDismissed();
        void onPromoSelected(String code);
        void onPromoApplied(String code);
        void onPromoCodeChanged(String newCode);
        void onPromoCodeEntered(String code);
    }
}
