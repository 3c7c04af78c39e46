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

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.kModels.SectionItem;
import com.caldebex.valvirix.kModels.TemplateDetails;
import com.caldebex.valvirix.kPages.dynamicPages.category.CategoryPage;
import com.caldebex.valvirix.kPages.dynamicPages.category.ViewModelLazy;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.MStarProductDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import common.HealthStoreViewModel;

/**
 * The dynamic category page, opened as a section's link opens it (PAGE_ID and PAGE_TITLE_KEY).
 * The store server's page answer needs the server stand-in; here the page's sections are those
 * its view model would post, and the request itself meets no server.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest {

    private ActivityController<CategoryPage> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private CategoryPage open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryPage.class)
                .putExtra("PAGE_ID", 42).putExtra("PAGE_TITLE_KEY", "Vitamins");
        controller = Robolectric.buildActivity(CategoryPage.class, intent).setup();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static void post(HealthStoreViewModel viewModel, List<SectionItem> sections) {
        ((MutableLiveData<List<SectionItem>>) viewModel.getIndividualSections()).setValue(sections);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HealthStoreViewModel viewModelOf(CategoryPage page) {
        // The page's own lookup (Koin, in the page's view model store) gives the page's instance.
        return (HealthStoreViewModel) new ViewModelLazy(page, null, null, null).invoke();
    }

    /** The page's sections list their products; a product's row opens its details through the router. */
    @Test
    public void sectionsListTheirProductsAndAProductOpensItsDetails() {
        CategoryPage page = open();
        MStarProductDetails product = new Gson().fromJson(
                "{\"product_code\":901,\"display_name\":\"Vitamin C 500\",\"name\":\"Vitamin C 500\",\"selling_price\":120}",
                MStarProductDetails.class);
        post(viewModelOf(page), Collections.singletonList(
                new SectionItem("s1", "Best sellers", new TemplateDetails("7", null, "Immunity"), Collections.singletonList(product))));

        RecyclerView list = page.findViewById(R.id.section_recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View section = list.getChildAt(0);
        assertNotNull(section);
        assertEquals("Best sellers", ((TextView) section.findViewById(R.id.section_title)).getText().toString());
        TextView row = (TextView) ((ViewGroup) section.findViewById(R.id.section_products)).getChildAt(0);
        assertTrue(row.getText().toString().startsWith(product.getDisplayName()));

        row.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(page.getString(R.string.route_medicine_product_detail), next.getComponent().getClassName());
        assertEquals(product.getProductCode(), next.getIntExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", 0));

        section.findViewById(R.id.section_title).performClick();
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(CategoryPage.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("PAGE_ID", 0));
        assertEquals("Immunity", next.getStringExtra("PAGE_TITLE_KEY"));
    }

    /** With no server answering at the settings' address, the page shows its no-connection state. */
    @Test
    public void noConnectionShowsTheNetworkErrorView() {
        CategoryPage page = open();
        HealthStoreViewModel viewModel = viewModelOf(page);
        long until = System.currentTimeMillis() + 15000;
        while (!Boolean.TRUE.equals(viewModel.getNetworkError().getValue()) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals(Boolean.TRUE, viewModel.getNetworkError().getValue());
        assertEquals(View.VISIBLE, page.findViewById(R.id.section_network_error_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.parent).getVisibility());
    }
}
