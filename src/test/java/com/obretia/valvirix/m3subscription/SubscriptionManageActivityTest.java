/*
 * Drives the refill-management screen under Robolectric, opening it with the extras the
 * subscription tab passes and with the signed-in flag preset in shared preferences. Most tests
 * build the activity through setup, push a parsed refill answer into the screen's view model, and
 * idle the main looper so its observers draw. The error test instead waits for the screen's own
 * request to fail. The checks cover the drawn date, medicine list and total, the skip dialog,
 * quantity changes, the error footer, and the redirect to sign-in when the user is signed out.
 */
package com.obretia.valvirix.m3subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.m3subscription.ui.SubscriptionManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import viewmodel.SubscriptionManageViewModel;

/** The refill screen, as the subscription tab opens it for one refill. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionManageActivityTest {

    /**
     * Two medicines priced 30.5 × 2 and 99 × 1 give 61 + 99 = 160, the total the first test
     * expects; product_code ties each drug_details entry to its items price.
     */
    private static final String REFILL = "{\"status\":\"Success\",\"result\":{\"display_status\":\"SCHEDULED\","
            + "\"next_delivery_date\":\"12 Jan 2027\","
            + "\"drug_details\":[{\"product_code\":11,\"drug_name\":\"Metformin 500\",\"quantity\":2},"
            + "{\"product_code\":12,\"drug_name\":\"Atorvastatin 10\",\"quantity\":1}],"
            + "\"items\":[{\"product_code\":11,\"selling_price\":30.5},{\"product_code\":12,\"selling_price\":99}]}}";

    private static Intent fromSubscriptionTab() {
        // The customer id goes in as an int extra, while the issue and order ids are strings.
        return new Intent().setClassName("com.caldebex.valvirix", SubscriptionManageActivity.class.getName())
                .putExtra("issueId", "ISS-4")
                .putExtra("primaryOrderId", "ORD-1")
                .putExtra("CUSTOMER_ID", 77);
    }

    /** The screen's own view model, asked of the screen a second time as a fragment would. */
    private static SubscriptionManageViewModel viewModelOf(SubscriptionManageActivity activity) {
        // ViewModelProvider returns the instance already stored for this owner and class, so a
        // value set on it reaches the screen's own observers.
        return new ViewModelProvider(activity).get(SubscriptionManageViewModel.class);
    }

    private static void signIn(boolean signedIn) {
        // commit writes before returning, so the flag is in place before setup runs the screen's
        // onCreate, which reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("valvirix_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("logged_in", signedIn).commit();
    }

    @Test
    public void showsTheRefillsDateAndMedicinesAndTakesAChoice() {
        signIn(true);
        ActivityController<SubscriptionManageActivity> controller = Robolectric.buildActivity(SubscriptionManageActivity.class, fromSubscriptionTab()).setup();
        SubscriptionManageActivity activity = controller.get();
        SubscriptionManageViewModel viewModel = viewModelOf(activity);

        // setValue is allowed here because Robolectric runs the test on the main thread; the idle
        // that follows runs any work the observers posted.
        viewModel.getTemplateLiveData().setValue(new Gson().fromJson(REFILL, MStarBasicResponseTemplateModel.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("12 Jan 2027", ((TextView) activity.findViewById(R.id.delivery_date_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header_layout).getVisibility());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.drug_list)).getAdapter().getItemCount());
        // 2 × 30.5 + 1 × 99 = 160, shown with the rupee sign and two decimals.
        assertEquals("₹160.00", ((TextView) activity.findViewById(R.id.total_amount_text)).getText().toString());

        activity.findViewById(R.id.skip_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The skip button opens a dialog fragment under the tag skipPopUpDialog rather than acting
        // at once.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("skipPopUpDialog"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aQuantityChangesTheTotalButNeverDropsBelowOne() {
        signIn(true);
        ActivityController<SubscriptionManageActivity> controller = Robolectric.buildActivity(SubscriptionManageActivity.class, fromSubscriptionTab()).setup();
        SubscriptionManageActivity activity = controller.get();
        SubscriptionManageViewModel viewModel = viewModelOf(activity);
        viewModel.getTemplateLiveData().setValue(new Gson().fromJson(REFILL, MStarBasicResponseTemplateModel.class));
        shadowOf(Looper.getMainLooper()).idle();
        TextView total = activity.findViewById(R.id.total_amount_text);

        // Raising product 11 from 2 to 3 adds one more 30.5: 160 + 30.5 = 190.5.
        activity.onQuantityChanged(11, true);
        assertEquals("₹190.50", total.getText().toString());
        // Product 12 is already at quantity 1, so lowering it is refused and the total stays at
        // 190.50.
        activity.onQuantityChanged(12, false);
        assertEquals("₹190.50", total.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void withNoServerTheRefillShowsItsError() throws InterruptedException {
        signIn(true);
        ActivityController<SubscriptionManageActivity> controller = Robolectric.buildActivity(SubscriptionManageActivity.class, fromSubscriptionTab()).setup();
        SubscriptionManageActivity activity = controller.get();
        // No refill is injected here, so the screen's own request runs off the main thread with no
        // server to answer.
        View footer = activity.findViewById(R.id.footer_layout);
        long end = System.currentTimeMillis() + 10000;
        // Sleeping on the real clock lets the background call fail, and idling delivers its result
        // to the main looper; the loop stops after ten seconds and leaves the assert to report a
        // timeout.
        while (footer.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, footer.getVisibility());
        // On failure both the content and the spinner are hidden, and only the footer shows.
        assertEquals(View.GONE, activity.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_view).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void signedOutItGoesToSignIn() {
        signIn(false);
        ActivityController<SubscriptionManageActivity> controller = Robolectric.buildActivity(SubscriptionManageActivity.class, fromSubscriptionTab()).setup();
        SubscriptionManageActivity activity = controller.get();

        // During setup the screen starts sign-in and finishes itself.
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.caldebex.valvirix.ui.SignInActivity", signIn.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        controller.destroy();
    }
}
