/*
 * Lets the user pick a delivery pincode and stores it in AppPreferences, then runs one of two
 * paths depending on whether a PincodeCheckListener was passed to setCallbacks. In plain mode, a
 * six-character entry triggers viewModel.fetchPincodeDetails, and a successful result reports
 * onPincodeUpdated to PincodeCallback and closes the sheet. In product mode, onViewCreated reads
 * product arguments and builds a PincodeCheckViewModel. Once a pincode is stored, that view model
 * runs checkPincode, and the result comes back in onPincodeChecked and is forwarded to the
 * listener. Callbacks must be set before the view is created. Location results arrive through a
 * listener registered on the static location manager while the view exists.
 */
package com.caldebex.valvirix.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CaldeBex.Valvirix.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.caldebex.valvirix.ValvirixApp;
import com.obretia.valvirix.base.BaseBottomSheetFragment;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.DeliveryEstimateProductDetail;
import com.obretia.valvirix.base.model.MStarAddressModel;
import com.obretia.valvirix.base.model.NotifyMsgForNonDeliveryCodes;
import com.obretia.valvirix.base.model.PincodeDeliveryEstimate;

import ff.HomeViewModel;
import ff.PincodeCheckViewModel;
import viewmodel.PincodeSelectionViewModel;

import java.util.HashMap;
import java.util.List;

import common.AddressUtils;
import common.AppUtils;

import location.LocationServiceCheckListener;

import utils.AccountManager;
import utils.AppPreferences;
import utils.FieldValidator;
import utils.NetworkUtils;

import com.obretia.valvirix.base.view.SnackbarUtils;

import adapter.AddressAdapter;

import databinding.PincodeSelectionBinding;

/**
 * Bottom sheet for choosing a delivery pincode, either typed in, taken from a saved address
 * or from the current location.
 */
