package navigation;

import config.AppConfig;

/** Feature switches of the health record, from the program's settings (off when not set). */
public final class NavigationFlags {

    private NavigationFlags() {
    }

    /** The new health-record screens are on. */
    public static boolean isEhrEnabled() {
        return Boolean.parseBoolean(AppConfig.getInstance().getValue("Ehr_enabled"));
    }

    /** The health record syncs with the consultation records. */
    public static boolean isEhrSyncEnabled() {
        return Boolean.parseBoolean(AppConfig.getInstance().getValue("Ehr_sync_enabled"));
    }
}
