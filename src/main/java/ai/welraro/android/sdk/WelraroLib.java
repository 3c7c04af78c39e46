/*
 * Starts the SDK and answers whether it has started. init stores the InitData, copies the
 * application into WelraroConfig, makes sure a Gson exists, installs the image service and creates
 * the notification channel. The remaining methods read that stored data, and most fall back to a
 * default before init has run.
 */
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.common.WelraroConfig;
import ai.welraro.android.sdk.internal.PrefUtils;
import ai.welraro.android.sdk.internal.WelraroUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The SDK's started state: the host's setup data and the application context. */
public class WelraroLib {
    /**
     * Null until init. isInitialized and the other getters treat null as not started.
     */
    private static InitData initData;
    /**
     * Small notification icons keyed by the business's via-name, set by the host program.
     */
    private static final Map<String, Integer> smallIcons = new HashMap<>();

    public static void init(InitData data) {
        initData = data;
        WelraroConfig config = WelraroConfig.getInstance();
        config.setApplication(data.getApplication());
        // A Gson already set on WelraroConfig is kept, so a second init does not replace it.
        if (config.getGson() == null) {
            config.setGson(WelraroUtils.buildGson());
        }
        // setImageService ignores null, but InitData.build always fills this value in.
        WelraroSingleton.INSTANCE.setImageService(data.getImageLoadingService());
        createNotificationChannel(data.getApplication());
    }

    /** The channel the chat's notifications post to. */
    private static void createNotificationChannel(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // IMPORTANCE_HIGH lets messages show as heads-up. Creating a channel whose id already
            // exists updates the existing channel instead of adding a second one, so calling init
            // again is harmless here.
            manager.createNotificationChannel(new NotificationChannel(
                    context.getString(R.string.welraro_notification_channel_id),
                    context.getString(R.string.welraro_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public static boolean isInitialized() {
        return initData != null;
    }

    public static Context getAppContext() {
        // Before init, this falls back to the application already stored in WelraroConfig, which
        // may also be null.
        return initData == null ? WelraroConfig.getInstance().getContext() : initData.getApplication();
    }

    public static boolean isDebugEnabled() {
        return initData != null && initData.isDebugEnabled();
    }

    public static boolean isNotificationEnabled() {
        return initData != null && initData.isNotificationEnabled();
    }

    /** A user is logged in once the server has given the SDK a user id. */
    public static boolean isUserLoggedIn() {
        Context context = getAppContext();
        // Null when there is no context, since the stored user id can't be read.
        return context != null && PrefUtils.getUserId(context) != null;
    }

    public static Class<?> getMessagingActivityClass() {
        // Null only before init, because InitData.build always supplies a class.
        return initData == null ? null : initData.getMessagingActivityClass();
    }

    public static void setNotificationSmallIconForBusiness(String businessViaName, int icon) {
        // A later call for the same name replaces the earlier icon. The getter returns null for a
        // name never set.
        smallIcons.put(businessViaName, icon);
    }

    public static Integer getNotificationSmallIconForBusiness(String businessViaName) {
        return smallIcons.get(businessViaName);
    }
}
