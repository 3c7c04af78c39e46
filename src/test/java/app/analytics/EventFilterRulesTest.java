/*
 * Tests that DeprecatedEventFilter and EventRedactor apply rules read from the analytics SDK's
 * fetched app settings, and that each does nothing until enabled or initialized. setUp initializes
 * the SDK with an executor that drops every task. It then stores settings for APP_ID directly.
 * These mark old_event as deprecated and "card" as a deprecated parameter of purchase, and map the
 * event name secret_event to the key FilteredEvent.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.events.EventRedactor;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.internal.FetchedAppSettingsManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's event rules come from the fetched app settings of the analytics SDK. */
@RunWith(RobolectricTestRunner.class)
public class EventFilterRulesTest {
    private static final String APP_ID = "1234567890";

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The SDK's background work (its settings fetch from its server) is not run here, so the
        // settings below are the ones the rules read.
        FacebookSdk.setExecutor(command -> { });
        // The app id and client token are set before sdkInitialize, which reads them during
        // initialization.
        FacebookSdk.setApplicationId(APP_ID);
        FacebookSdk.setClientToken("client-token");
        FacebookSdk.sdkInitialize(context);
        JSONObject restrictive = new JSONObject()
                .put("old_event", new JSONObject().put("is_deprecated_event", true))
                .put("purchase", new JSONObject().put("deprecated_param", new JSONArray().put("card")));
        JSONObject redacted = new JSONObject().put("redacted_events", new JSONArray()
                .put(new JSONObject().put("key", "FilteredEvent").put("value", new JSONArray().put("secret_event")))
                .put(new JSONObject().put("key", "Broken")));
        // The restrictive rules go in as a JSON string, not as a nested object, while the
        // redaction rules go in as an object.
        JSONObject settings = new JSONObject()
                .put("restrictive_data_filter_params", restrictive.toString())
                .put("protected_mode_rules", redacted);
        // Parses the settings as if the SDK had fetched them for APP_ID, so the rules exist
        // without any network fetch.
        FetchedAppSettingsManager.INSTANCE.parseAppSettingsFromJSON$facebook_core_release(APP_ID, settings);
    }

    @Test
    public void deprecatedParamsAreStrippedOnlyFromTheirEventOnceEnabled() {
        Map<String, String> params = new HashMap<>();
        params.put("card", "4111");
        params.put("amount", "10");
        DeprecatedEventFilter.removeDeprecatedParams(params, "purchase");
        // Before enable() nothing is stripped, so both "card" and "amount" remain.
        assertEquals(2, params.size());

        DeprecatedEventFilter.enable();
        Map<String, String> other = new HashMap<>(params);
        // "refund" has no rule, so its copy of the parameters stays equal to the original.
        DeprecatedEventFilter.removeDeprecatedParams(other, "refund");
        assertEquals(params, other);
        DeprecatedEventFilter.removeDeprecatedParams(params, "purchase");
        // For "purchase", only the deprecated "card" parameter is removed, and "amount" stays with
        // its value.
        assertEquals(1, params.size());
        assertEquals("10", params.get("amount"));
    }

    @Test
    public void fullyDeprecatedEventsAreDroppedFromTheQueue() throws Exception {
        List<AppEvent> events = new ArrayList<>();
        events.add(new AppEvent("main", "old_event", null, null, false, false, null));
        events.add(new AppEvent("main", "purchase", 10.0, null, false, false, null));
        DeprecatedEventFilter.enable();
        DeprecatedEventFilter.removeDeprecatedEvents(events);
        // old_event is marked fully deprecated and is dropped. purchase stays even though it has a
        // deprecated parameter.
        assertEquals(1, events.size());
        assertEquals("purchase", events.get(0).getName());
    }

    @Test
    public void eventNamesAreReplacedByTheirRuleKeyOnceInitialized() {
        // Before initialize(), the name passes through unchanged.
        assertEquals("secret_event", EventRedactor.redactEventName("secret_event"));

        EventRedactor.initialize();
        assertEquals("FilteredEvent", EventRedactor.redactEventName("secret_event"));
        // A name listed in no rule passes through unchanged even after initialize().
        assertEquals("open_app", EventRedactor.redactEventName("open_app"));
    }
}
