package ai.welraro.android.sdk.util;

import android.location.Address;

/** Told how a reverse geocode (coordinates to address) goes. */
public interface ReverseGeocodeListener {
    void onGeocodeStarted();

    void onAddressFound(Address address);

    void onAddressUnavailable();

    void onGeocodeError();

    void onGeocodeCancelled();
}
