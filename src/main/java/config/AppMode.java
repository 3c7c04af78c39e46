package config;

/**
 * The order flow the app is in: M2 is the order by prescription alone (no products picked),
 * which the address screens report under their own analytics names.
 */
public final class AppMode {

    private static final AppMode INSTANCE = new AppMode();

    private boolean m2Enabled;

    private AppMode() {
    }

    public static AppMode getInstance() {
        return INSTANCE;
    }

    public boolean isM2Enabled() {
        return m2Enabled;
    }

    public void setM2Enabled(boolean m2Enabled) {
        this.m2Enabled = m2Enabled;
    }
}
