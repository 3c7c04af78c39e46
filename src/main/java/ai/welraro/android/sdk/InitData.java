/*
 * Carries the host program's setup into the SDK. Builder gathers the values, build fills in a
 * Glide-based image service and the SDK's ChatActivity where none were given, and the finished
 * InitData is read-only.
 */
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.common.ImageService;

import android.app.Application;

/** What the host program hands the SDK at start. */
public class InitData {
    /**
     * Only the Builder's constructor sets this, with whatever it was given, so it is null only if
     * the host passed null.
     */
    private final Application application;
    private final ImageService imageLoadingService;
    private final boolean debugEnabled;
    private final boolean notificationEnabled;
    private final Class<?> messagingActivityClass;
    private final String baseUrl;

    /**
     * Package-private, so instances come only from Builder.build, which has already filled in the
     * defaults.
     */
    InitData(Builder builder) {
        application = builder.application;
        imageLoadingService = builder.imageLoadingService;
        debugEnabled = builder.debugEnabled;
        notificationEnabled = builder.notificationEnabled;
        messagingActivityClass = builder.messagingActivityClass;
        baseUrl = builder.baseUrl;
    }

    public Application getApplication() {
        return application;
    }

    public ImageService getImageLoadingService() {
        return imageLoadingService;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public Class<?> getMessagingActivityClass() {
        return messagingActivityClass;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public static class Builder {
        final Application application;
        ImageService imageLoadingService;
        boolean debugEnabled;
        /**
         * Notifications are on unless the host turns them off, while debug stays false until set.
         */
        boolean notificationEnabled = true;
        /**
         * Left null here on purpose. build replaces null with ChatActivity.
         */
        Class<?> messagingActivityClass;
        String baseUrl;

        /**
         * The application is the one required value, so it is taken here rather than through a
         * setter.
         */
        public Builder(Application application) {
            this.application = application;
        }

        public Builder imageLoadingService(ImageService service) {
            imageLoadingService = service;
            return this;
        }

        public Builder debug(boolean enabled) {
            debugEnabled = enabled;
            return this;
        }

        public Builder notificationEnabled(boolean enabled) {
            notificationEnabled = enabled;
            return this;
        }

        public Builder messagingActivity(Class<?> activityClass) {
            messagingActivityClass = activityClass;
            return this;
        }

        public Builder baseUrl(String url) {
            baseUrl = url;
            return this;
        }

        /**
         * Defaults are chosen only for values still null. Passing null to imageLoadingService or
         * messagingActivity therefore also gets the default, not a null. Calling build again makes
         * a new InitData from the same fields.
         */
        public InitData build() {
            if (imageLoadingService == null) {
                imageLoadingService = new DefaultImageLoadingService();
            }
            if (messagingActivityClass == null) {
                messagingActivityClass = ai.welraro.android.sdk.messaging.ChatActivity.class;
            }
            return new InitData(this);
        }
    }
}
