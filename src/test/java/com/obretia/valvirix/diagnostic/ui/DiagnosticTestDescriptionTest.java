/*
 * Opens a test's description screen against a base URL where nothing listens and waits for the
 * network reload offer. Before each test, the URL is reset on the shared AppConfig instance, and
 * any location listener left registered statically on TestDescriptionViewModel is dropped. The
 * @After method clears the static DiagnosticCart.
 */
package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.PinCodeResponse;
import com.obretia.valvirix.diagnostic.model.TestDetailResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cart.DiagnosticCart;
import config.AppConfig;
import viewmodels.TestDescriptionViewModel;

/** A test's description with no server offers a network reload (its labs through the server: DiagnosticBookingServerTest). */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticTestDescriptionTest {

    @Before
    public void noServerListens() {
        // Port 9 (discard): no server there, whichever an earlier test of this JVM started.
        AppConfig.getInstance().set("Mstar_base_url", "http://127.0.0.1:9/");
    }

    private static final String DETAILS = "{\"result\":{\"tests\":[{\"testId\":\"T1\",\"testName\":\"Thyroid profile\"}],"
            + "\"labs\":[{\"labDescription\":{\"labName\":\"City Lab\"},\"priceDescription\":{\"final_price\":\"450\"}},"
            + "{\"labDescription\":{\"labName\":\"Metro Lab\"},\"priceDescription\":{\"final_price\":\"500\"}}]}}";

    /**
     * Builds the selected test from a name, url, type and category, and passes it under
     * INTENT_TEST_SELECTED. Only the type comes from the caller.
     */
    private DiagnosticTestDescriptionActivity open(String type) {
        Test test = new Test();
        test.setTestName("Thyroid");
        test.setUrl("thyroid-profile");
        test.setType(type);
        test.setCategory("path");
        return Robolectric.buildActivity(DiagnosticTestDescriptionActivity.class,
                new Intent().putExtra("INTENT_TEST_SELECTED", test)).setup().get();
    }

    private static TestDescriptionViewModel viewModel(DiagnosticTestDescriptionActivity activity) {
        return new ViewModelProvider(activity).get(TestDescriptionViewModel.class);
    }

    @Before
    public void forgetEarlierLocationSheets() {
        // No location sheet of an earlier test is left to hear this one's pin code checks.
        TestDescriptionViewModel.registerListener(null);
    }

    /**
     * DiagnosticCart is static, so whatever this screen put in it is cleared here before the next
     * test.
     */
    @After
    public void emptyTheCart() {
        DiagnosticCart.clear();
    }

    @org.junit.Test
    public void withNoServerTheDescriptionOffersANetworkReload() throws InterruptedException {
        DiagnosticTestDescriptionActivity activity = open("test");
        View reload = activity.findViewById(R.id.btn_network_reload);
        // The test polls up to 10000 ms in 50 ms steps, idling the main looper each pass, until
        // the failed request shows the reload button.
        long end = System.currentTimeMillis() + 10000;
        while (reload.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, reload.getVisibility());
        // Besides the button, the error text must carry the no-network message, not a general
        // error.
        assertEquals(activity.getString(R.string.text_diagnostic_no_network), ((TextView) activity.findViewById(R.id.error_text)).getText().toString());
    }
}
