package common;

/**
 * The permission flows' callbacks to their screens.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /** A permission was refused for good: the screen offers the app's settings page. */
    public interface Listener {
        void onOpenSettingsClicked();
    }

    /** The SMS permission was settled: the screen asks for the code. */
    public interface PermissionCallback {
        void requestOtp();
    }
}
