/*
 * Finds stores near the user and shows them both as map markers and as a list. The device location
 * comes through a Google API client and fused location updates, and is turned into an address on
 * one background thread. That address's postal code and city are put on the view model before its
 * API call starts; a pin code from the bottom sheet starts the same call. Each observed store list
 * is appended to one shared list, which redraws the markers through onMapReady and rebuilds the
 * list adapter with the held address's point. geoResults holds that address, and while it is empty
 * the view model's city and state are geocoded instead.
 */
package com.caldebex.valvirix.ui;

import viewmodel.StoreLocatorViewModel;

import com.obretia.valvirix.base.BaseViewModelActivity;
import base.FontUtils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.obretia.valvirix.base.model.StoreLocationDataModel;
import com.obretia.valvirix.base.view.SnackbarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.AppLogger;
import utils.AppPreferences;
import utils.NetworkUtils;

import com.caldebex.valvirix.R;

import adapter.StoreInfoWindowAdapter;
import adapter.StoreLocatorAdapter;

import databinding.ActivityStoreLocatorBinding;

/**
 * Serves as the view model's listener, the map and info-window callbacks, the API client's
 * connection callbacks, the location listener and the list's store-click listener, so most of its
 * methods are entry points called from outside.
 */
public class StoreLocatorActivity extends BaseViewModelActivity<StoreLocatorViewModel> implements StoreLocatorViewModel.StoreLocatorListener, OnMapReadyCallback, StoreLocatorPinCodeBottomSheet.PinCodeListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, StoreLocatorAdapter.StoreClickListener, GoogleMap.OnInfoWindowClickListener {

    /**
     * Set first in onCreate; every view method reads it, so nothing that touches views may run
     * before that.
     */
    private ActivityStoreLocatorBinding mBinding;
    private GoogleApiClient mGoogleApiClient;
    private StoreLocatorViewModel mViewModel;
    /**
     * Null until the first onMapReady, so the observer and the city lookup clear markers only once
     * a map exists.
     */
    private GoogleMap googleMap;

    /**
     * Matched in onRequestPermissionsResult, where only a grant with this code starts location
     * updates.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 209;
    /**
     * The list onMapReady draws from. showStoreLocations sets it to the very object passed in,
     * which in every call here is allStoreLocationDataList, so clearing that list empties this one
     * as well.
     */
    private List<StoreLocationDataModel> mStoreLocationDataList;
    /**
     * Grows with each observed list, since the observer appends rather than replaces, and is
     * emptied only by clearStoreList.
     */
    private List<StoreLocationDataModel> allStoreLocationDataList = new ArrayList<>();

