/*
 * Bottom sheet where the user sets a delivery location, either as a pin code reported by a
 * location source or as addresses delivered by LocationViewModel. The fragment is the view model's
 * AddressListener. It also registers one LocationServiceCheckListener with four sources for the
 * life of its view, so both paths drive the same progress bar and snackbars on one binding. A pin
 * code is written to AppPreferences and pushed to the account with the cart id before the sheet
 * closes. Addresses are written on every call, but the sheet closes only after all four address
 * flags are set. Each outcome is reported to LocationFragmentListener.
 */
package com.obretia.valvirix.diagnostic.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.obretia.valvirix.base.BaseBottomSheetFragment;
import com.obretia.valvirix.base.model.MStarAddressModel;
import com.webengage.sdk.android.WebEngage;

import router.AppRouter;

import common.AppUtils;

import com.caldebex.valvirix.R;
import diagnostics.LocationServiceCheckListener;

import bindings.DialogxLocationBinding;

import cart.DiagnosticCart;

import viewmodels.DiagnosticHomeViewModel;
import viewmodels.LocationProvider;
import viewmodels.LocationService;
import viewmodels.LocationViewModel;
import viewmodels.TestDescriptionViewModel;

import utils.AccountManager;
import utils.AppPreferences;

import com.obretia.valvirix.base.view.SnackbarUtils;

@SuppressLint("ValidFragment")
public class LocationFragment extends BaseBottomSheetFragment implements LocationViewModel.AddressListener {

