package app.settings;

/**
 * A request for settings, turned into JSON by a SettingsRequestSerializer.
 */
public class SettingsRequest {
}
