/*
 * Calls InstallReceiverProxy.onReceive directly with an install-referrer broadcast, first with no
 * installer recorded and then after recording one. Each time it reads what the receiver stored in
 * shared preferences.
 */
package com.caldebex.valvirix;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReceiverProxyTest {

    /**
     * Returns the empty string when no referrer has been stored, which the first assertion relies
     * on.
     */
    private static String storedReferrer(Context context) {
        return context.getSharedPreferences("valvirix_preferences", Context.MODE_PRIVATE)
                .getString("install_referrer", "");
    }

    /** A referrer is kept only when an installer is on record for this app. */
    @Test
    public void keepsReferrerOnlyWithRecordedInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");

        new InstallReceiverProxy().onReceive(app, intent);
        assertEquals("", storedReferrer(app));

        // Records an installer package for this app in Robolectric's package manager; the same
        // intent is then sent again.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        new InstallReceiverProxy().onReceive(app, intent);
        assertEquals("utm_source=test", storedReferrer(app));
    }
}
