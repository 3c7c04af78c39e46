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

    private final java.util.Map<Integer, String> settings = new java.util.HashMap<>();

    private String setting(int id) {
        if (settings.containsKey(id)) {
            return settings.get(id);
        }
        return application == null ? null : application.getString(id);
    }

    /** Sets one setting over the resources' (a test points the server addresses at its own server). */
    public synchronized void set(int id, String value) {
        settings.put(id, value);
    }

    /** Address of the SDK's message broker, from its settings (pointed at this machine). */
    public String getMqttUrl() {
        return setting(R.string.welraro_mqtt_url);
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
