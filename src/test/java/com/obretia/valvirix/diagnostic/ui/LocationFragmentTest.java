/*
 * Shows LocationFragment in a bare AppCompatActivity with a listener that records its callbacks.
 * The first test types pin codes into the sheet and checks what AppPreferences stores and whether
 * the sheet stays. The second test closes the sheet and then sends a pin code through
 * LocationService's static selectPinCode, to show that the closed sheet no longer acts on it.
 */
package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import utils.AppPreferences;
import viewmodels.LocationService;

/** The diagnostics location sheet: a typed pin code is checked, saved and closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class LocationFragmentTest {

    /**
     * Records each callback as a short name in call order, so a test can check which callbacks
     * happened.
     */
    private static final class Calls implements LocationFragment.LocationFragmentListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onLoadingStarted() {
            calls.add("loading");
        }

        @Override
        public void onAddressesSet() {
            calls.add("addresses");
        }

        @Override
        public void onAddressError(String errorMessage) {
            calls.add("error");
        }

        @Override
        public void onLocationSaved() {
            calls.add("saved");
        }

        @Override
        public void onDismissed() {
            calls.add("dismissed");
        }
    }

    /**
     * Types the pin code, presses apply, then idles so the check and any dismissal it causes can
     * finish.
     */
    private static void apply(LocationFragment sheet, String pinCode) {
        ((EditText) sheet.requireView().findViewById(R.id.pinCodeEditText)).setText(pinCode);
        sheet.requireView().findViewById(R.id.applyButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTypedPinCodeIsCheckedThenSavedAndTheSheetCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Calls listener = new Calls();
        LocationFragment sheet = new LocationFragment(false, listener);
        sheet.show(host.getSupportFragmentManager(), "Location_fragment");
        shadowOf(Looper.getMainLooper()).idle();
        // Not opened from the location icon: the current-location row is hidden.
        assertEquals(View.GONE, sheet.requireView().findViewById(R.id.currentLocationButton).getVisibility());

        // A five-digit code fails the check: the sheet stays open and the stored pin code remains
        // empty.
        apply(sheet, "56001");
        assertTrue(sheet.isAdded());
        assertEquals("", AppPreferences.getInstance(host).getPinCode());

        // A six-digit code is saved as both the general and the diagnostic pin code, the listener
        // hears "saved", and the sheet is dismissed.
        apply(sheet, "560001");
        assertEquals("560001", AppPreferences.getInstance(host).getPinCode());
        assertEquals("560001", AppPreferences.getInstance(host).getDiagnosticPinCode());
        assertTrue(listener.calls.contains("saved"));
        assertFalse(sheet.isAdded());
    }

    /** A closed sheet no longer hears pin codes: a later one is neither saved nor reported through it. */
    @Test
    public void aClosedSheetTakesNoLaterPinCode() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Calls listener = new Calls();
        LocationFragment sheet = new LocationFragment(false, listener);
        sheet.show(host.getSupportFragmentManager(), "Location_fragment");
        shadowOf(Looper.getMainLooper()).idle();
        // Closing goes through the sheet's own close button, and idling finishes the dismissal.
        sheet.requireView().findViewById(R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());

        // selectPinCode is static and reaches any sheet still listening. Once the sheet is closed,
        // nothing is stored and "saved" is never recorded.
        LocationService.selectPinCode("560001");
        assertEquals("", AppPreferences.getInstance(host).getPinCode());
        assertFalse(listener.calls.contains("saved"));
    }
}
