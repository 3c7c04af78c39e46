package util;

import android.content.Context;
import android.os.Bundle;

import di.ServiceLocator;
import utils.FireBaseAnalyticsHelper;

/** Sends the sign-up impression to analytics. */
public final class ImpressionTracker {

    private static final ImpressionTracker INSTANCE = new ImpressionTracker();

    public static ImpressionTracker getInstance() {
        return INSTANCE;
    }

    /** A new customer signed up by the given method. */
    public void trackSignUp(Context context, String method) {
        Bundle params = new Bundle();
        params.putString("method", method);
        ServiceLocator.get(FireBaseAnalyticsHelper.class).logEvent("sign_up", params);
    }
}
