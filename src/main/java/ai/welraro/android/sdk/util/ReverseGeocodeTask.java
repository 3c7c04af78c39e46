/*
 * Asks the platform Geocoder for the single address at a point, off the main thread. It reports
 * start, found, unavailable or error to the listener on the main thread. A cancelled task reports
 * cancellation instead of a result.
 */
package ai.welraro.android.sdk.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/** Looks up the address at a point in the background; a new lookup cancels the old one. */
public class ReverseGeocodeTask extends AsyncTask<Void, Void, Address> {
    private final Geocoder geocoder;
    private final ReverseGeocodeListener listener;
    private final double latitude;
    private final double longitude;
    /**
     * Written in doInBackground and read in onPostExecute, which runs after it; it tells an error
     * apart from "no address".
     */
    private boolean failed;

    public ReverseGeocodeTask(Context context, ReverseGeocodeListener listener, double latitude, double longitude) {
        // The Geocoder keeps the application context, not the context passed in.
        this.geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());
        this.listener = listener;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void execute() {
        // THREAD_POOL_EXECUTOR lets lookups run side by side instead of queueing on AsyncTask's
        // default serial executor.
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPreExecute() {
        listener.onGeocodeStarted();
    }

    @Override
    protected Address doInBackground(Void... voids) {
        try {
            // At most one address is asked for; null or an empty list means none is known here.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            // Out-of-range coordinates (IllegalArgumentException) and network or service failures
            // (IOException) both end as an error.
            failed = true;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Address address) {
        if (address != null) {
            listener.onAddressFound(address);
        } else if (failed) {
            listener.onGeocodeError();
        } else {
            listener.onAddressUnavailable();
        }
    }

    /**
     * A cancelled task gets this instead of onPostExecute, and any address found is ignored.
     */
    @Override
    protected void onCancelled(Address address) {
        listener.onGeocodeCancelled();
    }
}
