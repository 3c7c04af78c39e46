/*
 * Holds the process-wide SDK state that screens and services read and write: the user's location,
 * the business whose chat is open, the image service, the extension and two flags. Nothing is
 * synchronized, so the values are meant for one thread.
 */
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.common.ImageService;
import ai.welraro.android.sdk.data.local.models.Business;

import android.location.Location;

/** Process-wide state of the SDK: the user's place, the chat on screen and the services. */
public enum WelraroSingleton {
    INSTANCE;

    private Location userLocation;
    private Business currentBusinessInMessaging;
    /**
     * A Glide-based service from the start, so image loading works even before WelraroLib.init
     * installs the host's service.
     */
    private ImageService imageService = new DefaultImageLoadingService();
    /**
     * ExtensionApi.NULL instead of null, so callers can test isNull without a null check.
     */
    private ExtensionApi extensionApi = ExtensionApi.NULL;
    private boolean userOnline;
    private boolean voiceEnabled;

    public Location getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(Location location) {
        userLocation = location;
    }

    public Business getCurrentBusinessInMessaging() {
        return currentBusinessInMessaging;
    }

    public void setCurrentBusinessInMessaging(Business business) {
        currentBusinessInMessaging = business;
    }

    public ImageService getImageService() {
        return imageService;
    }

    public void setImageService(ImageService service) {
        // Null is ignored and the current service stays, so this field is never null.
        if (service != null) {
            imageService = service;
        }
    }

    public ExtensionApi getExtensionApi() {
        return extensionApi;
    }

    public void setExtensionApi(ExtensionApi api) {
        // Null maps to ExtensionApi.NULL, keeping getExtensionApi non-null.
        extensionApi = api == null ? ExtensionApi.NULL : api;
    }

    public boolean isUserOnline() {
        return userOnline;
    }

    public void setUserOnline(boolean online) {
        userOnline = online;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public void setVoiceEnabled(boolean enabled) {
        voiceEnabled = enabled;
    }
}
