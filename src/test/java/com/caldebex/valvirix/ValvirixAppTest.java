/*
 * Checks the effects that onCreate leaves behind once Robolectric has created the manifest's
 * Application: the static instance, an analytics helper in the service locator and an initialised
 * WorkManager.
 */
package com.caldebex.valvirix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import di.ServiceLocator;
import utils.FireBaseAnalyticsHelper;

@RunWith(RobolectricTestRunner.class)
public class ValvirixAppTest {

    /** Robolectric runs the manifest's Application; its onCreate must reach its last lines. */
    @Test
    public void onCreateRunsToItsEnd() {
        ValvirixApp app = (ValvirixApp) RuntimeEnvironment.getApplication();

        assertSame(app, ValvirixApp.getInstance());
        // The helper is looked up by class, so it must have been registered under
        // FireBaseAnalyticsHelper itself.
        assertNotNull(ServiceLocator.get(FireBaseAnalyticsHelper.class));
        assertTrue(WorkManager.isInitialized());
    }
}
