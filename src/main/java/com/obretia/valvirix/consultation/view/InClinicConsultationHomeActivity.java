/*
 * Runs the in-clinic consultation home screen: it inflates the layout, wires an
 * InClinicConsultationViewModel that calls back through the ConsultationView methods, and redraws
 * from three LiveData observers. A pincode banner is filled from saved preferences and the stored
 * configuration JSON, then fetchPincodeForBanner asks the view model to load data for the chosen,
 * saved or default pincode. When the view model needs the device location, the activity checks
 * permission and location settings, reads the last or a fresh fix, reverse-geocodes it and sends
 * its postal code back to the view model. Speciality tiles and the speciality bottom sheet open
 * the doctor list.
 */
package com.obretia.valvirix.consultation.view;

import models.AllSpecialityResponse;
import model.ConfigurationState;
import model.SpecialityResponse;
import model.SpecialityResult;

import com.obretia.valvirix.base.BaseViewModelActivity;
import base.FontUtils;

import viewmodel.InClinicConsultationViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.gms.location.Priority;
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
import java.util.Map;

import com.caldebex.valvirix.R;

import unnamed.SpecialityAdapter;

import databinding.InClinicHomeBinding;

import repository.AddressRepository;

import util.ViewUtils;

public final class InClinicConsultationHomeActivity extends BaseViewModelActivity<InClinicConsultationViewModel> implements InClinicConsultationViewModel.ConsultationView, PinCodeSelectionDialog.Listener, SpecialityAdapter.SpecialityItemClickListener, SpecialityBottomSheetDialog.SpecialityListener {
    private InClinicHomeBinding mBinding;
    private InClinicConsultationViewModel viewModel;
    /**
     * Pincode handed to viewModel.initialize in initViewModel; ConfigurationObserver overwrites it
     * later, but in this class it is only read at initialization, so each new activity instance
     * starts from this value.
     */
    private long newPincode = 400001;
    /**
     * Set in onCreate before initViewModel; the banner and fetch methods read it, so they must not
     * run before onCreate.
     */
    private AppPreferences mPreference;
    /**
     * Built in onAllSpecialitiesLoaded; showSpecialityBottomSheet and dismissSpecialityBottomSheet
     * use it, so the view model must report all specialities before asking to show or dismiss the
     * sheet.
     */
    private SpecialityBottomSheetDialog specialityBottomSheetDialog;
    /**
     * Each helper is resolved from Koin once, on first read, under a lock; the three getters below
     * only unwrap and cast the lazy values.
     */
    private final Lazy fireBaseAnalyticsHelperDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FireBaseAnalyticsProvider(this, null, null));
    private final Lazy webEngageHelperDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WebEngageProvider(this, null, null));
    private final Lazy addressRepositoryDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AddressRepositoryProvider(this, null, null));

    private final FireBaseAnalyticsHelper getFirebaseAnalyticsHelper() {
        return (FireBaseAnalyticsHelper) fireBaseAnalyticsHelperDelegate.getValue();
    }

    private final WebEngageHelper getWebEngageHelper() {
        return (WebEngageHelper) webEngageHelperDelegate.getValue();
    }

    private final AddressRepository getAddressRepository() {
        return (AddressRepository) addressRepositoryDelegate.getValue();
    }

    public void initPreference() {
        mPreference = AppPreferences.getInstance(this);
    }

    protected InClinicConsultationViewModel initViewModel() {
        // ViewModelProvider hands back the same view model across configuration changes, yet
        // initialize runs on every creation with the current helpers and newPincode.
        viewModel = new ViewModelProvider(this).get(InClinicConsultationViewModel.class);
        viewModel.initialize(newPincode, this,
                AppPreferences.getInstance(this), getFirebaseAnalyticsHelper(), getWebEngageHelper(), getAddressRepository());
        // The observers are bound to this activity's lifecycle, so they fire only while it is at
        // least started and are removed when it is destroyed.
        viewModel.getPincodeLiveData().observe(this, new ConfigurationObserver());
        viewModel.getSpecialityLiveData().observe(this, new SpecialityObserver());
        viewModel.getAddressLiveData().observe(this, new PincodeAddressObserver());
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set first because toolbar setup and every view callback read mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_inclinic_consultation_home);
        setSupportActionBar(mBinding.toolbarLayout.toolbar);
        setToolbarTitle(mBinding.toolbarLayout.toolbarTitle, getString(R.string.text_inclinic_consultation));
        // initPreference runs before initViewModel so mPreference is set before any view-model
        // callback arrives.
        initPreference();
        initViewModel();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        boolean handled = false;
        // The superclass result is ignored: only the toolbar home item counts as handled, and it
        // finishes the screen before logging the back-arrow click.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            getFirebaseAnalyticsHelper().logEvent("Consultation In-Clinic", "cic_backarrow_clk");
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void onNothingToShow() {
    }

    @Override
    public void onAllSpecialitiesLoaded(@NonNull AllSpecialityResponse allSpecialityResponse) {
        // Only builds the sheet; it is shown later by showSpecialityBottomSheet.
        specialityBottomSheetDialog = new SpecialityBottomSheetDialog(allSpecialityResponse, this);
    }

    @Override
    public void onPageLoaded() {
    }

    @Override
    public void displaySpecialities(@NonNull SpecialityResult specialityResult) {
        // Showing content and hiding the empty view undoes showNoDataView.
        mBinding.contentView.setVisibility(View.VISIBLE);
        mBinding.emptyView.setVisibility(View.GONE);
        // Each of the three grids from the result (indices 0, 1 and 2) gets its own adapter and a
        // four-column layout, all reporting taps to this activity's onSpecialitySelected.
        SpecialityAdapter specialityAdapter1 = new SpecialityAdapter(this, specialityResult.getGrid(0), this);
        mBinding.firstSpecialityList.setLayoutManager(new GridLayoutManager(this,4));
        mBinding.firstSpecialityList.setAdapter(specialityAdapter1);
        SpecialityAdapter specialityAdapter2 = new SpecialityAdapter(this, specialityResult.getGrid(1), this);
        mBinding.secondSpecialityList.setLayoutManager(new GridLayoutManager(this,4));
        mBinding.secondSpecialityList.setAdapter(specialityAdapter2);
        SpecialityAdapter specialityAdapter3 = new SpecialityAdapter(this, specialityResult.getGrid(2), this);
        mBinding.thirdSpecialityList.setLayoutManager(new GridLayoutManager(this,4));
        mBinding.thirdSpecialityList.setAdapter(specialityAdapter3);
    }

    @Override
    public void showNoDataView() {
        mBinding.emptyView.setVisibility(View.VISIBLE);
        mBinding.contentView.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        mBinding.toolbarLayout.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void toggleProgress(boolean isShow) {
        // isShow true shows the content and hides the loading view; false does the reverse.
        mBinding.contentView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mBinding.loadingView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSpecialityBottomSheet(@NonNull SpecialityResult specialityResult) {
        // Adds the sheet created in onAllSpecialitiesLoaded; commitAllowingStateLoss lets this
        // commit even after the activity state is saved, where commit would throw.
        getSupportFragmentManager()
                .beginTransaction()
                .add(specialityBottomSheetDialog, SpecialityBottomSheetDialog.Companion.getTag())
                .commitAllowingStateLoss();
    }

    @Override
    public void dismissSpecialityBottomSheet() {
        // Requires onAllSpecialitiesLoaded to have run first, since the field is null until then.
        specialityBottomSheetDialog.dismiss();
    }

    private final class ConfigurationObserver implements Observer<ConfigurationState> {
        @Override
        public void onChanged(ConfigurationState configurationState) {
            // The state goes to the view model and the binding is reset so bound views pick it up;
            // the pincode is then read back from the LiveData's current value.
            viewModel.setConfigurationState(configurationState);
            mBinding.setViewModel(viewModel);
            newPincode = viewModel.getPincodeLiveData().getValue().getPincodeInfo().getPincode();
        }
    }

    private final class SpecialityObserver implements Observer<SpecialityResponse> {

        @Override
        public void onChanged(SpecialityResponse specialityResponse) {
            if (specialityResponse != null) {
                // Null emissions are ignored, keeping the last specialities on screen.
                viewModel.setSpecialities(specialityResponse);
                mBinding.setViewModel(viewModel);
            }
        }
    }
    @Override
    public void openPincodeSelection() {
        // Logs the location drop-down click before adding the pincode dialog under the popup tag
        // string.
        getFirebaseAnalyticsHelper().logEvent("Consultation In-Clinic", "cic_location_dd_clk");

        PinCodeSelectionDialog pinCodeSelectionDialog = new PinCodeSelectionDialog();
        pinCodeSelectionDialog.show(this, getString(R.string.text_inclinic_consultation));
        getSupportFragmentManager().beginTransaction().add(pinCodeSelectionDialog,getString(R.string.text_pin_code_selection_popup_dialog)).commit();
    }

    private final class PincodeAddressObserver implements Observer<AllSpecialityResponse> {

        @Override
        public void onChanged(AllSpecialityResponse allSpecialityResponse) {
            if (allSpecialityResponse!=null){
                // Same pattern as SpecialityObserver: a non-null full speciality list is stored
                // and the binding refreshed.
                viewModel.setAllSpecialities(allSpecialityResponse);
                mBinding.setViewModel(viewModel);
            }
        }
    }

    @Override
    public void updatePincodeBanner(boolean isNeedAPICall) {
        // The configuration saved as JSON in preferences is parsed on each call; a null parse or
        // any missing level hides the banner.
        Gson gson = new Gson();
        final ConfigurationResponse configurationResponse = gson.fromJson(mPreference.getConfigurationJson(), ConfigurationResponse.class);
        // The banner shows only when the config's Android home pincode-bar flag is true; otherwise
        // it is hidden, but the optional fetch below still runs.
        if (configurationResponse != null && configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null && configurationResponse.getResult().getConfigDetails().getPincodeBarHomeAndroidFlag()) {
            mBinding.pincodeBar.setVisibility(View.VISIBLE);
            // handling the device pincode if both are empty
            if (mPreference.getSelectedPincodeAddressInfoForBanner().isEmpty() && mPreference.getSelectedPincodeForBanner().isEmpty()) {
                // With nothing saved, the configured default home pincode is shown if non-empty;
                // otherwise the text_mumbai_pin_code string is both shown and stored as the banner
                // default.
                if (configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null && configurationResponse.getResult().getConfigDetails().getDefaultHomePincode() != null && !configurationResponse.getResult().getConfigDetails().getDefaultHomePincode().isEmpty())
                    mBinding.pincodeText.setText(configurationResponse.getResult().getConfigDetails().getDefaultHomePincode());
                else {
                    mPreference.setDefaultPincodeForBanner(getString(R.string.text_mumbai_pin_code));
                    mBinding.pincodeText.setText(getString(R.string.text_mumbai_pin_code));
                }
            } else {
                // Text choice: with both saved values, "<address text>, <pincode>"; with only the
                // pincode, the pincode alone; with only address info, just its formatted address
                // text.
                mBinding.pincodeText.setText(!mPreference.getSelectedPincodeAddressInfoForBanner().isEmpty() && !mPreference.getSelectedPincodeForBanner().isEmpty() ?
                        String.format("%s, %s", FontUtils.getAddressText(FontUtils.isNotEmpty(mPreference.getSelectedPincodeAddressInfoForBanner()) ? mPreference.getSelectedPincodeAddressInfoForBanner() : ""), mPreference.getSelectedPincodeForBanner()) :
                        mPreference.getSelectedPincodeAddressInfoForBanner().isEmpty() ? mPreference.getSelectedPincodeForBanner() :
                        FontUtils.getAddressText(FontUtils.isNotEmpty(mPreference.getSelectedPincodeAddressInfoForBanner()) ? mPreference.getSelectedPincodeAddressInfoForBanner() : ""));
            }
        } else
            mBinding.pincodeBar.setVisibility(View.GONE);
        // In this class onPinCodeChanged passes true and onResume false, so returning to the
        // screen redraws the banner without a new request.
        if (isNeedAPICall)
            fetchPincodeForBanner();
    }

    @Override
    public void fetchPincodeForBanner() {
        try {
            Gson gson = new Gson();
            // Without a parsable config nothing is requested.
            ConfigurationResponse configurationResponse = gson.fromJson(mPreference.getConfigurationJson(), ConfigurationResponse.class);
            if (configurationResponse != null) {
                // No saved pincode: fall back to the default pincode.
                if (mPreference.getSelectedPincodeForBanner() == null || mPreference.getSelectedPincodeForBanner().length() == 0 || mPreference.getSelectedPincodeForBanner().isEmpty()) {
                    setDefaultAddress(configurationResponse);
                } else if (mPreference.getSelectedPincodeForBanner() != null && mPreference.getSelectedPincodeForBanner().length() > 0 && (mPreference.getSelectedPincodeAddressInfoForBanner() == null || mPreference.getSelectedPincodeAddressInfoForBanner().length() == 0 || mPreference.getSelectedPincodeAddressInfoForBanner().isEmpty())) {
                    // A saved pincode but no address info: only the pincode is sent to the view
                    // model.
                    viewModel.updatePincode(mPreference.getSelectedPincodeForBanner());
                } else if (mPreference.getSelectedPincodeForBanner() != null && mPreference.getSelectedPincodeForBanner().length() > 0 && !mPreference.getSelectedPincodeForBanner().isEmpty() && mPreference.getSelectedPincodeAddressInfoForBanner() != null && mPreference.getSelectedPincodeAddressInfoForBanner().length() > 0 && !mPreference.getSelectedPincodeAddressInfoForBanner().isEmpty()) {
                    // Both saved: the address info is parsed into a map and its city and state
                    // values, empty when absent, go with the pincode; if parsing yields null the
                    // default is used instead.
                    String savedPinCode = mPreference.getSelectedPincodeForBanner();
                    HashMap<String, String> addressInfoMap = FontUtils.parseAddress(mPreference.getSelectedPincodeAddressInfoForBanner());
                    if (addressInfoMap != null) {
                        viewModel.updatePincodeAddress(savedPinCode, FontUtils.nullToEmpty(addressInfoMap.get("city")), FontUtils.nullToEmpty(addressInfoMap.get("state")));
                    } else {
                        setDefaultAddress(configurationResponse);
                    }
                }
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            // Only IllegalStateException is caught here; it is printed and logged under the
            // InClinic_getPinCodeForBanner tag.
            AppLogger.getInstance().logError("InClinic_getPinCodeForBanner", ex.getMessage(), ex);
        }
    }

    private void setDefaultAddress(ConfigurationResponse configurationResponse) {
        try {
            // Config default home pincode if non-empty, else the text_mumbai_pin_code string; null
            // only when getResources returns null, in which case nothing is requested.
            String defaultPincode = configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null && configurationResponse.getResult().getConfigDetails().getDefaultHomePincode() != null && !configurationResponse.getResult().getConfigDetails().getDefaultHomePincode().isEmpty() ? configurationResponse.getResult().getConfigDetails().getDefaultHomePincode() : getResources() != null ? getResources().getString(R.string.text_mumbai_pin_code) : null;
            if (defaultPincode != null) {
                viewModel.updatePincode(defaultPincode);
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            AppLogger.getInstance().logError("InClinic_setDefaultAddress", ex.getMessage(), ex);
        }
    }

    @Override
    public void onPinCodeChanged(@NonNull String pincode) {
        // The saved pincode's clinics: the banner shows it and the view model is asked for them.
        updatePincodeBanner(true);
    }

    /** A speciality's tile (or the view-all sheet's) opens the doctors of clinics for it. */
    @Override
    public void onSpecialitySelected(int doctorId, ArrayList<String> speciality) {
        // Only the speciality list is passed on, under the SELECTED_SPECIALITY extra.
        startActivity(new Intent(this, InClinicDoctorListActivity.class).putExtra("SELECTED_SPECIALITY", speciality));
    }

    private static final String LOCATION_PERMISSION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Matched in onRequestPermissionsResult; grants under other request codes start nothing here.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 209;

    /**
     * Created in onResume; the location reads below use it, so they depend on the activity having
     * resumed at least once.
     */
    private FusedLocationProviderClient fusedLocationClient;

    @Override
    public void onLocationPermissionNeeded() {
        // With fine location already granted, go straight to the settings check; otherwise the
        // system prompt answers through onRequestPermissionsResult.
        if (hasLocationPermission()) {
            startLocationUpdates();
        } else {
            requestLocationPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant starts updates only for this activity's request code, but any denial, or an
        // empty result from a cancelled prompt, tells the view model the location was denied,
        // whatever the request code.
        if (allPermissionsGranted(grantResults)) {
            if (LOCATION_PERMISSION_REQUEST_CODE == requestCode) {
                startLocationUpdates();
            }
        } else {
            viewModel.onLocationDenied();
        }
    }

    /**
     * An empty result array counts as not granted. Otherwise the first non-granted entry makes the
     * result false.
     */
    private boolean allPermissionsGranted(@NonNull int[] grantResults) {
        boolean isPermitted = grantResults.length > 0;
        if (!(grantResults.length == 0)) {
            for (int permissionResult : grantResults) {
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    isPermitted = false;
                    break;
                }
            }
        }
        return isPermitted;
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, LOCATION_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{LOCATION_PERMISSION}, LOCATION_PERMISSION_REQUEST_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Redraws the banner from saved preferences on each return, without the view-model
        // request.
        updatePincodeBanner(false);
    }

    private void startLocationUpdates() {
        // The request (high accuracy, 5000 ms interval and fastest interval) is only used to build
        // the settings check; no updates are subscribed here.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = settingsClient != null
                ? settingsClient.checkLocationSettings(builder.build())
                : null;

        // Success goes to requestCurrentLocation; failure goes to onLocationSettingsFailure, which
        // may open the system dialog.
        if (task != null) {
            task.addOnSuccessListener(locationSettingsResponse ->
                    requestCurrentLocation());
        }
        if (task != null) {
            task.addOnFailureListener(e -> onLocationSettingsFailure(InClinicConsultationHomeActivity.this, e));
        }
    }

    /**
     * Asks for a fresh high-accuracy fix with no cancellation token. A null result is reported to
     * the view model as a denial.
     */
    @SuppressLint("MissingPermission")
    private void fetchLastLocation() {
        try {
            Task<Location> locationTask = fusedLocationClient.getCurrentLocation(
                    Priority.PRIORITY_HIGH_ACCURACY, null);
            locationTask.addOnSuccessListener(this::onLocationReceived);
            // A failed task counts as a denial; a SecurityException, for example after permission
            // is revoked, is only printed and reports nothing.
            locationTask.addOnFailureListener(e -> viewModel.onLocationDenied());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    private void requestCurrentLocation() {
        try {
            // The cached last location is tried first; a null cache falls back to
            // fetchLastLocation, which requests a fresh fix.
            Task<Location> locationTask = fusedLocationClient.getLastLocation();
            locationTask.addOnSuccessListener(location -> {
                if (location != null) {
                    onLocationReceived(location);
                } else {
                    fetchLastLocation();
                }
            });
            locationTask.addOnFailureListener(e -> viewModel.onLocationDenied());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void onLocationReceived(@Nullable Location location) {
        if (location != null) {
            // Only coordinates continue; a null location reports a denial.
            reverseGeocodeLocation(location.getLatitude(), location.getLongitude());
        } else {
            viewModel.onLocationDenied();
        }
    }

    private void reverseGeocodeLocation(double latitude, double longitude) {
        // The geocoder uses the device's default locale; a null address is dropped without telling
        // the view model, and any exception is only printed.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            ViewUtils.getAddressFromLocation(geocoder, latitude, longitude,
                    (Function1<Address, Unit>) address -> {
                        if (address != null) {
                            fetchCityStateForAddress(address);
                        }
                        return Unit.INSTANCE;
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchCityStateForAddress(@Nullable Address address) {
        if (address != null) {
            // Only an address with a postal code continues; that code is sent to fetchCityState.
            String postalCode = address.getPostalCode();
            if (postalCode != null) {
                viewModel.fetchCityState(postalCode, (Function1<GetCityStateFromPinCodeResult, Unit>) cityState -> {
                    Map<String, String> cityStateMap = new HashMap<>();
                    // A null district or state becomes an empty string, stored as JSON under the
                    // same city and state keys that fetchPincodeForBanner reads from parsed
                    // address info.
                    cityStateMap.put("city", cityState.getDistrict() != null ? cityState.getDistrict() : "");
                    cityStateMap.put("state", cityState.getState_name() != null ? cityState.getState_name() : "");
                    String cityStateJson = cityStateMap.isEmpty() ? "" : new Gson().toJson(cityStateMap);
                    viewModel.setCityStateJson(cityStateJson);
                    viewModel.setPostalCode(address.getPostalCode() != null ? address.getPostalCode() : "");
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, which the result
     * API requires; results go to onLocationSettingsResult.
     */
    private final ActivityResultLauncher<IntentSenderRequest> locationResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                    result -> onLocationSettingsResult(this, result));

    /**
     * Only a resolvable failure opens the system dialog to turn on location. Any other failure
     * reports a denial.
     */
    private static void onLocationSettingsFailure(InClinicConsultationHomeActivity activity, Exception e) {
        // Ask the user to turn on location when the settings check can be resolved
        if (e instanceof ResolvableApiException) {
            // The exception's resolution intent is wrapped for the launcher; the user's answer
            // arrives in onLocationSettingsResult.
            ResolvableApiException resolvable = (ResolvableApiException) e;
            PendingIntent pendingIntent = resolvable.getResolution();
            IntentSenderRequest senderRequest = new IntentSenderRequest.Builder(pendingIntent).build();
            activity.locationResultLauncher.launch(senderRequest);
        } else {
            activity.viewModel.onLocationDenied();
        }
    }

    private static void onLocationSettingsResult(InClinicConsultationHomeActivity activity, ActivityResult result) {
        // RESULT_OK retries the location read now that settings are on; RESULT_CANCELED reports a
        // denial; any other code does nothing.
        switch (result.getResultCode()) {
            case Activity.RESULT_OK:
                activity.requestCurrentLocation();
                break;
            case Activity.RESULT_CANCELED:
                activity.viewModel.onLocationDenied();
                break;
        }
    }
}
