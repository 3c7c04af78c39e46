package util;

import android.content.Context;

import di.ServiceLocator;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;

/** Reports a registration: where it started (the Truecaller widget or the form) and whether it succeeded. */
public final class SignUpTracker {

    private static final SignUpTracker INSTANCE = new SignUpTracker();

    public static SignUpTracker getInstance() {
        return INSTANCE;
    }

    public void trackRegistration(AppPreferences session, String source, boolean success, Context context) {
        ServiceLocator.get(FireBaseAnalyticsHelper.class).logEvent("Registration", source, success ? "success" : "failure");
    }
}
