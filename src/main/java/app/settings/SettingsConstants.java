/*
 * Holds a shared default for settings values, which is null.
 */
package app.settings;

public class SettingsConstants {
    public static final String DEFAULT_VALUE = null;
}
