package app.settings;

/**
 * The app's own settings section of a SettingsData snapshot.
 */
public class AppInfo {
}
