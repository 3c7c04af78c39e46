/*
 * Robolectric tests for SearchActivity and SearchPresenter.filter. open starts the activity with a
 * query key, a child position and a default list of QueryResults. Typing into the search field
 * then filters that list into the search_results RecyclerView, and an empty outcome shows the
 * no-result toast. Clicking a row finishes with RESULT_OK and an intent that carries the picked
 * item and echoes back the key and position. filter keeps an item only when every query word
 * occurs in its title, ignoring case, and keeps the input order.
 */
package ai.welraro.android.sdk.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.api.QueryResults;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static ArrayList<QueryResults> options(String... titles) {
        ArrayList<QueryResults> list = new ArrayList<>();
        for (String t : titles) list.add(new QueryResults(t));
        return list;
    }

    private SearchActivity open(ArrayList<QueryResults> data) {
        // The key "clinic" and position 3 are checked again in the result intent, so they must
        // pass through the activity unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("intent_extra_query_key", "clinic")
                .putExtra("child_position", 3)
                .putParcelableArrayListExtra("default_data", data);
        // setup() moves the activity through create, start and resume, so its views exist before
        // the test touches them.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static RecyclerView laidOut(SearchActivity activity) {
        RecyclerView list = activity.findViewById(R.id.search_results);
        // The view is measured and laid out into 1080x1920 bounds so the RecyclerView creates its
        // child views. Without this step, getChildAt would find no rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void searchShowsMatchingItemsAndReturnsThePickedOne() {
        SearchActivity activity = open(options("Apollo Clinic", "City Hospital", "Apollo Pharmacy"));

        ((EditText) activity.findViewById(R.id.search_edit_text)).setText("apollo");

        RecyclerView list = laidOut(activity);
        // The query "apollo" matches "Apollo Clinic" and "Apollo Pharmacy" regardless of case.
        // "City Hospital" drops out, which leaves 2 rows in input order.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.search_result_title);
        assertEquals("Apollo Clinic", first.getText().toString());

        // Child 1 is the second match, "Apollo Pharmacy", and that is the item expected in the
        // result.
        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Apollo Pharmacy", ((QueryResults) result.getParcelableExtra("intent_extra_query_result")).getTitle());
        assertEquals("clinic", result.getStringExtra("intent_extra_query_key"));
        assertEquals(3, result.getIntExtra("child_position", -1));
    }

    @Test
    public void queryWithoutMatchTellsSo() {
        SearchActivity activity = open(options("Apollo Clinic"));

        ((EditText) activity.findViewById(R.id.search_edit_text)).setText("dentist");

        // With no title containing "dentist", the activity reports the empty result by a toast
        // instead of a list.
        assertEquals(activity.getString(R.string.welraro_search_no_result), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyWordMustMatchInAnyCase() {
        ArrayList<QueryResults> all = options("City Hospital North", "North Clinic", "city clinic");
        // For the query "north CITY", only "City Hospital North" contains both words. "North
        // Clinic" lacks "city" and "city clinic" lacks "north". The order of the words in the
        // query does not matter.
        assertEquals(Arrays.asList("City Hospital North"),
                titles(SearchPresenter.filter(all, "north CITY")));
        // A single upper-case word matches both titles that contain "clinic" in any case, and the
        // result keeps the input order.
        assertEquals(Arrays.asList("North Clinic", "city clinic"),
                titles(SearchPresenter.filter(all, "CLINIC")));
    }

    private static java.util.List<String> titles(ArrayList<QueryResults> list) {
        java.util.List<String> out = new ArrayList<>();
        for (QueryResults r : list) out.add(r.getTitle());
        return out;
    }
}
