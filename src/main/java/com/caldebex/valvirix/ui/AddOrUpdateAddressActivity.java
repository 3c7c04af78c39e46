/*
 * Runs the add or edit address form: six text inputs checked live by text watchers, plus a
 * detect-location button that fills the pin code from the device position. The detect path runs
 * from a permission check, through a location settings check, to the last known or current
 * location, and then to geocoding, whose postal code is written into the pin field.
 * AddressViewModel reads the form through the AddressView methods implemented here and reports
 * back through callbacks such as populateAddress, onSaveComplete, onAddressValidated and
 * onAddressSaved. Those callbacks store address ids in AppPreferences and then finish the screen
 * or open the next one. The permission request and the settings resolution share request code 209,
 * so both results lead back to checkLocationSettings.
 */
package com.caldebex.valvirix.ui;

import base.BaseActivity3;
import base.FontUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarAddressModel;
import com.obretia.valvirix.base.model.MStarCustomerDetails;
import com.obretia.valvirix.base.view.SnackbarUtils;
import com.obretia.valvirix.m3subscription.ui.M3DeliveryDateIntervalActivity;
import com.webengage.sdk.android.WebEngage;

import viewmodel.AddressViewModel;
import di.ServiceLocator;
import state.AnalyticsTracker;
import config.AppConfig;
import config.AppMode;
import utils.GoogleAnalyticsHelper;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import utils.ValidationUtils;
import util.WebEngageHelper;
import databinding.AddAddressBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Typed on AddressViewModel and acting as its AddressView, so the view model can read field values
 * and push errors, loaders and results back into this screen.
 */
public class AddOrUpdateAddressActivity extends BaseActivity3<AddressViewModel> implements AddressViewModel.AddressView {

