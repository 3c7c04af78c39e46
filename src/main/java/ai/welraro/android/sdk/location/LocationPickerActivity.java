/*
 * Lets the user pick a point on a map whose fixed centre marker marks the camera target, then
 * returns that point's formatted address and LatLng as the activity result. Location fixes come
 * from the last known location once the client connects, from the fused-provider callback, or from
 * the location stored in WelraroSingleton, and all of them go through updateLocation. That method
 * centres the camera and starts a reverse geocode unless the user has dragged the map. Camera
 * idle, a search result and a new fix each set selectedLatLng and start a lookup, whose listener
 * fills or clears selectedAddress. Submit returns a result only when both selectedLatLng and
 * selectedAddress are set.
 */
package ai.welraro.android.sdk.location;

import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.SdkBaseActivity;
import ai.welraro.android.sdk.internal.AnalyticUtils;
import ai.welraro.android.sdk.internal.UIUtils;
import ai.welraro.android.sdk.util.PermissionChecker;
import ai.welraro.android.sdk.util.ReverseGeocodeListener;
import ai.welraro.android.sdk.util.ReverseGeocodeTask;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Lets the user pick a location on a map and returns the chosen address and
 * LatLng as the activity result.
 */

public class LocationPickerActivity extends SdkBaseActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,
        GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveCanceledListener,
        GoogleMap.OnCameraMoveStartedListener, OnMapReadyCallback {
    /**
     * Connected in onStart and disconnected in onStop; its onConnected callback is where the last
     * known location is fetched.
     */
    protected GoogleApiClient apiClient;
    /**
     * Built in createLocationRequest, which onCreate calls before buildLocationSettingsRequest,
     * because that method reads this field.
     */
    protected LocationRequest locationRequest;
    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    protected LocationSettingsRequest locationSettingsRequest;
    protected TextView addressView;
    /**
     * Distance in Meters
     */
    private final int minDistanceMeters = 10;
    /**
     * The same instance is passed to removeLocationUpdates in onDestroy, so it must not be
     * replaced. Only the newest fix of each batch is forwarded.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            onLocationChanged(locationResult.getLastLocation());
        }
    };
    private FusedLocationProviderClient fusedLocationClient;
    private GoogleMap map;
    private ReverseGeocodeTask geocodeTask;
    /**
     * The newest fix, stored before the distance filter runs, so the my-location button can
     * recentre even on a fix that was filtered out.
     */
    private LatLng currentLatLng;
    private FloatingActionButton myLocationButton;
    private Location lastKnownLocation;
    private Location previousLocation;
    /**
     * The point returned on submit. It is set from fixes, the camera target, search results and
     * geocoded addresses, and set to null when no address is found.
     */
    private LatLng selectedLatLng;
    private TextView searchLocationView;
    private Address selectedAddress;
    /**
     * Name of an autocomplete place, passed to getFormattedAddress. It is cleared on camera idle
     * and when no address is found.
     */
    private String placeName;
    private ViewGroup addressContainer;
    /**
     * True when the latest camera move was started by a gesture. While it is true, updateLocation
     * leaves the camera and the selection alone.
     */
    private boolean isUserGesture = false;
    /**
     * Computed once in onCreate from permission and provider state, so it does not change while
     * the activity is open.
     */
    private boolean locationEnabled = false;

    /**
     * Pads the bottom of the map by the address panel height plus a margin, so the camera target
     * sits above the panel. The marker icon is moved up by half that padding to stay on the visual
     * centre. For example, a 200 px panel and a 42 px margin give 242 px of padding and a -121 px
     * shift. It does nothing until onMapReady has set map.
     */
    private void adjustMarkerPadding() {
        if (map != null) {
            ViewGroup addressParentView = findViewById(R.id.address_parent);

            float margin = getResources().getDimensionPixelSize(R.dimen.dp14);
            int bottomPadding = (int) ((float) addressParentView.getHeight() + margin);

            map.setPadding(0, 0, 0, bottomPadding);
            findViewById(R.id.marker_icon).setTranslationY(-bottomPadding / 2);
        }
    }

    /**
     * Replaces selectedLatLng with the geocoded address's own coordinates, so the submitted LatLng
     * can differ slightly from the camera target.
     */
    private void showAddress(final Address address) {
        this.selectedAddress = address;
        addressView.setText(LocationUtils.getFormattedAddress(placeName, address));
        selectedLatLng = new LatLng(address.getLatitude(), address.getLongitude());
        setAddressVisible(true);
    }

    private void updateLocation(Location location) {
        if (location == null || map == null) {
            return;
        }

        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        if (previousLocation != null) {
            float distance = previousLocation.distanceTo(location);
            if (distance < minDistanceMeters) {
                return;
            }
        }

        // previousLocation changes only when a fix passes the filter, so small drifts are all
        // measured against the same reference point.
        this.previousLocation = location;
        // After the user has panned the map, new fixes do not replace selectedLatLng, move the
        // camera or start a lookup.
        if (!isUserGesture) {
            this.selectedLatLng = currentLatLng;
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(this.selectedLatLng, 15));
            startReverseGeocode();
        }
    }

    /**
     * The address text and the progress spinner are never shown at the same time.
     */
    private void setAddressVisible(boolean isVisible) {
        addressView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        findViewById(R.id.progress).setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * The button is shown and enabled only when the caller passes true and location was enabled at
     * creation; otherwise it stays INVISIBLE and keeps its space in the layout.
     */
    private void setMyLocationButtonState(boolean isWelraroLocation) {
        if (isWelraroLocation && locationEnabled) {
            myLocationButton.setVisibility(View.VISIBLE);
            myLocationButton.setEnabled(true);
        } else {
            myLocationButton.setVisibility(View.INVISIBLE);
            myLocationButton.setEnabled(false);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.address_picker_pick_location));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Checks only fine location.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void startReverseGeocode() {
        if (this.geocodeTask != null) {
            this.geocodeTask.cancel(true);
        }

        ReverseGeocodeListener listener = new ReverseGeocodeListener() {

            // A cancelled lookup leaves the UI as it is, because a newer lookup has already taken
            // over.
            @Override
            public void onGeocodeCancelled() {

            }

            @Override
            public void onAddressFound(Address address) {
                showAddress(address);
            }

            // Errors are handled the same way as an empty result.
            @Override
            public void onGeocodeError() {
                onAddressUnavailable();
            }

            // Clears the whole selection, so the submit button does nothing until a later lookup
            // finds an address.
            @Override
            public void onAddressUnavailable() {
                addressView.setText(getString(R.string.welraro_address_unavailable));
                selectedLatLng = null;
                selectedAddress = null;
                placeName = null;
                setAddressVisible(true);
            }

            // Shows the spinner in place of the address while the lookup runs.
            @Override
            public void onGeocodeStarted() {
                setAddressVisible(false);
            }
        };
        this.geocodeTask = new ReverseGeocodeTask(this, listener, this.selectedLatLng.latitude, this.selectedLatLng.longitude);
        this.geocodeTask.execute();
    }

    private void moveToCurrentLocation() {
        if (map != null && currentLatLng != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
        }
    }

    @Override
    public void onCameraMoveCanceled() {
        // No Implementation
    }

    @SuppressLint("MissingPermission")
    protected void requestLocationUpdates() {
        if (hasLocationPermission()) {
            // The request asks for only two updates, so the callback stops after two fixes.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, (android.os.Looper) null);
        }
    }

    /**
     * Padding is applied before the listeners are attached, so the first idle event reads a target
     * that already accounts for the panel.
     */
    @Override
    public void onMapReady(GoogleMap maps) {
        this.map = maps;
        adjustMarkerPadding();
        this.map.setOnCameraIdleListener(this);
        this.map.setOnCameraMoveCanceledListener(this);
        this.map.setOnCameraMoveStartedListener(this);

        if (PermissionChecker.hasLocationPermission(this)) {
            this.map.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onCameraIdle() {
        // Slides the panel back into view after a 100 ms delay, undoing the slide-down in
        // onCameraMoveStarted.
        addressContainer.animate().setStartDelay(100).translationY(0).setDuration(200);

        // The my-location button appears only after a move the user dragged.
        if (isUserGesture) {
            setMyLocationButtonState(true);
        }

        // The camera target becomes the selection after every move, including moves made from
        // code. Because placeName is cleared here, the name from a search result is dropped once
        // the camera settles.
        this.selectedLatLng = map.getCameraPosition().target;
        this.placeName = null;

        startReverseGeocode();
    }

    /**
     * Builds a GoogleApiClient that requests the LocationServices API.
     */
    protected synchronized void buildApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        apiClient = builder.build();
    }

    /**
     * Sets up the location request used for location updates and for the
     * location settings check.
     */
    protected void createLocationRequest() {
        // Fixes every 5000 ms, or as often as every 1000 ms when available, stopping after two
        // updates.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setNumUpdates(2);
        locationRequest.setPriority(102);
    }

    /**
     * Checks if the device's location settings are adequate for the location request.
     * Starts location updates if they are, otherwise falls back to the stored user location.
     */
    protected void checkLocationSettings() {
        // A successful result means the device settings meet locationRequest, so updates start. An
        // ApiException falls back to the stored user location.
        Task<LocationSettingsResponse> mResult = LocationServices.getSettingsClient(this).checkLocationSettings(locationSettingsRequest);

        mResult.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    task.getResult(ApiException.class);
                    requestLocationUpdates();
                } catch (ApiException exception) {
                    updateLocation(WelraroSingleton.INSTANCE.getUserLocation());
                }
            }
        });
    }

    /**
     * Uses a {@link LocationSettingsRequest.Builder} to build a
     * {@link LocationSettingsRequest} used to check if location settings
     * are adequate.
     */
    protected void buildLocationSettingsRequest() {
        // Requires locationRequest, so this must run after createLocationRequest.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }

    @Override
    public void onCameraMoveStarted(int i) {
        // Any move not made by a gesture, such as the animateCamera call from the my-location
        // button, resets the flag to false, so later fixes may move the camera again.
        isUserGesture = i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE;
        // Slides the panel down by its own height while the camera is moving.
        addressContainer.animate().translationY(addressContainer.getHeight()).setDuration(200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 matches the code passed to openAutoPlaceSuggest in onCreate; any other
        // code, or a result that is not RESULT_OK, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    try {
                        Place place = Autocomplete.getPlaceFromIntent(data);

                        // A place missing its LatLng or address, or a result that arrives before
                        // the map is ready, changes nothing.
                        if (place.getLatLng() != null && place.getAddress() != null && map != null) {
                            selectedLatLng = place.getLatLng();
                            placeName = place.getName();
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 15));
                            startReverseGeocode();
                        }
                    } catch (RuntimeException ex) {
                        // When the result cannot be parsed, the failure is logged, with the intent
                        // extras when there are any.
                        Bundle b = data.getExtras();
                        if(b!=null){
                            AnalyticUtils.logException(ex, "Bundle Data : " + data.getExtras().toString());
                        }else {
                            AnalyticUtils.logException(ex);
                        }
                    }
                    break;
                default:
                    // No Default Operation
                    break;
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (hasLocationPermission()) {
            Task<Location> task = fusedLocationClient.getLastLocation();
            task.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    // A failed task or a null last location is skipped, which leaves the work to
                    // later updates or the stored location.
                    if (task.isSuccessful()) {
                        lastKnownLocation = task.getResult();
                        if (lastKnownLocation != null) {
                            onLocationChanged(lastKnownLocation);
                        }
                    }
                }
            });
        } else {
            // Without permission, the location stored in WelraroSingleton is used.
            updateLocation(WelraroSingleton.INSTANCE.getUserLocation());
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // no op
    }

    @Override
    public void onConnectionSuspended(int i) {
        // no op
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_location_picker);

        setupToolbar();

        addressView = findViewById(R.id.address);
        addressContainer = findViewById(R.id.address_detail_container);
        myLocationButton = findViewById(R.id.my_location);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The order matters: the settings request reads locationRequest, and checkLocationSettings
        // needs locationSettingsRequest.
        buildApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();

        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // True only when permission is held and either the network or GPS provider is on.
        locationEnabled = PermissionChecker.hasLocationPermission(this)
                && (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || manager.isProviderEnabled(LocationManager.GPS_PROVIDER));

        // The button starts hidden and appears after the user drags the map.
        setMyLocationButtonState(false);

        myLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recentres on the newest fix, then hides the button until the next gesture.
                moveToCurrentLocation();
                setMyLocationButtonState(false);
            }
        });

        // With permission, the settings check decides between live updates and the stored
        // location; without it, the stored location is used directly.
        if (hasLocationPermission()) {
            checkLocationSettings();
        } else {
            updateLocation(WelraroSingleton.INSTANCE.getUserLocation());
        }

        searchLocationView = findViewById(R.id.search_location);

        searchLocationView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this,
                        R.drawable.ic_place_picker_search),
                null, null, null);

        searchLocationView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UIUtils.openAutoPlaceSuggest(LocationPickerActivity.this, 2);
                    }
                });

        findViewById(R.id.submit_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until a lookup has produced both a point and an address.
                if (selectedLatLng != null && selectedAddress != null) {
                    Intent intent = new Intent();
                    intent.putExtra(
                            "intent_extra_key_address",
                            LocationUtils.getFormattedAddress(placeName, selectedAddress));
                    intent.putExtra("intent_extra_key_latlng", selectedLatLng);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Runs once, after the first layout, when address_parent has a real height for the
        // padding. The stored location is applied here too, but that has no effect until the map
        // is ready.
        findViewById(R.id.address_parent).getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustMarkerPadding();
                        updateLocation(WelraroSingleton.INSTANCE.getUserLocation());
                        findViewById(R.id.address_parent).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        // getMapAsync later calls onMapReady, which sets map; before that, the map-dependent
        // methods return early.
        final MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(LocationPickerActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a lookup still running, so it does not update views after the activity is
        // destroyed.
        if (geocodeTask != null && !geocodeTask.isCancelled()) {
            geocodeTask.cancel(true);
        }
        // Uses the same callback instance that requestLocationUpdates registered.
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public void onLocationChanged(Location location) {
        updateLocation(location);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button returns RESULT_CANCELED and leaves the screen the same way as Back.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting here leads to onConnected, which fetches the last known location.
        apiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Disconnects only a connected client and leaves the fused updates running; those are
        // removed in onDestroy.
        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }
}
