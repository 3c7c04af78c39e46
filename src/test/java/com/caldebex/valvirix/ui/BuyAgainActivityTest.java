/*
 * Builds the buy-again screen from an explicit intent with no server reachable. It checks that the
 * error layout replaces the product list while the action bar keeps its title.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The buy-again screen as the home tab opens it; with no server it shows its error layout. */
@RunWith(RobolectricTestRunner.class)
public class BuyAgainActivityTest {

    @Test
    public void withoutServerShowsTheErrorLayout() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyAgainActivity.class);
        BuyAgainActivity activity = Robolectric.buildActivity(BuyAgainActivity.class, intent).setup().get();
        View error = activity.findViewById(R.id.error_layout);
        // Up to 200 rounds of idling the main looper and sleeping 50 ms, about ten seconds in all,
        // give the failed request time to come back. The loop stops early once the error layout
        // shows.
        for (int i = 0; i < 200 && error.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.product_list).getVisibility());
        assertEquals(activity.getString(R.string.text_products_ordered), activity.getSupportActionBar().getTitle().toString());
    }
}
