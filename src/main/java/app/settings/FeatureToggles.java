/*
 * Holds four on/off switches read from settings: data collection, crash reporting, analytics
 * sending and automatic updates. Each is fixed once by the constructor.
 */
package app.settings;

public class FeatureToggles {

    public final boolean dataCollection;
    public final boolean reportCrashes;
    public final boolean sendAnalytics;
    public final boolean autoUpdate;

    public FeatureToggles(boolean dataCollection, boolean reportCrashes, boolean sendAnalytics, boolean autoUpdate) {
        this.dataCollection = dataCollection;
        this.reportCrashes = reportCrashes;
        this.sendAnalytics = sendAnalytics;
        this.autoUpdate = autoUpdate;
    }
}
