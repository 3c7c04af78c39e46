package app.settings;

/**
 * The prompt settings section of a SettingsData snapshot.
 */
public class PromptInfo {
}
