package com.caldebex.valvirix.kPages.dynamicPages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.kPages.dynamicPages.marketingOfferLandingPage.MarketingOffersLandingPage;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.After;
import org.koin.java.KoinJavaComponent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import api.StoreApi;
import cart.CartHelper;
import com.obretia.valvirix.base.api.ApiClient;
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

    /**
     * The shared cart changed elsewhere at the same line count (a quantity): the page loads its
     * sections again when it shows again; with the cart as it was, it does not. The cart icon
     * shows a cart with items.
     */
    @Test
    public void aCartChangedElsewhereReloadsThePageWhenItShowsAgain() throws Exception {
        ServerTests.start();
        ApiClient.create(StoreApi.class).updateCart(1005, 1).execute();
        CartHelper cart = KoinJavaComponent.get(CartHelper.class);
        cart.fetchCart();
        ServerTests.until(() -> cart.getCartItemCount() == 1);
        MarketingOffersLandingPage page = open(901);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View row = MedicinePageTest.products(MedicinePageTest.section(list, 0)).getChildAt(0);
        View progress = page.findViewById(R.id.progress_bar);
        androidx.appcompat.widget.Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertEquals(R.drawable.ic_cart, shadowOf(toolbar.getMenu().getItem(1).getIcon()).getCreatedFromResId());

        controller.pause().resume();
        assertEquals(View.GONE, progress.getVisibility());

        controller.pause();
        cart.updateCartQuantity(1005, 1, false);
        ServerTests.until(() -> cart.getCartQuantity(1005) == 2);
        assertEquals(1, cart.getCartItemCount());
        controller.resume();
        assertEquals(View.VISIBLE, progress.getVisibility());
        ServerTests.until(() -> progress.getVisibility() == View.GONE
                && MedicinePageTest.products(MedicinePageTest.section(list, 0)).getChildAt(0) != row);
    }
}
