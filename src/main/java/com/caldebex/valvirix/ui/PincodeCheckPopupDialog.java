/*
 * Bottom sheet that asks for a pincode and reports to the host activity whether a product can be
 * delivered there, with its delivery estimate. Its arguments pick cold-storage mode and name the
 * product and quantity. PincodeCheckViewModel gets these values with this fragment as its
 * callback, and drives it through initViews, the validity check and the result calls. On a result
 * the sheet hides progress and closes. Depending on the mode, it then forwards either the result
 * alone or the estimate and the result, and logs a pincode event.
 */
package com.caldebex.valvirix.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.CaldeBex.Valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseBottomSheetFragment;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.DeliveryEstimateProductDetail;
import com.obretia.valvirix.base.model.NotifyMsgForNonDeliveryCodes;
import com.obretia.valvirix.base.model.PincodeDeliveryEstimate;
import com.webengage.sdk.android.WebEngage;

import ff.PincodeCheckViewModel;

import common.AppUtils;

import utils.AppPreferences;
import utils.FieldValidator;
import utils.AccountManager;
import utils.NetworkUtils;

import ze.PincodeCheckBinding;

public class PincodeCheckPopupDialog extends BaseBottomSheetFragment implements
        PincodeCheckViewModel.PincodeCheckViewCallback {
    private PincodeCheckBinding binding;
    private PincodeCheckViewModel viewModel;
    private PincodeCheckListener callBack;
    private AppPreferences basePreference;
    /**
     * True shows the cold-storage section and swaps the two button labels; it also means only the
     * pincode result, not the estimate, reaches the listener.
     */
    private boolean isFromColdStorageCheck;
    private String productName;
    private int productCode;
    private int selectedQuantity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement PincodeCheckListener; otherwise the cast failure is
            // printed and callBack stays null.
            callBack = (PincodeCheckListener) getActivity();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Missing keys read as false, 0 or null; they are read before initialize, which
            // receives the product code and quantity.
            isFromColdStorageCheck = bundle.getBoolean("IS_COLD_STORAGE");
            productCode = bundle.getInt("PRODUCT_CODE");
            selectedQuantity = bundle.getInt("SELECTED_QUANTITY");
            productName = bundle.getString("PRODUCT_NAME");
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_pincode_check_poup, container, false);
        viewModel = new ViewModelProvider(this).get(PincodeCheckViewModel.class);
        // Set before initialize, since initViews and showPincodeError read from basePreference.
        basePreference = AppPreferences.getInstance(getActivity());
        viewModel.initialize(this, basePreference, productCode, selectedQuantity);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.coldStorageLayout.setVisibility(isFromColdStorageCheck ? View.VISIBLE : View.GONE);
        // The two labels swap with the mode: in cold-storage mode the primary button checks
        // availability and the secondary one the expiry and delivery dates, otherwise the reverse.
        binding.primaryCheckButton.setText(getActivity().getString(isFromColdStorageCheck ? R.string.text_check_available : R.string.text_check_expiry_delivery_dates));
        binding.secondaryCheckButton.setText(getActivity().getString(isFromColdStorageCheck ? R.string.text_check_expiry_delivery_dates : R.string.text_check_available));
        // Pre-fills the last saved pincode, or leaves the field empty when none is stored.
        binding.pincodeEditText.setText(!TextUtils.isEmpty(basePreference.getSelectedPincode()) ? basePreference.getSelectedPincode() : "");
    }

    @Override
    public String getPincode() {
        return binding.pincodeEditText.getText().toString();
    }

    @Override
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onPincodeChecked(boolean pincodeResult, DeliveryEstimateProductDetail deliveryEstimateProductDetail, PincodeDeliveryEstimate pincodeDeliveryEstimate) {
        // The sheet closes before the listener hears the result; the analytics call below still
        // reads the pincode from the field.
        hideProgress();
        dismissDialog();
        // In the other mode the estimate is delivered before the deliverability flag, so the
        // listener already has it when the flag arrives.
        if (isFromColdStorageCheck) {
            callBack.onPincodeResult(pincodeResult);
        } else {
            callBack.onEstimateReceived(deliveryEstimateProductDetail, pincodeDeliveryEstimate);
            callBack.onPincodeResult(pincodeResult);
        }
        // The event carries the formatted delivery text only when the estimate, its formatted part
        // and format2 are all present and format2 is non-empty; otherwise it carries an empty
        // string.
        AccountManager.getInstance().sendPincodeEvent(getActivity(), getPincode(), productName, (pincodeDeliveryEstimate != null && pincodeDeliveryEstimate.getFormatted() != null && !TextUtils.isEmpty(pincodeDeliveryEstimate.getFormatted().getFormat2())) ? pincodeDeliveryEstimate.getFormatted().getFormat2() : "");
    }

    @Override
    public boolean hasInvalidPincode() {
        // True when FieldValidator rejects the field; the validator is given both messages, the
        // value 6 and errorTextView.
        return !FieldValidator.validate(binding.pincodeEditText, true, getActivity().getString(R.string.text_error_pin_code), getActivity().getString(R.string.text_valid_pin_code), 6, binding.errorTextView);
    }

    @Override
    public void showPincodeError(String errorCode, String pincodeErrorMessage) {
        ConfigurationResponse configurationResponse = new Gson().fromJson(basePreference.getConfigJson(), ConfigurationResponse.class);
        // The red colour is set only while a context is attached, but the message text is set
        // either way.
        if (getActivity() != null && getContext() != null)
            binding.errorTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        binding.errorTextView.setText(AppUtils.formatMessage(pincodeErrorMessage));

    }

    @Override
    public void showNonDeliveryMessage() {
        // Skipped entirely once the sheet is no longer added, since requireContext would throw
        // without a context.
        if (getActivity() != null && isAdded()) {
            binding.errorTextView.setVisibility(View.VISIBLE);
            ConfigurationResponse configurationResponse = new Gson().fromJson(AppPreferences.getInstance(requireContext()).getConfigJson(), ConfigurationResponse.class);
            NotifyMsgForNonDeliveryCodes notifyMsgForNonDelivery = configurationResponse.getResult().getConfigDetails().getNotifyMsgForNonDeliveryCodes();
            if (notifyMsgForNonDelivery != null) {
                binding.errorTextView.setText(notifyMsgForNonDelivery.getNotifyMsg());
                // Color.parseColor takes a form such as #RRGGBB and throws
                // IllegalArgumentException on text it cannot parse.
                binding.errorTextView.setTextColor(Color.parseColor(notifyMsgForNonDelivery.getTextColour()));
            }
        }

    }

    @Override
    public void setEditorActionListener() {
        binding.pincodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's done action is handled: the soft keyboard is toggled, and a
                // valid pincode starts the check and consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (getActivity() != null) {
                        InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMgr.toggleSoftInput(0, 0);
                    }
                    if (!hasInvalidPincode()) {
                        viewModel.checkPincode();
                        return true;
                    }
                }
                // An invalid pincode, or any other action, falls through unconsumed so the
                // editor's default handling still runs.
                return false;
            }
        });

    }

    @Override
    public void notifyCancel() {
        callBack.onCancelled();
    }

    @Override
    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(getActivity());
    }

    @Override
    public void hideProgress() {
        callBack.onProgressHidden();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reports onDismissed on every detach, including the one after dismissDialog in
        // onPincodeChecked.
        callBack.onDismissed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs a screen view each time the sheet starts, so coming back to it logs again.
        WebEngage.get().analytics().screenNavigated("Pincode Check Popup");
    }

    public interface PincodeCheckListener {
        void onCancelled();

        void onDismissed();

        void onProgressHidden();

        void onValidationResult(String value, String pincode, String action);

        void onPincodeResult(boolean isDeliverable);

        void onEstimateReceived(DeliveryEstimateProductDetail productDetail, PincodeDeliveryEstimate pincodeDeliveryEstimate);
    }
}
