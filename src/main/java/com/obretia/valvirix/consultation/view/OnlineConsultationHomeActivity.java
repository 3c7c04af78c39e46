/*
 * Drives the online consultation home screen. onCreate binds the layout and sets up the view
 * model, passing the activity as its listener. LiveData observers push speciality data back into
 * the view model and rebind, and the view model calls back to fill three speciality grids, toggle
 * the shimmer, and route to the doctor-choice screen. A location flow runs from a tap: permission,
 * then a device settings check, then last or current location, reverse geocoding, and a pin code
 * to city/state lookup stored in the view model. The pin code banner is rebuilt on every resume
 * from the configuration JSON and the banner pin code and address info held in preferences.
 */
package com.obretia.valvirix.consultation.view;

import models.AllSpecialityResponse;
import model.SpecialityData;
import model.SpecialityResult;

import base.BaseActivity3;
import base.FontUtils;

import viewmodel.OnlineConsultationViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.GetCityStateFromPinCodeResult;

import utils.AppLogger;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import utils.NetworkUtils;
import util.WebEngageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import com.caldebex.valvirix.R;

import unnamed.SpecialityAdapter;

import databinding.OnlineConsultationHomeBinding;

import util.ViewUtils;
import router.AppRouter;
import repository.AddressRepository;

