package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.caldebex.valvirix.R;

import org.junit.Test;

import utils.AppPreferences;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The product page and the most-selling list open from their callers' intents and, with no server
 * to answer, end in their no-network or error state (B1; moves into src/test/java with the start
 * chain's cycle).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {

    /** Lets the main looper run until one of the views shows (the store's calls answer on it). */
    private static boolean waitForAny(Activity activity, int... ids) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int id : ids) {
                View view = activity.findViewById(id);
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void productPageWithoutServerShowsItsErrorState() throws Exception {
        // The configuration that the app stores at its start (the page reads it on resume).
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setConfigJson("{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", 1234);
        ProductDetail activity = Robolectric.buildActivity(ProductDetail.class, intent).setup().get();

        assertTrue(waitForAny(activity, R.id.error_layout, R.id.no_network_layout));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mostSellingListWithoutServerShowsItsPlaceholder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MostSellingProductActivity.class);
        intent.putExtra("IS_MOST_SELLING", true);
        MostSellingProductActivity activity = Robolectric.buildActivity(MostSellingProductActivity.class, intent).setup().get();

        assertTrue(waitForAny(activity, R.id.placeholder_view));
        assertTrue(activity.findViewById(R.id.content_view).getVisibility() != View.VISIBLE);
    }
}
