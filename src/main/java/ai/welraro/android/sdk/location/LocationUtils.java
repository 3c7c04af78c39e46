package ai.welraro.android.sdk.location;

import ai.welraro.android.sdk.Callback;
import ai.welraro.android.sdk.WelraroCache;
import ai.welraro.android.sdk.WelraroException;
import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.internal.AnalyticUtils;
import ai.welraro.android.sdk.internal.WelraroUtils;
import ai.welraro.android.sdk.sync.AsyncListener;
import ai.welraro.android.sdk.sync.WelraroAsync;
import ai.welraro.android.sdk.common.BaseUtils2;
import ai.welraro.android.sdk.common.StringUtils2;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.RectangularBounds;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class to provide helper methods related to Location
 **/
@Keep
public class LocationUtils {
    private static final LatLng SOUTHWEST_INDIA_BOUND = new LatLng(7.110198, 60.75447);
    private static final LatLng NORTHEAST_INDIA_BOUND = new LatLng(36.2994113, 96.8162293);
    private static final int NUM_OF_RETRY = 2;

    private LocationUtils() {
        // Empty Constructor
    }

    /**
     * Method to return default bounds covering India
     *
     * @return Default Rectangular bounds
     */
    public static RectangularBounds getDefaultLatLngBounds() {
        // The corners span the whole of India, from 7.11°N 60.75°E to 36.30°N 96.82°E.
        return RectangularBounds.newInstance(SOUTHWEST_INDIA_BOUND,
                NORTHEAST_INDIA_BOUND);
    }

    /**
     * Methods to return Latitude and Longitude for the center of India
     *
     * @return Center of India
     */
    public static LatLng getLatLngForCenterIndia() {
        final double centerOfIndiaLatitude = 20.5937;
        final double centerOfIndiaLongitude = 78.9629;

        return new LatLng(centerOfIndiaLatitude, centerOfIndiaLongitude);
    }

