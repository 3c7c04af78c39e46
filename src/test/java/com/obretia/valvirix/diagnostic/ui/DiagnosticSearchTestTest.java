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

import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.DiagnosticAlgoliaSearchResponse;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cart.DiagnosticCart;
import server.ServerTests;
import utils.AppPreferences;
import viewmodel.DiagnosticSearchTestViewModel;

/**
 * The test search as the diagnostic home tab opens it: adding a test to the cart and confirming the
 * cart on the cart sheet (on to lab selection), a name the server stand-in finds nothing for, and no
 * server. (Results are handed to the view model as the request's
 * callback does where a screen's rows are checked; the search through the server: DiagnosticBookingServerTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticSearchTestTest {

    private static final String RESULTS = "{\"hits\":["
            + "{\"itemName\":\"Thyroid profile\",\"type\":\"test\",\"itemId\":\"T1\",\"category\":\"path\",\"url\":\"thyroid-profile\",\"minPrice\":\"450\"},"
            + "{\"itemName\":\"Full body check\",\"type\":\"package\",\"itemId\":\"P1\",\"url\":\"full-body\"}]}";

    private DiagnosticSearchTestActivity open() {
        Intent intent = new Intent().putExtra("INTENT_KEY_FILTER_TYPE", "pathology");
        return Robolectric.buildActivity(DiagnosticSearchTestActivity.class, intent).setup().get();
    }

    private static DiagnosticSearchTestViewModel viewModel(DiagnosticSearchTestActivity activity) {
        return new ViewModelProvider(activity).get(DiagnosticSearchTestViewModel.class);
    }

    @After
    public void emptyTheCart() {
        DiagnosticCart.clear();
    }

    @org.junit.Test
    public void aTestFoundIsAddedToTheCartAndTheConfirmedCartGoesToLabSelection() {
        DiagnosticSearchTestActivity activity = open();
        viewModel(activity).handleResponse(new Gson().fromJson(RESULTS, DiagnosticAlgoliaSearchResponse.class));
        LinearLayout results = activity.findViewById(R.id.result_list);
        assertEquals(2, results.getChildCount());
        assertEquals(View.GONE, results.getChildAt(1).findViewById(R.id.add_button).getVisibility());

        results.getChildAt(0).findViewById(R.id.add_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cart_bar).getVisibility());
        assertEquals("1 Test", ((TextView) activity.findViewById(R.id.cart_summary)).getText().toString());

        activity.findViewById(R.id.view_cart_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DiagnosticBottomFragment sheet = (DiagnosticBottomFragment) activity.getSupportFragmentManager().findFragmentByTag("Bottom_fragment");
        ViewGroup sheetView = (ViewGroup) sheet.getView();
        sheetView.getChildAt(sheetView.getChildCount() - 2).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_diagnostic_select_lab), next.getComponent().getClassName());
        List<?> tests = (List<?>) next.getSerializableExtra("SELECTED_TEST_LIST");
        assertEquals("T1", ((Test) tests.get(0)).getTestId());
    }

    @org.junit.Test
    public void aNameNoTestHasFindsNothingAndSaysSo() throws Exception {
        ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("400053");
        DiagnosticSearchTestActivity activity = open();
        ((EditText) activity.findViewById(R.id.search_edit)).setText("vitamin");

        ServerTests.until(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.result_list)).getChildCount());
    }

    @org.junit.Test
    public void withNoServerTheSearchOffersANetworkReload() throws InterruptedException {
        DiagnosticSearchTestActivity activity = open();
        View reload = activity.findViewById(R.id.btn_network_reload);
        long end = System.currentTimeMillis() + 10000;
        while (reload.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, reload.getVisibility());
    }
}
