// Stand-in for the WebEngage SDK (marketing analytics and push; not served by any registry here).
// It takes what the program hands it: the push registration id, the logged-in user, the screens
// named, the events tracked and the pushes received. Nothing is sent anywhere.
package com.webengage.sdk.android;

import java.util.Map;

public class WebEngage {

    private static final WebEngage INSTANCE = new WebEngage();

    private final User user = new User();
    private final Analytics analytics = new Analytics();

    public static WebEngage get() {
        return INSTANCE;
    }

    public void setRegistrationID(String id) {
    }

    public User user() {
        return user;
    }

    public Analytics analytics() {
        return analytics;
    }

    public void receive(Map<String, String> data) {
    }

    public static class User {

        public void login(String id) {
        }

        public void setAttribute(String key, String value) {
        }

        public void setEmail(String email) {
        }

        public void setFirstName(String firstName) {
        }

        public void setLastName(String lastName) {
        }

        public void setPhoneNumber(String phoneNumber) {
        }

        public void setBirthDate(String birthDate) {
        }

        public void setGender(com.webengage.sdk.android.utils.Gender gender) {
        }
    }

    public static class Analytics {

        public void screenNavigated(String name) {
        }

        public void track(String eventName, Map<String, Object> attributes) {
        }
    }
}
