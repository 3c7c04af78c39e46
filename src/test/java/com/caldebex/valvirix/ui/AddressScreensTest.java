package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenSteps;
import server.ServerState;
import server.ServerTests;

/** The address form and the address list, through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

    /** A signed-in customer adds an address with the form; the address list then shows it. */
    @Test
    public void anAddressAddedIsListed() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9812345678");

        Activity form = Robolectric.buildActivity(AddOrUpdateAddressActivity.class).setup().get();
        ScreenSteps.newAddress(form, "9812345678");
        ServerTests.until(form::isFinishing);

        Activity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ServerTests.until(() -> ServerTests.texts(list.findViewById(R.id.addressList)).contains("Asha Rao"));
        assertTrue(String.join("|", ServerTests.texts(list.findViewById(R.id.addressList))).contains("4 Palm Grove, Link Road, near the park, Mumbai, Maharashtra"));
    }
}
