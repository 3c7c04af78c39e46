/*
 * Dialog for choosing a payment package, driven by a PaymentPackageViewModel set up with the
 * context, fee request and preselected package from the constructor. When packages arrive,
 * onPackagesLoaded shows a plan box for the first enabled package of type "1", or hides the box
 * when the response is unusable. A clicked package, or null after the back key, is sent to the
 * PackageSelectionListener after the dialog is dismissed.
 */
package com.obretia.valvirix.consultation.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obretia.valvirix.base.BaseDialogFragment;

import hg.PaymentPackage;
import hg.PaymentPackageResponse;

import ig.ConsultationFeeRequest;

import java.util.List;

import jf.AppUtils;

import lg.PaymentPackageViewModel;

import unnamed.PaymentPlanBinding;

import zf.DrawableResources;
import zf.ImageLoader;
import zf.LayoutResources;

@SuppressLint("ValidFragment")
public class PaymentPackageBottomSheetDialog extends BaseDialogFragment implements PaymentPackageViewModel.Listener {
    static final String className = PaymentPackageBottomSheetDialog.class.getSimpleName();
    /**
     * Package type that onPackagesLoaded looks for.
     */
    private static final String PACKAGE_POSITION_ONE = "1";
    private Context mContext;
    private PaymentPlanBinding inflatorUpdatePaymentPlanBinding;
    private PackageSelectionListener paymentPackageBottomSheetDialogListener;
    private ConsultationFeeRequest consultationFeeRequest;
    private PaymentPackage selectedPaymentPackage;

    /**
     * Recreation uses this constructor, which leaves the listener, context and request null.
     */
    public PaymentPackageBottomSheetDialog() {
    }

    interface PackageSelectionListener {
        void onPackageSelected(PaymentPackage selectedPackage);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // With no listener, dismiss is requested, but the view is still inflated and returned.
        if (paymentPackageBottomSheetDialogListener == null) {
            dismiss();
        }
        inflatorUpdatePaymentPlanBinding = (PaymentPlanBinding) DataBindingUtil.inflate(layoutInflater, LayoutResources.inflator_update_payment_plan, viewGroup, false);
        PaymentPackageViewModel paymentPackageViewModel = new PaymentPackageViewModel(getActivity().getApplication());
        // This dialog is the view model's listener, which routes onPackagesLoaded and
        // onPackageClicked here.
        paymentPackageViewModel.init(mContext, inflatorUpdatePaymentPlanBinding, this, consultationFeeRequest, selectedPaymentPackage);
        inflatorUpdatePaymentPlanBinding.setViewModel(paymentPackageViewModel);
        return inflatorUpdatePaymentPlanBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // Replaces the dialog's key listener on every resume; only the back key is consumed, and
        // it reports null as no package chosen.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
                    dismiss();
                    paymentPackageBottomSheetDialogListener.onPackageSelected(null);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onPackagesLoaded(PaymentPackageResponse paymentPackageResponse) {
        // The box is hidden for a null response, a missing or empty status, a status other than
        // "success" in any letter case, or a null or empty package list; "SUCCESS" passes.
        if (paymentPackageResponse == null || paymentPackageResponse.getServiceStatus() == null ||
                TextUtils.isEmpty(paymentPackageResponse.getServiceStatus().getStatus()) ||
                !paymentPackageResponse.getServiceStatus().getStatus().equalsIgnoreCase("success") ||
                paymentPackageResponse.getPackages() == null || paymentPackageResponse.getPackages().size() == 0) {
            inflatorUpdatePaymentPlanBinding.planContainer.setVisibility(View.GONE);
            return;
        }
        List<PaymentPackage> packages = paymentPackageResponse.getPackages();
        // Only the first match is shown because of the break; with no match, the box keeps its
        // previous visibility.
        for (PaymentPackage paymentPackage : packages) {
            // A match needs a type of exactly "1", non-null price details and an enabled flag.
            if (!TextUtils.isEmpty(paymentPackage.getPackageType()) && paymentPackage.getPackageType().equals(PACKAGE_POSITION_ONE) && paymentPackage.getPriceDetails() != null && paymentPackage.getPriceDetails().isEnabled()) {
                inflatorUpdatePaymentPlanBinding.planContainer.setVisibility(View.VISIBLE);
                // The image loads only with an attached context and a non-empty URL; otherwise the
                // icon is left as it was.
                if (getContext() != null && !TextUtils.isEmpty(paymentPackage.getPriceDetails().getImageUrl())) {
                    ImageLoader.loadImage(getContext(), paymentPackage.getPriceDetails().getImageUrl(), inflatorUpdatePaymentPlanBinding.planIcon, DrawableResources.ic_save_more_orange, false);
                }
                inflatorUpdatePaymentPlanBinding.planPrice.setText(AppUtils.formatPrice(paymentPackage.getPriceDetails().getTotalPrice()));
                inflatorUpdatePaymentPlanBinding.planDiscount.setText(AppUtils.formatPrice(paymentPackage.getPriceDetails().getDiscount()));
                break;
            }
        }
    }


    @Override
    public void onPackageClicked(PaymentPackage paymentPackage) {
        // The dialog is dismissed before the listener hears of the choice.
        dismiss();
        paymentPackageBottomSheetDialogListener.onPackageSelected(paymentPackage);
    }

    /**
     * Package-private, so only classes in this package can supply a listener and request.
     */
    PaymentPackageBottomSheetDialog(Context mContext, PackageSelectionListener paymentPackageBottomSheetDialogListener, ConsultationFeeRequest consultationFeeRequest, PaymentPackage selectedPackage) {
        this.mContext = mContext;
        this.paymentPackageBottomSheetDialogListener = paymentPackageBottomSheetDialogListener;
        this.consultationFeeRequest = consultationFeeRequest;
        if (selectedPackage != null) {
            this.selectedPaymentPackage = selectedPackage;
        }
    }
}
