/*
 * Robolectric tests drive StoreLocatorActivity from a plain launch intent through its pincode
 * bottom sheet. Before each test, online() gives the active network the internet capability.
 * open() then builds the activity, clicks change_location_list and drains the main looper, so the
 * sheet fragment tagged "bottom_sheet" exists. Tests type a pincode, click submit and poll the
 * activity's views between looper idles, because the answer arrives off the main thread. One test
 * installs SlowGeocoder through @Config and holds its lookup on a latch. This shows that the store
 * list appears before the lookup ends and that the lookup ran off the main thread.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldebex.valvirix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.ServerTests;

/**
 * The store locator opens from the home page's plain intent; on a device that is online, a pincode
 * typed in its sheet asks the store server, and with no server the screen shows its empty state. A pincode that is not six
 * characters long is refused by the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLocatorActivityTest {

    /**
     * Runs before every test. The capabilities are attached to whatever getActiveNetwork returns,
     * so any code that asks ConnectivityManager for the active network's capabilities sees
     * NET_CAPABILITY_INTERNET.
     */
    @Before
    public void online() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private StoreLocatorActivity open() {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // toolbar exist before the click below.
        StoreLocatorActivity activity = Robolectric.buildActivity(StoreLocatorActivity.class,
                new Intent().setClassName("com.caldebex.valvirix", StoreLocatorActivity.class.getName())).setup().get();
        // The click only queues the sheet's fragment transaction. Idling the main looper runs it,
        // and without that sheet() would still find no fragment.
        activity.findViewById(R.id.change_location_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns null once the fragment is gone from the manager, so tests use a null result to check
     * that the sheet was dismissed.
     */
    private static View sheet(StoreLocatorActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
        return fragment == null ? null : fragment.getView();
    }

    @Test
    public void pincodeFromTheSheetWithoutServerShowsTheEmptyState() throws Exception {
        // ServerTests.start is not called here, so the pincode request gets no answer and the
        // screen must fall back to its empty state.
        StoreLocatorActivity activity = open();
        assertEquals(activity.getString(R.string.string_stores_near_you),
                ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        View sheet = sheet(activity);
        assertNotNull(sheet);
        ((EditText) sheet.findViewById(R.id.pin_code_edit_text)).setText("400001");
        sheet.findViewById(R.id.submit_button).performClick();

        View empty = activity.findViewById(R.id.empty_view);
        // Polls at most 200 times with 50 ms sleeps, about 10 seconds. Each idle runs the
        // callbacks the background answer posted to the main looper, and the loop stops as soon as
        // empty_view is visible.
        for (int i = 0; i < 200 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        // In the empty state the main layout is hidden and the sheet has been dismissed.
        assertEquals(View.GONE, activity.findViewById(R.id.main_layout).getVisibility());
        assertNull(sheet(activity));
    }

    /** A geocoder on a slow network: a city lookup answers (the Andheri store's place) only once the test lets it, and tells where it ran. */
    @Implements(Geocoder.class)
    public static class SlowGeocoder {
        /**
         * Created by the test before the activity opens. The lookup waits on it for at most 5
         * seconds and then answers anyway, so a test that never counts it down still finishes.
         */
        static CountDownLatch answer;
        /**
         * volatile because the geocoder thread writes it and the test thread reads it.
         */
        static volatile boolean askedOnMainThread;

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) throws InterruptedException {
            // Recorded before the wait, so the test can read it while the lookup is still blocked.
            askedOnMainThread = Looper.getMainLooper().isCurrentThread();
            answer.await(5, TimeUnit.SECONDS);
            // Always one address with fixed coordinates, whatever locationName and maxResults are.
            Address address = new Address(Locale.getDefault());
            address.setLatitude(19.1363);
            address.setLongitude(72.8277);
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = SlowGeocoder.class)
    public void storesNearAPincodeShowWhileTheGeocoderLooksUpTheirCity() throws Exception {
        // Set before open() so the latch exists whenever the activity starts its lookup.
        SlowGeocoder.answer = new CountDownLatch(1);
        ServerTests.start();
        StoreLocatorActivity activity = open();
        View sheet = sheet(activity);
        ((EditText) sheet.findViewById(R.id.pin_code_edit_text)).setText("400001");
        sheet.findViewById(R.id.submit_button).performClick();

        TextView count = activity.findViewById(R.id.store_count_text);
        // Waits until the count reads string_store_near_you formatted with 1, meaning one store.
        // The geocoder is still blocked at this point, so the list is shown without waiting for
        // the city lookup.
        ServerTests.until(() -> activity.getString(R.string.string_store_near_you, 1).equals(count.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.store_list).getVisibility());
        assertFalse(SlowGeocoder.askedOnMainThread);
        // Releases the blocked lookup so its coordinates reach the list.
        SlowGeocoder.answer.countDown();
        // The list's distance is then measured from the city's place, the store's own here.
        ServerTests.until(() -> ServerTests.find(activity.findViewById(R.id.store_list), TextView.class, "0.0 km") != null);
        // Stops the server so that later tests see requests go unanswered.
        ServerTests.noServer();
    }

    @Test
    public void pincodeOfWrongLengthIsRefusedBySheet() {
        StoreLocatorActivity activity = open();
        View sheet = sheet(activity);
        ((EditText) sheet.findViewById(R.id.pin_code_edit_text)).setText("40001");
        sheet.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView error = sheet.findViewById(R.id.error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.text_error_pin_code), error.getText().toString());
        assertNotNull(sheet(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
