/*
 * Two Robolectric checks on the order review screen. With the shadowed connectivity manager
 * reporting no active network, the screen must show its network-error container and hide its main
 * layout. Calling updatePlaceOrderButton(true) on a newly set-up screen with no address chosen
 * must still leave the place-order button disabled.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order review with no connection, and its rule that no order is placed without an address. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmationActivityTest {

    @Test
    public void reviewWithoutConnectionShowsTheNoConnectionState() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before the activity is built, so the no-connection state holds
        // from the screen's first lifecycle step.
        shadowOf(manager).setActiveNetworkInfo(null);

        OrderConfirmationActivity activity = Robolectric.buildActivity(OrderConfirmationActivity.class).setup().get();
        // Runs work posted to the main looper during setup, so queued view changes are applied
        // before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.networkErrorContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rootLayout).getVisibility());
    }

    @Test
    public void placeOrderStaysDisabledWhileNoAddressIsChosen() {
        OrderConfirmationActivity activity = Robolectric.buildActivity(OrderConfirmationActivity.class).setup().get();

        // True is passed even though no address was picked; the assertion below expects the button
        // to stay off anyway.
        activity.updatePlaceOrderButton(true);

        assertFalse(activity.findViewById(R.id.placeOrderButton).isEnabled());
    }
}
