package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderHistoryResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sg.DiagnosticOrderHistoryViewModel;
import sg.DiagnosticOrderDetailViewModel;

/** The diagnostic order history: its orders, a tapped order, and the no-server state. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticOrderHistoryTest {

    private static void waitUntilShown(View view) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theOrdersOfAnAnswerAreListedAndATappedOneOpensItsDetail() {
        DiagnosticOrderHistory activity = Robolectric.buildActivity(DiagnosticOrderHistory.class).setup().get();
        DiagnosticOrderHistoryViewModel viewModel = new ViewModelProvider(activity).get(DiagnosticOrderHistoryViewModel.class);
        viewModel.setOrderHistoryResponse(new Gson().fromJson("{\"status\":\"Success\",\"result\":["
                + "{\"orderId\":\"D7\",\"status\":\"Booked\"},{\"orderId\":\"D8\",\"status\":\"Completed\"}]}",
                DiagnosticOrderHistoryResponse.class));

        LinearLayout list = activity.findViewById(R.id.order_list);
        assertEquals(2, list.getChildCount());
        assertEquals("D8", ((TextView) list.getChildAt(1).findViewById(R.id.order_id)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiagnosticOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D7", next.getStringExtra(DiagnosticOrderDetailViewModel.EXTRA_ORDER_ID));

        viewModel.setOrderHistoryResponse(new Gson().fromJson("{\"result\":[]}", DiagnosticOrderHistoryResponse.class));
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void withNoServerTheHistoryOffersANetworkReload() throws InterruptedException {
        DiagnosticOrderHistory activity = Robolectric.buildActivity(DiagnosticOrderHistory.class).setup().get();
        View errorView = activity.findViewById(R.id.error_view);

        waitUntilShown(errorView);

        assertEquals(activity.getString(R.string.text_diagnostic_no_network),
                ((TextView) activity.findViewById(R.id.error_text)).getText().toString());
        View reload = activity.findViewById(R.id.btn_network_reload);
        assertEquals(View.VISIBLE, reload.getVisibility());
        reload.performClick();
        assertEquals(View.GONE, errorView.getVisibility());
        waitUntilShown(errorView);
        assertTrue(errorView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theUploadSuccessScreenShowsTheServersMessageAndClosesOnDone() {
        Intent intent = new Intent().putExtra("response", "{\"header\":\"Uploaded\",\"message\":\"We got it\",\"sub\":\"A lab will call you\"}");
        DiagnosticUploadPrescriptionSuccessActivity activity =
                Robolectric.buildActivity(DiagnosticUploadPrescriptionSuccessActivity.class, intent).setup().get();

        assertEquals("We got it", ((TextView) activity.findViewById(R.id.message_text)).getText().toString());
        assertEquals("A lab will call you", ((TextView) activity.findViewById(R.id.sub_text)).getText().toString());
        activity.findViewById(R.id.done_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
