package util;

import com.webengage.sdk.android.WebEngage;

import java.util.Map;

/** Sends the subscription screens' events to WebEngage. */
public class WebEngageHelper {

    public void trackEvent(String eventName, Map<String, Object> attributes) {
        WebEngage.get().analytics().track(eventName, attributes);
    }
}
