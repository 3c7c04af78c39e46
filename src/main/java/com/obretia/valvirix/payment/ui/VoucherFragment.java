/*
 * A bottom sheet that lists vouchers and applies one. VoucherViewModel does the work and reports
 * back through VoucherViewModel.Callback: loading, the voucher list, success, error and cancel.
 * The adapter reports a chosen voucher through VoucherAdapter.Callback. Results go to a
 * VoucherListener, and the sheet closes on success, error or cancel. The Listener sub-interface
 * adapts a payment page to those results.
 */
package com.obretia.valvirix.payment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.VoucherAdapter;

import com.obretia.valvirix.base.BaseBottomSheetFragment;
import com.obretia.valvirix.base.model.AppliedVoucher;
import com.obretia.valvirix.base.model.MStarCartDetails;

import databinding.FragmentVoucherBinding;

import viewmodel.VoucherViewModel;

import java.util.List;

import payment.R;

import utils.AppPreferences;

public final class VoucherFragment extends BaseBottomSheetFragment implements VoucherViewModel.Callback, VoucherAdapter.Callback {
    private VoucherListener mListener;
    private FragmentVoucherBinding mBinding;
    private VoucherViewModel mViewModel;
    private List<? extends AppliedVoucher> mVoucherList;
    /**
     * grandTotal, m2Order and cartDetails are only passed on to the view model's init.
     */
    private double grandTotal;
    private boolean m2Order;
    private MStarCartDetails cartDetails;

    public VoucherFragment() {}

    /**
     * All data arrives through this constructor. After recreation through the no-argument one,
     * mVoucherList is null and init is skipped.
     */
    public VoucherFragment(VoucherListener listener, List<? extends AppliedVoucher> voucherList,
            double grandTotal, boolean m2Order, MStarCartDetails mStarCartResult) {
        mListener = listener;
        mVoucherList = voucherList;
        this.grandTotal = grandTotal;
        this.m2Order = m2Order;
        this.cartDetails = mStarCartResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voucher,
                container, false);
        mBinding = (FragmentVoucherBinding) binding;
        // ViewModelProvider(this) scopes the view model to this fragment.
        ViewModel viewModel = new ViewModelProvider(this).get(VoucherViewModel.class);
        mViewModel = (VoucherViewModel) viewModel;
        if (mVoucherList != null) {
            VoucherViewModel voucherViewModel = mViewModel;
            AppPreferences appPreference = AppPreferences
                    .getInstance(getActivity());
            voucherViewModel.init(mBinding, appPreference, this, mVoucherList, grandTotal, m2Order,
                    cartDetails);
        }

        // The view model is bound after init, so the layout sees its prepared state.
        mBinding.setViewModel(mViewModel);
        ViewDataBinding bindingVal = mBinding;
        View view  = bindingVal.getRoot();
        return view;
    }

    @Override
    public void onCancel() {
        // dismissAllowingStateLoss lets the sheet close even when a callback arrives after its
        // state was saved, which plain dismiss would refuse with an exception.
        dismissAllowingStateLoss();
    }

    @Override
    public void onApplySuccess(List<? extends AppliedVoucher> appliedVouchers) {
        if (mListener != null) {
            mListener.onVouchersApplied(appliedVouchers);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(String message) {
        // The sheet and its progress are closed before the listener shows the error on the page
        // behind.
        dismissAllowingStateLoss();
        dismissProgress();
        if (mListener != null) {
            mListener.onVoucherError(message);
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() != null) {
            showProgress(getActivity());
        }
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showVouchers(List<? extends AppliedVoucher> appliedVouchers) {
        // A null list sets a null adapter, which leaves the list empty.
        VoucherAdapter adapter = (appliedVouchers == null) ? null : new VoucherAdapter
                (appliedVouchers, this);
        mBinding.voucherRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.voucherRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onApplyVoucher(String voucherCode) {
        // Progress is shown and the view model marked loading before the request; onApplySuccess
        // or onError then closes the progress.
        showProgress(getActivity());
        mViewModel.setLoading(true);
        mViewModel.setVoucherCode(voucherCode);
        VoucherViewModel voucherViewModel = mViewModel;
        // The code passed on is the one just stored in the view model.
        voucherViewModel.applyVoucher(50036, voucherViewModel.getVoucherCode());
    }

    public interface VoucherListener {
        void onVouchersApplied(List<? extends AppliedVoucher> appliedVouchers);

        void onVoucherError(String message);
    }

    /** A payment page's side of the sheet: applied vouchers go to its payment, errors to its message. */
    public interface Listener extends VoucherListener {
        void applyVouchers(List<AppliedVoucher> voucherList);

        void showErrorMessage(String message);

        void setLoaderVisible(boolean loaderVisible);

        @Override
        default void onVouchersApplied(List<? extends AppliedVoucher> appliedVouchers) {
            // The copy turns List<? extends AppliedVoucher> into the List<AppliedVoucher> that
            // applyVouchers takes.
            applyVouchers(new java.util.ArrayList<>(appliedVouchers));
        }

        /** A refused voucher's reason shows, and the page stays as it was: Pay shown. */
        @Override
        default void onVoucherError(String message) {
            showErrorMessage(message);
            // The loader is hidden so the page is usable again after the error.
            setLoaderVisible(false);
        }
    }

}
