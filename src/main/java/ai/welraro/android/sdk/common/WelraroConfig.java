package ai.welraro.android.sdk.common;

import ai.welraro.android.sdk.R;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

/** The SDK's settings: application, JSON reader, asset addresses and notification icons. */
public class WelraroConfig {
    private static WelraroConfig instance;

    private Application application;
    private Gson gson;

    public static synchronized WelraroConfig getInstance() {
        if (instance == null) {
            instance = new WelraroConfig();
        }
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return application;
    }

    public Gson getGson() {
        return gson;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    /** The JSON reader for smart-action payloads. */
    public Gson getSerializer() {
        return gson;
    }

    private String setting(int id) {
        return application == null ? null : application.getString(id);
    }

    /** Base address of the SDK's server, from its settings (pointed at this machine). */
    public String getBaseUrl() {
        return setting(R.string.welraro_base_url);
    }

    public String getAssetPath() {
        return setting(R.string.welraro_asset_path);
    }

    public String getImageFolder() {
        return setting(R.string.welraro_image_folder);
    }

    public String getEmojiVersion() {
        return setting(R.string.welraro_emoji_version);
    }

    public int getNotificationSmallIcon() {
        return R.drawable.ic_notification_small;
    }

    public int getNotificationLargeIcon() {
        return R.drawable.ic_notification_large;
    }
}
