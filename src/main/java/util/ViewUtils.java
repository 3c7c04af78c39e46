package util;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Location helpers of the consultation homes. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Hands the first address the geocoder finds at the point to the callback (null when none). */
    public static void getAddressFromLocation(Geocoder geocoder, double latitude, double longitude,
                                              Function1<Address, Unit> onAddress) throws IOException {
        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
        onAddress.invoke(addresses == null || addresses.isEmpty() ? null : addresses.get(0));
    }
}
