// Stand-in for the WebEngage SDK's configuration (see WebEngage.java): holds the key, debug mode
// and location strategy the program sets.
package com.webengage.sdk.android;

public class WebEngageConfig {

    private final String webEngageKey;
    private final boolean debugMode;
    private final LocationTrackingStrategy locationTrackingStrategy;

    private WebEngageConfig(Builder builder) {
        webEngageKey = builder.webEngageKey;
        debugMode = builder.debugMode;
        locationTrackingStrategy = builder.locationTrackingStrategy;
    }

    public String getWebEngageKey() {
        return webEngageKey;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public LocationTrackingStrategy getLocationTrackingStrategy() {
        return locationTrackingStrategy;
    }

    public static class Builder {
        private String webEngageKey;
        private boolean debugMode;
        private LocationTrackingStrategy locationTrackingStrategy;

        public Builder setWebEngageKey(String key) {
            webEngageKey = key;
            return this;
        }

        public Builder setDebugMode(boolean debug) {
            debugMode = debug;
            return this;
        }

        public Builder setLocationTrackingStrategy(LocationTrackingStrategy strategy) {
            locationTrackingStrategy = strategy;
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig(this);
        }
    }
}
