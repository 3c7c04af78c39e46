/*
 * Robolectric checks of an order's issues screen and the escalation form when no server answers.
 * The issues screen is started with an order id extra, and waitUntilShown polls until its
 * network-error view appears. Its list and progress bar must then be hidden, and a retry click
 * shows the progress bar until the error returns. The escalation form, given an order id and a
 * ticket id, must reject an empty submit with the hint text as the field's error while leaving the
 * button enabled and the screen open.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.kPages.escalationform.EscalationFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An order's support tickets with no server to answer, and the escalation form's empty message. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailIssuesActivityTest {

    /**
     * Polls every 50 ms for up to 10 seconds, idling the main looper on each pass so posted
     * results are delivered. It returns quietly on timeout and leaves the caller's assertions to
     * fail.
     */
    private static void waitUntilShown(View view) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void ticketsShowTheNoConnectionStateAndRetry() throws InterruptedException {
        Intent intent = new Intent().putExtra("MSTAR_ORDER_ID", "O1");
        OrderDetailIssuesActivity activity = Robolectric.buildActivity(OrderDetailIssuesActivity.class, intent).setup().get();
        View networkError = activity.findViewById(R.id.view_order_details_network_error_view);

        waitUntilShown(networkError);

        assertEquals(View.VISIBLE, networkError.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cv_issues_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        activity.findViewById(R.id.retry_button).performClick();
        // Checked right after the click with no idling, so the retry handler must show the
        // progress bar synchronously.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
        waitUntilShown(networkError);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void escalationWithoutAMessageIsNotSent() {
        Intent intent = new Intent().putExtra("MSTAR_ORDER_ID", "O1").putExtra("TICKET_ID", "T1");
        EscalationFormActivity activity = Robolectric.buildActivity(EscalationFormActivity.class, intent).setup().get();
        Button submit = activity.findViewById(R.id.btn_escalation_submit);

        submit.performClick();

        EditText message = activity.findViewById(R.id.et_escalation_message);
        // String.valueOf turns a null error into the text null, so a missing error fails this
        // comparison instead of throwing.
        assertEquals(activity.getString(R.string.text_escalation_hint), String.valueOf(message.getError()));
        assertEquals(true, submit.isEnabled());
        assertFalse(activity.isFinishing());
    }
}
