/*
 * Opens the bank picker with two names passed as the static list and no server to answer its
 * request. The test waits for the list to appear once that request fails, lays the list out so its
 * rows exist, clicks one, and checks the bank name returned to the caller.
 */
package com.obretia.valvirix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.payment.ui.NetBankingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/** The bank picker the payment screen opens for net banking. */
@RunWith(RobolectricTestRunner.class)
public class NetBankingActivityTest {

    @Test
    public void listsTheGivenBanksAndReturnsTheChosenOne() throws InterruptedException {
        Intent intent = new Intent().setClassName("com.caldebex.valvirix", NetBankingActivity.class.getName());
        intent.putStringArrayListExtra("STATIC_BANK_LIST", new ArrayList<>(Arrays.asList("State Bank", "City Bank")));
        ActivityController<NetBankingActivity> controller = Robolectric.buildActivity(NetBankingActivity.class, intent).setup();
        NetBankingActivity activity = controller.get();
        RecyclerView banks = activity.findViewById(R.id.bank_list);

        // The server is out of reach: the popular banks still show, once its answer has failed.
        long end = System.currentTimeMillis() + 10000;
        // Sleeps on the real clock so the failing background call can finish, and idles to deliver
        // its result; stops after ten seconds.
        while (banks.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list is not laid out on its own here; measuring and laying it out gives the layout
        // manager real rows to find by position.
        banks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        banks.layout(0, 0, 1080, 1920);
        // Two names produce three rows, and position 2 returns the second name, so one extra row
        // sits ahead of the banks.
        assertEquals(3, banks.getAdapter().getItemCount());

        // Without the layout above, findViewByPosition would have no view to return.
        banks.getLayoutManager().findViewByPosition(2).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("City Bank", shadowOf(activity).getResultIntent().getStringExtra("SELECTED_BANK_NAME"));
        controller.pause().stop().destroy();
    }
}
