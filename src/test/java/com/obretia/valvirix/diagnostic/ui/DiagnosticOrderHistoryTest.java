/*
 * Opens DiagnosticOrderHistory with the base URL pointed at a port where nothing listens and
 * checks that its error view appears with the no-network text and a reload button; pressing reload
 * hides the error at once, and after the retry fails it shows again.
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
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderHistoryResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.AppConfig;
import sg.DiagnosticOrderDetailViewModel;
import sg.DiagnosticOrderHistoryViewModel;

/** The diagnostic order history with no server (its orders through the server: DiagnosticBookingServerTest). */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticOrderHistoryTest {

    /**
     * Runs before each test because AppConfig is shared across the JVM and an earlier test may
     * have pointed it at a running server.
     */
    @Before
    public void noServerListens() {
        // Port 9 (discard): no server there, whichever an earlier test of this JVM started.
        AppConfig.getInstance().set("Mstar_base_url", "http://127.0.0.1:9/");
    }

    private static void waitUntilShown(View view) throws InterruptedException {
        // Waits up to 10 seconds, idling the main looper between sleeps; on timeout it returns
        // quietly and the caller's assertion reports the failure.
        long end = System.currentTimeMillis() + 10000;
        while (view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void withNoServerTheHistoryOffersANetworkReload() throws InterruptedException {
        DiagnosticOrderHistory activity = Robolectric.buildActivity(DiagnosticOrderHistory.class).setup().get();
        View errorView = activity.findViewById(R.id.error_view);

        waitUntilShown(errorView);

        // The no-network text is shown even though the network is there and only the server cannot
        // be reached.
        assertEquals(activity.getString(R.string.text_diagnostic_no_network),
                ((TextView) activity.findViewById(R.id.error_text)).getText().toString());
        View reload = activity.findViewById(R.id.btn_network_reload);
        assertEquals(View.VISIBLE, reload.getVisibility());
        reload.performClick();
        // The reload hides the error view synchronously, before the retried request fails and
        // shows it again.
        assertEquals(View.GONE, errorView.getVisibility());
        waitUntilShown(errorView);
        assertTrue(errorView.getVisibility() == View.VISIBLE);
    }
}
