/*
 * Hosts DiagnosticHomeFragment in a bare AppCompatActivity under Robolectric, with the base URL
 * pointed at a port where nothing listens. One test checks the network error layout, then the
 * server error layout after a reload with internet reported; the others check which activity the
 * deep-link extra starts, depending on the pin code stored in AppPreferences. The open helper
 * stores the pin code before setup so the fragment finds it when added, commits the fragment
 * synchronously, and idles the main looper so any started activity is queued for the checks.
 */
package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.valvirix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;

import config.AppConfig;
import utils.AppPreferences;

/** The diagnostics home tab: its error state with no server, and where its deep links lead. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticHomeFragmentTest {

    /**
     * Runs before each test because AppConfig is one instance for the whole JVM, so a base URL set
     * by another test class would otherwise still be in force.
     */
    @Before
    public void noServerListens() {
        // Port 9 (discard): no server there, whichever an earlier test of this JVM started.
        AppConfig.getInstance().set("Mstar_base_url", "http://127.0.0.1:9/");
    }

    private static AppCompatActivity open(Intent intent, String pinCode) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class, intent);
        // The pin code is written through the controller's activity before setup, so it is already
        // stored when the fragment reads it.
        AppPreferences.getInstance(controller.get()).setPinCode(pinCode);
        AppCompatActivity host = controller.setup().get();
        // commitNow adds the fragment at once, and idling the looper runs anything it posts, such
        // as starting the deep-linked screen.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiagnosticHomeFragment(), "home").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void withNoNetworkThenNoServerTheTabShowsEachErrorState() throws InterruptedException {
        // An empty pin code and no network reporting internet put the tab into its network error
        // layout.
        AppCompatActivity host = open(new Intent(), "");
        assertEquals(View.VISIBLE, host.findViewById(R.id.network_error_layout).getVisibility());

        ConnectivityManager connectivity = host.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Marking the active network as having internet lets the reload get past the network check
        // and reach a server that is not there.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        host.findViewById(R.id.btn_network_reload).performClick();
        View error = host.findViewById(R.id.api_error_layout);
        // Polls up to 10 seconds, idling the main looper each round so the failed request's
        // callback can run and show the error.
        long end = System.currentTimeMillis() + 10_000;
        while (error.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, host.findViewById(R.id.network_error_layout).getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.cart_bottom_layout).getVisibility());
    }

    @Test
    public void aDeepLinkOpensTheTestOrPackageItNamesOnlyWithAPinCode() {
        // The second path item picks the screen (a test or a package) and the list is passed on
        // unchanged to the screen it opens.
        Intent testLink = new Intent().putStringArrayListExtra("extraPathParams", new ArrayList<>(Arrays.asList("cbc", "Test")));
        Intent next = shadowOf(open(testLink, "560001")).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.obretia.valvirix.diagnostic.ui.DiagnosticTestDescriptionActivity", next.getComponent().getClassName());
        assertEquals(Arrays.asList("cbc", "Test"), next.getStringArrayListExtra("extraPathParams"));

        Intent packageLink = new Intent().putStringArrayListExtra("extraPathParams", new ArrayList<>(Arrays.asList("fit", "package")));
        next = shadowOf(open(packageLink, "560001")).getNextStartedActivity();
        assertEquals("com.obretia.valvirix.diagnostic.ui.DiagnosticPackageActivity", next.getComponent().getClassName());

        Intent unknown = new Intent().putStringArrayListExtra("extraPathParams", new ArrayList<>(Arrays.asList("fit", "Doctor")));
        // A kind that is neither test nor package starts nothing.
        assertNull(shadowOf(open(unknown, "560001")).getNextStartedActivity());

        // The same test link, copied, with an empty pin code starts nothing.
        assertNull(shadowOf(open(new Intent(testLink), "")).getNextStartedActivity());
    }

    @Test
    public void aDeepLinkOpenedBeforeAnyPinCodeOpensOnceTheStoredUserGivesOne() {
        Intent testLink = new Intent().putStringArrayListExtra("extraPathParams", new ArrayList<>(Arrays.asList("cbc", "Test")));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class, testLink);
        AppPreferences preferences = AppPreferences.getInstance(controller.get());
        preferences.setPinCode("");
        // A session whose stored user has no customer (so no address) yet: the default pin code applies.
        preferences.setDiagnosticLoginPending(false);
        // The stored user data has an empty data object, so the user has no customer and no
        // address to give a pin code.
        preferences.setUserData("{\"data\":{}}");
        AppCompatActivity host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiagnosticHomeFragment(), "home").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment then stores the default pin code, and the deep link it was holding opens
        // the test's description.
        assertEquals("110016", preferences.getPinCode());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.obretia.valvirix.diagnostic.ui.DiagnosticTestDescriptionActivity", next.getComponent().getClassName());
    }
}
