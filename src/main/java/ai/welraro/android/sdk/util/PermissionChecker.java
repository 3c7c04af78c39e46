/*
 * Reports whether the app holds either location permission.
 */
package ai.welraro.android.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the app may read the device's location. */
public class PermissionChecker {
    public static boolean hasLocationPermission(Context context) {
        // Coarse alone is enough, so true can mean only approximate location is granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
