/*
 * Robolectric tests that start AlgoliaBasedDynamicListPage with a JSON filters extra against the
 * server started by ServerTests.start. Each test waits for the list to fill, then checks the rows
 * and what a tap starts. The controller is kept in a field so tearDown can take the page down even
 * when an assertion fails partway through.
 */
package com.caldebex.valvirix.kPages.dynamicPages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.kPages.dynamicPages.algoliaBasedDynamicListPage.AlgoliaBasedDynamicListPage;
import com.caldebex.valvirix.ui.ProductDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ServerTests;

/**
 * The list page of the search index's products, started as Android starts it (nothing in the
 * program names it) with the filters it reads (ALGOLIA_FILTERS); the products from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AlgoliaBasedDynamicListPageTest {

    private ActivityController<AlgoliaBasedDynamicListPage> controller;

    @After
    public void tearDown() {
        // controller is still null when a test fails before open has run.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private AlgoliaBasedDynamicListPage open(String filters) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlgoliaBasedDynamicListPage.class);
        // A null filters argument leaves the extra out entirely rather than storing a null value.
        if (filters != null) {
            intent.putExtra("ALGOLIA_FILTERS", filters);
        }
        controller = Robolectric.buildActivity(AlgoliaBasedDynamicListPage.class, intent).setup();
        return controller.get();
    }

    /** The filters' products are listed, cheapest first as the index asks; a product opens its details. */
    @Test
    public void listsTheFilteredProductsAndOpensOne() throws Exception {
        ServerTests.start();
        // The category is wrapped in escaped quotes because it sits in a string inside the JSON.
        // The index value selects ascending price, which the first-row assertion relies on.
        AlgoliaBasedDynamicListPage page = open("{\"filters\":\"categories:\\\"Diabetes Care\\\"\",\"index\":\"price_asc\"}");

        RecyclerView list = page.findViewById(R.id.product_list);
        // The list fills asynchronously, so the test polls until the adapter exists and holds the
        // three matching products.
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // A RecyclerView creates no child views until it is measured and laid out; the fixed 1080
        // by 4000 size leaves room for the rows, so getChildAt(0) is the first one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView first = (TextView) list.getChildAt(0);
        assertEquals("Glucomet 500 Tablet", first.getText().toString());

        first.performClick();
        // getNextStartedActivity returns the intent the click tried to start, without launching
        // it.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(1008, next.getIntExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", 0));
    }

    /** Filters that find nothing show the empty view in place of the list. */
    @Test
    public void filtersThatFindNothingShowTheEmptyView() throws Exception {
        ServerTests.start();
        AlgoliaBasedDynamicListPage page = open("{\"filters\":\"categories:\\\"Ayurveda\\\"\"}");

        // Here the wait is on the empty view itself, because with no results there are no rows to
        // count.
        ServerTests.until(() -> page.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.product_list).getVisibility());
    }
}
