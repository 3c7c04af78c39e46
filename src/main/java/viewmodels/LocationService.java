package viewmodels;

import diagnostics.LocationServiceCheckListener;

/**
 * Hands the pin codes that the diagnostics location sheet takes in (typed in or found for the
 * device) to the listener that registered last.
 */
public final class LocationService {

    private static LocationServiceCheckListener listener;

    private LocationService() {
    }

    public static void registerListener(LocationServiceCheckListener checkListener) {
        listener = checkListener;
    }

    public static void unregisterListener(LocationServiceCheckListener checkListener) {
        if (listener == checkListener) {
            listener = null;
        }
    }

    /** A pin code of six digits is chosen; anything else is reported as a pin code error. */
    public static void selectPinCode(String pinCode) {
        if (listener == null) {
            return;
        }
        if (pinCode != null && pinCode.trim().matches("\\d{6}")) {
            listener.onLocationSelected(pinCode.trim());
        } else {
            listener.onPinCodeError();
        }
    }
}
