/*
 * Lets the user choose how much cash-back to redeem. The sheet shows the balances of a
 * PaymentGatewaySubCategory and prefills the amount with the amount already redeemed, or with the
 * usable amount if nothing is redeemed yet. Apply checks the amount against the usable amount. If
 * it passes, the amount is stored in the details and the details go to a RedeemListener.
 * AmountTextWatcher reaches this sheet's binding through getBinding and uses limitDecimalPlaces to
 * keep the amount to two decimals.
 */
package com.obretia.valvirix.payment.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obretia.valvirix.base.BaseBottomSheetFragment;
import com.obretia.valvirix.base.model.PaymentGatewaySubCategory;

import databinding.MahaCbPopUpBinding;

import payment.R;

import common.AppUtils;

import java.util.Locale;

public final class MahaCbPopUp extends BaseBottomSheetFragment {
    private PaymentGatewaySubCategory mahaCbDetails;
    private RedeemListener mCallback;
    private MahaCbPopUpBinding mBinding;

    /**
     * The framework recreates the sheet through this constructor (rotation, process restore);
     * onAttach then takes the details back from the arguments and the callback from the parent
     * fragment or host that implements RedeemListener. Without details, onCreateView skips
     * bindCategory, and redeeming checks against a usable amount of 0.
     */
    public MahaCbPopUp() {}

    /**
     * The details are also put in the arguments under "maha_cb_details" so onAttach can restore
     * them after recreation; the callback is not saved there.
     */
    public MahaCbPopUp(PaymentGatewaySubCategory mahaCbDetails, RedeemListener mCallback) {
        this.mahaCbDetails = mahaCbDetails;
        this.mCallback = mCallback;
        Bundle arguments = new Bundle();
        arguments.putSerializable("maha_cb_details", mahaCbDetails);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The details are filled in only when the field is empty, which is the case after
        // recreation through the no-argument constructor.
        if (mahaCbDetails == null && getArguments() != null) {
            mahaCbDetails = (PaymentGatewaySubCategory) getArguments().getSerializable("maha_cb_details");
        }
        // A callback given to the constructor is kept. Otherwise the parent fragment is tried
        // before the host context.
        if (mCallback == null && getParentFragment() instanceof RedeemListener) {
            mCallback = (RedeemListener) getParentFragment();
        } else if (mCallback == null && context instanceof RedeemListener) {
            mCallback = (RedeemListener) context;
        }
    }

    // Gives the amount text watcher access to the binding
    public static final MahaCbPopUpBinding getBinding(MahaCbPopUp up) {
        // Returns null until onCreateView has run.
        return up.mBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ViewDataBinding  binding = DataBindingUtil.inflate(inflater, R.layout.maha_cb_pop_up, container, false);
        // mBinding must be set before bindCategory and setupListeners, which both use it.
        mBinding = (MahaCbPopUpBinding) binding;
        if (mahaCbDetails != null) {
            bindCategory(mahaCbDetails);
        }

        // The amount watcher is added after bindCategory, so the prefill does not fire it;
        // bindCategory sets the redeem label itself.
        setupListeners();
        return mBinding.getRoot();
    }

    private void bindCategory(PaymentGatewaySubCategory mahaCbDetails) {
        // Total balance is available plus redeemed; for example, 40 available and 10 redeemed
        // shows 50.
        mBinding.totalBalance.setText(AppUtils
                .formatAmount(mahaCbDetails.getAvailableBalance() + mahaCbDetails.getRedeemedAmount()));
        mBinding.usableAmount.setText(AppUtils.formatAmount(mahaCbDetails.getUsableAmount()));
        mBinding.displayName.setText(mahaCbDetails.getDisplayName());
        // When nothing is redeemed yet, the label stays empty.
        mBinding.redeemAmount.setText(mahaCbDetails.getRedeemedAmount() == 0
                ? "" : AppUtils.formatAmount(mahaCbDetails.getRedeemedAmount()));

        // Locale.US forces a dot as the decimal point, which limitDecimalPlaces and parseDouble
        // rely on. For example, with redeemed 0 and usable 25, the field shows "25.00".
        mBinding.mahaCashBackAmount.setText(toEditable(String.format(Locale.US, "%.2f",
                (mahaCbDetails.getRedeemedAmount() == 0 ? mahaCbDetails.getUsableAmount()
                        : mahaCbDetails.getRedeemedAmount()))));
    }

