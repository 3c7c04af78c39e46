package support;

import android.os.Build;

/**
 * Guards code that needs a given Android release.
 */
public final class BuildSupport {

    private BuildSupport() {
    }

    /** Throws on releases before Android 8, where notification channels do not exist. */
    public static void ensureOreo() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new IllegalStateException("Android 8 or later needed, found SDK " + Build.VERSION.SDK_INT);
        }
    }
}
