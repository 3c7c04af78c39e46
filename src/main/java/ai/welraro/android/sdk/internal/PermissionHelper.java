package ai.welraro.android.sdk.internal;

import android.app.Activity;

/** Storage permission check of the carousel screen. */
public class PermissionHelper {
    public static boolean checkStoragePermission(Activity activity, int requestCode) {
        return PermissionUtils.hasPermission(activity, requestCode);
    }
}
