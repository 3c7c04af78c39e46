/*
 * Opens the wish list with no server running and checks that it settles on the empty state. The
 * list layout is hidden, the action bar shows the wish-list title, and the search button has a
 * click handler.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wish list opens and, with no server to answer, shows its empty state with a way to search. */
@RunWith(RobolectricTestRunner.class)
public class WishListActivityTest {

    @Test
    public void withoutServerShowsTheEmptyState() throws Exception {
        WishListActivity activity = Robolectric.buildActivity(WishListActivity.class).setup().get();

        View empty = activity.findViewById(R.id.empty_container);
        // The empty state appears only after real time passes, so each round idles the main looper
        // and then sleeps 50 ms. At most 200 rounds gives about 10 seconds, after which the
        // assertions run anyway.
        for (int i = 0; i < 200 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.list_layout).getVisibility());
        assertEquals(activity.getString(R.string.text_wishlist), activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.findViewById(R.id.search_button).hasOnClickListeners());
    }
}
