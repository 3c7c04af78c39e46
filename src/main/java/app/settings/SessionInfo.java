package app.settings;

/**
 * The session settings section of a SettingsData snapshot.
 */
public class SessionInfo {
}
