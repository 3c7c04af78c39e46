/*
 * Runs the diagnostics home screen. On creation it stores empty user data if none exists, replays
 * a pending deep-link or consultation redirect when a pin code is already stored, inflates the
 * binding, builds a Play services location client and attaches LiveData observers that mostly hand
 * responses back to the shared view model. The stored pin code is the central state:
 * applyStoredPinCode picks it from the saved address, the stored diagnostic pin code or a default,
 * then reloads tests and packages. Without a pin code, a location sheet is shown, or the device
 * location is turned into an address and its postal code is checked by the view model. Child
 * sheets and adapters call back through the listener interfaces to route to test, package, lab and
 * search screens or to change the cart.
 */
package com.obretia.valvirix.diagnostic.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseViewModelFragment;
import com.obretia.valvirix.base.model.JustDocUserResponse;
import com.obretia.valvirix.base.model.MStarCustomerDetails;
import com.obretia.valvirix.base.model.SendFcmTokenRequest;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.DealsBannerResponse;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackageResponse;
import com.obretia.valvirix.diagnostic.model.FeaturedLabResponse;
import com.obretia.valvirix.diagnostic.model.LabDescription;
import com.obretia.valvirix.diagnostic.model.OfferBannerResponse;
import com.obretia.valvirix.diagnostic.model.PinCodeResponse;
import com.obretia.valvirix.diagnostic.model.PopularTestResponse;
import com.obretia.valvirix.diagnostic.model.config.DiagnosticsConfigurationResponse;
import com.webengage.sdk.android.WebEngage;

import hg.DiagnosticApiFailure;
import hg.DiagnosticOrderAction;
import hg.UserDataResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import common.AppUtils;

import adapters.LabListAdapter;

import og.DiagnosticHomeBindingHolder;

import utils.AccountManager;
import utils.AppCache;
import utils.AppPreferences;
import utils.NetworkUtils;

import router.AppRouter;
import com.caldebex.valvirix.R;
import cart.DiagnosticCart;
import viewmodels.DiagnosticHomeViewModel;
import zf.LabBookingService;

/**
 * Serves as the one listener for the view model, the location sheet, the cart bottom sheet, the
 * lab adapter, the featured-lab sheet and the Play services connection and location callbacks, so
 * all of their callbacks run on this instance and share its fields.
 */
