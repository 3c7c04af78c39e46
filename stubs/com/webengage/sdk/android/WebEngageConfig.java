// Stand-in for the WebEngage SDK's configuration (see WebEngage.java): takes the key, debug mode
// and location strategy the program sets; nothing reads them, as nothing is sent.
package com.webengage.sdk.android;

public class WebEngageConfig {

    private WebEngageConfig() {
    }

    public static class Builder {

        public Builder setWebEngageKey(String key) {
            return this;
        }

        public Builder setDebugMode(boolean debug) {
            return this;
        }

        public Builder setLocationTrackingStrategy(LocationTrackingStrategy strategy) {
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig();
        }
    }
}
