// Stand-in for the Truecaller sign-in SDK (not served): a sign-in service, not rebuilt. It acts as
// on a device without the Truecaller app: never usable, and a profile request fails at once.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

public class TrueSDK {
    /** The error type a request gets when the Truecaller app is missing. */
    public static final int ERROR_TYPE_APP_NOT_INSTALLED = 11;

    private static TrueSDK instance;
    private final TrueSdkScope scope;

    private TrueSDK(TrueSdkScope scope) {
        this.scope = scope;
    }

    public static synchronized void init(TrueSdkScope scope) {
        instance = new TrueSDK(scope);
    }

    public static synchronized TrueSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TrueSDK.init was not called");
        }
        return instance;
    }

    public boolean isUsable() {
        return false;
    }

    public void getUserProfile(Activity activity) {
        scope.callback.onFailureProfileShared(new TrueError(ERROR_TYPE_APP_NOT_INSTALLED));
    }

    public boolean onActivityResultObtained(Activity activity, int resultCode, Intent data) {
        return false;
    }
}
