package app.settings;

/**
 * The analytics settings section of a SettingsData snapshot.
 */
public class AnalyticsInfo {
}
