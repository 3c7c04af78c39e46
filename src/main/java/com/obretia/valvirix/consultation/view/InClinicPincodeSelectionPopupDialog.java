/*
 * Bottom sheet where a pincode is typed or taken from the device location, checked by a
 * PincodeViewModel and reported to the caller's PincodeSelectionListener. The view model calls
 * back through the Listener methods here, which update the input, message and loader and save
 * results in AppPreferences. setCallbackAndPage has to run before the view is created, or
 * onViewCreated dismisses the sheet straight away. Between onViewCreated and onDestroyView, the
 * GPS, location-service and network observers can deliver a found or failed pincode through
 * locationServiceCheckListener.
 */
package com.obretia.valvirix.consultation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.obretia.valvirix.base.BaseBottomSheetFragment;

import java.util.HashMap;

import jf.AppUtils;

import lg.GpsStatusObserver;
import lg.LocationServiceObserver;
import lg.NetworkStatusObserver;
import lg.PincodeViewModel;

import tf.AccountManager;
import tf.AppPreferences;
import tf.NetworkUtils;

import unnamed.PincodeSelectionBinding;

import zf.ColorResources;
import zf.LocationServiceCheckListener;

public class InClinicPincodeSelectionPopupDialog extends BaseBottomSheetFragment implements PincodeViewModel.Listener {
    private PincodeSelectionListener callBack;
    private PincodeSelectionBinding binding;
    private PincodeViewModel viewModel;
    /**
     * Page label sent with each tracking event; empty until setCallbackAndPage sets it.
     */
    private String mPage = "";
    private AppPreferences mPreference;

    private void hideLoader() {
        binding.loader.setVisibility(View.GONE);
    }

    /**
     * Takes a pincode found by the observers: saves it, shows it in the input, confirms with
     * isInClinic true and closes the sheet.
     */
    private void onPincodeSelected(String pincode) {
        binding.getRoot().requestFocus();
        mPreference.savePincode(pincode);
        hideLoader();
        binding.pincodeInput.setText(pincode);
        callBack.onPincodeConfirmed(true);
        dismissDialog();
    }

    private void showPincodeMessage(final String message, final boolean error) {
        // Errors are shown as given; other messages go through AppUtils.formatText unless they are
        // empty, in which case the text is cleared.
        binding.pincodeError.setText(error ? message : message.isEmpty() ? "" : AppUtils.formatText(message));
        binding.pincodeError.setVisibility(View.VISIBLE);
        binding.pincodeError.setTextColor(ContextCompat.getColor(requireActivity(), error ? ColorResources.colorRed : ColorResources.colorGreen));
        if (getActivity() != null) {
            // The event holds the current input, read through getPincode, plus the message, the
            // page and an event name chosen by the error flag.
            AccountManager.getInstance().trackEvent(getActivity(), getPincode(), message, mPage, error ? "Consultation PinCode Failure" : "Consultation PinCode Success");
        }
    }

    @Override
    public String getPincode() {
        // Hides the keyboard as a side effect on every call, including calls made for tracking and
        // saving.
        AppUtils.hideKeyboard(getContext(), binding.getRoot());
        return binding.pincodeInput.getText() != null ? binding.pincodeInput.getText().toString() : "";
    }

    private void restoreSavedPincode() {
        // An empty saved value leaves the input alone; otherwise onPincodeChanged runs as if the
        // user had typed it, which validates a six-character value.
        if (!mPreference.getSavedPincode().isEmpty()) {
            binding.pincodeInput.setText(mPreference.getSavedPincode());
            onPincodeChanged(mPreference.getSavedPincode());
        }
    }


    @Override
    public void onPincodeResult(String pincode, boolean error, boolean goToApp) {
        // The message is shown only while attached to an activity; saving and confirming below run
        // either way.
        if (!(getActivity() == null || !isAdded())) {
            showPincodeMessage(pincode, error);
        }
        if (!error) {
            // The saved pincode is read from the input field, while the pincode argument, also
            // shown as the message, is saved as the location.
            mPreference.savePincode(getPincode());
            mPreference.saveLocation(pincode);
        }
        // goToApp confirms and closes regardless of the error flag.
        if (goToApp) {
            callBack.onPincodeConfirmed(true);
            dismissDialog();
        }
    }

