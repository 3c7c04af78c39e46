package com.bririria.android.valvirix.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.bririria.android.valvirix.navigation.urischeme.UriSchemeHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UriSchemeHandlerTest {

    /** The handler is abstract; the program's link screens subclass it like this. */
    public static class LinkHandler extends UriSchemeHandler {
        /**
         * Keeps the last intent the handler passes to onIntentReceived.
         */
        Intent received;

        @Override
        protected void onIntentReceived(Intent intent) {
            received = intent;
        }
    }

    private Application app;

    @Before
    public void registerOrdersScreen() {
        app = RuntimeEnvironment.getApplication();
        ComponentName orders = new ComponentName(app.getPackageName(), "com.example.OrdersScreen");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The activity must exist in the package manager before an intent filter can be attached
        // to it.
        pm.addActivityIfNotPresent(orders);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents passed to startActivity carry CATEGORY_DEFAULT, so the filter has to
        // list it to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("linktest");
        // A null port accepts the authority on any port.
        filter.addDataAuthority("orders", null);
        pm.addIntentFilterForActivity(orders, filter);
    }

    private LinkHandler open(String link) {
        // setup() runs create, start and resume, so the handler has dealt with its launch intent
        // before the test reads the result.
        return Robolectric.buildActivity(LinkHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void linkOpensTheScreenOfItsRouteWithItsParameters() {
        // The route is the host plus the path without its trailing slash, orders/track, and each
        // query parameter becomes a string extra, here orderId=42.
        LinkHandler handler = open("linktest://orders/track/?orderId=42");

        Intent started = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager ties the started intent to the filter registered
        // in the @Before method.
        assertEquals("com.example.OrdersScreen",
                started.resolveActivity(app.getPackageManager()).getClassName());
        assertEquals("orders/track", started.getStringExtra("route"));
        assertEquals("42", started.getStringExtra("orderId"));
        assertTrue(handler.isFinishing());
    }

    @Test
    public void malformedLinkOrUnknownRouteOpensNothingAndHandlerStays() {
        // The three links fail in different ways: one has no scheme at all, one has a scheme but
        // no authority, and one has an authority with no registered activity.
        for (String link : new String[] {"not a link", "linktest:orders", "linktest://nowhere/x"}) {
            LinkHandler handler = open(link);
            assertNull(link, shadowOf(app).getNextStartedActivity());
            assertFalse(link, handler.isFinishing());
        }
    }
}
