// Stand-in for the WebEngage SDK's location tracking choice (see WebEngage.java).
package com.webengage.sdk.android;

public enum LocationTrackingStrategy {
    ACCURACY_BEST,
    ACCURACY_CITY,
    ACCURACY_COUNTRY,
    DISABLED
}
