package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ServerTests;

import java.util.ArrayList;
import java.util.Arrays;

/** The product search through the server stand-in, and the category link. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndCategoryTest {

    /** Typed text searches the server's catalogue: a word of a product's name finds it. */
    @Test
    public void searchFindsAProductByAWordOfItsName() throws Exception {
        ServerTests.start();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText searchText = activity.findViewById(R.id.search_edit_text);

        // The lowercase paracip is expected to find Paracip 500 Tablet, so matching here must
        // ignore case.
        searchText.setText("paracip");
        // Checked before any wait, so setText alone must switch the loading layout on
        // synchronously.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_layout).getVisibility());
        View grid = activity.findViewById(R.id.grid_recycler_view);
        // The wait needs the result and the hidden loading layout together, so the checks below
        // run on a finished search.
        ServerTests.until(() -> ServerTests.texts(grid).contains("Paracip 500 Tablet")
                && activity.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_count_text).getVisibility());
        // Feverex 500 Tablet, which other tests find in the catalogue, lacks the searched word and
        // so must not appear.
        assertFalse(ServerTests.texts(grid).contains("Feverex 500 Tablet"));
    }

    /** A word in no product's name ends in the empty result. */
    @Test
    public void aWordInNoNameShowsTheEmptyResult() throws Exception {
        ServerTests.start();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.search_edit_text)).setText("crocin");
        ServerTests.until(() -> activity.findViewById(R.id.info_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_result_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sort_layout).getVisibility());
    }

    /** A category link whose id is not a number says so and goes home. */
    @Test
    public void categoryLinkWithoutIdGoesHome() {
        // The only path parameter, vitamins, is not a number, so the category id counts as
        // missing.
        Intent intent = new Intent().putStringArrayListExtra("extraPathParams", new ArrayList<>(Arrays.asList("vitamins")));
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.category_id_missing), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // The class name is read from the intent's component, so an intent without an explicit
        // component would throw here.
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
    }
}
