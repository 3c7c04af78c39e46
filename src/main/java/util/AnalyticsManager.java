/*
 * A single shared instance that passes an event's category, action and label to the
 * GoogleAnalyticsHelper from ServiceLocator.
 */
package util;

import android.content.Context;

import di.ServiceLocator;
import utils.GoogleAnalyticsHelper;

/** Sends an event of a category, action and label. */
public final class AnalyticsManager {

    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    /**
     * The helper is looked up on every call, so whichever helper ServiceLocator holds at that
     * moment receives the event.
     */
    public void sendEvent(Context context, String category, String action, String label) {
        ServiceLocator.get(GoogleAnalyticsHelper.class).trackEvent(category, action, label);
    }
}
