/*
 * Opens lab selection with one test T1 while the base URL points where nothing listens. The labs
 * are fed to the screen's SelectLabViewModel directly, so the guest rule can be checked without a
 * network answer. The no-server test instead waits for the screen's own request to fail. The
 * @Before method resets the URL on the shared AppConfig instance before each test.
 */
package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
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
import com.obretia.valvirix.diagnostic.model.SelectLabResponse;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import config.AppConfig;
import utils.AppPreferences;
import viewmodel.SelectLabViewModel;

/**
 * Lab selection's rules: a guest signs in before going on (the labs are handed to the view model as
 * the request's callback does), and no server offers a network reload. (Labs through the server:
 * DiagnosticBookingServerTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticSelectLabTest {

    @Before
    public void noServerListens() {
        // Port 9 (discard): no server there, whichever an earlier test of this JVM started.
        AppConfig.getInstance().set("Mstar_base_url", "http://127.0.0.1:9/");
    }

    /**
     * Two labs, City Lab at 450 and Metro Lab at 500, both offering T1. They are nested under
     * result.products, the path SelectLabResponse reads.
     */
    private static final String LABS = "{\"result\":{\"products\":["
            + "{\"labDescription\":{\"labName\":\"City Lab\"},\"priceDescription\":{\"final_price\":\"450\"},\"tests\":[{\"testId\":\"T1\",\"testName\":\"Thyroid profile\"}]},"
            + "{\"labDescription\":{\"labName\":\"Metro Lab\"},\"priceDescription\":{\"final_price\":\"500\"},\"tests\":[{\"testId\":\"T1\",\"testName\":\"Thyroid profile\"}]}]}}";

    /**
     * Lab selection is opened with a one-item SELECTED_TEST_LIST holding test T1.
     */
    private DiagnosticSelectLabActivity open() {
        Test test = new Test();
        test.setTestId("T1");
        test.setTestName("Thyroid profile");
        ArrayList<Test> tests = new ArrayList<>();
        tests.add(test);
        return Robolectric.buildActivity(DiagnosticSelectLabActivity.class, new Intent().putExtra("SELECTED_TEST_LIST", tests)).setup().get();
    }

    /**
     * ViewModelProvider scoped to the activity returns the same SelectLabViewModel instance the
     * screen holds, so calls on it change the screen's own state.
     */
    private static SelectLabViewModel viewModel(DiagnosticSelectLabActivity activity) {
        return new ViewModelProvider(activity).get(SelectLabViewModel.class);
    }

    @org.junit.Test
    public void aGuestSignsInBeforeGoingOn() {
        DiagnosticSelectLabActivity activity = open();
        // The parsed response is handed to the view model as the request callback would hand it,
        // which fills the lab list so the first lab can be tapped.
        viewModel(activity).onSelectLabResponse(new Gson().fromJson(LABS, SelectLabResponse.class));
        ((LinearLayout) activity.findViewById(R.id.lab_list)).getChildAt(0).performClick();

        // No user is signed in, so proceeding opens the sign-in route rather than the next booking
        // step.
        activity.findViewById(R.id.proceed_button).performClick();

        assertEquals(activity.getString(R.string.route_sign_in_activity), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @org.junit.Test
    public void withNoServerTheLabsOfferANetworkReload() throws InterruptedException {
        DiagnosticSelectLabActivity activity = open();
        View reload = activity.findViewById(R.id.btn_network_reload);
        // The test polls up to 10000 ms in 50 ms steps, idling the main looper each pass, until
        // the failed request shows the reload button.
        long end = System.currentTimeMillis() + 10000;
        while (reload.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, reload.getVisibility());
    }
}