public class DiagnosticHomeFragment extends BaseViewModelFragment<DiagnosticHomeViewModel> implements DiagnosticHomeViewModel.ViewModelListener, LocationFragment.LocationFragmentListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, DiagnosticBottomFragment.BottomFragmentListener, LocationListener, LabListAdapter.LabListener, FeaturedLabBottomFragment.FeaturedLabListener {
    /**
     * Comes from the activity's ViewModelProvider, so it is scoped to the activity rather than to
     * this fragment's view; it is assigned in setupViewModel during onCreateView.
     */
    private DiagnosticHomeViewModel homeViewModel;
    /**
     * Inflated before setupViewModel runs, because the view model's init receives it and later
     * code binds the view model into it.
     */
    private DiagnosticHomeBindingHolder homeBinding;
    /**
     * Built in onCreateView, connected in onStart and disconnected in onStop; every fused-location
     * and settings call in this class passes it.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Once true, both redirect methods do nothing, so the calls from onCreateView and from
     * onLocationSaved lead to at most one navigation per fragment instance.
     */
    private boolean isAlreadyRedirected = false;

    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen to WebEngage analytics on every start, which includes coming back
        // from a screen opened from here.
        WebEngage.get().analytics().screenNavigated("Dia_homepage");
        // onCreateView has already built the client by now, so this connects it each time the
        // fragment becomes visible.
        connectGoogleApiClient();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a connected client is disconnected; the next onStart connects it again.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Home content is requested on every view creation, and the cart view is refreshed so that
        // selections already held in DiagnosticCart show at once.
        homeViewModel.loadHomeContent();
        homeViewModel.updateCartView();
        // A one-shot preference flag: the pin code is applied again and the flag is cleared, so
        // the next view creation does not repeat the work.
        if (AppPreferences.getInstance(getActivity()).isPinCodeRefreshRequired()) {
            applyStoredPinCode();
            AppPreferences.getInstance(getActivity()).setPinCodeRefreshRequired(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Stores a serialized empty UserDataResponse so that later reads of the user data
        // preference find JSON that Gson can parse rather than an empty value.
        if (TextUtils.isEmpty(AppPreferences.getInstance(getContext()).getUserData())) {
            UserDataResponse userDataResponse = new UserDataResponse();
            String userData = new Gson().toJson(userDataResponse);
            AppPreferences.getInstance(getContext()).setUserData(userData);
        }
        // Both redirects need a stored pin code. If the intent carries both extras, the deep link
        // runs first and sets isAlreadyRedirected, so the lab selection redirect then does
        // nothing.
        if (getActivity().getIntent() != null) {
            if (getActivity().getIntent().hasExtra("extraPathParams") && hasPinCode()) {
                redirectFromDeepLink();
            }
            if (getActivity().getIntent().hasExtra("LAB_TEST_FROM_CONSULTATION") && hasPinCode()) {
                redirectToLabSelection();
            }
            // Clearing the intent means a recreated fragment does not replay the same redirect.
            // Without a stored pin code the intent is kept so onLocationSaved can retry it.
            if (hasPinCode()) {
                getActivity().setIntent(null);
            }
        }
        // The order matters: setupViewModel needs the binding, and initUserSession may reach
        // applyStoredPinCode, which uses both the binding and the view model.
        homeBinding = DiagnosticHomeBindingHolder.inflate(inflater, container, false);
        buildGoogleApiClient();
        homeViewModel = setupViewModel();
        initUserSession();
        return homeBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs at least two non-empty path parameters. The second one chooses the route, compared
     * without regard to case: "Test" opens test detail, and the profile, packages or package type
     * strings open package detail. The whole list is forwarded unchanged. For example, a list
     * whose second entry is "test" goes to test detail; any other second entry navigates nowhere.
     */
    private void redirectFromDeepLink() {
        if (!isAlreadyRedirected) {
            Intent intent = new Intent();
            if (getActivity() != null && getActivity().getIntent() != null) {
                ArrayList<String> diagnosticPathParams = getActivity().getIntent().getStringArrayListExtra("extraPathParams");
                if (diagnosticPathParams != null && diagnosticPathParams.size() > 1 && !TextUtils.isEmpty(diagnosticPathParams.get(0)) && !TextUtils.isEmpty(diagnosticPathParams.get(1))) {
                    if (diagnosticPathParams.get(1).equalsIgnoreCase("Test")) {
                        intent.putStringArrayListExtra("extraPathParams", getActivity().getIntent().getStringArrayListExtra("extraPathParams"));
                        AppRouter.navigate(getResources().getString(R.string.route_diagnostic_test_detail), intent, getActivity());
                    } else if (diagnosticPathParams.get(1).equalsIgnoreCase(getActivity().getString(R.string.txt_profile_type)) || diagnosticPathParams.get(1).equalsIgnoreCase(getActivity().getString(R.string.txt_packages_type)) || diagnosticPathParams.get(1).equalsIgnoreCase(getActivity().getString(R.string.txt_package_type))) {
                        intent.putStringArrayListExtra("extraPathParams", getActivity().getIntent().getStringArrayListExtra("extraPathParams"));
                        AppRouter.navigate(getResources().getString(R.string.route_diagnostic_package_detail), intent, getActivity());
                    }
                }
            }
        }
        // Set even when nothing was navigated, so a path parameter list that matches no route is
        // not tried again.
        isAlreadyRedirected = true;
    }

    /**
     * Forwards the consultation's test list under SELECTED_TEST_LIST to the lab selection route.
     * Navigation is started before the back press, and the flag is set only when this branch runs.
     */
    private void redirectToLabSelection() {
        if (!isAlreadyRedirected) {
            Intent intent = new Intent();
            intent.putExtra("SELECTED_TEST_LIST", (Serializable) getActivity().getIntent().getSerializableExtra("LAB_TEST_FROM_CONSULTATION"));
            AppRouter.navigate(getActivity().getResources().getString(R.string.route_diagnostic_select_lab), intent, getActivity());
            isAlreadyRedirected = true;
            getActivity().onBackPressed();
        }
    }

    /**
     * True only when the package LiveData holds a result with at least one package; callers attach
     * INTENT_PACKAGE_LIST only in that case.
     */
    private boolean hasPackageList() {
        return homeViewModel.getPackageLiveData() != null && homeViewModel.getPackageLiveData().getValue() != null && homeViewModel.getPackageLiveData().getValue().getDiagnosticPackageResult() != null && homeViewModel.getPackageLiveData().getValue().getDiagnosticPackageResult().getPackageList() != null && homeViewModel.getPackageLiveData().getValue().getDiagnosticPackageResult().getPackageList().size() > 0;
    }

    /**
     * This non-empty check gates the redirects, the clearing of the activity intent and whether
     * dismissing the location sheet closes the screen.
     */
    private boolean hasPinCode() {
        return !TextUtils.isEmpty(getPreferences().getDiagnosticPinCode());
    }

    @Override
    public void onAddressesSet() {
        applyStoredPinCode();
    }

    @Override
    public void onLocationSaved() {
        // The view model is bound and popular tests and packages are reloaded. Pending redirects
        // are then retried only if a pin code is stored and the intent still carries extras.
        homeBinding.setViewModel(homeViewModel);
        homeViewModel.loadPopularTests();
        homeViewModel.loadPackages();
        if (hasPinCode() && getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            if (getActivity().getIntent().hasExtra("LAB_TEST_FROM_CONSULTATION")) {
                redirectToLabSelection();
            }
            if (getActivity().getIntent().hasExtra("extraPathParams")) {
                redirectFromDeepLink();
            }
            getActivity().setIntent(null);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The first non-null fix stops further updates, so the periodic request from
        // startLocationUpdates yields a single location that is then turned into an address.
        if (location != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            onLocationReceived(location);
        }
    }

    @Override
    public void openLocationPicker() {
        showLocationFragment();
    }

    @Override
    public void onLoadingStarted() {
        // Only the fine permission is checked here, so a user holding only coarse permission is
        // asked for fine location again.
        if (hasFineLocationPermission()) {
            startLocationUpdates();
        } else {
            requestLocationPermission();
        }
    }

    @Override
    public void onDismissed() {
        // Dismissing the location sheet with no pin code stored goes back, because the home
        // content is loaded for a pin code.
        if (!hasPinCode()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onLocationDenied() {

    }

    @Override
    public void onAddressError(String error) {
        homeViewModel.setAddressError(error);
    }

    @Override
    public void onReload() {
        // Paired with showLocationSettings: one shows the progress dialog from the base class and
        // the other dismisses it.
        dismissProgress();
    }

    @Override
    public void showLocationSettings() {
        showProgress(getActivity());
    }

    protected DiagnosticHomeViewModel setupViewModel() {
        // The view model is given the binding, itself and this fragment as its listener. The
        // observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are attached again on the next onCreateView.
        homeViewModel = new ViewModelProvider(getActivity()).get(DiagnosticHomeViewModel.class);
        homeViewModel.init(homeBinding, homeViewModel, this);
        // Most observers hand their value straight to a matching handler on the view model.
        // UserDataObserver instead applies the pin code again, and the configuration response
        // fills in the prescription banner here.
        homeViewModel.getPopularTestLiveData().observe(getViewLifecycleOwner(), new PopularTestObserver());
        homeViewModel.getPinCodeLiveData().observe(getViewLifecycleOwner(), new PinCodeObserver());
        homeViewModel.getOfferBannerLiveData().observe(getViewLifecycleOwner(), new OfferBannerObserver());
        homeViewModel.getPackageLiveData().observe(getViewLifecycleOwner(), new PackageListObserver());
        homeViewModel.getDiagnosticPackageLiveData().observe(getViewLifecycleOwner(), new DiagnosticPackageObserver());
        homeViewModel.getApiFailureLiveData().observe(getViewLifecycleOwner(), new SearchResultObserver());
        homeViewModel.getOrderActionLiveData().observe(getViewLifecycleOwner(), new BannerObserver());
        homeViewModel.getUserDataLiveData().observe(getViewLifecycleOwner(), new UserDataObserver());
        homeViewModel.getDealsBannerLiveData().observe(getViewLifecycleOwner(), new DealsBannerObserver());
        homeViewModel.getFeaturedLabLiveData().observe(getViewLifecycleOwner(), new FeaturedLabObserver());
        homeViewModel.getConfigurationLiveData().observe(getViewLifecycleOwner(), response -> bindPrescriptionBanner(response));
        bindRetryButtons(homeViewModel, homeBinding.getRoot());
        return homeViewModel;
    }

    @Override
    public void onTestAddedToCart(Test test) {
        homeViewModel.addTestToCart(test);
    }

    @Override
    public void onConnected(@Nullable Bundle connectionHint) {

    }

    private void onLocationReceived(Location location) {
        // A null last location waits for the requested updates, which arrive in onLocationChanged.
        if (location != null) {
            // Geocoder.getFromLocation blocks the calling thread while it looks up the address.
            applyAddressPinCode(getAddressFromLatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void showBottomSheet() {
        // The sheet receives the application, the current cart tests and summary, the "HOME_PAGE"
        // source tag and this listener. It is added by tag with no container view.
        DiagnosticBottomFragment diagnosticBottomFragment = new DiagnosticBottomFragment(getActivity().getApplication(), DiagnosticCart.getSelectedTests(), DiagnosticCart.getCartSummary(), "HOME_PAGE", this);
        getChildFragmentManager().beginTransaction().add(diagnosticBottomFragment, "Bottom_fragment").commit();
    }

    @Override
    public void showFeaturedLabs(List<LabDescription> featuredLabs) {
        // Featured labs are shown in a horizontal list. Nested scrolling is turned off so the list
        // does not take part in the nested scrolling of its parent.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        homeBinding.featuredLabList.setLayoutManager(manager);
        LabListAdapter adapter = new LabListAdapter(getActivity(), featuredLabs, false, this);
        homeBinding.featuredLabList.setNestedScrollingEnabled(false);
        homeBinding.featuredLabList.setAdapter(adapter);
    }

    /**
     * Returns null when location permission is missing, because the SecurityException is caught,
     * or when no cached fix exists; onLocationReceived ignores a null.
     */
    public Location getLastKnownLocation() {
        try {
            return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        } catch (SecurityException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2000 matches the settings resolution started in startLocationUpdates. On
        // RESULT_OK the location is read again; on RESULT_CANCELED the view model is told that
        // location is unavailable; other result and request codes are ignored.
        switch (requestCode) {
            case 2000: {
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        onLocationReceived(getLastKnownLocation());
                        break;
                    }
                    case Activity.RESULT_CANCELED: {
                        homeViewModel.onLocationUnavailable();
                        break;
                    }
                }
            }
            break;
        }
    }

    /**
     * Asks for at most one result and returns the first. It returns null when there is no match or
     * when the lookup throws, for example an IOException when the geocoding service cannot be
     * reached.
     */
    public Address getAddressFromLatLng(double latitude, double longitude) {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0);
            }
            return null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public void applyAddressPinCode(Address address) {
        String pinCode;
        // A missing address or an empty postal code still reaches checkPinCode, as an empty
        // string, so the view model is called in every case.
        if (address != null && !TextUtils.isEmpty(address.getPostalCode())) {
            pinCode = address.getPostalCode();
        } else {
            pinCode = "";
        }
        homeViewModel.checkPinCode(pinCode);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        new StringBuilder().append(" ConnectionResult.getErrorCode() = ").append(connectionResult.getErrorCode());
    }

    @Override
    public void onProceedToSelectLab() {
        // The analytics event records the selected lab and tests before the cart's tests are
        // forwarded to lab selection.
        AccountManager.getInstance().trackProceedToSelectLab(getPreferences(), DiagnosticCart.getSelectedLab(), DiagnosticCart.getSelectedTests(), getActivity());
        Intent intent = new Intent();
        intent.putExtra("SELECTED_TEST_LIST", (Serializable) DiagnosticCart.getSelectedTests());
        AppRouter.navigate(getActivity().getResources().getString(R.string.route_diagnostic_select_lab), intent, getActivity());
    }

    @Override
    public void onSelectLabRequested() {
        onProceedToSelectLab();
    }

    @Override
    public void onPackageSearchClicked(List<DiagnosticPackage> packageList) {
        Intent intent = new Intent();
        if (hasPackageList()) {
            // The list comes from the cached package LiveData and not from the packageList
            // argument.
            intent.putExtra("INTENT_PACKAGE_LIST", (Serializable) homeViewModel.getPackageLiveData().getValue().getDiagnosticPackageResult().getPackageList());
        }
        intent.putExtra("INTENT_KEY_FILTER_TYPE", getResources().getString(R.string.filter_type_health_package));
        intent.putExtra("INTENT_FROM_PACKAGE_SEARCH", true);
        AppRouter.navigate(getActivity().getResources().getString(R.string.route_diagnostic_search_test), intent, getActivity());
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is reconnected at once rather than waiting for the next onStart.
        connectGoogleApiClient();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array (an interrupted request) counts as not granted.
        if (allPermissionsGranted(grantResults)) {
            // Only request code 209, from requestLocationPermission, starts location updates when
            // granted. A denial reaches onLocationUnavailable whatever the request code.
            switch (requestCode) {
                case 209: {
                    startLocationUpdates();
                    break;
                }
            }
        } else {
            homeViewModel.onLocationUnavailable();
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        homeBinding.progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void connectGoogleApiClient() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    private void initUserSession() {
        // An existing diagnostic session goes straight to applying the pin code. Otherwise the
        // user session is passed to the view model, and the stored user JSON is checked for a
        // token: with no token a user request is sent and no pin code is applied here; with a
        // token the login-pending flag is cleared and the pin code is applied.
        if (AppPreferences.getInstance(getActivity()).hasDiagnosticSession()) {
            applyStoredPinCode();
        } else {
            homeViewModel.setUserSession(getPreferences().getUserSession());
            // Gson returns null for a null JSON string, and the check below covers that case as
            // well as a missing token.
            JustDocUserResponse justDocUserResponse = new Gson().fromJson(getPreferences().getJustDocUser(), JustDocUserResponse.class);
            String data = (justDocUserResponse != null && justDocUserResponse.getToken() != null) ? justDocUserResponse.getToken() : "";
            if (TextUtils.isEmpty(data)) {
                homeViewModel.requestJustDocUser();
            } else {
                AppPreferences.getInstance(getActivity()).setDiagnosticLoginPending(false);
                applyStoredPinCode();
            }
        }
    }

    private void buildGoogleApiClient() {
        // Only the location services API is added, with this fragment receiving connection and
        // failure callbacks.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
    }

    private AppPreferences getPreferences() {
        return AppPreferences.getInstance(getActivity());
    }

    private void applyStoredPinCode() {
        AppPreferences prefs = AppPreferences.getInstance(getActivity());
        if (!TextUtils.isEmpty(prefs.getUserData())) {
            UserDataResponse userDataResponse = new Gson().fromJson(prefs.getUserData(), UserDataResponse.class);
            if (userDataResponse != null && userDataResponse.getData() != null) {
                String addressPinCode = userDataResponse.getData().getCustomer() != null && userDataResponse.getData().getCustomer().getAddress() != null ? userDataResponse.getData().getCustomer().getAddress().getPinCode() : null;
                // Use the saved address pin code, else the stored diagnostic pin code, else the default one
                getPreferences().setDiagnosticPinCode(TextUtils.isEmpty(addressPinCode) ? TextUtils.isEmpty(getPreferences().getDiagnosticPinCode()) ? "110016" : getPreferences().getDiagnosticPinCode() : addressPinCode);
                getPreferences().setSelectedPinCode(TextUtils.isEmpty(addressPinCode) ? !TextUtils.isEmpty(getPreferences().getDiagnosticPinCode()) ? getPreferences().getDiagnosticPinCode() : "110016" : addressPinCode);
            }
        }
        // Runs even when no user data could be parsed, reloading tests and packages and retrying
        // pending redirects. The sheet below then opens only when the pin code is still empty,
        // which happens only when the block above did not run.
        onLocationSaved();
        if (TextUtils.isEmpty(getPreferences().getDiagnosticPinCode())) {
            showLocationFragment();
        }
        homeViewModel.refreshHomePage();
    }

    private void startLocationUpdates() {
        // Asks for high-accuracy fixes every five seconds. The settings check is asynchronous:
        // SUCCESS reads the last known location, RESOLUTION_REQUIRED opens the system dialog whose
        // answer returns to onActivityResult with code 2000, and other statuses do nothing.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(5 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS: {
                        onLocationReceived(getLastKnownLocation());
                        break;
                    }
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED: {
                        try {
                            status.startResolutionForResult(getActivity(), 2000);
                        } catch (IntentSender.SendIntentException exception) {
                            exception.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
        // The settings check above is already under way; updates are requested only when fine or
        // coarse location is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
    }

    private void showLocationFragment() {
        // Added by tag with no container view; this fragment receives its callbacks.
        LocationFragment locationFragment = new LocationFragment(true, this);
        getChildFragmentManager().beginTransaction().add(locationFragment, "Location_fragment").commit();
    }

    private void sendFcmToken() {
        // Sends the token only with an access token, a network connection and a non-empty FCM
        // token. The email comes from the stored customer details, or is empty when they are
        // missing, and the user type is fixed to "user".
        if (!TextUtils.isEmpty(AppPreferences.getInstance(getActivity()).getAccessToken())) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                MStarCustomerDetails details = new Gson().fromJson(AppPreferences.getInstance(getActivity()).getCustomerDetailsJson(), MStarCustomerDetails.class);
                SendFcmTokenRequest request = new SendFcmTokenRequest();
                request.setEmail(details != null && !TextUtils.isEmpty(details.getEmail()) ? details.getEmail() : "");
                request.setToken(AppPreferences.getInstance(getActivity()).getFcmToken());
                request.setUserType("user");
                if (!TextUtils.isEmpty(AppPreferences.getInstance(getActivity()).getFcmToken())) {
                    LabBookingService.getInstance().updateFcmToken(request, AppPreferences.getInstance(getActivity()));
                }
            }
        }
    }

    private void requestLocationPermission() {
        // Only fine location is requested, under code 209, which onRequestPermissionsResult
        // checks.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 209);
    }

    private void bindPrescriptionBanner(DiagnosticsConfigurationResponse diagnosticsConfigurationResponse) {
        // The banner shows only when the prescription config is active; missing texts become empty
        // strings. With an empty image URL no load starts and the image view keeps its current
        // content, and a failed load shows the no-image drawable.
        if (diagnosticsConfigurationResponse != null && diagnosticsConfigurationResponse.getResult() != null && diagnosticsConfigurationResponse.getResult().getPrescription() != null) {
            homeBinding.prescriptionLayout.setVisibility(diagnosticsConfigurationResponse.getResult().getPrescription().getActive() ? View.VISIBLE : View.GONE);
            homeBinding.prescriptionHeader.setText(TextUtils.isEmpty(diagnosticsConfigurationResponse.getResult().getPrescription().getHeader()) ? "" : diagnosticsConfigurationResponse.getResult().getPrescription().getHeader());
            homeBinding.prescriptionSubHeader.setText(TextUtils.isEmpty(diagnosticsConfigurationResponse.getResult().getPrescription().getSub()) ? "" : diagnosticsConfigurationResponse.getResult().getPrescription().getSub());
            homeBinding.prescriptionButton.setText(!TextUtils.isEmpty(diagnosticsConfigurationResponse.getResult().getPrescription().getCta()) ? diagnosticsConfigurationResponse.getResult().getPrescription().getCta() : "");
            if (!TextUtils.isEmpty(diagnosticsConfigurationResponse.getResult().getPrescription().getImageURL()) && getActivity() != null) {
                Glide.with(getActivity())
                        .load(diagnosticsConfigurationResponse.getResult().getPrescription().getImageURL())
                        .error(Glide.with(homeBinding.prescriptionImage)
                                .load(R.drawable.ic_no_image))
                        .into(homeBinding.prescriptionImage);
            }
        }
    }

    private boolean hasFineLocationPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean allPermissionsGranted(int[] grantResults) {
        // Starts false for an empty array, and any non-granted entry makes it false; for example,
        // [GRANTED, DENIED] gives false.
        boolean allPermissionsGranted = grantResults.length > 0;
        if (grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                }
            }
        }
        return allPermissionsGranted;
    }

    @Override
    public void onTestClicked(List<Test> testList, Test test) {
        // A plain test opens test detail with the clicked test and the whole list. Profile,
        // packages and package types are wrapped as the only test in a new DiagnosticPackage and
        // open package detail. Any other type does nothing.
        if (test == null || testList == null || testList.size() == 0) {
            return;
        }
        Intent intent = new Intent();
        if (test.getType().equalsIgnoreCase(getResources().getString(R.string.txt_test_type))) {
            intent.putExtra("INTENT_TEST_SELECTED", test);
            intent.putExtra("TEST", (Serializable) testList);
            AppRouter.navigate(getActivity().getResources().getString(R.string.route_diagnostic_test_detail), intent, getActivity());
        } else {
            if (test.getType().equalsIgnoreCase(getResources().getString(R.string.txt_profile_type)) || test.getType().equalsIgnoreCase(getResources().getString(R.string.txt_packages_type)) || test.getType().equalsIgnoreCase(getResources().getString(R.string.txt_package_type))) {
                DiagnosticPackage diagnosticPackage = new DiagnosticPackage();
                ArrayList<Test> list = new ArrayList<>();
                list.add(test);
                diagnosticPackage.setTestList(list);
                intent.putExtra("INTENT_PACKAGE_SELECTED", diagnosticPackage);
                AppRouter.navigate(getResources().getString(R.string.route_diagnostic_package_detail), intent, getActivity());
            }

        }
    }

    @Override
    public void onTestRemoved(Test test) {

    }

    @Override
    public void onTestSelectionChanged(Test test) {
        // Each selection change recomputes the cart view from the shared cart.
        homeViewModel.updateCartView();
    }

    @Override
    public void onSearchRequested(List<Test> testList, boolean shouldGoToLabSelection) {
        Intent intent = new Intent();
        if (hasPackageList()) {
            intent.putExtra("INTENT_PACKAGE_LIST", (Serializable) homeViewModel.getPackageLiveData().getValue().getDiagnosticPackageResult().getPackageList());
        }
        if (shouldGoToLabSelection) {
            intent.putExtra("INTENT_KEY_FILTER_TYPE", getResources().getString(R.string.filter_type_pathology));
        } else {
            intent.putExtra("INTENT_KEY_FILTER_TYPE", getResources().getString(R.string.filter_type_all));
        }
        if (getActivity() != null) {
            AppRouter.navigate(getActivity().getResources().getString(R.string.route_diagnostic_search_test), intent, getActivity());
        }
    }

    @Override
    public void onLabSelected(int labId) {
        openLabSpecificOffer(labId);
    }

    @Override
    public void openLabSpecificOffer(int labId) {
        // Uses an explicit activity intent rather than the app router, passing only the lab id.
        Intent intent = new Intent(getActivity(), DiagnosticLabSpecificOfferActivity.class);
        intent.putExtra("LAB_ID", labId);
        startActivity(intent);
    }

    @Override
    public void showAllLabs(List<LabDescription> labList) {
        // The tag check keeps a second view-all sheet from being added while one is already
        // attached.
        if (getChildFragmentManager().findFragmentByTag("VIEW_ALL_FRAGMENT") == null) {
            FeaturedLabBottomFragment labBottomFragment = new FeaturedLabBottomFragment(labList, getResources().getString(R.string.txt_diagnostic_labs), this);
            getChildFragmentManager().beginTransaction().add(labBottomFragment, "VIEW_ALL_FRAGMENT").commit();
        }
    }

    @Override
    public void onFilterTypeSelected(String filterType) {
        // An empty filter type is ignored rather than opening an unfiltered search.
        if (TextUtils.isEmpty(filterType)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_FILTER_TYPE", filterType);
        AppRouter.navigate(getActivity().getResources().getString(R.string.route_diagnostic_search_test), intent, getActivity());
    }

    @Override
    public void onClearAndExit() {
        // The shared cart is emptied before leaving, so the next visit starts with no tests
        // selected.
        DiagnosticCart.clear();
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onRetryClicked() {
        // Applying the pin code again reloads tests, packages and the home page.
        applyStoredPinCode();
    }

    @Override
    public void onLogoutRequested() {
        logout2();
    }

    @Override
    public void onSelectLabsDone() {
        // Runs only for a logged-in user with at least one test in the cart. After navigating and
        // clearing the login-pending flag, the cart bar is hidden 1500 ms later through a Handler
        // on the current thread's looper.
        if (AppUtils.isLoggedIn(getActivity()) && DiagnosticCart.getSelectedTests() != null && DiagnosticCart.getSelectedTests().size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("SELECTED_TEST_LIST", (Serializable) DiagnosticCart.getSelectedTests());
            AppRouter.navigate(getActivity().getResources().getString(R.string.route_diagnostic_select_lab), intent, getActivity());
            AppPreferences.getInstance(getActivity()).setDiagnosticLoginPending(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    homeBinding.cartBottomLayout.setVisibility(View.GONE);
                }
            }, 1500);
        }
    }

    public void logout2() {
        // The token is sent first because it reads the access token, customer details and FCM
        // token from preferences, which clear() wipes a few lines later. The logged-out flag is
        // set after the clear so that it remains.
        sendFcmToken();
        AccountManager.getInstance().getUserSession().logout();
        AppCache.getInstance().getCache().clear();
        AppUtils.setLoggedIn(getActivity(), false);
        AppPreferences.getInstance(getActivity()).clear();
        AppPreferences.getInstance(getActivity()).setLoggedOut(true);
    }

    /**
     * This and the other observers below, apart from UserDataObserver, pass each emitted value to
     * the view model unchanged.
     */
    public class PopularTestObserver implements Observer<PopularTestResponse> {
        @Override
        public void onChanged(PopularTestResponse popularTestResponse) {
            homeViewModel.onPopularTestResponse(popularTestResponse);
        }
    }

    public class PinCodeObserver implements Observer<PinCodeResponse> {
        @Override
        public void onChanged(PinCodeResponse pinCodeResponse) {
            homeViewModel.onPinCodeResponse(pinCodeResponse);
        }
    }

    public class OfferBannerObserver implements Observer<OfferBannerResponse> {
        @Override
        public void onChanged(OfferBannerResponse offerBannerResponse) {
            homeViewModel.onOfferBannerResponse(offerBannerResponse);
        }
    }

    public class PackageListObserver implements Observer<DiagnosticPackageResponse> {
        @Override
        public void onChanged(DiagnosticPackageResponse diagnosticPackageResponse) {
            homeViewModel.onPackageListResponse(diagnosticPackageResponse);
        }
    }

    public class DiagnosticPackageObserver implements Observer<DiagnosticPackageResponse> {
        @Override
        public void onChanged(DiagnosticPackageResponse diagnosticPackageResponse) {
            homeViewModel.onDiagnosticPackageResponse(diagnosticPackageResponse);
        }
    }


    /**
     * Forwards API failure events to the view model's failure handler.
     */
    private class SearchResultObserver implements Observer<DiagnosticApiFailure> {
        @Override
        public void onChanged(DiagnosticApiFailure diagnosticApiFailure) {
            homeViewModel.onApiFailure(diagnosticApiFailure);
        }
    }

    /**
     * Forwards order action events to the view model.
     */
    private class BannerObserver implements Observer<DiagnosticOrderAction> {
        @Override
        public void onChanged(DiagnosticOrderAction diagnosticOrderAction) {
            homeViewModel.onOrderAction(diagnosticOrderAction);
        }
    }

    private class UserDataObserver implements Observer<UserDataResponse> {
        /**
         * Ignores the emitted value and reads the user data again from preferences through
         * applyStoredPinCode.
         */
        @Override
        public void onChanged(UserDataResponse userDataResponse) {
            applyStoredPinCode();
        }
    }

    public class DealsBannerObserver implements Observer<DealsBannerResponse> {
        @Override
        public void onChanged(DealsBannerResponse dealsBannerResponse) {
            homeViewModel.onDealsBannerResponse(dealsBannerResponse);
        }
    }

    private class FeaturedLabObserver implements Observer<FeaturedLabResponse> {
        /**
         * Featured lab responses go to the view model, which can then call showFeaturedLabs or
         * showAllLabs on this listener.
         */
        @Override
        public void onChanged(FeaturedLabResponse featuredLabResponse) {
            homeViewModel.onFeaturedLabResponse(featuredLabResponse);
        }
    }
}
