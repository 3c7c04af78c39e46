package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.ServerTests;

/**
 * The shop-by-category page, opened as Android would (no screen of the program starts it): it
 * asks the store's server for its section; with no server to answer it shows its empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopByCategoryActivityTest {

    /** The server's section lists the catalogue's products, category by category. */
    @Test
    public void theSectionShowsTheCataloguesProducts() throws Exception {
        ServerTests.start();
        ShopByCategoryActivity activity = Robolectric.buildActivity(ShopByCategoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> texts = NewOffersActivityTest.firstRowTexts(list, 1);
        assertTrue(texts.contains("Shop by category"));
        assertTrue(texts.contains("Paracip 500 Tablet"));
        assertTrue(texts.contains("Sunguard SPF 50 Lotion"));
        assertEquals(View.GONE, activity.findViewById(R.id.emptyStateView).getVisibility());
    }

    @Test
    public void theSectionRequestWithNoServerShowsTheEmptyState() throws Exception {
        StoreUiAccountScreensTest.goOnline();
        ShopByCategoryActivity activity = Robolectric.buildActivity(ShopByCategoryActivity.class).setup().get();

        View empty = activity.findViewById(R.id.emptyStateView);
        ServerTests.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }
}
