package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        // The pincode first: it clears the street, and brings its city and state from the server.
        ((EditText) form.findViewById(R.id.pinCodeInput)).setText("400053");
        ServerTests.until(() -> ((EditText) form.findViewById(R.id.detectedLocationInput)).getText().toString().contains("Mumbai"));
        ((EditText) form.findViewById(R.id.firstNameInput)).setText("Asha");
        ((EditText) form.findViewById(R.id.lastNameInput)).setText("Rao");
        ((EditText) form.findViewById(R.id.houseNumberInput)).setText("4 Palm Grove, Link Road");
        ((EditText) form.findViewById(R.id.landmarkInput)).setText("near the park");
        ((EditText) form.findViewById(R.id.mobileNumberInput)).setText("9812345678");
        form.findViewById(R.id.saveButton).performClick();
        ServerTests.until(form::isFinishing);

        Activity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ServerTests.until(() -> ServerTests.texts(list.findViewById(R.id.addressList)).contains("Asha Rao"));
        assertTrue(String.join("|", ServerTests.texts(list.findViewById(R.id.addressList))).contains("4 Palm Grove, Link Road, near the park, Mumbai, Maharashtra"));
    }
}
