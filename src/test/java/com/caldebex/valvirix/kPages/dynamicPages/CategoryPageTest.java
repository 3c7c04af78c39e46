/*
 * Robolectric tests of CategoryPage opened with a page id extra and a title extra. With the test
 * server running, one test checks the sections, their product rows, and where taps on them lead.
 * The other test has no server and checks the network-error state. The page's HealthStoreViewModel
 * is reached through ViewModelLazy so the test reads the same LiveData the page observes.
 */
package com.caldebex.valvirix.kPages.dynamicPages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.kPages.dynamicPages.category.CategoryPage;
import com.caldebex.valvirix.kPages.dynamicPages.category.ViewModelLazy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import common.HealthStoreViewModel;
import server.ServerTests;

/**
 * The dynamic category page, opened as a section's link opens it (PAGE_ID and PAGE_TITLE_KEY),
 * its sections from the server stand-in's page for the category.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest {

    private ActivityController<CategoryPage> controller;

    @After
    public void tearDown() {
        // Null when setup threw before the field was assigned.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Page 42 is opened only by the no-server test, so whatever content it would have never
     * matters.
     */
    private CategoryPage open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryPage.class)
                .putExtra("PAGE_ID", 42).putExtra("PAGE_TITLE_KEY", "Vitamins");
        controller = Robolectric.buildActivity(CategoryPage.class, intent).setup();
        return controller.get();
    }

    private static HealthStoreViewModel viewModelOf(CategoryPage page) {
        // The page's own lookup (Koin, in the page's view model store) gives the page's instance.
        return (HealthStoreViewModel) new ViewModelLazy(page, null, null, null).invoke();
    }

    /**
     * The page asks the server for the category's page: its sections (one per brand) list their
     * products; a product's row opens its details through the router, a section's title its page.
     */
    @Test
    public void sectionsListTheirProductsAndAProductOpensItsDetails() throws Exception {
        ServerTests.start();
        // Page 10 titled Pain Relief is the category for which the test server answers with two
        // sections.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryPage.class)
                .putExtra("PAGE_ID", 10).putExtra("PAGE_TITLE_KEY", "Pain Relief");
        controller = Robolectric.buildActivity(CategoryPage.class, intent).setup();
        CategoryPage page = controller.get();

        RecyclerView list = page.findViewById(R.id.section_recycler_view);
        // Two items means both brand sections have arrived; the test polls because the fetch is
        // asynchronous.
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its visible
        // sections, so their children can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View section = list.getChildAt(0);
        assertNotNull(section);
        assertEquals("Calpol Labs", ((TextView) section.findViewById(R.id.section_title)).getText().toString());
        ViewGroup products = section.findViewById(R.id.section_products);
        // A section's products are child views of section_products, and this brand has two.
        assertEquals(2, products.getChildCount());
        TextView row = (TextView) products.getChildAt(0);
        assertTrue(row.getText().toString().startsWith("Paracip 500 Tablet"));

        row.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The detail screen is started by a class name held in a string resource, so the check
        // compares against that resource rather than a class.
        assertEquals(page.getString(R.string.route_medicine_product_detail), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", 0));

        // Tapping the section title opens another CategoryPage, passing the section's own page id
        // 200 and its title as PAGE_TITLE_KEY.
        section.findViewById(R.id.section_title).performClick();
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(CategoryPage.class.getName(), next.getComponent().getClassName());
        assertEquals(200, next.getIntExtra("PAGE_ID", 0));
        assertEquals("Calpol Labs", next.getStringExtra("PAGE_TITLE_KEY"));
    }

    /** With no server answering at the settings' address, the page shows its no-connection state. */
    @Test
    public void noConnectionShowsTheNetworkErrorView() throws Exception {
        // noServer leaves nothing listening at the settings' address, so the page's request fails.
        ServerTests.noServer();
        CategoryPage page = open();
        HealthStoreViewModel viewModel = viewModelOf(page);
        // A manual 15-second poll: each round drains the main looper so posted LiveData values
        // reach observers, then sleeps 50 ms to give the background request time to fail.
        long until = System.currentTimeMillis() + 15000;
        while (!Boolean.TRUE.equals(viewModel.getNetworkError().getValue()) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored rather than swallowed, and the loop carries on
                // until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // The flag is checked again after the loop, because the loop also ends on timeout.
        assertEquals(Boolean.TRUE, viewModel.getNetworkError().getValue());
        assertEquals(View.VISIBLE, page.findViewById(R.id.section_network_error_view).getVisibility());
        // The error view takes the content's place: parent is hidden while the error view shows.
        assertEquals(View.GONE, page.findViewById(R.id.parent).getVisibility());
    }
}
