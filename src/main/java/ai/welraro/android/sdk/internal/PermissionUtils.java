/*
 * Returns at once. A false result means only that the system request was started, so the caller
 * has to carry on in the activity's onRequestPermissionsResult, which gets the user's answer under
 * the same request code.
 */
package ai.welraro.android.sdk.internal;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Storage permission: true when held; otherwise it is asked for under requestCode. */
public class PermissionUtils {
    public static boolean hasPermission(Activity activity, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return false;
    }
}
