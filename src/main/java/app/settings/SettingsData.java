/*
 * Bundles one settings snapshot: its expiry time, the app, session, prompt, analytics and report
 * sections, the feature toggles, and the cache and schema version numbers. Every field is fixed at
 * construction.
 */
package app.settings;

public class SettingsData {

    public final long expiresAt;
    public final AppInfo appSettings;
    public final SessionInfo sessionSettings;
    public final PromptInfo promptSettings;
    public final FeatureToggles features;
    public final AnalyticsInfo analyticsSettings;
    public final ReportInfo reportSettings;
    public final int cacheVersion;
    public final int schemaVersion;

    public SettingsData(long expiresAt, AppInfo appSettings, SessionInfo sessionSettings, PromptInfo promptSettings, FeatureToggles features, AnalyticsInfo analyticsSettings, ReportInfo reportSettings, int cacheVersion, int schemaVersion) {
        this.expiresAt = expiresAt;
        this.appSettings = appSettings;
        this.sessionSettings = sessionSettings;
        this.promptSettings = promptSettings;
        this.features = features;
        this.cacheVersion = cacheVersion;
        this.schemaVersion = schemaVersion;
        this.analyticsSettings = analyticsSettings;
        this.reportSettings = reportSettings;
    }

    /**
     * A snapshot counts as expired only when expiresAt is strictly before now, so with expiresAt
     * 1000 it is still valid at now 1000 and expired at 1001. Both values must use the same clock
     * units.
     */
    public boolean isExpired(long now) {
        return expiresAt < now;
    }
}