    private void setupListeners() {
        mBinding.closeButton.setOnClickListener(v -> onCloseClicked(MahaCbPopUp.this, v));
        limitDecimalInput(mBinding.mahaCashBackAmount, 2);
        mBinding.applyButton.setOnClickListener(v -> onRedeemClicked(MahaCbPopUp.this, v));
    }

    private Editable toEditable(String text) {
        return Editable.Factory.getInstance().newEditable(text);
    }

    private static final void onCloseClicked(MahaCbPopUp this$0, View v) {
        this$0.dismiss();
    }

    private static final void onRedeemClicked(MahaCbPopUp this$0, View v) {
        // An empty field does nothing: no error and no dismiss.
        if (String.valueOf(this$0.mBinding.mahaCashBackAmount.getText()).length() > 0) {
            double usableAmout = this$0.mahaCbDetails == null ? 0 : this$0.mahaCbDetails
                    .getUsableAmount();
            // An amount equal to the usable amount is accepted. Without details the limit is 0, so
            // any positive amount shows the error and the sheet stays open.
            if (Double.parseDouble(String.valueOf(this$0.mBinding.mahaCashBackAmount.getText())) > usableAmout) {
                this$0.mBinding.errorText
                        .setText(this$0.getString(R.string.maha_cb_error));
            } else {
                if (this$0.mahaCbDetails != null) {
                    // The details are marked unchecked before the chosen amount is stored in them.
                    this$0.mahaCbDetails.setChecked(false);
                }
                if (this$0.mahaCbDetails != null) {
                    this$0.mahaCbDetails.setToRedeemAmount(Double
                            .parseDouble(String.valueOf(this$0.mBinding.mahaCashBackAmount
                                    .getText())));
                }
                // The sheet is dismissed even when there is no details object or no callback to
                // notify.
                if (this$0.mahaCbDetails != null && this$0.mCallback != null) {
                    this$0.mCallback.onAmountRedeemed(this$0.mahaCbDetails);
                }
                this$0.dismiss();
            }
        }
    }

    public final void limitDecimalInput(EditText editText, int decimalPlaces) {
        editText.addTextChangedListener(new AmountTextWatcher(editText,
                MahaCbPopUp.this, decimalPlaces));
    }

    /**
     * Expects non-empty text (it reads the first character). A leading dot gets a zero in front,
     * so ".5" becomes "0.5".
     */
    public final String limitDecimalPlaces(String string, int decimalPlaces) {
        String zeroPrefixedString = string;
        if (zeroPrefixedString.charAt(0) == '.') {
            zeroPrefixedString = "0" + zeroPrefixedString;
        }
        String enteredString = zeroPrefixedString;
        String processedString = "";
        int strLength = enteredString.length();
        boolean dotEntered = false;
        int dotCount = 0;
        int i = 0;
        int length = enteredString.length();
        for (i = 0; i < length; ) {
            if (enteredString.charAt(i) == '.') {
                dotCount++;
            }
            i++;
        }
        // Text is assumed to arrive one keystroke at a time, so a second dot is taken to be the
        // last character; for example, "1.2." becomes "1.2".
        if (dotCount > 1) {
            // A second dot was typed: drop the last character
            int end = 1;
            String update = enteredString.substring(0, enteredString.length() - end);
            return update;
        } else {
            int count =0;
            int j = 0;
            while (j < strLength){
                char nextChar = enteredString.charAt(j);
                // Only characters after the dot count towards decimalPlaces.
                if (nextChar == '.' || dotEntered) {
                    if (nextChar == '.') {
                        dotEntered = true;
                    } else {
                        count = count + 1;
                        if (count > decimalPlaces) {
                            // The loop stops at the first digit past the limit, so "12.345" with 2
                            // places becomes "12.34".
                            break;
                        }
                    }
                }
                processedString = processedString + nextChar;
                j++;
            }
            return  processedString;
        }
    }

    /**
     * Receives the details with their redeem amount set once a valid amount is applied.
     */
    public interface RedeemListener {
        void onAmountRedeemed(PaymentGatewaySubCategory details);
    }
}
