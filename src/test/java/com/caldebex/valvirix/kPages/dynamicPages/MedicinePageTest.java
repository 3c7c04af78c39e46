package com.caldebex.valvirix.kPages.dynamicPages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.kPages.dynamicPages.medicine.MedicinePage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ServerTests;
import utils.AppPreferences;

/**
 * The medicine page, started as Android starts it (nothing in the program names it): the page id
 * from the server's configuration, its sections from the server's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicinePageTest {

    private ActivityController<MedicinePage> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Laid out as a screen shows it, so that the list binds its rows. */
    static View section(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(index);
    }

    static String title(View section) {
        return ((TextView) section.findViewById(R.id.section_title)).getText().toString();
    }

    static ViewGroup products(View section) {
        return section.findViewById(R.id.section_products);
    }

    /** The configured medicine page: prescription medicines, then everyday ones in stock; the pincode bar shows. */
    @Test
    public void showsTheConfiguredPagesSectionsFromTheServer() throws Exception {
        ServerTests.start();
        controller = Robolectric.buildActivity(MedicinePage.class).setup();
        MedicinePage page = controller.get();

        RecyclerView list = page.findViewById(R.id.medicine_recycler_view);
        ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View rx = section(list, 0);
        assertEquals("Prescription medicines", title(rx));
        assertEquals(2, products(rx).getChildCount());
        assertTrue(((TextView) products(rx).getChildAt(0)).getText().toString().startsWith("Glucomet 500 Tablet"));
        View everyday = section(list, 1);
        assertEquals("Everyday medicines", title(everyday));
        // Painex Gel is out of stock, the diabetes and skin products are in other categories.
        assertEquals(6, products(everyday).getChildCount());

        assertEquals(View.VISIBLE, page.findViewById(R.id.pincode_banner).getVisibility());
        assertTrue(((TextView) page.findViewById(R.id.pincode_text)).getText().length() > 0);
    }

    /** Before any configuration is stored (the start screen's fetch failed) the page opens with the pincode bar hidden. */
    @Test
    public void withNoStoredConfigurationThePageOpensWithoutThePincodeBar() throws Exception {
        ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setConfigJson(null);
        controller = Robolectric.buildActivity(MedicinePage.class).setup();

        assertEquals(View.GONE, controller.get().findViewById(R.id.pincode_banner).getVisibility());
    }

    /** For a pincode that no store serves the server refuses the page: the error view shows in its place. */
    @Test
    public void aPincodeNoStoreServesShowsTheErrorView() throws Exception {
        ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setHomePincode("999999");
        controller = Robolectric.buildActivity(MedicinePage.class).setup();
        MedicinePage page = controller.get();

        ServerTests.until(() -> page.findViewById(R.id.medicine_api_error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.order_medicine_parent).getVisibility());
    }
}
