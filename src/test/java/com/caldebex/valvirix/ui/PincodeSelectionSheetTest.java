/*
 * Robolectric checks of the pincode selection sheet when no server answers, or when the server
 * refuses the pincode. Each test opens the sheet over Host, an activity that records every
 * callback as a text event in order, so assertions can ask whether an event such as updated true
 * was ever seen. open builds Host, shows the sheet through its fragment manager and idles the main
 * looper before returning the sheet's view. The After method dismisses any sheet still attached.
 * The third test fires a location pincode after a dismissal and expects neither the stored pincode
 * nor the callbacks to change.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.valvirix.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ff.HomeViewModel;
import server.ServerTests;
import server.StoreServer;
import utils.AppPreferences;

/** The pincode sheet: what it does when no server, or the server, does not take the pincode. */
@RunWith(RobolectricTestRunner.class)
public class PincodeSelectionSheetTest {

    /** A screen that opens the sheet, as the home tab and the product page do. */
    public static class Host extends AppCompatActivity implements PincodeSelectionPopupDialog.PincodeCallback {
        /**
         * Events are appended in arrival order as plain strings, and the tests check only
         * membership; for example, onPincodeUpdated(true) adds updated true.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onPincodeUpdated(boolean update) {
            events.add("updated " + update);
        }

        @Override
        public void onPincodeFlowCompleted() {
            events.add("completed");
        }

        @Override
        public void onLoadingStart() {
            events.add("loading");
        }

        @Override
        public void onProgressHidden() {
            events.add("progress hidden");
        }

        @Override
        public void onCancelled() {
            events.add("cancelled");
        }
    }

    private Host host;
    private PincodeSelectionPopupDialog sheet;

    private View open() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        sheet = new PincodeSelectionPopupDialog();
        sheet.setCallBack(host);
        sheet.show(host.getSupportFragmentManager(), "pincode");
        // Idling runs the fragment transaction started by show, so requireView finds a view
        // instead of throwing.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet.requireView();
    }

    /** A sheet a test leaves open is closed, so the next test's location results don't reach it. */
    @After
    public void closeSheet() {
        // The isAdded check skips a sheet the test has already dismissed itself, as the third test
        // does.
        if (sheet != null && sheet.isAdded()) {
            sheet.dismissAllowingStateLoss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void validPincodeWithoutServerIsKeptAndTheSheetStaysOpenWithAnError() throws Exception {
        View view = open();
        ((EditText) view.findViewById(R.id.pincode_input)).setText("560001");
        view.findViewById(R.id.check_button).performClick();
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds, until the message shows. The
        // loop ends quietly on timeout and the assertions below report the failure.
        for (int i = 0; i < 100 && view.findViewById(R.id.pincode_message).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // The pincode must be stored even though no server confirmed it, while no updated true
        // event is raised.
        assertEquals("560001", AppPreferences.getInstance(host).getPincode());
        assertEquals(View.VISIBLE, view.findViewById(R.id.pincode_message).getVisibility());
        assertFalse(text(view, R.id.pincode_message).isEmpty());
        assertFalse(host.events.contains("updated true"));
        assertTrue(sheet.isAdded());
    }

    /** A pincode the server answers as not served, with a successful reply, is not taken: the sheet stays open with an error. */
    @Test
    public void aPincodeTheServerDoesNotServeIsNotTaken() throws Exception {
        ServerTests.start();
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the settings URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets HTTP 200 with a body whose status is fail, so the refusal has to be
            // read from the body rather than from the HTTP code.
            byte[] body = "{\"status\":\"fail\",\"reason\":{\"reason_eng\":\"We do not deliver to 560001 yet\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Runs after ServerTests.start, so this address is the one in place when the sheet is
            // opened.
            StoreServer.pointSettingsAt(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            View view = open();
            ((EditText) view.findViewById(R.id.pincode_input)).setText("560001");
            view.findViewById(R.id.check_button).performClick();
            // The wait ends on either outcome, so a wrongly accepted pincode stops it too and the
            // assertion below reports the failure instead of a timeout.
            ServerTests.until(() -> host.events.contains("progress hidden") || host.events.contains("updated true"));

            assertFalse(host.events.contains("updated true"));
            assertEquals(View.VISIBLE, view.findViewById(R.id.pincode_message).getVisibility());
            assertTrue(sheet.isAdded());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    /** A dismissed sheet no longer hears the home's location lookup: a later pincode is not applied through it. */
    @Test
    public void aDismissedSheetTakesNoLaterLocationPincode() {
        open();
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());

        // Fired through the static manager on HomeViewModel after the dismissal; the empty stored
        // pincode checked below shows that the dismissed sheet did not apply 400058.
        HomeViewModel.locationServiceManager.notifyPincodeDetected("400058");
        assertEquals("", AppPreferences.getInstance(host).getPincode());
        assertFalse(host.events.contains("updated true"));
    }
}
