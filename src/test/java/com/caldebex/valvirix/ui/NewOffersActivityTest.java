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
import utils.AppPreferences;

/**
 * The offers page, opened as Android would (no screen of the program starts it): it asks the
 * store's server for its sections; with no server to answer it shows its empty state and retry.
 */
@RunWith(RobolectricTestRunner.class)
public class NewOffersActivityTest {

    /** The server's offer sections show their products; one is added to the cart from its row. */
    @Test
    public void theOfferSectionsShowTheirProductsAndOneGoesToTheCart() throws Exception {
        ServerTests.start();
        NewOffersActivity activity = Robolectric.buildActivity(NewOffersActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> texts = firstRowTexts(list, 4);
        assertTrue(texts.contains("Offers on Pain Relief"));
        assertTrue(texts.contains("Paracip 500 Tablet"));

        list.getChildAt(0).findViewById(R.id.article_product_add).performClick();
        AppPreferences preferences = AppPreferences.getInstance(activity);
        ServerTests.until(() -> preferences.getCartCount() == 1);
    }

    @Test
    public void theOffersRequestWithNoServerShowsTheEmptyStateWithRetry() throws Exception {
        StoreUiAccountScreensTest.goOnline();
        NewOffersActivity activity = Robolectric.buildActivity(NewOffersActivity.class).setup().get();

        View empty = activity.findViewById(R.id.emptyStateView);
        ServerTests.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_api_retry).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    /** Waits for the list's rows from the server, lays the list out and gives the first row's texts. */
    public static List<String> firstRowTexts(RecyclerView list, int rows) throws InterruptedException {
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ServerTests.texts(list.getChildAt(0));
    }
}
