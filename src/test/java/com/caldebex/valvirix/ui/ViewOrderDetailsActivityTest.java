/*
 * Opens an order's details page for an order id that the test server does not hold for the
 * signed-in user. It waits for the error text to appear, then checks that the progress bar is
 * hidden.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerState;
import server.ServerTests;

/** An order's details page when the server has no such order. */
@RunWith(RobolectricTestRunner.class)
public class ViewOrderDetailsActivityTest {

    /** The error shows, and the toolbar's loading spinner is not left turning over it. */
    @Test
    public void anOrderThatFailsToLoadShowsTheErrorWithoutTheSpinner() throws Exception {
        ServerState server = ServerTests.start();
        ServerTests.signIn(server, "9876500001");
        // The order id travels in the MSTAR_ORDER_ID extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewOrderDetailsActivity.class)
                .putExtra("MSTAR_ORDER_ID", "VX404");
        ViewOrderDetailsActivity details = Robolectric.buildActivity(ViewOrderDetailsActivity.class, intent).setup().get();
        View page = details.getWindow().getDecorView();
        String error = details.getString(R.string.oops_something_went_wrong_msg);
        // The order loads asynchronously, so the test waits for the error text anywhere in the
        // window before checking the spinner.
        ServerTests.until(() -> ServerTests.texts(page).contains(error));
        assertEquals(View.GONE, details.findViewById(R.id.progress_bar).getVisibility());
    }
}
