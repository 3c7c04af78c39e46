/*
 * Declares converting a SettingsRequest into a JSONObject.
 */
package app.settings;

import org.json.JSONObject;

public interface SettingsRequestSerializer {
    JSONObject toJson(SettingsRequest settingsRequest);
}