    /**
     * Converts a {@link com.google.android.gms.maps.model.LatLng} to a {@link android.location.Location}
     *
     * @param latLng - Lat Lng to convert
     * @return Converted Location
     */
    public static Location convertLatLng(LatLng latLng) {
        // The provider name is "WelraroLib". No time or accuracy is set.
        Location location = new Location("WelraroLib");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    /**
     * Sets the current location to be used by the library
     * and caches its address through an async reverse geocoding call.
     *
     * @param location - A {@link Location}
     */
    @Keep
    public static void setCurrentLocation(Location location) {
        WelraroSingleton.INSTANCE.setUserLocation(location);
        // The result is only cached, since no callback is passed.
        getAddressFromLocationAsync(WelraroLib.getAppContext(), location, null);
    }

    /**
     * Get Current Location Preferred by the library
     *
     * @return Current Location
     */
    @Keep
    public static Location getCurrentLocation() {
        return WelraroSingleton.INSTANCE.getUserLocation();
    }

    /**
     * Utility method to get address from given {@link Location} using
     * {@link Geocoder}. A failed lookup is retried once.
     *
     * @param appContext Application Context
     * @param location   Location which needs to be passed
     * @param maxResults Maximum number of addresses to fetch
     * @return Address from Location
     */
    @Keep
    public static Address getAddressFromLocation(Context appContext, Location location, int maxResults) {
        Geocoder geocoder = new Geocoder(appContext.getApplicationContext(), Locale.getDefault());
        List<Address> addressList = null;

        // NUM_OF_RETRY is 2, so one failed lookup sleeps for getDelay(1). A second failure is
        // rethrown as WelraroException.
        for (int i = 1; i <= NUM_OF_RETRY; i++) {
            try {
                // No address is returned when the geocoder returns null or an empty list.
                addressList = geocoder.getFromLocation(location.getLatitude(),
                        location.getLongitude(), maxResults);
                if ((addressList == null) || addressList.isEmpty()) {
                    return null;
                }

                String subLocalityName = null;
                // Returns the first address whose sub-locality equals that of the address just
                // before it. Otherwise the first result is used, which is always the case when
                // maxResults is 1.
                for (Address address : addressList) {
                    if (subLocalityName != null && address.getSubLocality() != null) {
                        if (subLocalityName.equals(address.getSubLocality())) {
                            return address;
                        }
                    }
                    subLocalityName = address.getSubLocality();

                }

                return addressList.get(0);
            } catch (IOException | IllegalArgumentException e) {
                if (i == NUM_OF_RETRY) {
                    throw new WelraroException(e);
                } else {
                    try {
                        Thread.sleep(BaseUtils2.getDelay(i));
                    } catch (InterruptedException e1) {
                        throw new WelraroException(e1);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Utility method to get address from given {@link Location} using
     * {@link Geocoder}.
     * This is an async method. Results are passed in a
     * {@link ai.welraro.android.sdk.Callback}. This will also make
     * calls to {@link WelraroCache#setCurrentUserAddress(String)}
     *
     * @param appContext Application Context
     * @param location   Location which needs to be passed
     */
    public static void getAddressFromLocationAsync(final Context appContext, final Location location,
                                                   final int maxResults, final Callback<Address> callback) {
        Callable<Address> addressFetchTask = new Callable<Address>() {
            @Override
            public Address call() throws Exception {
                return getAddressFromLocation(appContext, location, maxResults);
            }
        };

        AsyncListener<Address> addressFetchListener = new AsyncListener<Address>() {
            @Override
            public void onResponse(@Nullable Address data) {

                // A found address is cached in WelraroCache as a string before the callback gets
                // it.
                if (data != null) {
                    WelraroCache.INSTANCE.setCurrentUserAddress(WelraroUtils.getAddressStringFromAddress(data));
                } else {
                    // With no address, the callback gets failure and then success(null).
                    if (callback != null) {
                        callback.failure(new WelraroException("Couldn't get address"));
                    }
                }
                if (callback != null) {
                    callback.success(data);
                }
            }

            @Override
            public void onError(WelraroException e) {
                AnalyticUtils.logException(e, e.getMessage());
                if (callback != null) {
                    callback.failure(e);
                }
            }
        };

        WelraroAsync.get(addressFetchTask, addressFetchListener);

    }

    /**
     * This is same as {@link #getAddressFromLocationAsync(Context, Location, int, Callback)}
     * except this limits the address fetched to 1.
     *
     * @param appContext Application Context
     * @param location   Location which needs to be passed
     * @param callback   Callback for the address.
     */
    @Keep
    public static void getAddressFromLocationAsync(final Context appContext, final Location location,
                                                   final Callback<Address> callback) {
        getAddressFromLocationAsync(appContext, location, 1, callback);
    }

    /**
     * Method to build a display string from the address lines of the Address
     * object, starting at the place name when it is part of them
     */
    @Keep
    public static String getFormattedAddress(String placeName, Address address) {
        StringBuilder builder = new StringBuilder();
        // Android returns null past the last address line, which ends the loop. Every line is
        // followed by ", ", or just " " if it already ends in a comma.
        for (int i = 0; ; i++) {
            String line = address.getAddressLine(i);
            if (line == null) {
                break;
            }

            boolean endsWithComma = line.trim().endsWith(",");
            builder.append(line);
            if (endsWithComma) {
                builder.append(" ");
            } else {
                builder.append(", ");
            }
        }

        // After trim the string ends in ",", for example "12, Main Street, City,".
        String addressString = builder.toString().trim();
        int i = -1;
        if (placeName != null && !placeName.isEmpty()) {
            i = addressString.indexOf(placeName);
        }

        // The place name was found: keep the text from it onward and drop the trailing comma. For
        // example, placeName "Main Street" gives "Main Street, City".
        if (i != -1) {
            addressString = addressString.substring(
                    i,
                    addressString.length() - 1);
        } else {
            // Without a usable place name, the house number is removed along with its comma. For
            // example, "12, Main Street, City," becomes "Main Street, City," and then "Main
            // Street, City" below.
            if (address.getSubThoroughfare() != null &&
                    !address.getSubThoroughfare().trim().isEmpty()) {
                String toReplace = address.getSubThoroughfare();
                if (addressString.contains(toReplace + ",")) {
                    toReplace += ",";
                }

                addressString = addressString.replaceFirst(Pattern.quote(toReplace), "");
            }

            addressString = addressString.trim();
            // Only one edge comma is removed: the leading one takes precedence over the trailing
            // one.
            if (addressString.startsWith(",")) {
                addressString = addressString.substring(1);
            } else if (addressString.endsWith(",")) {
                addressString = addressString.substring(
                        0,
                        addressString.length() - 1);
            }

            // A non-empty placeName that was not found is put in front. An empty placeName is not
            // added.
            if (placeName != null && !placeName.isEmpty()) {
                addressString = placeName + ", " + addressString;
            }
        }

        // Collapses doubled commas left by the removals above.
        addressString = addressString.replace(",,", ",");
        return addressString;
    }

    /**
     * Method to provide the first non-empty of sub-locality, locality,
     * sub-admin area and admin area from a given Address object, or null
     *
     * @param address : Address Object for provided Lat Long
     */
    public static String provideLocalityStringFromAddress(Address address) {
        // Order of precedence: sub-locality, locality, sub-admin area, admin area. Null and ""
        // both count as empty.
        String localityString;
        localityString = address.getSubLocality();
        if (!TextUtils.isEmpty(localityString))
            return localityString;

        localityString = address.getLocality();
        if (!TextUtils.isEmpty(localityString))
            return localityString;

        localityString = address.getSubAdminArea();
        if (!TextUtils.isEmpty(localityString))
            return localityString;

        localityString = address.getAdminArea();
        if (!TextUtils.isEmpty(localityString))
            return localityString;

        return null;
    }

    public static boolean doesPlaceNameContainLatLng(String placeName) {
        // Returns false when notNullNonEmpty rejects the name. Otherwise true when it contains a
        // degree sign.
        if (!StringUtils2.notNullNonEmpty(placeName)) {
            return false;
        } else {
            final String regexForLatLngString = "[\u00B0]";
            Pattern regex = Pattern.compile(regexForLatLngString);
            Matcher regexMatcher = regex.matcher(placeName);
            return regexMatcher.find();
        }
    }

    /**
     * @return Returns LatLng bounds based on Current User Location
     */
    public static RectangularBounds getLatLngBounds() {
        // Falls back to the India-wide bounds when no user location is stored.
        if (WelraroSingleton.INSTANCE.getUserLocation() == null) {
            return getDefaultLatLngBounds();
        }

        Location currentUserLocation = WelraroSingleton.INSTANCE.getUserLocation();

        double radiusValueFactor = 0.1;
        // About 0.1 km as degrees on a 6378 km Earth radius: (0.1 / 6378) × (180 / 3.14159) ≈
        // 0.000898°, roughly 100 m.
        double radiusVarianceInDegrees = (radiusValueFactor / 6378) * (180 / 3.14159);

        double currentUserLatitude = currentUserLocation.getLatitude();
        double currentUserLongitude = currentUserLocation.getLongitude();
        LatLng southWestBound = new LatLng(
                currentUserLatitude - radiusVarianceInDegrees,
                currentUserLongitude - radiusVarianceInDegrees);

        // Only the northeast longitude offset is divided by cos(latitude). For example, at 19°
        // latitude it becomes about 0.00095°.
        LatLng northEastBound = new LatLng(
                currentUserLatitude + radiusVarianceInDegrees,
                currentUserLongitude + radiusVarianceInDegrees / StrictMath.cos(currentUserLatitude * 3.14159 / 180.0));

        return RectangularBounds.newInstance(southWestBound, northEastBound);
    }
}
