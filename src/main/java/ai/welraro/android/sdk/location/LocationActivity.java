/*
 * Runs a one-shot location fetch. onCreate builds the request objects and shows the progress
 * dialog, onStart connects the API client, and onConnected tries the cached last location. If
 * there is none, the permission and settings checks lead to a single update request. Every path
 * that yields a location goes through fetchAddress and then finishWithLocation. A denied
 * permission, declined settings or a failed connection finish without storing anything. The
 * progress dialog's text follows each stage.
 */
package ai.welraro.android.sdk.location;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.Callback;
import ai.welraro.android.sdk.WelraroException;
import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.LogUtils;
import ai.welraro.android.sdk.SdkBaseActivity;
import ai.welraro.android.sdk.internal.AnalyticUtils;
import ai.welraro.android.sdk.internal.PrefUtils;
import ai.welraro.android.sdk.internal.UIUtils;
import ai.welraro.android.sdk.sync.AsyncListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Gets one location fix and finishes. Permission leads to a settings check, then updates, then a
 * reverse geocode. The fix is then stored in WelraroSingleton before the activity closes.
 */
public class LocationActivity extends SdkBaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Connected in onStart and disconnected in onStop. Its onConnected callback starts the
     * cached-location lookup, while updates themselves go through locationClient.
     */
    protected GoogleApiClient googleApiClient;
    protected LocationRequest locationRequest;
    protected LocationSettingsRequest settingsRequest;
    /**
     * Null when showProgressDialog refused a finishing window. Every use goes through a helper
     * that checks for null.
     */
    AlertDialog progressDialog;
    /**
     * Set only when a cached location was found, so that a later settings check does not request
     * fresh updates as well.
     */
    boolean locationFetched;
    private Location lastLocation;
    private FusedLocationProviderClient locationClient;
    /**
     * Forwards the newest fix of each delivered batch to onLocationChanged, so fused-client
     * updates and listener updates share one path.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            onLocationChanged(locationResult.getLastLocation());
        }
    };


    /**
     * Only RESOLUTION_REQUIRED is resolved. Any other settings failure finishes the activity with
     * no location stored.
     */
    private void resolveApiException(ApiException exception) {
        if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            // Location settings are not satisfied, but this can be fixed
            // by showing the user a dialog.
            try {
                // Show the dialog by calling startResolutionForResult(),
                // and check the result in onActivityResult().
                ResolvableApiException rae = (ResolvableApiException) exception;
                // Request code 1 is the one onActivityResult matches to read the user's answer to
                // the settings dialog.
                rae.startResolutionForResult(this, 1);
            } catch (IntentSender.SendIntentException sie) {
                AnalyticUtils.logException(sie);
            }
        } else {
            finish();
        }
    }

    /**
     * Only fine location counts here; a grant of coarse location alone is treated as no
     * permission.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Started without asking for a result; the location is handed back only through
     * WelraroSingleton.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LocationActivity.class));
    }

    /**
     * Called when no cached location exists, so the dialog stays up while a fresh fix is awaited.
     * The isFinishing check avoids showing it on a window that is closing.
     */
    private void showProgressDialogIfActive() {
        if (!isFinishing() && progressDialog != null)
            progressDialog.show();
    }

    /**
     * Check if the device's location settings are adequate for the app's needs using the
     * {@link SettingsClient#checkLocationSettings(LocationSettingsRequest)} method, with the results
     * provided through a {@code Task}.
     */
    protected void checkLocationSettings() {
        // A result without an exception means the settings already allow the request. Updates are
        // then requested unless a cached fix has already set locationFetched. An ApiException goes
        // to resolveApiException.
        LocationServices.getSettingsClient(this).checkLocationSettings(settingsRequest)
                .addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                    @Override
                    public void onComplete(@NonNull Task<LocationSettingsResponse> it) {
                        try {
                            it.getResult(ApiException.class);
                            if (!locationFetched)
                                requestLocationUpdates();
                        } catch (ApiException exception) {
                            resolveApiException(exception);
                        }
                    }
                });
    }
    /**
     * Without a Geocoder the activity finishes with the raw location. Both geocoding outcomes
     * finish with the raw location, and the address itself is unused.
     */
    void fetchAddress(final Location location) {
        if (!Geocoder.isPresent()) {
            AnalyticUtils.logException(new WelraroException(getString(R.string.geocoder_not_available)));
            finishWithLocation(location);
            return;
        }
        // The same dialog moves from the fetching-location stage to the locality stage.
        UIUtils.setProgressDialogMessage(progressDialog, getString(R.string.fetching_locality));

        if (locationClient != null) {
            // Stops further updates once a location is in hand, so a late callback cannot start a
            // second geocode.
            locationClient.removeLocationUpdates(locationCallback);
        }

        LocationUtils.getAddressFromLocationAsync(getApplicationContext(), location, 1, new Callback<Address>() {
            @Override
            public void success(Address address) {
                finishWithLocation(location);
            }

            @Override
            public void failure(WelraroException e) {
                finishWithLocation(location);
            }
        });
    }

    /**
     * Stores the location in the singleton before finishing, and dismisses the dialog while the
     * activity is still alive, so its window is not left attached.
     */
    void finishWithLocation(Location location) {
        WelraroSingleton.INSTANCE.setUserLocation(location);
        UIUtils.dismissProgressDialog(this, progressDialog);
        this.finish();
    }

    protected synchronized void buildGoogleApiClient() {
        GoogleApiClient.Builder it = new GoogleApiClient.Builder(this);
        it.addConnectionCallbacks(this);
        it.addOnConnectionFailedListener(this);
        it.addApi(LocationServices.API);
        googleApiClient = it.build();
    }

    /**
     * Updates come every 5000 ms, or as often as every 1000 ms, and setNumUpdates(1) ends the
     * request after the first fix delivered.
     */
    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setNumUpdates(1);
        locationRequest.setPriority(102);
    }

    @SuppressLint("MissingPermission")
    protected void requestLocationUpdates() {
        if (hasLocationPermission()) {
            UIUtils.setProgressDialogMessage(progressDialog, getString(R.string.fetching_location));

            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    2);
        }
    }

    /**
     * The settings request is built from locationRequest, so createLocationRequest must run first,
     * as onCreate does.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // All required changes were successfully made
                        LogUtils.logD("LocationActivity", "User agreed to make required location settings changes.");
                        requestLocationUpdates();
                        break;

                    case Activity.RESULT_CANCELED:
                        // The user was asked to change settings, but chose not to
                        LogUtils.logD("LocationActivity", "User chose not to make required location settings changes.");
                        finish();
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }

    }

    @Override
    @SuppressLint("MissingPermission")
    public void onConnected(@Nullable Bundle bundle) {
        // Tries the cached location first; a non-null result skips the fresh request entirely.
        // When onCreate lacked permission, this is where the permission is first requested.
        if (hasLocationPermission()) {
            locationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    if (task.isSuccessful()) {
                        lastLocation = task.getResult();
                        if (lastLocation != null) {
                            locationFetched = true;
                            fetchAddress(lastLocation);
                        } else {
                            showProgressDialogIfActive();
                        }
                    } else {
                        showProgressDialogIfActive();
                    }
                }
            });

        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    2);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Finishes without storing a location, so the singleton keeps whatever value it held
        // before.
        this.finish();
    }

    @Override
    public void onConnectionSuspended(int i) {
        //Not required
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welraro_activity_location);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // Zero animations for the transition, so the activity appears without an animation.
        overridePendingTransition(0, 0);
        // The dialog is cancelable, so the user can close it with back while the flow keeps
        // running.
        progressDialog = UIUtils.showProgressDialog(this, getString(R.string.checking_location_permission_setting), true);

        buildGoogleApiClient();
        createLocationRequest();
        // Must follow createLocationRequest, because the settings request wraps locationRequest.
        buildLocationSettingsRequest();
        // Without permission, the settings check waits until onConnected has requested permission
        // and onRequestPermissionsResult reports a grant.
        if (hasLocationPermission()) {
            checkLocationSettings();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the callback in case the activity closes before any fix arrives.
        locationClient.removeLocationUpdates(locationCallback);
        UIUtils.dismissProgressDialog(this, progressDialog);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Also the LocationListener entry point. Unlike the cached path, it does not set
        // locationFetched.
        lastLocation = location;
        fetchAddress(location);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant starts again from the settings check. On denial, the user is sent to the
        // settings prompt only when no rationale is due and PrefUtils does not report a first run
        // for this class; either button there finishes the activity. Otherwise it finishes at
        // once.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkLocationSettings();
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) && !PrefUtils.isFirstRunRationale(LocationActivity.this, LocationActivity.class.getSimpleName())) {
                UIUtils.getPermissionSettings(LocationActivity.this, "Location", new AsyncListener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        finish();
                    }
                });
            } else {
                this.finish();
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting here triggers onConnected, which begins the cached-location lookup.
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects only when a connection exists, since connect may not have finished yet.
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

}
