/*
 * Stand-in for the Dortarix HyperSDK's session info (payment gateway SDK, not served by any
 * registry): tells whether the SDK runs on assets bundled in the app instead of fetched ones.
 */
package in.dortarix.android_lib.data;

import android.content.Context;

public final class SessionInfo {

    private SessionInfo() {
    }

    public static boolean isUsingLocalAssets(Context context) {
        return false;
    }
}
