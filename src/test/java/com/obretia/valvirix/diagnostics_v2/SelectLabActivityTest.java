/*
 * Builds the lab picker with the base URL pointed at an address where nothing answers, waits for
 * the API error view, checks what it hides and the pincode shown, then retries and waits for the
 * error again.
 */
package com.obretia.valvirix.diagnostics_v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostics_v2.ui.selectLab.SelectLabActivity;

import config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** The lab picker with no server to answer: the cart can't be had, so its error state shows. */
@RunWith(RobolectricTestRunner.class)
public class SelectLabActivityTest {

    /**
     * Polls every 50 ms for up to 10 seconds with the main looper idled each time; it does not
     * assert, so the caller checks afterwards.
     */
    private static void waitUntilShown(View view) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheErrorStateInPlaceOfTheToolbarAndRetries() throws InterruptedException {
        // No server answers at the settings' address, whichever test ran before in this JVM.
        AppConfig.getInstance().init(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().set("Mstar_base_url", "http://127.0.0.1:9/");
        Activity activity = Robolectric.buildActivity(SelectLabActivity.class).setup().get();
        View apiError = activity.findViewById(R.id.select_lab_api_error_view);

        waitUntilShown(apiError);

        // The error view takes the place of the toolbar, which is gone.
        assertEquals(View.VISIBLE, apiError.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_toolbar).getVisibility());
        // The pincode is shown even though the cart request failed, so it does not come from that
        // answer.
        assertEquals("110016", ((TextView) activity.findViewById(R.id.pincode_text)).getText().toString());

        activity.findViewById(R.id.btn_api_retry).performClick();
        // Retry hides the error at once; the second failed request shows it again.
        assertEquals(View.GONE, apiError.getVisibility());
        waitUntilShown(apiError);
        assertEquals(View.VISIBLE, apiError.getVisibility());
    }
}