public final class OnlineConsultationHomeActivity
        extends BaseActivity3<OnlineConsultationViewModel>
        implements OnlineConsultationViewModel.Listener,
        SpecialityAdapter.SpecialityItemClickListener,
        SpecialityBottomSheetDialog.SpecialityListener,
        PinCodeSelectionDialog.Listener {

    /**
     * Created only once the full speciality response arrives; until then "view all" just logs its
     * event.
     */
    private SpecialityBottomSheetDialog specialityBottomSheetDialog;
    private OnlineConsultationViewModel viewModel;
    private OnlineConsultationHomeBinding homeBinding;
    private FusedLocationProviderClient fusedLocationClient;
    private ActivityResultLauncher<IntentSenderRequest> locationResultLauncher;
    /**
     * Each helper delegate resolves its object on the first getter call and caches it, and
     * SYNCHRONIZED mode lets only one thread build it.
     */
    private final Lazy fireBaseAnalyticsHelperDelegate = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new FireBaseAnalyticsProvider(this, null, null)
    );
    private final Lazy webEngageHelperDelegate = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new WebEngageHelperProvider(this, null, null)
    );
    /**
     * Resolves AppPreferences through Koin via BasePreferenceProvider, scoped to this activity's
     * component callbacks.
     */
    private final Lazy basePreferenceDelegate = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new BasePreferenceProvider(this, null, null)
    );
    private final Lazy addressRepositoryDelegate = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new AddressRepositoryProvider(this, null, null)
    );

    public void onSpecialityDismissed() {}

    public OnlineConsultationHomeActivity() {
        // Activity result launchers must be registered before the activity is created, so this is
        // done in the constructor rather than when the settings check fails.
        locationResultLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        onLocationSettingsResult(result);
                    }
                }
        );
    }

    private final FireBaseAnalyticsHelper getFireBaseAnalyticsHelper() {
        return (FireBaseAnalyticsHelper) fireBaseAnalyticsHelperDelegate.getValue();
    }

    private final WebEngageHelper getWebEngageHelper() {
        return (WebEngageHelper) webEngageHelperDelegate.getValue();
    }

    private final AppPreferences getBasePreference() {
        return (AppPreferences) basePreferenceDelegate.getValue();
    }

    private final AddressRepository getAddressRepository() {
        return (AddressRepository) addressRepositoryDelegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeBinding =
                DataBindingUtil.setContentView(
                        this, R.layout.activity_online_consultation_home);

        setupToolbar(homeBinding.toolbarLayout.toolbar);
        setToolbarTitle(
                homeBinding.toolbarLayout.toolbarTitle,
                getString(R.string.text_online_consultation));

        // Runs after the binding is set, because both LiveData observers write to homeBinding as
        // soon as they receive a value.
        initViewModel();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Only the toolbar up button is handled here: it closes the screen and logs the back-arrow
        // event. Any other item returns false.
        if (item.getItemId() == android.R.id.home) {
            finish();
            getFireBaseAnalyticsHelper().logEvent("Consultation Online", "co_backarrow_clk");
            return true;
        }
        return false;
    }

    @Override
    public void showLoading() {
        setProgressVisible(true, homeBinding.toolbarLayout.progressBar);
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isConnected(this);
    }

    @Override
    public void onDataLoadStarted() { }

    protected OnlineConsultationViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(OnlineConsultationViewModel.class);
        // The activity goes in as the view model's listener, so showSpecialities, showShimmer,
        // navigateToChooseDoctor and the other callbacks below are invoked from the view model.
        viewModel.initialize(this, AppPreferences.getInstance(this),  getFireBaseAnalyticsHelper(), getWebEngageHelper(), getAddressRepository());
        viewModel.getSpecialityDataLiveData()
                .observe(this, new SpecialityResultObserver());
        viewModel.getAllSpecialityLiveData()
                .observe(this, new SpecialityObserver());
        return viewModel;
    }

    /**
     * Stores each emitted value back on the view model and sets the binding's view model again, so
     * layout expressions re-read the new data.
     */
    private final class SpecialityResultObserver implements Observer<SpecialityData> {
        public SpecialityResultObserver() {}

        @Override
        public void onChanged(SpecialityData specialityData) {
            viewModel.setSpecialityData(specialityData);
            homeBinding.setViewModel(viewModel);
        }
    }

    private final class SpecialityObserver implements Observer<AllSpecialityResponse> {
        public SpecialityObserver() {}

        @Override
        public void onChanged(AllSpecialityResponse allSpecialityResponse) {
            viewModel.setAllSpecialityResponse(allSpecialityResponse);
            homeBinding.setViewModel(viewModel);
        }
    }

    @Override
    public void showSpecialities(@NonNull SpecialityResult specialityResult) {
        // Builds three independent four-column grids from grids 0, 1 and 2 of the result. For
        // example, a grid of 10 specialities lays out as rows of 4, 4 and 2. Each adapter reports
        // taps to onSpecialitySelected.
        SpecialityAdapter specialityAdapter
                = new SpecialityAdapter(this, specialityResult.getGrid(0), this);
        homeBinding.firstSpecialityList.setLayoutManager(new GridLayoutManager(this, 4));
        homeBinding.firstSpecialityList.setAdapter(specialityAdapter);

        SpecialityAdapter specialityAdapter_1
                = new SpecialityAdapter(this, specialityResult.getGrid(1), this);
        homeBinding.secondSpecialityList.setLayoutManager(new GridLayoutManager(this, 4));
        homeBinding.secondSpecialityList.setAdapter(specialityAdapter_1);

        SpecialityAdapter specialityAdapter_2
                = new SpecialityAdapter(this, specialityResult.getGrid(2), this);
        homeBinding.thirdSpecialityList.setLayoutManager(new GridLayoutManager(this, 4));
        homeBinding.thirdSpecialityList.setAdapter(specialityAdapter_2);
    }

    @Override
    public void showShimmer(boolean show) {
        // Shimmer and content are never visible together: one is shown and the other removed from
        // layout.
        homeBinding.shimmerLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        homeBinding.contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSpecialitySelected(int position, @NonNull ArrayList<String> speciality) {
        // A speciality tap carries no problem or symptoms, so both are sent as empty strings.
        navigateToChooseDoctor(position, speciality, "", "");
    }

    @Override
    public void navigateToChooseDoctor(int actionType, @NonNull ArrayList<String> speciality, @NonNull String problem, @NonNull String symptoms) {
        // A bare Intent only carries the extras. AppRouter picks the target from the route string
        // resource.
        Intent intent = new Intent();
        intent.putExtra("SELECTED_SPECIALITY", speciality);
        intent.putExtra("SELECTED_SYMPTOMS", symptoms);
        intent.putExtra("SELECTED_HEALTH_PROBLEM", problem);
        AppRouter.navigate(getContext().getString(R.string.route_online_choose_your_doctor_activity), intent, getContext());
        // The symptoms string is sent as the event value, so speciality taps log an empty value.
        getFireBaseAnalyticsHelper().logEvent("Consultation Online", "co_comsymp_clk", symptoms);
    }

    @Override
    public void onAllSpecialityResponse(@NonNull AllSpecialityResponse allSpecialityResponse) {
        // Each new response replaces the previous dialog instance with one built from the latest
        // data.
        specialityBottomSheetDialog = new SpecialityBottomSheetDialog(allSpecialityResponse, this);
    }

    @Override
    public void onViewAllSpecialityClick() {
        if (specialityBottomSheetDialog != null) {
            // Adding a fragment instance that is already added throws, so the dialog is only added
            // when it is neither added nor visible. commitAllowingStateLoss lets the click succeed
            // even after state is saved, at the cost of the transaction possibly being dropped on
            // restore.
            if (!specialityBottomSheetDialog.isAdded() && !specialityBottomSheetDialog.isVisible()) {
                getSupportFragmentManager().beginTransaction()
                        .add(specialityBottomSheetDialog, SpecialityBottomSheetDialog.Companion.getTag())
                        .commitAllowingStateLoss();
            }
        }

        getFireBaseAnalyticsHelper().logEvent("Consultation Online", "co_topspec_viewall_clk");
    }

    @Override
    public void dismissSpecialityDialog() {
        specialityBottomSheetDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The client is fetched again on each resume. The banner is refreshed with false, so the
        // stored pin code is not pushed into the view model here.
        fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(this);
        updatePincodeBanner(false);
    }

    @Override
    public void onLocationClick() {
        // Entry point of the location flow: with fine location granted it goes straight to the
        // settings check, otherwise the permission result continues it.
        if (hasLocationPermission()) {
            checkLocationSettings();
        } else {
            requestLocationPermission();
        }
    }

    @SuppressLint("MissingPermission")
    private void requestCurrentLocation() {
        // Uses a null cancellation token. A null result goes to handleLocation, which ends the
        // flow.
        try {
            // Asks for a fresh high-accuracy fix. Only success is listened for, so a failed task
            // ends the flow without feedback.
            fusedLocationClient
                    .getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null)
                    .addOnSuccessListener(this::handleLocation);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationDropdownClick() {
        getFireBaseAnalyticsHelper().logEvent("Consultation In-Clinic", "cic_location_dd_clk");
        PinCodeSelectionDialog pinCodeSelectionDialog = new PinCodeSelectionDialog();
        pinCodeSelectionDialog.show(this, getString(R.string.txt_online_consultation));
        // The dialog is attached under a tag taken from a string resource, and a plain commit is
        // used here, unlike the speciality sheet.
        getSupportFragmentManager().beginTransaction().add(pinCodeSelectionDialog,
                getString(R.string.text_pin_code_selection_popup_dialog)).commit();
    }


    @SuppressLint("MissingPermission")
    private void requestLastLocation() {
        try {
            // The last known location is a cached value and may be null when the device has none.
            // In that case a fresh fix is requested instead.
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(location -> {
                        if (location != null) {
                            handleLocation(location);
                        } else {
                            requestCurrentLocation();
                        }
                    });
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private boolean hasLocationPermission() {
        // Only fine location is checked, so a coarse-only grant counts as not granted and triggers
        // a new request.
        return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationPermission() {
        // Request code 209 must match the check in onRequestPermissionsResult, or the grant will
        // not continue the flow.
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                209
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, or a denial ends the
        // flow silently.
        if (requestCode == 209 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkLocationSettings();
        }
    }

    private void checkLocationSettings() {
        // This request only describes the accuracy needed for the settings check. No location
        // updates are started with it, so the 5000 ms intervals only shape what the check asks
        // for.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest);

        SettingsClient client = LocationServices.getSettingsClient(this);

        Task<LocationSettingsResponse> task =
                client.checkLocationSettings(builder.build());

        // Settings already satisfy the request, so the flow moves on to reading the location.
        task.addOnSuccessListener(settingsResponse -> requestLastLocation());

        task.addOnFailureListener(exception -> {
            // Ask the user to enable location when the settings can be resolved
            if (exception instanceof ResolvableApiException) {
                ResolvableApiException resolvable =
                        (ResolvableApiException) exception;

                IntentSenderRequest intentSenderRequest =
                        new IntentSenderRequest.Builder(resolvable.getResolution())
                                .build();

                // The user's answer to the system dialog comes back through
                // onLocationSettingsResult via the launcher registered in the constructor.
                locationResultLauncher.launch(intentSenderRequest);
            }
        });
    }

    private void onLocationSettingsResult(ActivityResult result) {
        // RESULT_OK resumes the flow at the last-location step. A cancel is reported to the view
        // model. Any other code is ignored.
        switch (result.getResultCode()) {
            case Activity.RESULT_OK:
                requestLastLocation();
                break;
            case Activity.RESULT_CANCELED:
                viewModel.onLocationSettingsCancelled();
                break;
        }
    }

    private void handleLocation(Location location) {
        // A null location here comes from getCurrentLocation and ends the flow.
        if (location == null) {
            return;
        }
        // Only latitude and longitude are used. Accuracy and time of the fix are not checked.
        reverseGeocode(location.getLatitude(), location.getLongitude());
    }

    private void reverseGeocode(double lat, double lng) {
        // Uses the device's default locale, so address fields come back in that language. The
        // callback skips a null address, and any exception thrown while starting the lookup is
        // printed and ends the flow.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        Function1<Address, Unit> function = address -> {
            if (address != null) {
                fetchCityState(address);
            }
            return Unit.INSTANCE;
        };
        try {
            ViewUtils.getAddressFromLocation(geocoder, lat, lng, function);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchCityState(Address address) {
        if (address == null) {
            return;
        }
        // Some geocoded addresses have no postal code. Then no lookup is made and the view model
        // keeps its previous pin code and city/state.
        String pin = address.getPostalCode();
        if (pin != null) {
            viewModel.fetchCityStateFromPinCode(pin, cityState -> {
                // The map always gets both keys, with null district or state replaced by an empty
                // string. So a lookup that found neither is stored as JSON with city and state
                // both "".
                HashMap<String, String> addressInfo = new HashMap<>();
                addressInfo.put("city", cityState.getDistrict() == null ? "" : cityState.getDistrict());
                addressInfo.put("state", cityState.getState_name() == null ? "" : cityState.getState_name());
                viewModel.setCityState(addressInfo.isEmpty() ? "" : new Gson().toJson(addressInfo));
                // The pin code is set only after the city/state lookup returns, inside its
                // callback, so a lookup that never calls back leaves the pin code unchanged.
                viewModel.setPinCode(address.getPostalCode() == null ? "" : address.getPostalCode());
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Pushes the banner pin code into the view model. With no stored pin code it uses the default.
     * With a pin code but no address info it updates by pin code alone. With both it parses the
     * address info for city and state, falling back to the default when parsing gives null. A
     * configuration JSON that parses to null does nothing.
     */
    public void updatePincodeForBanner() {
        try {
            ConfigurationResponse configurationResponse = new Gson().fromJson(getBasePreference().getConfigurationJson(), ConfigurationResponse.class);
            if (configurationResponse != null) {
                if (TextUtils.isEmpty(getBasePreference().getSelectedPincodeForBanner())) {
                    setDefaultAddress(configurationResponse);
                } else if (TextUtils.isEmpty(getBasePreference().getSelectedPincodeAddressInfoForBanner())) {
                    viewModel.updatePincode(getBasePreference().getSelectedPincodeForBanner());
                } else {
                    String pincode = getBasePreference().getSelectedPincodeForBanner();
                    HashMap<String, String> mapAddress = FontUtils.parseAddress(getBasePreference().getSelectedPincodeAddressInfoForBanner());
                    if (mapAddress != null) {
                        // Missing city or state keys become empty strings rather than nulls.
                        viewModel.setPincodeWithAddress(pincode, FontUtils.nullToEmpty(mapAddress.get("city")), FontUtils.nullToEmpty(mapAddress.get("state")));
                    } else {
                        setDefaultAddress(configurationResponse);
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            AppLogger.getInstance().logError("InClinic_getPinCodeForBanner", e.getMessage(), e);
        }
    }

    @Override
    public void onPinCodeChanged(@NonNull String pinCode) { }

    @Override
    public void updatePincodeBanner(boolean pincodeConfig) {
        // The banner is only shown when the configuration, its result and its config details are
        // all present and the Android home pin code bar flag is true. Otherwise it is hidden.
        ConfigurationResponse configurationResponse = new Gson().fromJson(getBasePreference().getConfigurationJson(), ConfigurationResponse.class);
        if (configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null
                && configurationResponse.getResult().getConfigDetails().getPincodeBarHomeAndroidFlag()) {
            homeBinding.pincodeBar.setVisibility(View.VISIBLE);

            // With neither a banner pin code nor address info stored, the configured default home
            // pin code is shown. If none is configured, the fallback pin code string resource is
            // shown and also saved through setSelectedPincode.
            if (getBasePreference().getSelectedPincodeAddressInfoForBanner().length() == 0
                    && getBasePreference().getSelectedPincodeForBanner().length() == 0) {
                if (configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null
                        && configurationResponse.getResult().getConfigDetails().getDefaultHomePincode() != null
                        && configurationResponse.getResult().getConfigDetails().getDefaultHomePincode().length() > 0) {
                    homeBinding.pincodeText.setText(configurationResponse.getResult().getConfigDetails().getDefaultHomePincode());
                } else {
                    getBasePreference().setSelectedPincode(getString(R.string.text_mumbai_pin_code));
                    homeBinding.pincodeText.setText(getString(R.string.text_mumbai_pin_code));
                }
            } else {
                if (getBasePreference().getSelectedPincodeAddressInfoForBanner().length() != 0
                        && getBasePreference().getSelectedPincodeForBanner().length() != 0) {
                    // When both are stored, the text is the formatted address followed by the pin
                    // code. For example, stored pin 123456 gives "<address text>, 123456".
                    homeBinding.pincodeText.setText(String.format("%s, %s",
                            (FontUtils.getAddressText(!FontUtils.isNotEmpty(getBasePreference().getSelectedPincodeAddressInfoForBanner())
                                    ? "" : getBasePreference().getSelectedPincodeAddressInfoForBanner())),
                            getBasePreference().getSelectedPincodeForBanner()));
                } else {
                    // When exactly one is stored, a lone pin code is shown as is, and lone address
                    // info is shown as its formatted address text.
                    homeBinding.pincodeText.setText(getBasePreference().getSelectedPincodeAddressInfoForBanner().length() == 0
                            ? getBasePreference().getSelectedPincodeForBanner()
                            : (FontUtils.getAddressText(!FontUtils.isNotEmpty(getBasePreference().getSelectedPincodeAddressInfoForBanner())
                            ? "" : getBasePreference().getSelectedPincodeAddressInfoForBanner())));
                }
            }
        } else {
            homeBinding.pincodeBar.setVisibility(View.GONE);
        }
        // True additionally pushes the stored or default pin code into the view model. onResume
        // passes false.
        if (pincodeConfig) {
            updatePincodeForBanner();
        }
    }

    /**
     * Picks the default pin code the same way the banner does: a non-empty configured default home
     * pin code first, otherwise the fallback string resource. Then it updates the view model with
     * it.
     */
    private void setDefaultAddress(ConfigurationResponse configurationResponse) {
        try {
            String defaultPin;
            if (configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null && configurationResponse.getResult().getConfigDetails().getDefaultHomePincode() != null
                    && configurationResponse.getResult().getConfigDetails().getDefaultHomePincode().length() > 0) {
                defaultPin = configurationResponse.getResult().getConfigDetails().getDefaultHomePincode();
            } else {
                Resources resources = getResources();
                // A null Resources gives no default pin code, and the view model is then left
                // unchanged.
                defaultPin = resources != null ? resources.getString(R.string.text_mumbai_pin_code) : null;
            }
            if (defaultPin != null) {
                viewModel.updatePincode(defaultPin);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            AppLogger.getInstance().logError("InClinic_setDefaultAddress", e.getMessage(), e);
        }
    }
}
