package ai.welraro.android.sdk;

import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for the SDK's analytics service (an outside ad/analytics vendor): events are written
 * to the debug log only.
 */
public class AnalyticsManager {
    public static void enableCleverTapForSdk() {
    }

    public static void sendEvent(String eventName, Map<String, ?> properties) {
        LogUtils.logD("AnalyticsManager", eventName + " " + properties);
    }

    public static void sendNotificationDetails(Bundle extras) {
        LogUtils.logD("AnalyticsManager", "notification " + extras);
    }
}
