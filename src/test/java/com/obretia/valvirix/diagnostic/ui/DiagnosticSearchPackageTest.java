package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.ServerState;
import server.ServerTests;
import utils.AppPreferences;

/**
 * The package search through the server stand-in, opened as Android would (no built screen starts
 * it: the route of its name opens the newer diagnostics' search): a name no package has shows the
 * empty state; the package found opens in the cart sheet with its tests, and its confirmation goes
 * to the patient's details (the booking from there: DiagnosticBookingServerTest).
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticSearchPackageTest {

    @Test
    public void aPackageFoundShowsItsTestsAndIsConfirmedToThePatientsDetails() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876543210");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDiagnosticPinCode("400053");
        DiagnosticSearchPackageActivity search = Robolectric.buildActivity(DiagnosticSearchPackageActivity.class, new Intent()).setup().get();
        LinearLayout results = search.findViewById(R.id.result_list);
        ServerTests.until(() -> results.getChildCount() == 1);

        ((EditText) search.findViewById(R.id.search_edit)).setText("xray");
        assertEquals(0, results.getChildCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());

        ((EditText) search.findViewById(R.id.search_edit)).setText("full body");
        assertTrue(ServerTests.texts(results).contains("Full Body Checkup"));
        results.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout sheet = (LinearLayout) search.getSupportFragmentManager().findFragmentByTag("Bottom_fragment").getView();
        assertTrue(ServerTests.texts(sheet).containsAll(Arrays.asList("Complete Blood Count", "HbA1c", "Thyroid Profile")));
        sheet.getChildAt(sheet.getChildCount() - 2).performClick();

        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("SEARCH_PACKAGE", next.getStringExtra("INTENT_FROM"));
        assertEquals(DiagnosticPatientDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
