/*
 * Robolectric checks of the rate-the-app flow. open marks the device online and sets the screen
 * up. A five-star submit must add the fragment tagged RateInPlayStore, whose rate button starts a
 * view intent for a market details link and finishes the screen. The same pop-up must still work
 * after the activity is recreated. Submitting with no star must leave the screen open, while a
 * two-star submit adds no pop-up and finishes the screen after a delay.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The rate-the-app screen, opened as Android would (no screen of the program starts it). */
@RunWith(RobolectricTestRunner.class)
public class RateAppActivityTest {

    private static RateAppActivity open() {
        StoreUiAccountScreensTest.goOnline();
        return Robolectric.buildActivity(RateAppActivity.class).setup().get();
    }

    @Test
    public void aFiveStarRatingAsksForAStoreRatingAndOpensTheStorePage() {
        RateAppActivity activity = open();
        activity.findViewById(R.id.starFive).performClick();
        activity.findViewById(R.id.submitButton).performClick();
        // Idling runs the pending fragment transaction, so findFragmentByTag can see the pop-up.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment popUp = activity.getSupportFragmentManager().findFragmentByTag("RateInPlayStore");
        assertTrue(popUp instanceof RateInPlayStorePopUp);
        popUp.getView().findViewById(R.id.rateButton).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
        assertTrue(activity.isFinishing());
    }

    /** The store pop-up Android restores after recreating the screen still opens the store page. */
    @Test
    public void theStorePopUpStillWorksAfterTheScreenIsRecreated() {
        StoreUiAccountScreensTest.goOnline();
        ActivityController<RateAppActivity> controller = Robolectric.buildActivity(RateAppActivity.class).setup();
        controller.get().findViewById(R.id.starFive).performClick();
        controller.get().findViewById(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Everything after this line uses the new instance returned by recreate, whose fragment
        // manager holds the restored pop-up.
        RateAppActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("RateInPlayStore").getView().findViewById(R.id.rateButton).performClick();

        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noStarsIsRefusedAndALowRatingIsThankedAndCloses() {
        RateAppActivity activity = open();
        activity.findViewById(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no star selected, submit must not close the screen.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.starTwo).performClick();
        activity.findViewById(R.id.submitButton).performClick();
        // Advances 1.6 seconds of looper time, so the screen's delayed close after a low rating
        // has to happen within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RateInPlayStore"));
        assertTrue(activity.isFinishing());
    }
}
