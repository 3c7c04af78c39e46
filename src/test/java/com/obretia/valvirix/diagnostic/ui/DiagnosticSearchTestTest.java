/*
 * Drives the test search screen, opened with the pathology filter type, through three cases: a
 * found test carried through the cart to lab selection, a name with no match, and no server at
 * all. The first two start the server through ServerTests and store a diagnostic pin code in
 * AppPreferences before the screen opens. The third points the base URL at a port where nothing
 * listens. DiagnosticCart is reached statically, so the @After method empties it so that no test
 * inherits another's cart.
 */
package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.Test;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cart.DiagnosticCart;
import config.AppConfig;
import server.ServerTests;
import utils.AppPreferences;

/**
 * The test search as the diagnostic home tab opens it: adding a test to the cart and confirming the
 * cart on the cart sheet (on to lab selection), a name the server stand-in finds nothing for, and no
 * server; its answers come from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticSearchTestTest {

    private DiagnosticSearchTestActivity open() {
        // The filter type "pathology" goes in under INTENT_KEY_FILTER_TYPE, as the home tab passes
        // it.
        Intent intent = new Intent().putExtra("INTENT_KEY_FILTER_TYPE", "pathology");
        return Robolectric.buildActivity(DiagnosticSearchTestActivity.class, intent).setup().get();
    }

    @After
    public void emptyTheCart() {
        DiagnosticCart.clear();
    }

    @org.junit.Test
    public void aTestFoundIsAddedToTheCartAndTheConfirmedCartGoesToLabSelection() throws Exception {
        ServerTests.start();
        // The pin code is stored before open so that it is in place from the screen's first
        // moment.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("400053");
        DiagnosticSearchTestActivity activity = open();
        ((EditText) activity.findViewById(R.id.search_edit)).setText("thyroid");
        LinearLayout results = activity.findViewById(R.id.result_list);
        // Results arrive asynchronously, so the test waits for exactly one row whose text includes
        // Thyroid Profile.
        ServerTests.until(() -> results.getChildCount() == 1 && ServerTests.texts(results).contains("Thyroid Profile"));

        // Adding the single result shows the cart bar, and its summary reads "1 Test".
        results.getChildAt(0).findViewById(R.id.add_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cart_bar).getVisibility());
        assertEquals("1 Test", ((TextView) activity.findViewById(R.id.cart_summary)).getText().toString());

        activity.findViewById(R.id.view_cart_button).performClick();
        // Idling commits the fragment transaction, so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DiagnosticBottomFragment sheet = (DiagnosticBottomFragment) activity.getSupportFragmentManager().findFragmentByTag("Bottom_fragment");
        ViewGroup sheetView = (ViewGroup) sheet.getView();
        // The sheet's header counts the tests it lists (the search hands it the cart's).
        assertEquals("1 Test", ((TextView) sheetView.getChildAt(0)).getText().toString());
        // The sheet's confirm control is its second-to-last child.
        sheetView.getChildAt(sheetView.getChildCount() - 2).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The next intent targets the lab selection route and carries the cart as
        // SELECTED_TEST_LIST. "503" is the id the server returns for Thyroid Profile.
        assertEquals(activity.getString(R.string.route_diagnostic_select_lab), next.getComponent().getClassName());
        List<?> tests = (List<?>) next.getSerializableExtra("SELECTED_TEST_LIST");
        assertEquals("503", ((Test) tests.get(0)).getTestId());
    }

    @org.junit.Test
    public void aNameNoTestHasFindsNothingAndSaysSo() throws Exception {
        ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("400053");
        DiagnosticSearchTestActivity activity = open();
        ((EditText) activity.findViewById(R.id.search_edit)).setText("vitamin");

        // The empty view is awaited because it only shows once the search request has finished,
        // and no rows are added.
        ServerTests.until(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.result_list)).getChildCount());
    }

    @org.junit.Test
    public void withNoServerTheSearchOffersANetworkReload() throws InterruptedException {
        // No server listens there (a server an earlier test started keeps running in this JVM).
        AppConfig.getInstance().set("Mstar_base_url", "http://127.0.0.1:9/");
        DiagnosticSearchTestActivity activity = open();
        View reload = activity.findViewById(R.id.btn_network_reload);
        // This uses the same wait as the other screens: up to 10000 ms in 50 ms steps, idling the
        // main looper on each pass.
        long end = System.currentTimeMillis() + 10000;
        while (reload.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, reload.getVisibility());
    }
}
