/*
 * Sets a counting listener on the cancel-appointment activity, clicks confirm once, and expects
 * exactly one call and a finishing activity.
 */
package com.obretia.valvirix.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.consultation.view.CancelAppointmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** The cancel-appointment dialog tells the stored listener once the user confirms, then closes. */
@RunWith(RobolectricTestRunner.class)
public class CancelAppointmentActivityTest {

    @Test
    public void confirmingTellsTheListenerAndCloses() {
        AtomicInteger confirmed = new AtomicInteger();
        // The listener is static and is set before the activity is built, so the confirm click
        // finds it; the method reference counts each call.
        CancelAppointmentActivity.Companion.setListener(confirmed::incrementAndGet);
        try {
            CancelAppointmentActivity activity = Robolectric.buildActivity(CancelAppointmentActivity.class).setup().get();

            activity.findViewById(R.id.confirm_button).performClick();

            assertEquals(1, confirmed.get());
            assertTrue(activity.isFinishing());
        } finally {
            // This runs even when an assertion fails, so the static interface is set back to null
            // before other tests run.
            CancelAppointmentActivity.setCancelAppointmentInterface(null);
        }
    }
}
