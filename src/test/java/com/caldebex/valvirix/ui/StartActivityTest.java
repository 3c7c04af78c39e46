package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import utils.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** No server answers the configuration call: after the splash, a first launch goes to onboarding. */
    @Test
    public void withoutServerMovesOnToOnboarding() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // This Robolectric leaves the window's app visibility off; the window manager would turn
        // it on, and only then does the splash animation play and end.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "handleAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));

        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("StartActivity started no screen", next);
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** A stored configuration that asks for a newer version than this one blocks on the update dialog. */
    @Test
    public void storedNewerForceUpdateVersionShowsBlockingDialog() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setConfigJson(
                "{\"result\":{\"configDetails\":{\"androidForceUpdateVersion\":\"v99.0\","
                        + "\"appUpdateTitle\":\"New version\",\"appUpdateMesssage\":\"Please update\"}}}");

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Please update", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A stored configuration naming this very version in three parts neither crashes the splash nor blocks it. */
    @Test
    public void storedSameVersionInThreePartsDoesNotBlock() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setConfigJson(
                "{\"result\":{\"configDetails\":{\"androidForceUpdateVersion\":\"v1.0.0\","
                        + "\"appUpdateTitle\":\"New version\",\"appUpdateMesssage\":\"Please update\"}}}");

        Robolectric.buildActivity(StartActivity.class).setup();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
