package viewmodels;

import diagnostics.LocationServiceCheckListener;

/**
 * Reports the device's location lookups to the diagnostics location sheet: a pin code found for
 * the device, the permission being refused, or the lookup failing.
 */
public final class LocationProvider {

    private static LocationServiceCheckListener listener;

    private LocationProvider() {
    }

    public static void registerListener(LocationServiceCheckListener checkListener) {
        listener = checkListener;
    }

    public static void unregisterListener(LocationServiceCheckListener checkListener) {
        if (listener == checkListener) {
            listener = null;
        }
    }
}
