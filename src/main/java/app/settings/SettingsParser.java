/*
 * Declares parsing a settings JSON object, given a TimeProvider, into SettingsData.
 */
package app.settings;

import org.json.JSONException;
import org.json.JSONObject;

import vendor.kit.sdk.core.services.common.TimeProvider;

public interface SettingsParser {
    SettingsData parseSettings(TimeProvider settingsJsonTransform, JSONObject json) throws JSONException;
}
