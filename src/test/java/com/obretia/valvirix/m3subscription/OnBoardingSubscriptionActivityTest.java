/*
 * Checks the subscription onboarding screen, which builds its banner list from the config JSON
 * kept in AppPreferences. One test stores two banners, lays the list out and checks the first
 * banner's title and that its close button finishes the activity; the other stores no config and
 * finds no adapter set at all. Each test destroys its own activity at its end, since the class has
 * no teardown.
 */
package com.obretia.valvirix.m3subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.m3subscription.ui.OnBoardingSubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import utils.AppPreferences;

/**
 * The config is written before each activity is built, so the screen reads it in setup.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingSubscriptionActivityTest {

    @Test
    public void showsTheConfiguredBannersAndClosesOnRequest() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setConfigJson(
                "{\"result\":{\"configDetails\":{\"subscriptionBannersList\":["
                        + "{\"title\":\"Never run out\",\"imageUrl\":\"\"},{\"title\":\"Save on refills\",\"imageUrl\":\"\"}]}}}");
        ActivityController<OnBoardingSubscriptionActivity> controller =
                Robolectric.buildActivity(OnBoardingSubscriptionActivity.class).setup();
        OnBoardingSubscriptionActivity activity = controller.get();
        RecyclerView banners = activity.findViewById(R.id.banner_recycler_view);
        // Laying the list out at 1080 by 1920 makes its item views, without which
        // findViewByPosition(0) would return null.
        banners.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        banners.layout(0, 0, 1080, 1920);

        // One banner is expected for each entry in subscriptionBannersList.
        assertEquals(2, banners.getAdapter().getItemCount());
        View first = banners.getLayoutManager().findViewByPosition(0);
        assertEquals("Never run out", ((android.widget.TextView) first.findViewById(R.id.subscription_banner_title)).getText().toString());

        // The close button sits inside a banner row, yet it finishes the whole activity.
        first.findViewById(R.id.subscription_banner_close).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void noConfigurationLeavesTheListEmpty() {
        // With no config, the list gets no adapter, rather than an empty one.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setConfigJson(null);
        ActivityController<OnBoardingSubscriptionActivity> controller =
                Robolectric.buildActivity(OnBoardingSubscriptionActivity.class).setup();
        RecyclerView banners = controller.get().findViewById(R.id.banner_recycler_view);
        assertNull(banners.getAdapter());
        controller.pause().stop().destroy();
    }
}
