/*
 * Stands in for the common utilities of the crash-reporting kit SDK (not served here): the app
 * icon's resource id, read from the application's info.
 */
package vendor.kit.sdk.core.services.common;

import android.content.Context;

public final class SdkUtils {
    private SdkUtils() {}

    public static int getAppIconResourceId(Context context) {
        return context.getApplicationInfo().icon;
    }
}
