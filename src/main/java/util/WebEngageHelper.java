package util;

import com.webengage.sdk.android.WebEngage;

import java.util.HashMap;
import java.util.Map;

/** Sends the subscription screens' events to WebEngage. */
public class WebEngageHelper {

    public void trackEvent(String eventName, Map<String, Object> attributes) {
        WebEngage.get().analytics().track(eventName, attributes);
    }

    /** Sends an event with the page it came from among its attributes. */
    public void trackEvent(String eventName, String pageName, Map<String, Object> attributes) {
        Map<String, Object> all = attributes == null ? new HashMap<>() : new HashMap<>(attributes);
        all.put("page_name", pageName);
        trackEvent(eventName, all);
    }
}
