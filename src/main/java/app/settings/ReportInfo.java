package app.settings;

/**
 * The crash-report settings section of a SettingsData snapshot.
 */
public class ReportInfo {
}
