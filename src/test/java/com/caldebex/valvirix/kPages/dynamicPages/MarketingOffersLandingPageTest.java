package com.caldebex.valvirix.kPages.dynamicPages;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.kPages.dynamicPages.marketingOfferLandingPage.MarketingOffersLandingPage;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ServerTests;

/**
 * A marketing offers landing page, started as Android starts it (nothing in the program names it)
 * with the extras it reads (PAGE_ID, PAGE_TITLE_KEY); its sections from the server's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingOffersLandingPageTest {

    private ActivityController<MarketingOffersLandingPage> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private MarketingOffersLandingPage open(int pageId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketingOffersLandingPage.class)
                .putExtra("PAGE_ID", pageId).putExtra("PAGE_TITLE_KEY", "Offers of the week");
        controller = Robolectric.buildActivity(MarketingOffersLandingPage.class, intent).setup();
        return controller.get();
    }

    /** Each offer section lists the products in stock at its discount; the title is the one handed over. */
    @Test
    public void offerSectionsListTheirDiscountedProducts() throws Exception {
        ServerTests.start();
        MarketingOffersLandingPage page = open(901);

        RecyclerView list = page.findViewById(R.id.recyclerView);
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View deep = MedicinePageTest.section(list, 0);
        assertEquals("15% off or more", MedicinePageTest.title(deep));
        assertEquals(7, MedicinePageTest.products(deep).getChildCount());
        assertEquals(5, MedicinePageTest.products(MedicinePageTest.section(list, 1)).getChildCount());
        assertEquals("Offers of the week", ((CollapsingToolbarLayout) page.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        // A section that names no page to lead to: its title taps to nothing.
        deep.findViewById(R.id.section_title).performClick();
        assertEquals(null, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
    }

    /** A page the server does not have shows the error view in place of the sections. */
    @Test
    public void anUnknownPageShowsTheErrorView() throws Exception {
        ServerTests.start();
        MarketingOffersLandingPage page = open(4242);

        ServerTests.until(() -> page.findViewById(R.id.emptyStateView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.headerView).getVisibility());
    }
}
