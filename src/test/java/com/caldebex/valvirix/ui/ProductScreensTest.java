package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caldebex.valvirix.R;

import org.junit.Test;

import utils.AppPreferences;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerTests;

/**
 * The product page and the most-selling list open from their callers' intents: the product page
 * shows the server stand-in's product, and with no server to answer each ends in its no-network
 * or error state.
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

    /** The product page shows the product the server's catalogue has under the code asked for. */
    @Test
    public void productPageShowsTheProductAskedFor() throws Exception {
        ServerTests.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", 1003);
        ProductDetail activity = Robolectric.buildActivity(ProductDetail.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.product_name);

        ServerTests.until(() -> "Ibuflam 400 Tablet".contentEquals(name.getText()));
        assertEquals("\u20B937.80", ((TextView) activity.findViewById(R.id.selling_price_text)).getText().toString());
        assertEquals("\u20B942.00", ((TextView) activity.findViewById(R.id.mrp_text)).getText().toString());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void productPageWithoutServerShowsItsErrorState() throws Exception {
        ServerTests.noServer();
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
        ServerTests.noServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MostSellingProductActivity.class);
        intent.putExtra("IS_MOST_SELLING", true);
        MostSellingProductActivity activity = Robolectric.buildActivity(MostSellingProductActivity.class, intent).setup().get();

        assertTrue(waitForAny(activity, R.id.placeholder_view));
        assertTrue(activity.findViewById(R.id.content_view).getVisibility() != View.VISIBLE);
    }
}