    /**
     * These three helpers come from the ServiceLocator in field initializers, so they are resolved
     * when the activity object is built, before onCreate runs.
     */
    private final FireBaseAnalyticsHelper fireBaseAnalyticsHelper = ServiceLocator.get(FireBaseAnalyticsHelper.class);
    private final WebEngageHelper webEngageHelper = ServiceLocator.get(WebEngageHelper.class);
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);

    /**
     * Assigned in onCreate by setContentView. Every view accessor below reads through it, so none
     * of them may run before that.
     */
    private AddAddressBinding binding;
    /**
     * Set in initViewModel and shared by every callback, watcher and location step that reads or
     * writes coordinates and the selected address.
     */
    private AddressViewModel viewModel;
    private AppPreferences basePreference;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Street, landmark and pin of the address passed to populateAddress. They stay empty until
     * that call, and the pin watcher uses them to restore or clear the street and landmark fields.
     */
    private String address = "";
    private String landMark = "";
    private String pinCode = "";
    /**
     * Postal code from the last geocoding, or an empty string when none was found. It stays null
     * before any detection, and the pin watcher compares the typed pin against it to decide
     * whether the coordinates still apply.
     */
    private String detectLocation;

    /**
     * Static, so one listener is shared by all instances and stays set until setListener replaces
     * it. onAddressSaved calls it when non-null.
     */
    public static AddressListener listener;

    /**
     * An empty result array, from a cancelled or interrupted request, counts as not granted.
     */
    private boolean areAllGranted(int[] grantResults) {
        if (grantResults.length > 0) {
            // A single entry that isn't PERMISSION_GRANTED fails the whole set, so [GRANTED,
            // DENIED] returns false.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Asks for a fresh high-accuracy fix with no cancellation token. It is reached only when the
     * last known location is null. Only success is handled, so a failed request leaves the pin
     * field unchanged.
     */
    private void requestCurrentLocation() {
        try {
            fusedLocationProviderClient
                    .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // The fix can still be null on success; applyLocation then handles it
                            // like a lookup with no address.
                            applyLocation(location);
                        }
                    });

        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the cached fix first, because it returns without waiting for a new reading.
     * onLastLocationResult falls back to requestCurrentLocation when there is none.
     */
    private void fetchLastLocation() {
        try {
            fusedLocationProviderClient.getLastLocation().addOnSuccessListener(location ->
            {
                onLastLocationResult(location);
            });
        } catch (
                SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before viewModel.initialize in initViewModel, so the view model already holds the
     * diagnostic, address and origin flags when it initializes.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            if (intent.hasExtra("DIAGNOSTIC")) {
                viewModel.setDiagnostic(intent.getStringExtra("DIAGNOSTIC"));
            }

            if (intent.hasExtra("ADDRESS")) {
                String mAddress = intent.getStringExtra("ADDRESS");
                // An empty ADDRESS extra sets a null address instead of being parsed, so the view
                // model sees the same value as when no address is given.
                viewModel.setAddress(TextUtils.isEmpty(mAddress) ? null : new Gson().fromJson(mAddress, MStarAddressModel.class));
            }

            if (intent.hasExtra("KEY_FROM_PATIENT_DETAILS")) {
                // Only a true value is forwarded; a false or missing flag leaves the view model's
                // default untouched.
                boolean isFromPatientDetails = intent.getBooleanExtra("KEY_FROM_PATIENT_DETAILS", false);
                if (isFromPatientDetails) {
                    viewModel.setFromPatientDetails(true);
                }
            }
            // Written straight to a public view model field; when the extra is absent the field
            // keeps its current value.
            if (intent.hasExtra("FROM_ACCOUNT_FRAGMENT"))
                viewModel.fromAccountFragment =
                        intent.getBooleanExtra("FROM_ACCOUNT_FRAGMENT", false);
        }
    }

    private void onLastLocationResult(Location location) {
        if (location != null) {
            applyLocation(location);
        } else {
            requestCurrentLocation();
        }
    }

    /**
     * The settings response carries nothing used here. Reaching this listener only means the
     * device settings allow a high-accuracy fix, so the location read can begin.
     */
    private void onLocationSettingsSuccess(LocationSettingsResponse sSettingsResponse) {
        fetchLastLocation();
    }

    /**
     * Resolves the failure when it is a ResolvableApiException; any other type is ignored. A
     * SendIntentException is rethrown unchecked.
     */
    private void handleSettingsFailure(Exception pException) {
        if (!(pException instanceof ResolvableApiException)) {
            return;
        }
        ResolvableApiException sResolvable = (ResolvableApiException) pException;
        try {
            // Shows the system dialog that offers to change the location settings. Its answer
            // arrives in onActivityResult under code 209, where RESULT_OK runs the settings check
            // again.
            sResolvable.startResolutionForResult(this, 209);
        } catch (
                IntentSender.SendIntentException pE) {
            throw new RuntimeException(pE);
        }
    }

    /**
     * With permission granted it goes straight to the settings check; otherwise the system prompt
     * opens and onRequestPermissionsResult continues the flow.
     */
    private void onLocationButtonClick(View v) {
        if (hasLocationPermission()) {
            checkLocationSettings();
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Opens this app's system details page so the user can grant the permission after a denial. It
     * is the action of the denied-permission snackbar.
     */
    private void openAppSettings(View view) {
        Intent sSettings = new Intent();
        sSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        sSettings.setData(Uri.parse("package:" + getPackageName()));
        startActivity(sSettings);
    }

    /**
     * The request is built only so the settings client can judge whether the device settings allow
     * high-accuracy location, with a 5000 ms interval. The position itself is read afterwards
     * through fetchLastLocation.
     */
    private void checkLocationSettings() {
        LocationRequest sLocationRequest = LocationRequest.create();
        sLocationRequest.setInterval(5000L);
        sLocationRequest.setFastestInterval(5000L);
        sLocationRequest.setPriority(Priority.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder sLocationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(sLocationRequest);

        Task<LocationSettingsResponse> sSettingsResponse =
                LocationServices.getSettingsClient(this).checkLocationSettings(sLocationSettingsRequest.build());

        // Registering with the activity ties both listeners to its lifecycle, so they are removed
        // when it stops and a late result can't touch a stopped screen.
        sSettingsResponse.addOnSuccessListener(this, this::onLocationSettingsSuccess);
        sSettingsResponse.addOnFailureListener(this, this::handleSettingsFailure);
    }

    private void requestLocationPermission() {
        // Uses code 209, which onRequestPermissionsResult checks before it continues to the
        // settings check.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 209);
    }

    public static void setListener(AddressListener listener) {
        AddOrUpdateAddressActivity.listener = listener;
    }

    private void showPermissionDeniedSnackbar() {
        // The snackbar is indefinite, so it stays until it is dismissed or its Allow action opens
        // the app settings.
        Snackbar sSnackbar = Snackbar.make(binding.rootLayout, getString(R.string.err_msg_permission_denied), Snackbar.LENGTH_INDEFINITE);
        sSnackbar.setAction(getString(R.string.text_allow), this::openAppSettings);
        sSnackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkBlueGrey));
        sSnackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorMediumPink));
        sSnackbar.show();
    }

    /**
     * Coordinates go to the view model before geocoding, so they are kept even when no address is
     * found. A null location is handled like a lookup that finds no address.
     */
    private void applyLocation(Location location) {
        if (location != null) {
            viewModel.latitude = location.getLatitude();
            viewModel.longitude = location.getLongitude();
            // Only the first geocoder match is used; applyDetectedAddress takes its postal code
            // and writes it into the pin field.
            applyDetectedAddress(getAddressFromCoordinates(location.getLatitude(), location.getLongitude()));
        } else {
            applyDetectedAddress(null);
        }
    }

    private boolean hasLocationPermission() {
        // Only fine location is checked and requested; coarse location alone does not count as
        // granted here.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public String getLandmark() {
        // Returns the raw text. getAddressModel and buildAddressJson pass the same text through
        // ValidationUtils.cleanText first.
        return binding.landmarkInput.getText().toString();
    }

    @Override
    public void setupTextWatchers() {
        binding.pinCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The displayed city is cleared on every pin edit, so a city found for an earlier
                // pin never stays next to a new one.
                binding.detectedLocationInput.setText("");
                // Drop the detected coordinates once the pin no longer matches the detected one
                if (TextUtils.isEmpty(detectLocation) || binding.pinCodeInput.getText() == null || TextUtils.isEmpty(binding.pinCodeInput.getText().toString()) || !detectLocation.equalsIgnoreCase(binding.pinCodeInput.getText().toString())) {
                    // 0.0 marks that there are no coordinates. For example, after detecting
                    // 560001, typing 560002 zeroes both values, and going back to 560001 does not
                    // restore them; only a new detection sets them again.
                    viewModel.latitude = 0.0;
                    viewModel.longitude = 0.0;
                }
                // Clears a shown error as soon as the pin is non-empty; the checks below may set a
                // fresh one for the new length.
                if (binding.pinCodeInput.getText() != null && binding.pinCodeInput.getText().toString().length() > 0 && binding.pinCodeLayout.isErrorEnabled()) {
                    binding.pinCodeLayout.setError(null);
                    binding.pinCodeLayout.setErrorEnabled(false);
                }
                // The length decides the case: 0 gives the enter-pin error, 1 to 5 gives the
                // six-digit error, and exactly 6 starts the city lookup. At 7 or more no error is
                // set here and no lookup runs.
                if (binding.pinCodeInput.getText() != null && binding.pinCodeInput.getText().toString().length() == 0) {
                    binding.pinCodeLayout.setError(getString(R.string.text_enter_pin_code));
                } else if (binding.pinCodeInput.getText() != null && binding.pinCodeInput.getText().toString().length() < 6) {
                    binding.pinCodeLayout.setError(getString(R.string.text_enter_six_digit_code));
                } else if (binding.pinCodeInput.getText() != null && binding.pinCodeInput.getText().toString().length() == 6) {
                    viewModel.fetchCityByPin(binding.pinCodeInput.getText().toString());
                }
                // Restore the saved street and landmark only while the pin matches the saved address
                if (!pinCode.equalsIgnoreCase(binding.pinCodeInput.getText().toString()) && (TextUtils.isEmpty(detectLocation) || TextUtils.isEmpty(pinCode) || !detectLocation.equalsIgnoreCase(binding.pinCodeInput.getText().toString()) || !pinCode.equalsIgnoreCase(binding.pinCodeInput.getText().toString()))) {
                    // Once the pin differs from the saved pin, the bracketed group is always true,
                    // so the result depends only on that difference. With a saved pin of 400001,
                    // typing 40000 clears both fields, and typing a final 1 restores the saved
                    // street and landmark.
                    binding.houseNumberInput.setText("");
                    binding.landmarkInput.setText("");
                } else {
                    binding.houseNumberInput.setText(address);
                    binding.landmarkInput.setText(landMark);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.houseNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty field gives the required error, 1 to 4 characters give the
                // minimum-length error, and 5 or more clear the error.
                if (binding.houseNumberInput.getText() != null && binding.houseNumberInput.length() == 0) {
                    binding.houseNumberLayout.setError(getString(R.string.text_error_house_number));
                } else if (binding.houseNumberInput.length() < 5) {
                    binding.houseNumberLayout.setError(getString(R.string.text_minimum_char));
                } else {
                    binding.houseNumberLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.landmarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Uses the same thresholds as the house number: empty, then under 5 characters,
                // then clear.
                if (binding.landmarkInput.getText() != null && binding.landmarkInput.length() == 0) {
                    binding.landmarkLayout.setError(getString(R.string.text_enter_landmark));
                } else if (binding.landmarkInput.length() < 5) {
                    binding.landmarkLayout.setError(getString(R.string.text_minimum_char));
                } else {
                    binding.landmarkLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.mobileNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only emptiness is checked here; any non-empty text clears the error, whatever
                // its length or format.
                if (binding.mobileNumberInput.getText() != null && binding.mobileNumberInput.length() == 0) {
                    setMobileError(getString(R.string.text_error_mobile_number));
                } else {
                    setMobileError("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.firstNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Validation runs only on non-empty text, so clearing the field shows no
                // first-name error from this watcher.
                if (binding.firstNameInput.getText() != null && binding.firstNameInput.length() > 0) {
                    validateFirstName();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.lastNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any non-empty text clears the error; format and length rules apply only when
                // validateLastName is called.
                if (binding.lastNameInput.getText() != null && binding.lastNameInput.length() == 0) {
                    binding.lastNameLayout.setError(getString(R.string.text_error_enter_last_name));
                } else {
                    binding.lastNameLayout.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Asks for at most one match. It returns null when the geocoder finds nothing or throws, for
     * example on an I/O failure, so callers only need to handle null.
     */
    public Address getAddressFromCoordinates(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            return addresses != null && addresses.size() > 0 ? addresses.get(0) : null;
        } catch (
                Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public JsonObject buildAddressJson() {
        // The values are the same cleaned field texts that getAddressModel uses, with an empty
        // string for any field whose text is null. City and state are not included.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("firstname", binding.firstNameInput.getText() != null ? ValidationUtils.cleanText(binding.firstNameInput.getText().toString()) : "");
        jsonObject.addProperty("lastname", binding.lastNameInput.getText() != null ? ValidationUtils.cleanText(binding.lastNameInput.getText().toString()) : "");
        jsonObject.addProperty("street", binding.houseNumberInput.getText() != null ? ValidationUtils.cleanText(binding.houseNumberInput.getText().toString()) : "");
        jsonObject.addProperty("landmark", binding.landmarkInput.getText() != null ? ValidationUtils.cleanText(binding.landmarkInput.getText().toString()) : "");
        jsonObject.addProperty("pin", binding.pinCodeInput.getText() != null ? ValidationUtils.cleanText(binding.pinCodeInput.getText().toString()) : "");
        jsonObject.addProperty("mobile_no", binding.mobileNumberInput.getText() != null ? ValidationUtils.cleanText(binding.mobileNumberInput.getText().toString()) : "");
        return jsonObject;
    }

    @Override
    public void showLandmarkError(String error) {
        binding.landmarkLayout.setError(error);
    }

    /**
     * detectLocation is assigned before setText because setText fires the pin watcher at once.
     * When a postal code is found, the watcher then sees a matching pin and keeps the coordinates
     * that applyLocation has just stored.
     */
    public void applyDetectedAddress(Address address) {
        String detectLocation = "";
        if (address != null && !TextUtils.isEmpty(address.getPostalCode()))
            detectLocation = address.getPostalCode();
        this.detectLocation = detectLocation;
        binding.pinCodeInput.setText(detectLocation);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        // The visibility passed in is applied to the save button, not to a progress indicator.
        binding.saveButton.setVisibility(visibility);
    }

    @Override
    public boolean validateFirstName() {
        // Required, with a lower bound of 3; validateLastName uses the same call with a lower
        // bound of 1 and its own messages.
        return ValidationUtils.validateName(binding.firstNameInput, true, getResources().getString(R.string.text_error_enter_first_name), getResources().getString(R.string.text_name_white_space_error), getResources().getString(R.string.text_continuous_whitespace_error), 3, 30, binding.firstNameLayout);
    }

    @Override
    public void setDetectedLocation(String location) {
        binding.detectedLocationInput.setText(location);
    }

    protected AddressViewModel initViewModel() {
        // Must run inside onCreate after setContentView, because the result is handed to
        // binding.setViewModel. initialize receives the preferences and this activity as its
        // AddressView.
        viewModel = new ViewModelProvider(this).get(AddressViewModel.class);
        basePreference = AppPreferences.getInstance(this);
        loadIntentExtras();
        viewModel.initialize(basePreference, this);
        bindBaseViewModel(viewModel);
        return viewModel;
    }

    @Override
    public boolean validateLastName() {
        return ValidationUtils.validateName(binding.lastNameInput, true, getResources().getString(R.string.text_error_enter_last_name), getResources().getString(R.string.text_name_white_space_error), getResources().getString(R.string.text_continuous_whitespace_error), 1, 30, binding.lastNameLayout);
    }

    @Override
    public void resetFieldErrors() {
        // Covers six layouts; the pin code layout isn't reset here and keeps whatever error its
        // watcher set.
        FontUtils.resetError(binding.firstNameInput, binding.firstNameLayout);
        FontUtils.resetError(binding.lastNameInput, binding.lastNameLayout);
        FontUtils.resetError(binding.houseNumberInput, binding.houseNumberLayout);
        FontUtils.resetError(binding.landmarkInput, binding.landmarkLayout);
        FontUtils.resetError(binding.detectedLocationInput, binding.detectedLocationLayout);
        FontUtils.resetError(binding.mobileNumberInput, binding.mobileNumberLayout);
    }

    @Override
    public MStarAddressModel getAddressModel() {
        // City and state are not set on this model; only the six form fields are copied, each
        // cleaned or set to an empty string.
        MStarAddressModel address = new MStarAddressModel();
        address.setFirstname(binding.firstNameInput.getText() != null ? ValidationUtils.cleanText(binding.firstNameInput.getText().toString()) : "");
        address.setLastname(binding.lastNameInput.getText() != null ? ValidationUtils.cleanText(binding.lastNameInput.getText().toString()) : "");
        address.setStreet(binding.houseNumberInput.getText() != null ? ValidationUtils.cleanText(binding.houseNumberInput.getText().toString()) : "");
        address.setLandmark(binding.landmarkInput.getText() != null ? ValidationUtils.cleanText(binding.landmarkInput.getText().toString()) : "");
        address.setPin(binding.pinCodeInput.getText() != null ? ValidationUtils.cleanText(binding.pinCodeInput.getText().toString()) : "");
        address.setMobileNo(binding.mobileNumberInput.getText() != null ? ValidationUtils.cleanText(binding.mobileNumberInput.getText().toString()) : "");
        return address;
    }

    @Override
    public void populateCustomerDetails(MStarCustomerDetails customerDetails) {
        // An empty or missing value is written as an empty string, so the field is always
        // overwritten.
        binding.firstNameInput.setText(!TextUtils.isEmpty(customerDetails.getFirstName()) ? customerDetails.getFirstName() : "");
        binding.lastNameInput.setText(!TextUtils.isEmpty(customerDetails.getLastName()) ? customerDetails.getLastName() : "");
        binding.mobileNumberInput.setText(!TextUtils.isEmpty(customerDetails.getMobileNo()) ? customerDetails.getMobileNo() : "");
    }

    @Override
    public void setFormVisible(boolean visible) {
        // The two layouts always swap, so passing true shows the form and hides the content, while
        // the extra layout is hidden in both cases.
        binding.contentLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.formLayout.setVisibility(!visible ? View.GONE : View.VISIBLE);
        binding.extraLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoader() {
        setProgressVisible(true, binding.toolbarLayout.progressView);
    }

    @Override
    public void setMobileError(String error) {
        binding.mobileNumberLayout.setError(error);
    }

    @Override
    public void hideLoader() {
        setProgressVisible(false, binding.toolbarLayout.progressView);
    }

    @Override
    public void populateAddress(MStarAddressModel addressModel) {
        // The pin is written first, and its watcher may clear the street and landmark. The two
        // lines after it then write those fields anyway.
        binding.pinCodeInput.setText(!TextUtils.isEmpty(addressModel.getPin()) ? addressModel.getPin() : "");
        binding.firstNameInput.setText(!TextUtils.isEmpty(addressModel.getFirstname()) ? addressModel.getFirstname() : "");
        binding.lastNameInput.setText(!TextUtils.isEmpty(addressModel.getLastname()) ? addressModel.getLastname() : "");
        binding.houseNumberInput.setText(!TextUtils.isEmpty(addressModel.getStreet()) ? addressModel.getStreet() : "");
        binding.landmarkInput.setText(!TextUtils.isEmpty(addressModel.getLandmark()) ? addressModel.getLandmark() : "");
        binding.mobileNumberInput.setText(!TextUtils.isEmpty(addressModel.getMobileNo()) ? addressModel.getMobileNo() : "");
        // The saved copies are recorded after the fields are set, so later pin edits are compared
        // against this address.
        address = !TextUtils.isEmpty(addressModel.getStreet()) ? addressModel.getStreet() : "";
        landMark = !TextUtils.isEmpty(addressModel.getLandmark()) ? addressModel.getLandmark() : "";
        pinCode = !TextUtils.isEmpty(addressModel.getPin()) ? addressModel.getPin() : "";
    }

    @Override
    public void setDetectedLocationError(String error) {
        binding.detectedLocationLayout.setError(error);
    }

    @Override
    public String getHouseNumber() {
        return binding.houseNumberInput.getText().toString();
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.showSnackbar(binding.contentLayout, this, message);
    }

    @Override
    public void setSaveEnabled(boolean enable) {
        binding.saveButton.setEnabled(enable);
        // The enabled state and the background change together, so a disabled button also looks
        // grey.
        binding.saveButton.setBackground(ContextCompat.getDrawable(getContext(), enable ? R.drawable.ripple_button : R.drawable.ripple_button_orderreview_light_grey));
    }

    @Override
    public String getLabId() {
        // Returns an empty string when LAB_ID is absent or empty. onAddressSaved reads the same
        // extra to decide whether to navigate.
        return !TextUtils.isEmpty(getIntent().getStringExtra("LAB_ID")) ? getIntent().getStringExtra("LAB_ID") : "";
    }

    @Override
    public void setPinCodeError(String error) {
        binding.pinCodeLayout.setError(error);
    }

    /**
     * Both snackbars can show when both addresses fail. Ids are stored only when both are valid,
     * and the same customer address id is then written as the customer, shipping and billing id.
     */
    @Override
    public void onAddressValidated(boolean shippingValid, boolean billingValid) {

        if (!billingValid) {
            SnackbarUtils.showSnackbar(binding.rootLayout, this, "Billing Address not set Properly. Please try after some times");
        }

        if (!shippingValid) {
            SnackbarUtils.showSnackbar(binding.rootLayout, this, "Shipping Address not set Properly. Please try after some times");
        }

        if (billingValid && shippingValid) {
            if (AppMode.getInstance().isM2Enabled()) {
                googleAnalyticsHelper.trackEvent("Navigation 2", "Address - Proceed", "M2 - Address");
            } else {
                googleAnalyticsHelper.trackEvent("Navigation", "Proceed - Address", "Select Address Page");
            }
            basePreference.setCustomerAddressId(viewModel.getCustomerAddressId());
            basePreference.setShippingAddressId(viewModel.getCustomerAddressId());
            basePreference.setBillingAddressId(viewModel.getCustomerAddressId());
            // getSelectedAddress is dereferenced several times here, so the view model must hold a
            // selected address whenever both results are valid.
            basePreference.setSelectedAddressId(viewModel.getSelectedAddress().getId());
            basePreference.setSelectedPinCode(viewModel.getSelectedAddress().getPin());
            basePreference.setLastAddressId(viewModel.getSelectedAddress().getId());
            viewModel.logAnalyticsEvent(180022);

            if (getIntent().getBooleanExtra("IS_FROM_NEW_CUSTOMER", false)) {
                basePreference.setNewCustomerJson(new Gson().toJson(viewModel.getSelectedAddress()));
                AppConfig.setNewCustomerJson(new Gson().toJson(viewModel.getSelectedAddress()));
            }
            // City and state are stored as JSON; with only a city set this gives {"city":"..."},
            // and with neither set it gives an empty string.
            HashMap cityStateMap = new HashMap();

            if (!TextUtils.isEmpty(viewModel.getSelectedAddress().getCity()))
                cityStateMap.put("city", viewModel.getSelectedAddress().getCity());
            if (!TextUtils.isEmpty(viewModel.getSelectedAddress().getState()))
                cityStateMap.put("state", viewModel.getSelectedAddress().getState());

            basePreference.setAddressCityState(cityStateMap.isEmpty() ? "" : new Gson().toJson(cityStateMap));
            viewModel.logAnalyticsEvent(50015);
        }
    }

    @Override
    public void onAddressSaved(MStarAddressModel address) {
        // Without a lab id, the address is tracked, the static listener is notified and the next
        // screen opens. With a lab id none of this happens, and the screen only finishes.
        if (TextUtils.isEmpty(getIntent().getStringExtra("LAB_ID"))) {
            webEngageHelper.trackAddress(address);
            fireBaseAnalyticsHelper.logEvent(AppConfig.getUserId(), 3L, "Select Address");
            if (listener != null) {
                listener.onAddressConfirmed();
            }

            // A subscription order that started from a new customer goes to the delivery interval
            // screen; every other case goes to order confirmation with the address as JSON.
            Intent intent = new Intent(this, AnalyticsTracker.getInstance().isSubscriptionOrder() && getIntent().getBooleanExtra("IS_FROM_NEW_CUSTOMER", false) ? M3DeliveryDateIntervalActivity.class : OrderConfirmationActivity.class);
            intent.putExtra("DELIVERY_ADDRESS", new Gson().toJson(address));
            intent.putExtra("DELIVERY_ESTIMATE_REQUEST", getIntent().getStringExtra("DELIVERY_ESTIMATE_REQUEST"));
            startActivity(intent);

        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 209 here comes from the settings resolution dialog. RESULT_OK runs the settings
        // check again, which should now succeed and read the location; a refusal shows the
        // permission snackbar.
        if (requestCode == 209) {
            if (resultCode == RESULT_OK) {

                checkLocationSettings();
            } else {
                showPermissionDeniedSnackbar();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_update_address);
        binding.setViewModel(initViewModel());
        setupToolbar(binding.toolbarLayout.toolbar);
        // A true ADD_ADDRESS_FLAG picks the edit title; a false or missing flag picks the add
        // title.
        setToolbarTitle(binding.toolbarLayout.toolbarTitle, getString(getIntent().getBooleanExtra("ADD_ADDRESS_FLAG", false) ? R.string.text_edit_address : R.string.text_add_address));
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        binding.detectLocationButton.setOnClickListener(this::onLocationButtonClick);
        // These errors show at once on an empty form. The pin, house number and landmark fields
        // are required, so the user sees what is missing before typing.
        if (binding.pinCodeInput.getText() != null && binding.pinCodeInput.getText().toString().length() == 0) {
            binding.pinCodeLayout.setError(getString(R.string.text_enter_pin_code));
        }

        if (binding.houseNumberInput.getText() != null && binding.houseNumberInput.getText().toString().length() == 0) {
            binding.houseNumberLayout.setError(getString(R.string.text_error_house_number));
        }

        if (binding.landmarkInput.getText() != null && binding.landmarkInput.getText().toString().length() == 0) {
            binding.landmarkLayout.setError(getString(R.string.text_enter_landmark));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base result is ignored. Only the home button is handled: it sets RESULT_CANCELED and
        // finishes, and every other item returns false.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home: {
                setResult(RESULT_CANCELED);
                finish();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial shows the snackbar whatever the request code, while a grant continues only for
        // 209.
        if (areAllGranted(grantResults)) {
            if (209 == requestCode) {
                checkLocationSettings();
            }
        } else {
            showPermissionDeniedSnackbar();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from the settings screens reports the screen name
        // again.
        WebEngage.get().analytics().screenNavigated("Add/Update Address Page");
    }

    public Context getContext() {
        return AddOrUpdateAddressActivity.this;
    }

    @Override
    public String getDetectedLocation() {
        return binding.detectedLocationInput.getText().toString();
    }

    @Override
    public void onSaveComplete() {
        // A new address stores its ids like onAddressValidated but without the second analytics
        // event. An edit of the currently selected address refreshes only the stored pin and
        // city/state, and any other edit stores nothing.
        if (viewModel.isNewAddress) {
            basePreference.setCustomerAddressId(viewModel.getCustomerAddressId());
            basePreference.setShippingAddressId(viewModel.getCustomerAddressId());
            basePreference.setBillingAddressId(viewModel.getCustomerAddressId());
            basePreference.setSelectedAddressId(viewModel.getSelectedAddress().getId());
            basePreference.setLastAddressId(viewModel.getSelectedAddress().getId());
            basePreference.setSelectedPinCode(viewModel.getSelectedAddress().getPin());
            viewModel.logAnalyticsEvent(180022);

            if (getIntent().getBooleanExtra("IS_FROM_NEW_CUSTOMER", false)) {
                basePreference.setNewCustomerJson(new Gson().toJson(viewModel.getSelectedAddress()));
                AppConfig.setNewCustomerJson(new Gson().toJson(viewModel.getSelectedAddress()));
            }

            HashMap cityStateMap = new HashMap();

            if (!TextUtils.isEmpty(viewModel.getSelectedAddress().getCity()))
                cityStateMap.put("city", viewModel.getSelectedAddress().getCity());
            if (!TextUtils.isEmpty(viewModel.getSelectedAddress().getState()))
                cityStateMap.put("state", viewModel.getSelectedAddress().getState());

            basePreference.setAddressCityState(cityStateMap.isEmpty() ? "" : new Gson().toJson(cityStateMap));
        } else if (basePreference.getSelectedAddressId() == viewModel.getSelectedAddress().getId()) {
            // The edited address is the selected one, so refresh its stored pin and city/state
            basePreference.setSelectedPinCode(binding.pinCodeInput.getText() != null ? ValidationUtils.cleanText(binding.pinCodeInput.getText().toString()) : "");
            viewModel.logAnalyticsEvent(180022);

            HashMap cityStateMap = new HashMap();

            if (!TextUtils.isEmpty(viewModel.getCity()))
                cityStateMap.put("city", viewModel.getCity());
            if (!TextUtils.isEmpty(viewModel.getState()))
                cityStateMap.put("state", viewModel.getState());

            basePreference.setAddressCityState(cityStateMap.isEmpty() ? "" : new Gson().toJson(cityStateMap));
        }

        // Save is enabled again before finishing, and RESULT_OK with an empty intent tells the
        // caller that the save completed.
        setSaveEnabled(true);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public String getMobileNumber() {
        return binding.mobileNumberInput.getText().toString();
    }

    @Override
    public String getPinCodeText() {
        // Returns an empty string when the field is empty, unlike the other getters, which return
        // the text directly.
        return !TextUtils.isEmpty(binding.pinCodeInput.getText()) ? binding.pinCodeInput.getText().toString() : "";
    }

    @Override
    public void setHouseNumberError(String error) {
        binding.houseNumberLayout.setError(error);
    }

    /**
     * Implemented by the caller and registered through setListener. onAddressConfirmed runs after
     * a save only when no lab id is present.
     */
    public interface AddressListener {
        void onAddressConfirmed();
    }
}
