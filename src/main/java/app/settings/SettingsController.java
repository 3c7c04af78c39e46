/*
 * Declares fetching settings data, either by default or under a given CachePolicy.
 */
package app.settings;

public interface SettingsController {
    SettingsData getSettings();
    SettingsData getSettingsWithPolicy(CachePolicy policy);
}
