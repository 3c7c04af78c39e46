/*
 * Checks, under Robolectric, that each of the home screen's five lazy helper providers returns an
 * instance of its expected helper type, and the same instance on a second call. Each provider is
 * built over a plain AppCompatActivity with two null arguments. It is then invoked through
 * Kotlin's Function0 interface.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cart.CartHelper;
import cart.DiagnosticsCartHelper;
import util.WebEngageHelper;
import utils.DiagnosticsCommonUtil;
import utils.FireBaseAnalyticsHelper;

/**
 * The home screen's helpers come from the Application's Koin modules through its lazy lookups:
 * each resolves, and twice to the same single instance.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationHelpersTest {

    @Test
    public void theHomeScreensLazyLookupsResolveFromTheAppsModules() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each row pairs a provider with the class its result must be an instance of; a row added
        // here is checked by the same loop.
        Object[][] lookups = {
                {new NavigationActivity$CartHelperProvider(screen, null, null), CartHelper.class},
                {new NavigationActivity$DiagnosticsCartHelperProvider(screen, null, null), DiagnosticsCartHelper.class},
                {new NavigationActivity$DiagnosticsCommonUtilProvider(screen, null, null), DiagnosticsCommonUtil.class},
                {new NavigationActivity$FireBaseAnalyticsHelperProvider(screen, null, null), FireBaseAnalyticsHelper.class},
                {new NavigationActivity$WebEngageHelperProvider(screen, null, null), WebEngageHelper.class},
        };
        for (Object[] lookup : lookups) {
            kotlin.jvm.functions.Function0<?> provider = (kotlin.jvm.functions.Function0<?>) lookup[0];
            Object helper = provider.invoke();
            assertTrue(((Class<?>) lookup[1]).isInstance(helper));
            // A second invoke must return the identical object, so a provider that built a new
            // helper on each call fails here.
            assertSame(helper, provider.invoke());
        }
    }
}