    /**
     * One flag per address-type case in onAddressSelected. They start false, are only ever set to
     * true, and the sheet closes once all four are true.
     */
    private boolean isM2BillingAddressSet = false;
    private boolean isM2ShippingAddressSet = false;
    private boolean isPreferredBillingAddressSet = false;
    private boolean isPreferredShippingAddressSet = false;
    private DialogxLocationBinding locationBinding;
    /**
     * Decides whether the current-location controls are shown. It stays false with the no-argument
     * constructor, which hides them.
     */
    private boolean getCurrentLocation;
    /**
     * Set only through the two-argument constructor. onViewCreated dismisses the sheet when it is
     * null.
     */
    private LocationFragmentListener locationFragmentListener;
    /**
     * Kept as a field so the same instance is registered with every source in onViewCreated and
     * unregistered from each in onDestroyView.
     */
    private final LocationServiceCheckListener locationServiceCheckListener = new LocationServiceCheckListener() {
        @Override
        public void onPinCodeError() {
            showPinCodeError();
        }

        @Override
        public void onLocationSelected(String pinCodeValue) {
            saveLocationAndClose(pinCodeValue);
        }

        // Ignored: only a selected pin code saves and closes.
        @Override
        public void onLocationChanged(String pinCodeValue) {
        }

        @Override
        public void onLocationError(String errorMessage) {
            showError(errorMessage);
        }

        // A permission refusal stops the spinner and shows a snackbar that stays until acted on.
        // Its action opens this app's system settings page.
        @Override
        public void onPermissionDenied() {
            locationBinding.progressBar.setVisibility(View.GONE);
            if (getActivity() != null) {
                Snackbar snackbar = Snackbar.make(locationBinding.rootLayout, getString(R.string.err_msg_permission_denied), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(getString(R.string.text_allow), new AppSettingsClickListener());
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorDarkBlueGrey));
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.colorMediumPink));
                snackbar.show();
            }
        }
    };

    /**
     * Leaves the listener null and the current-location controls hidden, so onViewCreated
     * dismisses the sheet.
     */
    public LocationFragment() {
    }

    public LocationFragment(boolean isFromLocationIcon, LocationFragmentListener listener) {
        this.getCurrentLocation = isFromLocationIcon;
        this.locationFragmentListener = listener;
    }

    private void showPinCodeError() {
        locationBinding.progressBar.setVisibility(View.GONE);
        if (getActivity() != null) {
            SnackbarUtils.show(locationBinding.rootLayout, getActivity(), getString(R.string.text_pin_code_error));
        }
    }

    private void showError(String errorMessage) {
        locationBinding.progressBar.setVisibility(View.GONE);
        if (getActivity() != null) {
            SnackbarUtils.show(locationBinding.rootLayout, getActivity(), errorMessage);
        }
    }

    /**
     * Stores the pin as both the delivery location and the pin code, then pushes the preferences
     * to the account with the cart's id. After that it hides the keyboard and closes. The listener
     * hears onLocationSaved last.
     */
    private void saveLocationAndClose(String pinCode) {
        locationBinding.progressBar.setVisibility(View.GONE);
        AppPreferences appPreferences = AppPreferences.getInstance(getActivity());
        appPreferences.setDeliveryLocation(pinCode);
        appPreferences.setPinCode(pinCode);
        AccountManager.getInstance()
                .updateAccount(appPreferences, DiagnosticCart.getCartId(), getActivity());
        AppUtils.hideKeyboard(getContext(), locationBinding.getRoot());
        dismissAllowingStateLoss();
        AppPreferences.getInstance(getContext()).setLocationSaved(true);
        if (locationFragmentListener != null) {
            locationFragmentListener.onLocationSaved();
        }
    }

    @Override
    public void onAddressLoading() {
        locationBinding.progressBar.setVisibility(View.VISIBLE);
        locationFragmentListener.onLoadingStarted();
    }

    /**
     * Every call overwrites the billing, shipping and M2 address ids with the same address id. It
     * also stores the address's pin, or "" when there is none. Example: calls with 50047, then
     * 50048, then 50012 leave the sheet open, and a later 50013 sets the last flag and closes it.
     * A repeated value changes no flag. A value outside the four cases still writes the
     * preferences but sets no flag.
     */
    @Override
    public void onAddressSelected(MStarAddressModel mMStarAddressModel, int addressType) {
        DiagnosticCart.saveAddress(mMStarAddressModel, getContext());
        AppPreferences.getInstance(getContext()).setBillingAddressId(mMStarAddressModel.getId());
        AppPreferences.getInstance(getContext()).setShippingAddressId(mMStarAddressModel.getId());
        AppPreferences.getInstance(getContext()).setM2AddressId(mMStarAddressModel.getId());
        AppPreferences.getInstance(getContext()).setPinCode(!TextUtils.isEmpty(mMStarAddressModel.getPin()) ?
                mMStarAddressModel.getPin() : "");
        AppPreferences.getInstance(getContext()).setLocationSaved(true);
        switch (addressType) {
            case 50047:
                isM2BillingAddressSet = true;
                break;
            case 50048:
                isM2ShippingAddressSet = true;
                break;
            case 50012:
                isPreferredBillingAddressSet = true;
                break;
            case 50013:
                isPreferredShippingAddressSet = true;
                break;
        }
        if (isM2BillingAddressSet && isM2ShippingAddressSet && isPreferredBillingAddressSet && isPreferredShippingAddressSet) {
            dismissAllowingStateLoss();
            locationFragmentListener.onAddressesSet();
        }
    }


    /**
     * Hides the spinner, closes the sheet and reports onDismissed.
     */
    @Override
    public void close() {
        locationBinding.progressBar.setVisibility(View.GONE);
        dismissAllowingStateLoss();
        locationFragmentListener.onDismissed();
    }

    @Override
    public void onAddressFailed(String errorMessage) {
        locationBinding.progressBar.setVisibility(View.GONE);
        locationFragmentListener.onAddressError(errorMessage);
    }

    /**
     * Closes the sheet first, then starts the address route looked up from a string resource
     * through AppRouter, passing the boolean extra as true.
     */
    @Override
    public void onAddAddressClick() {
        if (getActivity() != null) {
            dismissAllowingStateLoss();
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_FROM_DIAG_HOME", true);
            AppRouter.navigate(getActivity().getResources().getString(R.string.route_address_activity), intent, getActivity());
        }
    }

    /**
     * Resolves the resource and reuses the location-error path, so the spinner is hidden and the
     * message appears in a snackbar like any other error.
     */
    @Override
    public void onErrorResId(int errorResId) {
        locationServiceCheckListener.onLocationError(getString(errorResId));
    }

    @Override
    public void showLoader() {
        locationBinding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        locationBinding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The show listener runs once the sheet's views exist. That is when design_bottom_sheet
        // can be found and forced to expanded, and when outside touches are turned off.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (getDialog() != null) {
                    getDialog().setCanceledOnTouchOutside(false);
                }
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // Keep the sheet expanded: any drag snaps it back
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {

                    }
                });
            }
        });
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        locationBinding = (DialogxLocationBinding) DataBindingUtil.inflate(inflater, R.layout.dialogx_location,
                container, false);
        // A fresh LocationViewModel is made for each view, with this fragment as its
        // AddressListener. The layout reaches it through its viewModel variable.
        LocationViewModel locationViewModel = new LocationViewModel(getActivity().getApplication());
        locationViewModel.init(this.getActivity(), locationBinding, this);
        locationBinding.setViewModel(locationViewModel);
        // Without the flag, the current-location button, icon and label are all hidden.
        if (!getCurrentLocation) {
            locationBinding.currentLocationButton.setVisibility(View.GONE);
            locationBinding.currentLocationIcon.setVisibility(View.GONE);
            locationBinding.currentLocationLabel.setVisibility(View.GONE);
        }
        return locationBinding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detach also closes the sheet and reports onDismissed, so the host is told even when the
        // sheet goes away without close().
        dismissAllowingStateLoss();
        if (locationFragmentListener != null) {
            locationFragmentListener.onDismissed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports this screen to WebEngage analytics on every start.
        WebEngage.get().analytics().screenNavigated("Dia_locationscreen");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a listener the sheet closes, but the registration below still runs and is undone
        // in onDestroyView.
        if (locationFragmentListener == null) {
            dismissAllowingStateLoss();
        }
        // The same field instance goes to all four sources, so the matching unregister calls in
        // onDestroyView remove exactly what was added. A source that still held it would call into
        // a view that is no longer shown.
        LocationService.registerListener(locationServiceCheckListener);
        DiagnosticHomeViewModel.registerListener(locationServiceCheckListener);
        LocationProvider.registerListener(locationServiceCheckListener);
        TestDescriptionViewModel.registerListener(locationServiceCheckListener);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super, so no callback reaches the binding while the view is being
        // torn down.
        LocationService.unregisterListener(locationServiceCheckListener);
        DiagnosticHomeViewModel.unregisterListener(locationServiceCheckListener);
        LocationProvider.unregisterListener(locationServiceCheckListener);
        TestDescriptionViewModel.unregisterListener(locationServiceCheckListener);
        super.onDestroyView();
    }

    /**
     * Snackbar action: closes the sheet and opens the system app-details screen for this package,
     * where the permission can be granted.
     */
    private class AppSettingsClickListener implements View.OnClickListener {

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
     * Host callbacks: onLoadingStarted when addresses begin loading, onAddressesSet once all four
     * flags are set, onAddressError on failure, and onLocationSaved after a pin code is stored.
     * onDismissed comes from close() and from every detach.
     */
    public interface LocationFragmentListener {
        void onLoadingStarted();

        void onAddressesSet();

        void onAddressError(String errorMessage);

        void onLocationSaved();

        void onDismissed();
    }
}