    /**
     * Null means no resolved address. Every assignment here builds a one-element list, and
     * requestCurrentLocation and onPinCodeSubmitted reset it to null so that a fresh lookup
     * follows.
     */
    private List<Address> geoResults;
    /**
     * Last point handed to the list adapter; it stays at 0,0 until an address has been held once.
     */
    private LatLng currentLatLng = new LatLng(0.0, 0.0);
    /**
     * Read by updateStoreList to pick the "no store found" text over the store count.
     */
    private boolean isStoreAvailable;
    /**
     * Kept so the next list update can detach it before adding a new one, leaving one listener on
     * the tree.
     */
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener;
    /** The geocoder may ask the network, so its lookups run here, one at a time, off the main thread. */
    private static final ExecutorService geocoderExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is created before any listener, client or view model so their callbacks
        // always find the views. The client is built before it is connected, and the view model
        // comes last because its init receives this activity as its listener.
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_store_locator);
        setupToolbar(mBinding.toolbar);
        mBinding.toolbar.setTitle(getString(R.string.string_stores_near_you));
        bindClickListeners();
        buildApiClient();
        connectApiClient();
        initViewModel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // The toolbar's up arrow closes the screen; any other item returns false, whatever the
        // super call decided.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    private void connectApiClient() {
        // Guards against a client that was never built; connect only starts the connection, and
        // onConnected takes no action, so location work starts from requestCurrentLocation.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    private void bindClickListeners() {
        mBinding.changeLocationMap.setOnClickListener(view -> showBottomSheetOnMapClick(view));
        mBinding.changeLocationList.setOnClickListener(view -> showBottomSheetOnListClick(view));
    }

    /**
     * Clearing geoResults first makes getCurrentLatLng and updateLocationDetails treat the address
     * as unknown until the new fix is geocoded. Below API 23 a missing permission leads to no
     * request and no message.
     */
    @Override
    public void requestCurrentLocation() {
        geoResults = null;
        if (isNetworkConnected()) {
            if (hasFineLocationPermission()) {
                requestLocationUpdates();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestLocationPermission();
                }
            }
        } else {
            updateNetworkView(false);
        }
    }

    /**
     * Reached from the permission snackbar's "allow" action through createRetryClickListener, so a
     * tap there repeats the whole locate flow, permission request included.
     */
    private void onLocateButtonClicked(View view) {
        requestCurrentLocation();
    }

    private void showBottomSheetOnMapClick(View view) {
        // The sheet is added as a dialog-style fragment under the tag "bottom_sheet", with this
        // activity and the view model's current postal code.
        StoreLocatorPinCodeBottomSheet bottomSheet = new StoreLocatorPinCodeBottomSheet(this, mViewModel.postalCode);
        getSupportFragmentManager().beginTransaction().add(bottomSheet, "bottom_sheet").commit();
    }

    private void showBottomSheetOnListClick(View view) {
        StoreLocatorPinCodeBottomSheet bottomSheet = new StoreLocatorPinCodeBottomSheet(this, mViewModel.postalCode);
        getSupportFragmentManager().beginTransaction().add(bottomSheet, "bottom_sheet").commit();
    }

    private void buildApiClient() {
        // Only the location API is added, and this activity receives the connect, suspend and fail
        // callbacks.
        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
    }

    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onLocationChanged(Location location) {
        handleLastLocation(location);
    }

    @Override
    protected void onDestroy() {
        // Updates are removed and the client disconnected only while it is connected, and this is
        // done before super.onDestroy.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    private void requestLocationUpdates() {
        // Asks for high-accuracy fixes every 5 seconds (5 * 1000 ms). The settings check runs
        // asynchronously, while the updates are requested right away if either fine or coarse
        // permission is held, so whichever source yields a location first reaches
        // handleLastLocation.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(5 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        LocationServices.SettingsApi.checkLocationSettings(
                mGoogleApiClient,
                builder.build()
        ).setResultCallback(this::handleLocationSettingsResult);
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
        }
    }

    public void onConnectionSuspended(int i) {

    }

    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    private void handleLocationSettingsResult(LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        // SUCCESS tries the cached last location at once; RESOLUTION_REQUIRED shows the system
        // dialog under request code 2000. Any other status code takes no action.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                handleLastLocation(getLastKnownLocation());
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(this, 2000);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public Location getLastKnownLocation() {
        try {
            // Without location permission this throws SecurityException and null is returned,
            // which handleLastLocation treats as waiting for updates.
            return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null last location waits for the updates already requested, which arrive in
     * onLocationChanged; a non-null one stops those updates.
     */
    private void handleLastLocation(Location location) {
        // The fix's coordinates are geocoded on geocoderExecutor, and the result is handed back
        // with runOnUiThread, because applyGeocodedAddress writes view-model fields and starts the
        // API call.
        if (location != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            geocoderExecutor.execute(() -> {
                Address address = reverseGeocode(location.getLatitude(), location.getLongitude());
                runOnUiThread(() -> applyGeocodedAddress(address));
            });
        } else {
            // Updates requested in requestLocationUpdates deliver the location later.

        }
    }

    @Override
    public boolean isNetworkConnected() {
        // The network check also decides, in requestCurrentLocation, whether the no-network view
        // is shown instead of locating.
        return NetworkUtils.isConnected(getBaseContext());
    }

    private void requestLocationPermission() {
        // Only fine location is asked for, matching hasFineLocationPermission, which gates the
        // request in requestCurrentLocation.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantedResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantedResults);
        // An empty result array counts as not granted, so a cancelled request does not start
        // location updates. The request code is checked only on success, so a denial with any request code
        // shows the snackbar.
        if (allPermissionsGranted(grantedResults)) {
            if (LOCATION_PERMISSION_REQUEST_CODE == requestCode) {
                requestLocationUpdates();
            }
        } else {
            showPermissionDeniedSnackbar();
        }
    }

    private View.OnClickListener createRetryClickListener() {
        return this::onLocateButtonClicked;
    }

    private void showPermissionDeniedSnackbar() {
        Snackbar snackbar = Snackbar.make(mBinding.mainLayout, getString(R.string.err_msg_permission_denied), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getString(R.string.text_allow), createRetryClickListener());
        snackbar.getView()
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkBlueGrey));
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorMediumPink));
        snackbar.show();
    }

    private boolean hasFineLocationPermission() {
        return ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false for an empty array; any single non-granted entry makes the result false.
     */
    private boolean allPermissionsGranted(int[] grantedResults) {
        boolean doTheyMatch = grantedResults.length > 0;
        if (grantedResults.length > 0) {
            for (int result : grantedResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    doTheyMatch = false;
                }
            }
        }
        return doTheyMatch;
    }

    public void applyGeocodedAddress(Address address) {

        // A failed reverse lookup yields null, and then nothing changes and no API call is made.
        if (address == null) {
            return;
        }

        String city = address.getSubAdminArea();

        String formattedAddress = "";

        if (city != null && !city.isEmpty()) {
            formattedAddress = city + ", ";
        }

        // A missing postal code becomes the empty string rather than null. The city is taken from
        // the sub-admin area and may be null.
        mViewModel.postalCode = !TextUtils.isEmpty(address.getPostalCode() )? address.getPostalCode() :"";
        mViewModel.city = city;

        // The address is held before the call starts, so the user marker and the list's point both
        // use it once stores arrive.
        geoResults = new ArrayList<>();
        geoResults.add(address);
        mViewModel.initiateApiCall(50126);
    }

    public Address reverseGeocode(double lat, double lng) {
        // Runs on the executor thread. It asks for at most one result, and any exception,
        // including a geocoder with no backend, is logged with the coordinates and turns into
        // null. An empty result list also gives null.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0);
            }
            return null;

        } catch (Exception ex) {
            AppLogger.getInstance().logException("StoreLocator_geocoder_getFromLocation", "Lat"+lat+"_Long:"+lng+"_"+ex.getMessage(), ex);
        }
        return null;
    }

    public void geocodeCityState() {
        // City and state are read here, on the calling thread, before the task is queued. The
        // background task then only uses these captured copies, for example the query
        // "Springfield,Ohio".
        Geocoder geocoder = new Geocoder(this);
        String city = mViewModel.city, state = mViewModel.state;
        geocoderExecutor.execute(() -> {
            List<Address> addresses = null;
            try {
                // Queries "city,state" for up to five matches but keeps only the first, back on the
                // main thread, where the map and the list are drawn again with it; an IOException
                // shows a toast and leaves geoResults unchanged.
                addresses = geocoder.getFromLocationName(
                        city + "," + state,
                        5);
                if (addresses != null && addresses.size() > 0) {
                    if (addresses.get(0) != null){
                        Address address = addresses.get(0);
                        runOnUiThread(() -> {
                            geoResults = new ArrayList<>();
                            geoResults.add(address);
                            if (googleMap != null) {
                                googleMap.clear();
                            }
                            showStoreLocations(allStoreLocationDataList);
                            updateStoreList(allStoreLocationDataList);
                        });
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The toast must be posted to the main thread because this catch block runs on the
                // executor.
                runOnUiThread(() -> Toast.makeText(this, "Service not available", Toast.LENGTH_LONG).show());
                AppLogger.getInstance().logException("StoreLocator_geocoder_getFromLocationName", "city"+city + "state:" + state+"_"+e.getMessage(), e);
            }
        });
    }

    private void showStoreLocations(List<StoreLocationDataModel> storeLocationDataList) {
        // With an empty list the map is never requested, so progress is dismissed here; otherwise
        // onMapReady dismisses it after drawing.
        if (storeLocationDataList.size() > 0) {
            mStoreLocationDataList = storeLocationDataList;
            SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
            if (supportMapFragment != null) {
                // Each call registers again, and every callback runs onMapReady, which redraws all
                // markers from mStoreLocationDataList. Without the fragment nothing is drawn and
                // progress is left as it is.
                supportMapFragment.getMapAsync(this);
            }
        } else {
            dismissProgress();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setInfoWindowAdapter(new StoreInfoWindowAdapter(this));
        if (mStoreLocationDataList != null && mStoreLocationDataList.size() > 0) {
            // LatLngBounds.Builder.build throws if no point was included, which is why
            // hasBoundsPoint guards the camera move.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            boolean hasBoundsPoint = false;
            if (geoResults != null && geoResults.size() > 0 && geoResults.get(0) != null){
                LatLng latLng = new LatLng(geoResults.get(0).getLatitude(), geoResults.get(0).getLongitude());
                builder.include(latLng);
                hasBoundsPoint = true;
                googleMap.addMarker(new MarkerOptions().
                        position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.user_location)))
                );
            }
            // Each store is tried on its own: a latitude such as "abc" throws
            // NumberFormatException, which is logged, and the remaining stores are still drawn.
            // Stores with an empty coordinate are skipped without a marker.
            for (int i = 0; i < mStoreLocationDataList.size(); i++) {
                try {
                    if (mStoreLocationDataList.get(i) != null && !TextUtils.isEmpty(mStoreLocationDataList.get(i).getLongitute())
                            && !TextUtils.isEmpty(mStoreLocationDataList.get(i).getLatitute())) {
                        LatLng latLng = new LatLng(Double.parseDouble(mStoreLocationDataList.get(i).getLatitute()),
                                Double.parseDouble(mStoreLocationDataList.get(i).getLongitute()));
                        builder.include(latLng);
                        hasBoundsPoint = true;
                        googleMap
                                .addMarker(new MarkerOptions()
                                        .position(latLng)
                                        .title(mStoreLocationDataList.get(i).getSiteName() != null ?
                                                mStoreLocationDataList.get(i).getSiteName() : "")
                                        .snippet(mStoreLocationDataList.get(i).getAddress() != null ?
                                                mStoreLocationDataList.get(i).getAddress() : "")
                                        .icon(BitmapDescriptorFactory.fromBitmap(
                                                BitmapFactory.decodeResource(getResources(), R.drawable.location_pin)))
                                       );


                    }
                } catch (Exception ex) {
                    AppLogger.getInstance().logException("onMapReady", ex.getMessage(), ex);
                }
            }

            if (hasBoundsPoint) {
                // Fits the user point and every parsed store into view with 100 pixels of padding
                // on each side.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
            }
        }
        // Set even when there are no stores; progress is dismissed here after drawing, as
        // showStoreLocations expects.
        googleMap.setOnInfoWindowClickListener(this);
        dismissProgress();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        try {
            // Opens the tapped marker's position, for example loc:12.5,77.25, in the named maps
            // app. If that app is absent, ActivityNotFoundException is logged and nothing opens.
            String uri = "http://maps.google.com/maps?q=loc:" + marker.getPosition().latitude + "," + marker.getPosition().longitude;
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AppLogger.getInstance().logException("StoreLocatorActivity_onInfoWindowClick", e.getMessage(), e);
        }
    }

    @Override
    public void openStoreInMap(StoreLocationDataModel model) {
        try {
            // Uses the store's coordinate strings as they are, without parsing them, so an empty
            // value gives an empty part in the query.
            String uri = "http://maps.google.com/maps?q=loc:" + model.getLatitute() + "," + model.getLongitute();
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AppLogger.getInstance().logException("StoreLocatorActivity_openStoreInMap", e.getMessage(), e);
        }
    }

    protected StoreLocatorViewModel initViewModel() {
        // The provider scopes the view model to this activity, and the observer is tied to its
        // lifecycle, so lists are delivered only while the activity is started.
        mViewModel = new ViewModelProvider(this).get(StoreLocatorViewModel.class);
        mViewModel.init(this, AppPreferences.getInstance(this));
        attachViewModel(mViewModel);
        mViewModel.getStoreLocationsLiveData().observe(this, new StoreListObserver());
        return mViewModel;
    }

    @Override
    public void updateNetworkView(boolean value) {
        // true means connected: the main layout shows and the no-network view hides; false swaps
        // them.
        mBinding.noNetworkView.setVisibility(value ? View.GONE : View.VISIBLE);
        mBinding.mainLayout.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress() {
        toggleProgress(false, mBinding.progressBar);
    }

    @Override
    public void dismissProgress() {
        toggleProgress(true, mBinding.progressBar);
    }

    @Override
    public void showErrorMessage(String value) {
        SnackbarUtils.showSnackbar(mBinding.mainLayout, this, value);
    }

    @Override
    public void updateLocationDetails(String cityName, String stateName) {
        // A city and state lookup starts only while no address is held, that is, after a pin code
        // entry or before the device fix has been geocoded.
        mBinding.stateText.setText(stateName);
        mBinding.cityText.setText(FontUtils.formatText(cityName));
        if (geoResults == null || geoResults.size() == 0){
            geocodeCityState();
        }
    }

    @Override
    public void showEmptyView(boolean value) {
        // The empty view and the main layout are always shown in opposite states.
        mBinding.emptyView.setVisibility(value ? View.VISIBLE : View.GONE);
        mBinding.mainLayout.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setStoreAvailable(boolean isStoreAvailable) {
        // Only the false case writes the count text here; when stores exist, updateStoreList
        // writes the count later.
        this.isStoreAvailable = isStoreAvailable;
        mBinding.noStoreView.setVisibility(isStoreAvailable ? View.GONE : View.VISIBLE);
        if (!isStoreAvailable){
            mBinding.storeCountText.setText(getString(R.string.string_no_store_found));
        }
        mBinding.noStoreImage.setVisibility(isStoreAvailable ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPinCodeSubmitted(String postCode) {
        // Dropping the address makes the next updateLocationDetails geocode the city and state.
        // Until then, getCurrentLatLng returns the last cached point.
        geoResults = null;
        mViewModel.postalCode = postCode;
        mViewModel.initiateApiCall(50126);
    }

    /** The sheet's "use current location" locates the device again. */
    @Override
    public void onLocationRequested() {
        requestCurrentLocation();
    }

    private void updateStoreList(List<StoreLocationDataModel> storeLocationDataList) {
        // For three stores the count string is formatted with 3, unless isStoreAvailable is false.
        // A new adapter and layout manager are created on every call.
        if (storeLocationDataList.size() > 0) {
            mBinding.storeList.setVisibility(View.VISIBLE);
            String storesNearYou = String.format(getString(R.string.string_store_near_you), storeLocationDataList.size());
            mBinding.storeCountText.setText(!isStoreAvailable ? getString(R.string.string_no_store_found) : storesNearYou);
            // Distances are measured from the held address; the city's lookup draws the list again.
            StoreLocatorAdapter adapter = new StoreLocatorAdapter(storeLocationDataList, getCurrentLatLng(), this);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            mBinding.storeList.setLayoutManager(manager);
            mBinding.storeList.setAdapter(adapter);
            // The previous listener is replaced on every list update that has stores.
            if (mScrollChangedListener != null) {
                mBinding.storeList.getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
            }
            // The header layout is passed to the view model's listener, so scrolling the list acts
            // on the header.
            mScrollChangedListener = mViewModel.getScrollChangedListener(mBinding.headerLayout);
            mBinding.storeList.getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
        } else{
            mBinding.storeList.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearStoreList() {
        // Also empties mStoreLocationDataList, which refers to this same list once stores have
        // been shown.
        allStoreLocationDataList.clear();
    }

    @Override
    public LatLng getCurrentLatLng() {
        // When an address is held, its first entry replaces the cached point; otherwise the
        // previous point, starting at 0,0, is returned.
        if (geoResults != null) {
            currentLatLng = new LatLng(geoResults.get(0).getLatitude(), geoResults.get(0).getLongitude());
        }
        return currentLatLng;
    }

    private class StoreListObserver implements Observer<List<StoreLocationDataModel>> {

        @Override
        public void onChanged(List<StoreLocationDataModel> list) {
            // Markers are cleared before redrawing, because onMapReady adds a marker for every
            // store in the whole accumulated list, old ones included.
            if (googleMap != null) {
                googleMap.clear();
            }
            StoreLocatorActivity.this.allStoreLocationDataList.addAll(list);
            showStoreLocations(StoreLocatorActivity.this.allStoreLocationDataList);
            updateStoreList(StoreLocatorActivity.this.allStoreLocationDataList);
        }
    }
}
