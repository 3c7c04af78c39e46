/*
 * Robolectric tests of HealthStoreActivity, which reads its page id from the configuration JSON
 * stored in AppPreferences. One test lets the test server supply both the configuration and the
 * sections. The other stores a configuration directly and pushes sections into the view model by
 * hand, to check that a new list replaces the old one.
 */
package com.caldebex.valvirix.kPages.dynamicPages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.kModels.SectionItem;
import com.caldebex.valvirix.kPages.dynamicPages.healthStore.HealthStoreActivity;
import com.caldebex.valvirix.kPages.dynamicPages.healthStore.ViewModelProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import common.HealthStoreViewModel;
import utils.AppPreferences;

/**
 * The dynamic health store page, started as Android starts it (nothing in the program names it).
 * Its page id comes from the stored configuration; the page answer itself needs the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthStorePageTest {

    private ActivityController<HealthStoreActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The stored configuration outlives the activity, so clearing it here stops one test's
        // page id from leaking into the next.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setConfigJson(null);
    }

    /**
     * getIndividualSections is typed as LiveData, so the cast to MutableLiveData lets the test set
     * a value. Idling the main looper delivers that value to the page's observer before the method
     * returns.
     */
    @SuppressWarnings("unchecked")
    private static void post(HealthStoreViewModel viewModel, List<SectionItem> sections) {
        ((MutableLiveData<List<SectionItem>>) viewModel.getIndividualSections()).setValue(sections);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The configuration the server gives names the health store's page, whose sections the server answers. */
    @Test
    public void theConfiguredPageShowsItsSections() throws Exception {
        server.ServerTests.start();
        controller = Robolectric.buildActivity(HealthStoreActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.section_recycler_view);
        // The server sends three sections. The first title is read through MedicinePageTest's
        // helpers, which lay out the list first.
        server.ServerTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("Vitamins and supplements", MedicinePageTest.title(MedicinePageTest.section(list, 0)));
    }

    /** The first sections build the list under the page's title; sections given again replace them. */
    @Test
    public void sectionsShowAndAreReplacedWhenGivenAgain() {
        // Only the key the page reads is stored: dynamicApiPageID.healthStore, set to 15.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setConfigJson("{\"result\":{\"configDetails\":{\"dynamicApiPageID\":{\"healthStore\":\"15\"}}}}");
        controller = Robolectric.buildActivity(HealthStoreActivity.class).setup();
        HealthStoreActivity page = controller.get();
        // ViewModelProvider with the page as owner returns the page's own instance, so values
        // posted to it reach the page.
        HealthStoreViewModel viewModel = (HealthStoreViewModel) new ViewModelProvider(page, null, null, null).invoke();

        post(viewModel, Arrays.asList(new SectionItem("a", "Vitamins", null, null), new SectionItem("b", "Baby care", null, null)));
        RecyclerView list = page.findViewById(R.id.section_recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());

        // A one-item list follows a two-item one, and the count drops to 1, so the adapter takes
        // the new list rather than appending to the old.
        post(viewModel, Collections.singletonList(new SectionItem("c", "Ayurveda", null, null)));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
