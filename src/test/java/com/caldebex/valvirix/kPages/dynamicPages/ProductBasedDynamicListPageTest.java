/*
 * Robolectric tests of ProductBasedDynamicListPage. With PAGE_ID and SECTION_ID it fetches that
 * section's products from the test server and lists them as tappable rows; without SECTION_ID it
 * shows its error view at once. open keeps the controller so tearDown can close whichever page a
 * test built.
 */
package com.caldebex.valvirix.kPages.dynamicPages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.kPages.dynamicPages.productsBasedDynamicListPage.ProductBasedDynamicListPage;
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
 * The list page of one section's products, started as Android starts it (nothing in the program
 * names it) with the extras it reads (PAGE_ID, SECTION_ID); the section from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductBasedDynamicListPageTest {

    private ActivityController<ProductBasedDynamicListPage> controller;

    @After
    public void tearDown() {
        // Null only if setup threw before the field was assigned.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private ProductBasedDynamicListPage open(Intent intent) {
        controller = Robolectric.buildActivity(ProductBasedDynamicListPage.class, intent).setup();
        return controller.get();
    }

    /** The section's products are listed; a product's row opens its details. */
    @Test
    public void listsTheSectionsProductsAndOpensOne() throws Exception {
        ServerTests.start();
        // Page 901 with section 901-deep is the section the server answers with seven products.
        ProductBasedDynamicListPage page = open(new Intent(RuntimeEnvironment.getApplication(), ProductBasedDynamicListPage.class)
                .putExtra("PAGE_ID", 901).putExtra("SECTION_ID", "901-deep"));

        RecyclerView list = page.findViewById(R.id.product_list);
        // Polls until all seven rows are in the adapter, since the list fills after an
        // asynchronous request.
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        // Without measure and layout the RecyclerView has no child views, and getChildAt would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView first = (TextView) list.getChildAt(0);
        assertTrue(first.getText().toString().startsWith("Feverex 500 Tablet"));

        // The click's intent is recorded rather than run, so the next started activity can be
        // inspected.
        first.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetail.class.getName(), next.getComponent().getClassName());
        // The first row carries product code 1002, which must reach the detail screen as its
        // extra.
        assertEquals(1002, next.getIntExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", 0));
    }

    /** Without a section to show the page shows its error view and asks for nothing. */
    @Test
    public void withoutASectionIdTheErrorViewShows() {
        // There is no ServerTests.start here: the page is expected to stop before making any
        // request, so the error view is checked right away with no wait.
        ProductBasedDynamicListPage page = open(new Intent(RuntimeEnvironment.getApplication(), ProductBasedDynamicListPage.class)
                .putExtra("PAGE_ID", 901));

        assertEquals(View.VISIBLE, page.findViewById(R.id.most_selling_api_error_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.product_list).getVisibility());
    }
}
