/*
 * Drives the search screen under Robolectric, seeding recent searches through the history database
 * on worker threads and polling the main looper until rows or views change. Each test builds the
 * activity, waits with waitFor for results that arrive later, reads rows by binding fresh holders
 * from the screen's adapter through rowTexts and bind, and clicks views directly. The @Before step
 * resets the server helper and empties every table, so each test starts from the same state. The
 * first test also rebuilds the screen after destroying it, so the reordered history must come from
 * the database and not from the old activity's memory.
 */
package com.obretia.valvirix.diagnostics_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostics_v2.db.DiagnosticsSearchHistory;
import com.obretia.valvirix.diagnostics_v2.ui.search.HealthPackageSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adapters.DiagnosticsSearchAdapter;
import history.SearchHistoryDatabase;
import server.ServerTests;

/**
 * The diagnostics search: with no server to answer, the recent searches kept in DiagnosticsDataBase,
 * an emptied search box and the no-connection state; with the server, a found row opening its page.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthPackageSearchActivityTest {

    /**
     * Polls the condition every 50 ms for up to 10 seconds, then asserts it, so a timeout fails
     * the test here instead of letting it run on with stale rows.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // The test thread is the main thread, so the activity's posted callbacks, such as
            // delivering loaded rows, only run when the test idles the main looper itself.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, which ends either on success or at the deadline, to
        // tell the two apart.
        assertTrue(condition.getAsBoolean());
    }

    /** The texts of the search list's rows, as its adapter draws them. */
    private static List<String> rowTexts(HealthPackageSearchActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler_search);
        DiagnosticsSearchAdapter adapter = (DiagnosticsSearchAdapter) recycler.getAdapter();
        List<String> texts = new ArrayList<>();
        // Walks every adapter position instead of the recycler's children, so the whole list is
        // read even though the recycler is never measured or laid out in this file.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            texts.add(((TextView) bind(recycler, adapter, i).itemView.findViewById(R.id.txt_item)).getText().toString());
        }
        return texts;
    }

    /**
     * Creates a new holder of view type 0 and binds the position into it, outside the recycler's
     * own layout, so the returned itemView shows that row's text and clicking it acts on that row.
     */
    private static DiagnosticsSearchAdapter.RowHolder bind(RecyclerView recycler, DiagnosticsSearchAdapter adapter, int position) {
        DiagnosticsSearchAdapter.RowHolder holder = adapter.onCreateViewHolder(recycler, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Stores one history row; the join blocks until the insert is done, so an activity built
     * afterwards reads it. The timestamps set the order: 2000 is newer than 1000, so the search
     * saved second is listed first.
     */
    private static void saveSearch(String text, long timestamp) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        DiagnosticsSearchHistory history = new DiagnosticsSearchHistory();
        history.setSearchText(text);
        history.setTimestamp(timestamp);
        // Room refuses queries on the main thread, which the test runs on.
        Thread writer = new Thread(() -> new SearchHistoryDatabase(context).getDatabase().searchHistoryDao().insert(history));
        writer.start();
        writer.join();
    }

    /** No server, and no recent searches left by an earlier test (the database stays open across tests). */
    @Before
    public void stopServerAndClearHistory() throws InterruptedException {
        // Puts the server helper in its no-server state before every test; the one test that needs
        // a server starts it afterwards in its own body.
        ServerTests.noServer();
        // Runs off the main thread for the same Room rule as saveSearch, and is joined so the
        // tables are empty before any activity is built.
        Thread clearer = new Thread(() -> new SearchHistoryDatabase(RuntimeEnvironment.getApplication()).getDatabase().clearAllTables());
        clearer.start();
        clearer.join();
    }

    @Test
    public void aPickedRecentSearchLeadsTheListAfterTheScreenRestarts() throws InterruptedException {
        saveSearch("Lipid profile", 1000);
        saveSearch("Thyroid profile", 2000);
        // setup() takes the activity through create, start and resume; the controller is kept so
        // the screen can be destroyed later.
        ActivityController<HealthPackageSearchActivity> controller = Robolectric.buildActivity(HealthPackageSearchActivity.class).setup();
        HealthPackageSearchActivity activity = controller.get();
        // Three rows are the heading plus the two saved searches; the wait covers the history
        // being loaded after setup returns.
        waitFor(() -> rowTexts(activity).size() >= 3);
        // Row 0 is a heading, so searches start at position 1, newest first.
        assertEquals("Recent searches", rowTexts(activity).get(0));
        assertEquals("Thyroid profile", rowTexts(activity).get(1));

        // Typing searches (no server: nothing found); emptying the box shows the recent searches again.
        EditText search = activity.findViewById(R.id.edit_search);
        // The clear icon shows as soon as there is text, before any search answer, as the
        // assertion without a wait shows.
        search.setText("thy");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_clear).getVisibility());
        // With no server the search finds nothing and the recent searches are not shown while text
        // is in the box, so the list empties.
        waitFor(() -> rowTexts(activity).isEmpty());
        // Clearing hides the icon and the search-term line and brings the history back right away,
        // as the assertions that follow need no wait.
        activity.findViewById(R.id.img_clear).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.img_clear).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_search_term).getVisibility());
        assertEquals("Thyroid profile", rowTexts(activity).get(1));

        // Picking the older one records it again, as the newest.
        RecyclerView recycler = activity.findViewById(R.id.recycler_search);
        // Position 2 is the older search; clicking it records it again with a newer time.
        bind(recycler, (DiagnosticsSearchAdapter) recycler.getAdapter(), 2).itemView.performClick();
        // The size check keeps get(1) from failing on a list that is still being reloaded.
        waitFor(() -> rowTexts(activity).size() >= 3 && rowTexts(activity).get(1).equals("Lipid profile"));
        // Destroying the first screen means the second one can only learn the new order from the
        // database.
        controller.pause().stop().destroy();

        HealthPackageSearchActivity restarted = Robolectric.buildActivity(HealthPackageSearchActivity.class).setup().get();
        waitFor(() -> rowTexts(restarted).size() >= 3);
        assertEquals("Lipid profile", rowTexts(restarted).get(1));
        // The search that was newest before moves down to position 2, behind the one just picked.
        assertEquals("Thyroid profile", rowTexts(restarted).get(2));
    }

    @Test
    public void withNoConnectionTheNetworkErrorShowsAndRetryAsksAgain() throws InterruptedException {
        HealthPackageSearchActivity activity = Robolectric.buildActivity(HealthPackageSearchActivity.class).setup().get();
        View networkError = activity.findViewById(R.id.home_network_error_view);
        // Loading starts during setup and fails without a server, which shows the network error
        // view.
        waitFor(() -> networkError.getVisibility() == View.VISIBLE);
        // The error view replaces the main layout instead of sitting over it.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_parent).getVisibility());

        // Retry shows the main layout again at once and asks again; the second failure brings the
        // error view back.
        activity.findViewById(R.id.btn_network_reload).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_parent).getVisibility());
        waitFor(() -> networkError.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTappedResultOpensItsPageByName() throws Exception {
        // Started after the @Before reset, so this test's search reaches a server.
        ServerTests.start();
        HealthPackageSearchActivity activity = Robolectric.buildActivity(HealthPackageSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_search)).setText("thyroid");
        // Rows join name and price with two spaces; waiting for both rows makes sure the test
        // result and the package result have both arrived.
        waitFor(() -> rowTexts(activity).contains("Thyroid Profile  \u20B9349") && rowTexts(activity).contains("Thyroid Wellness Package  \u20B9699"));
        RecyclerView recycler = activity.findViewById(R.id.recycler_search);
        DiagnosticsSearchAdapter adapter = (DiagnosticsSearchAdapter) recycler.getAdapter();

        // Positions are looked up by text, so the test does not depend on the order the results
        // come in.
        bind(recycler, adapter, rowTexts(activity).indexOf("Thyroid Profile  \u20B9349")).itemView.performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so the second call
        // below sees only the package's intent.
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestProductPage.LabTestProductPageActivity", test.getComponent().getClassName());
        // A test row opens the lab-test page with the name under TEST_NAME, while a package row
        // opens the package page with it under package_name.
        assertEquals("Thyroid Profile", test.getStringExtra("TEST_NAME"));

        bind(recycler, adapter, rowTexts(activity).indexOf("Thyroid Wellness Package  \u20B9699")).itemView.performClick();
        Intent pack = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.obretia.valvirix.diagnostics_v2.ui.diagnosticPackage.packageDetailsPage.PackageDetailsPage", pack.getComponent().getClassName());
        assertEquals("Thyroid Wellness Package", pack.getStringExtra("package_name"));
    }
}