    @Override
    public void hideProgress() {
        binding.loader.setVisibility(View.GONE);
    }

    @Override
    public void onPincodeChanged(CharSequence charSequence) {
        // Each edit clears the view model's pincode and errors, so a result for the previous text
        // does not linger.
        viewModel.pincode = "";
        viewModel.validationErrors = new HashMap<>();
        // Validation starts only at six characters after trimming: " 123456 " validates, "12345"
        // does not.
        if (charSequence.toString().trim().length() == 6) {
            viewModel.validatePincode();
        }
        binding.pincodeError.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        binding.loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissDialog() {
        // Allowing state loss lets the sheet close after the host has saved its state, where a
        // plain dismiss throws.
        dismissAllowingStateLoss();
    }

    @Override
    public void onLocationRequested() {
        // The loader stays visible until hideProgress, onLocationEnabled or a found pincode hides
        // it.
        binding.loader.setVisibility(View.VISIBLE);
        callBack.onPincodeFetchRequested();
    }

    @Override
    public void showPincodeMessageResource(int message, boolean error) {
        if (!(getActivity() == null || !isAdded())) {
            showPincodeMessage(requireActivity().getString(message), error);
        }
    }

    @Override
    public void onCancel() {
        callBack.onCancelRequested();
    }

    @Override
    public boolean isNetworkAvailable() {
        if (getActivity() != null) {
            return NetworkUtils.isNetworkAvailable(getActivity());
        }
        return false;
    }

    @Override
    public void onDismiss() {
        callBack.onDismissRequested();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PincodeSelectionBinding.inflate(inflater, container, false);
        mPreference = AppPreferences.getInstance(getActivity());
        // Scoped to this fragment, so the same view model is returned across configuration changes
        // of the sheet.
        viewModel = new ViewModelProvider(this).get(PincodeViewModel.class);
        binding.setHandler(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (callBack == null || mPreference == null) {
            dismissDialog();
        } else {
            // init runs before restoreSavedPincode so the view model has its listener and
            // preferences when a restored value triggers validation.
            viewModel.init(this, mPreference);
            restoreSavedPincode();
            // One listener object is registered with the GPS, location-service and network
            // observers, and removed from them in onDestroyView.
            GpsStatusObserver.INSTANCE.addListener(locationServiceCheckListener);
            LocationServiceObserver.INSTANCE.addListener(locationServiceCheckListener);
            NetworkStatusObserver.INSTANCE.addListener(locationServiceCheckListener);
        }
    }

    @Override
    public void onDestroyView() {
        GpsStatusObserver.INSTANCE.removeListener(locationServiceCheckListener);
        LocationServiceObserver.INSTANCE.removeListener(locationServiceCheckListener);
        NetworkStatusObserver.INSTANCE.removeListener(locationServiceCheckListener);
        super.onDestroyView();
    }

    public void setCallbackAndPage(PincodeSelectionListener callBack, String mPage) {
        this.callBack = callBack;
        this.mPage = mPage;
    }

    /**
     * One instance is created with the fragment, so the object removed in onDestroyView is the
     * same one that was added.
     */
    private final LocationServiceCheckListener locationServiceCheckListener = new LocationServiceCheckListener() {

        @Override
        public void onLocationEnabled() {
            hideLoader();
        }

        @Override
        public void onLocationDisabled() {
            // no-op
        }

        @Override
        public void onPincodeFound(String pincode) {
            onPincodeSelected(pincode);
        }

        @Override
        public void onPincodeFailed(String pincode) {
            // error=true and goToApp=false: the value is shown in red and not saved, and the sheet
            // stays open.
            onPincodeResult(pincode, true, false);
        }
    };

    /**
     * Callbacks from this sheet to its host; this class always passes true to onPincodeConfirmed.
     */
    public interface PincodeSelectionListener {
        void onPincodeConfirmed(boolean isInClinic);

        void onPincodeFetchRequested();

        void onDismissRequested();

        void onCancelRequested();
    }
}
