/*
 * Launches AppUriSchemeHandler through Robolectric, once with a launcher intent and once with a
 * view link while the network is reported inactive, and reads which activity it starts next. Both
 * cases are expected to lead to StartActivity.
 */
package com.caldebex.valvirix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.caldebex.valvirix.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUriSchemeHandlerTest {

    /** A launcher (MAIN) intent goes straight to the start screen. */
    @Test
    public void mainLaunchOpensStartScreen() {
        AppUriSchemeHandler handler = Robolectric.buildActivity(AppUriSchemeHandler.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();

        // getNextStartedActivity returns the intent the handler passed to startActivity, or null
        // if it started none.
        Intent next = shadowOf(handler).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(handler.isFinishing());
    }

    /** A link while offline and signed out falls back to the start screen. */
    @Test
    public void offlineLinkWithoutTokenOpensStartScreen() {
        // Marks the default network as inactive, so the link is handled in the offline state.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setDefaultNetworkActive(false);
        AppUriSchemeHandler handler = Robolectric.buildActivity(AppUriSchemeHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("valvirix://home/"))).setup().get();

        Intent next = shadowOf(handler).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }
}
