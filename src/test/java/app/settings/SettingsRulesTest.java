/*
 * Checks two settings rules: where the expiry boundary of SettingsData falls, and that
 * AppIconInfo.loadIcon gives null when no hash is passed.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    @Test
    public void settingsExpireOnlyAfterTheirExpiryTime() {
        SettingsData settings = new SettingsData(1000L, new AppInfo(), new SessionInfo(), new PromptInfo(),
                new FeatureToggles(true, true, false, false), new AnalyticsInfo(), new ReportInfo(), 2, 3);
        // With an expiry time of 1000, both 999 and 1000 count as not expired and only 1001 is
        // expired, so the boundary value itself is still valid.
        assertFalse(settings.isExpired(999L));
        assertFalse(settings.isExpired(1000L));
        assertTrue(settings.isExpired(1001L));
    }

    @Test
    public void appIconIsLookedUpOnlyWithAHash() {
        Context context = RuntimeEnvironment.getApplication();
        // A null hash gives a null icon rather than an exception.
        assertNull(AppIconInfo.loadIcon(context, null));
    }
}