public class PincodeSelectionPopupDialog extends BaseBottomSheetFragment
        implements PincodeSelectionViewModel.PincodeSelectionViewCallback, AddressAdapter.AddressSelectionListener,
        PincodeCheckViewModel.PincodeCheckViewCallback {

    /**
     * Created in onCreateView; every view access below goes through it, so it must not be used
     * before that call.
     */
    private PincodeSelectionBinding binding;
    private PincodeSelectionViewModel viewModel;
    private AppPreferences mPreference;
    private AddressAdapter adapter;
    /**
     * Non-null means product mode; several callbacks test it to decide whether to forward results
     * or just update PincodeCallback.
     */
    private PincodeCheckPopupDialog.PincodeCheckListener pdPinCodeCallback;
    /**
     * Stays null unless pdPinCodeCallback was set when the view was created; updatePincodeInfo
     * uses this null test to pick its path.
     */
    private PincodeCheckViewModel pdPinCodeViewModel;
    private PincodeCallback callBack;
    /**
     * Filled from the arguments in product mode; a missing key leaves the Bundle defaults false, 0
     * or null.
     */
    private boolean isFromColdStorageCheck;
    private int productCode;
    private String productName;
    private int selectedQuantity;
    /**
     * Reset to false when an address is picked and set to true after each non-error
     * updatePincodeInfo. Only the second and later updates reset the banner id. Example: pick
     * address 42 (flag false), first message keeps banner id 42 and sets the flag, the next
     * message sets it to -1.
     */
    private boolean canUpdateAddressIdForBanner = false;
    public PincodeSelectionPopupDialog() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // mPreference is set in onCreateView, but callBack is only set through setCallBack or
        // setCallbacks, so a fragment whose callbacks were never set (for example one built by the
        // no-arg constructor) closes itself.
        if (callBack == null || mPreference == null) {
            dismissPopup();
            return;
        }

        binding.addressLayout.setVisibility(
                mPreference.isAddressListEnabled() ? View.VISIBLE : View.GONE);

        // Runs before restoreSavedPincode, which can reach viewModel.fetchPincodeDetails through
        // onPincodeTextChanged.
        viewModel.initialize(this, mPreference);

        // Restore saved pincode if available
        restoreSavedPincode();

        // Check if this is called as PincodeCheckListener
        if (pdPinCodeCallback != null) {

            Bundle bundle = getArguments();
            if (bundle != null) {
                // Read only when a listener is present; productCode and selectedQuantity go
                // straight into the check view model below.
                isFromColdStorageCheck = bundle.getBoolean("IS_COLD_STORAGE");
                productCode = bundle.getInt("PRODUCT_CODE");
                selectedQuantity = bundle.getInt("SELECTED_QUANTITY");
                productName = bundle.getString("PRODUCT_NAME");
            }
            // Scoped to this fragment, so it lives as long as the sheet.
            pdPinCodeViewModel = new ViewModelProvider(this).get(PincodeCheckViewModel.class);

            pdPinCodeViewModel.initialize(this, mPreference, productCode, selectedQuantity);
        }

        // The location manager is held statically: this listener is added each time the view is
        // created and removed when it is destroyed.
        HomeViewModel.locationServiceManager.addListener(locationServiceCheckListener);

        // -1 clears any banner address before the typed pincode is stored and submitted; nothing
        // happens when validation fails and shows its message.
        binding.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasInvalidPincode()){
                    mPreference.setBannerAddressId(-1);
                    mPreference.setPincode(binding.pincodeInput.getText().toString());
                    viewModel.submitPincode();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before onViewCreated, so binding, mPreference and viewModel are ready there.
        binding = PincodeSelectionBinding.inflate(inflater, container, false);
        mPreference = AppPreferences.getInstance(getActivity());
        viewModel = new ViewModelProvider(this).get(PincodeSelectionViewModel.class);
        binding.setListener(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Removes the same final listener instance added in onViewCreated, so the static manager
        // keeps no reference to a destroyed view.
        HomeViewModel.locationServiceManager.removeListener(locationServiceCheckListener);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Fires on every detach, including after onPincodeChecked has already delivered a result.
        if (pdPinCodeCallback != null) {
            pdPinCodeCallback.onDismissed();
        }
    }

    /**
     * Goes through the same handling as typing, so in plain mode a saved six-character pincode is
     * looked up immediately.
     */
    private void restoreSavedPincode() {
        if (!mPreference.getPincode().isEmpty()){
            binding.pincodeInput.setText(mPreference.getPincode());
            onPincodeTextChanged(mPreference.getPincode());
        }
    }

    @Override
    public String getPincode() {
        // Hides the keyboard as a side effect; an absent text yields an empty string.
        AppUtils.hideKeyboard(getContext(), binding.getRoot());
        return binding.pincodeInput.getText() != null ? binding.pincodeInput.getText().toString() : "";
    }

    /**
     * Like applyPincode, but also clears the saved address map and asks pdPinCodeViewModel to
     * check instead of dismissing, so it is only valid in product mode.
     */
    public void applyPincodeAndRefresh(String pinCode) {
        binding.getRoot().requestFocus();
        mPreference.setBannerAddressId(-1);
        mPreference.setPincode(pinCode);
        binding.progressBar.setVisibility(View.GONE);
        binding.pincodeInput.setText(pinCode);
        mPreference.setSavedAddressMap("");
        callBack.onPincodeUpdated(true);
        pdPinCodeViewModel.checkPincode();
    }

    @Override
    public void onContinue() {
        // Closes the sheet before notifying the host that the flow is done.
        dismissPopup();
        callBack.onPincodeFlowCompleted();
    }

    @Override
    public void setupAddressList(List<MStarAddressModel> addressList) {
        // Each call replaces the adapter with a horizontal list; updateAddressList relies on this
        // having run first.
        adapter = new AddressAdapter(this, addressList);
        binding.addressRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        binding.addressRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateAddressList(List<MStarAddressModel> addressList) {
        adapter.updateAddresses(addressList);
    }

    @Override
    public void setBannerMode(boolean bannerMode) {
        // Banner mode swaps the title and hides the location option and separator; nothing changes
        // while detached.
        if (getActivity() != null) {
            binding.titleText.setText(getActivity().getString(bannerMode ? R.string.text_enter_pin_code_for_banner : R.string.text_or_enter_pin_code));
            binding.locationLayout.setVisibility(bannerMode ? View.GONE : View.VISIBLE);
            binding.separatorView.setVisibility(bannerMode ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showSavedPincode() {
        binding.pincodeInput.setText(!TextUtils.isEmpty(mPreference.getPincode()) ? mPreference.getPincode() : "");
    }

    @Override
    public void onPincodeTextChanged(CharSequence s) {
        // Only plain mode clears the view model's pincode and query and fetches details. The
        // length is taken after trimming, so " 560001 " fetches and "56000" does not. The message
        // is hidden in both modes.
        if (pdPinCodeCallback == null) {
            viewModel.pincode = ""; // Reset to empty
            viewModel.queryParams = new HashMap<>();

            if (s.toString().trim().length() == 6) {
                viewModel.fetchPincodeDetails();
            }
        }
        binding.pincodeMessage.setVisibility(View.GONE);
    }

    @Override
    public void onAddressSelected(MStarAddressModel address) {
        // The chosen address becomes both delivery and banner address, and its pin becomes the
        // pincode.
        mPreference.setDeliveryAddressId(address.getId());
        mPreference.setPincode(address.getPin());
        mPreference.setBannerAddressId(address.getId());
        // Cleared so the next non-error updatePincodeInfo keeps this banner id.
        canUpdateAddressIdForBanner = false;
        // Only non-empty city and state are kept; city "Pune" with an empty state stores
        // {"city":"Pune"}, and neither stores an empty string.
        HashMap<String, String> sortingParams = new HashMap<>();
        if (!TextUtils.isEmpty(address.getCity())) sortingParams.put("city", address.getCity());
        if (!TextUtils.isEmpty(address.getState())) sortingParams.put("state", address.getState());
        mPreference.setSavedAddressMap(sortingParams.isEmpty() ? "" : new Gson().toJson(sortingParams));
        AppPreferences.getInstance(getContext()).setAddressJson(new Gson().toJson(address));
        AddressUtils.saveAddressJson(new Gson().toJson(address));
        AddressUtils.saveAddress(address);
        // The cache is cleared before the selection is marked and the list reloaded, so the reload
        // reflects the new choice.
        viewModel.clearAddressCache();
        viewModel.selectAddress(address.getId());
        viewModel.loadAddresses();

    }

    @Override
    public void dismissDialog() {
        // Allowing state loss lets the sheet close even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void setEditorActionListener() {
        // Only the Done action is handled. It returns true only when a pincode is submitted;
        // invalid input returns false, leaving the event to default handling. Unlike the check
        // button, this path also clears the saved address map.
        binding.pincodeInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (getActivity() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, 0);
                }

                if (!hasInvalidPincode()) {
                    mPreference.setBannerAddressId(-1);
                    mPreference.setPincode(binding.pincodeInput.getText().toString());
                    mPreference.setSavedAddressMap("");
                    viewModel.submitPincode();
                    return true;
                }
                return false;
            }
            return false;
        });
    }

    @Override
    public void notifyCancel() {
        callBack.onCancelled();
    }

    @Override
    public boolean isConnected() {
        // False whenever the fragment is detached.
        return getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity());
    }

    /**
     * Closes the sheet and opens this app's details screen in system settings, where location
     * permission can be granted.
     */
    private class OpenSettingsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (getActivity() != null) {
                dismissAllowingStateLoss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    /**
     * Hides the progress bar even when detached; the snackbar is shown only while attached.
     */
    private void showPincodeError() {
        binding.progressBar.setVisibility(View.GONE);
        if (getActivity() != null) {
            SnackbarUtils.showSnackbar(binding.locationLayout, getActivity(), getString(R.string.text_pin_code_error));
        }
    }

    private void showPincodeErrorMessage(String msg) {
        binding.progressBar.setVisibility(View.GONE);
        if (getActivity() != null) {
            SnackbarUtils.showSnackbar(binding.locationLayout, getActivity(), msg);
        }
    }

    /**
     * Used when location yields a pincode; unlike applyPincodeAndRefresh it keeps the saved
     * address map and closes the sheet.
     */
    private void applyPincode(String pinCode) {
        binding.getRoot().requestFocus();
        mPreference.setBannerAddressId(-1);
        mPreference.setPincode(pinCode);
        binding.progressBar.setVisibility(View.GONE);
        binding.pincodeInput.setText(pinCode);
        callBack.onPincodeUpdated(true);
        dismissPopup();
    }

    @Override
    public boolean hasInvalidPincode() {
        // Requires a non-empty field of length 6, with errors written to pincodeMessage. It
        // returns false while detached, so callers then skip validation.
        if (getActivity() != null) {
            return !FieldValidator.validate(
                    binding.pincodeInput,
                    true,
                    getActivity().getString(com.CaldeBex.Valvirix.R.string.text_error_pin_code),
                    getActivity().getString(com.CaldeBex.Valvirix.R.string.text_valid_pin_code),
                    6,
                    binding.pincodeMessage);
        }
        return false;
    }

    @Override
    public void showLoader() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        binding.progressBar.setVisibility(View.GONE);
    }


    /**
     * Held in a final field so removeListener in onDestroyView receives the exact object that was
     * added.
     */
    private final LocationServiceCheckListener locationServiceCheckListener = new LocationServiceCheckListener() {

        @Override
        public void onPermissionDenied() {
            // Location permission denied
            binding.progressBar.setVisibility(View.GONE);
            if (getActivity() != null) {
                Snackbar permissionDeniedSnackbar = Snackbar.make(
                        binding.locationLayout,
                        getString(R.string.err_msg_permission_denied),
                        Snackbar.LENGTH_INDEFINITE);
                // The snackbar stays until acted on; its action opens app settings through
                // OpenSettingsClickListener.
                permissionDeniedSnackbar.setAction(getString(R.string.text_allow), new OpenSettingsClickListener());

                permissionDeniedSnackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorDarkBlueGrey));
                permissionDeniedSnackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.colorMediumPink));
                permissionDeniedSnackbar.show();
            }

        }

        @Override
        public void onLocationError() {
            showPincodeError();
        }

        @Override
        public void onPincodeDetected(String pinCode) {
            applyPincode(pinCode);
        }

        @Override
        public void onPincodeError(String errorMsg) {
            showPincodeErrorMessage(errorMsg);
        }

        @Override
        public void onPincodeMessage(String message) {
            // A location message is treated as a non-error success, so the pincode is stored and
            // plain mode closes the sheet.
            updatePincodeInfo(message, false, true);
        }
    };

    @Override
    public void onPincodeConfirmed(boolean isServiceable, boolean updateSuccess) {
        // Acts only when both flags are true. Product mode resets the selection, restores the
        // stored pincode and rechecks; plain mode reports and closes.
        if (updateSuccess && isServiceable) {
            if (pdPinCodeCallback != null) {
                viewModel.resetSelection();
                binding.pincodeInput.setText(mPreference.getPincode());
                pdPinCodeViewModel.checkPincode();
            } else {
                callBack.onPincodeUpdated(true);
                dismissPopup();
            }
        }
    }

    @Override
    public void showPincodeError(String title, String message) {
        ConfigurationResponse response = new Gson().fromJson(mPreference.getConfigJson(), ConfigurationResponse.class);
        // Colour is set only while attached, but the text and visibility are always updated.
        if (getActivity() != null && getContext() != null)
            binding.pincodeMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        binding.pincodeMessage.setText(AppUtils.formatMessage(message));
        binding.pincodeMessage.setVisibility(View.VISIBLE);
        // Product mode gets the title, message and current pincode, followed by a negative result.
        if (pdPinCodeCallback != null) {
            pdPinCodeCallback.onValidationResult(title, message, getPincode());
            pdPinCodeCallback.onPincodeResult(false);
        }
    }

    @Override
    public void showLoadingStarted() {
        binding.progressBar.setVisibility(View.VISIBLE);
        callBack.onLoadingStart();
    }

    @Override
    public void hideProgress() {
        callBack.onProgressHidden();
    }

    @Override
    public void dismissPopup() {
        dismissAllowingStateLoss();
    }

    @Override
    public void showPincodeMessageRes(int resId, boolean isError) {
       // getActivity() is dereferenced directly, so this must only run while attached.
       showPincodeMessage(getActivity().getString(resId), isError);
    }

    private void showPincodeMessage(String msg, boolean isError) {
        // Error text is shown as given; other text goes through formatMessage unless empty. The
        // colour comes from the application instance, not from the fragment.
        binding.pincodeMessage.setText(isError ? msg : (msg.isEmpty() ? "" : AppUtils.formatMessage(msg)));
        binding.pincodeMessage.setVisibility(View.VISIBLE);
        binding.pincodeMessage.setTextColor(
                ContextCompat.getColor(ValvirixApp.getInstance(), (isError ? R.color.colorRed : R.color.colorGreen)));
    }

    @Override
    public void showNonDeliveryMessage() {
        // If the configuration has no non-delivery block, the message is made visible with its
        // previous text. The colour string must be a form Color.parseColor accepts, such as
        // "#FF0000", or it throws.
        if (getActivity() != null && isAdded()) {
            binding.pincodeMessage.setVisibility(View.VISIBLE);
            ConfigurationResponse response = new Gson().fromJson(AppPreferences.getInstance(
                    requireContext()).getConfigJson(), ConfigurationResponse.class);
            NotifyMsgForNonDeliveryCodes notifyMsgForNonDeliveryCodes = response.getResult().getConfigDetails().getNotifyMsgForNonDeliveryCodes();
            if (notifyMsgForNonDeliveryCodes != null) {
                binding.pincodeMessage.setText(notifyMsgForNonDeliveryCodes.getNotifyMsg());
                binding.pincodeMessage.setTextColor(Color.parseColor(notifyMsgForNonDeliveryCodes.getTextColour()));
            }
        }
    }

    /**
     * Shows the message first. On success it stores the field's pincode, uses msg as the saved
     * address map and applies the banner rule. Product mode then always rechecks, while plain mode
     * finishes only when updateSuccess is true.
     */
    @Override
    public void updatePincodeInfo(String msg, boolean isError, boolean updateSuccess) {
        showPincodeMessage(msg, isError);
        if (!isError) {
            mPreference.setPincode(getPincode());
            mPreference.setSavedAddressMap(msg);
            if (canUpdateAddressIdForBanner) { mPreference.setBannerAddressId(-1); }
            canUpdateAddressIdForBanner = true;
        }
        if (pdPinCodeViewModel != null) {
            pdPinCodeViewModel.checkPincode();
            // Cleared right after being set above, so in product mode the saved address map always
            // ends empty.
            mPreference.setSavedAddressMap("");
        } else {
            if (updateSuccess) {
                callBack.onPincodeUpdated(true);
                dismissPopup();
            }
        }
    }


    /**
     * Hides progress and closes the sheet before forwarding. The cold-storage check gets only the
     * serviceability flag, while other checks also receive the estimate.
     */
    @Override
    public void onPincodeChecked(boolean isServiceable, DeliveryEstimateProductDetail details,
                                 PincodeDeliveryEstimate estimate) {
        hideProgress();
        dismissDialog();
        if (isFromColdStorageCheck) {
            pdPinCodeCallback.onPincodeResult(isServiceable);
        } else {
            pdPinCodeCallback.onEstimateReceived(details, estimate);
            pdPinCodeCallback.onPincodeResult(isServiceable);
        }
        // The estimate text falls back to "" when the estimate, its formatted part or format2 is
        // null or empty.
        AccountManager.getInstance().sendPincodeEvent(getActivity(), getPincode(), productName,
                estimate != null && estimate.getFormatted() != null && !TextUtils.isEmpty(estimate.getFormatted().getFormat2()) ?
                        estimate.getFormatted().getFormat2() : "");
    }

    public interface PincodeCallback {
        void onPincodeFlowCompleted();
        void onPincodeUpdated(boolean update);
        void onLoadingStart();
        void onProgressHidden();
        void onCancelled();
    }

    /**
     * A non-null second argument turns on product mode; both must be set before onViewCreated.
     */
    public void setCallbacks(PincodeCallback pdPinCodeCallback,
                             PincodeCheckPopupDialog.PincodeCheckListener
                                     pincodeCheckListener) {
        this.callBack = pdPinCodeCallback;
        this.pdPinCodeCallback = pincodeCheckListener;
    }

    /**
     * Sets only PincodeCallback and leaves any existing PincodeCheckListener in place.
     */
    public void setCallBack(PincodeCallback callBack) {
        this.callBack = callBack;
    }

}
