// Stand-in for the WebEngage SDK (marketing analytics and push; not served by any registry here).
// It keeps in memory what the program hands it: the push registration id, the logged-in user,
// the screens named and the pushes received. Nothing is sent anywhere.
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebEngage {

    private static final WebEngage INSTANCE = new WebEngage();

    private final User user = new User();
    private final Analytics analytics = new Analytics();
    private final List<Map<String, String>> received = new ArrayList<>();
    private String registrationId;

    public static WebEngage get() {
        return INSTANCE;
    }

    public void setRegistrationID(String id) {
        registrationId = id;
    }

    public String getRegistrationID() {
        return registrationId;
    }

    public User user() {
        return user;
    }

    public Analytics analytics() {
        return analytics;
    }

    public void receive(Map<String, String> data) {
        received.add(data);
    }

    public static class User {
        private String userId;

        public void login(String id) {
            userId = id;
        }

        public void logout() {
            userId = null;
        }

        public String getUserId() {
            return userId;
        }

        private final Map<String, Object> attributes = new java.util.HashMap<>();

        public void setAttribute(String key, String value) {
            attributes.put(key, value);
        }

        public Object getAttribute(String key) {
            return attributes.get(key);
        }
    }

    public static class Analytics {
        private String screen;

        public void screenNavigated(String name) {
            screen = name;
        }

        public String getScreen() {
            return screen;
        }

        /** Keeps the last event tracked; nothing is sent. */
        public void track(String eventName, Map<String, Object> attributes) {
            lastEvent = eventName;
            lastEventAttributes = attributes;
        }

        private String lastEvent;
        private Map<String, Object> lastEventAttributes;

        public String getLastEvent() {
            return lastEvent;
        }

        public Map<String, Object> getLastEventAttributes() {
            return lastEventAttributes;
        }
    }
}
