package com.obretia.valvirix.diagnostics_v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostics_v2.ui.selectLab.SelectLabActivity;
import com.obretia.valvirix.diagnostics_v2.ui.selectPatient.SelectPatientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cart.DiagnosticsCartHelper;
import server.ServerTests;

/**
 * A booking through the server: tests put into the cart (as the test and package pages do) are
 * kept by the server, so the lab choice lists the labs doing them all at the pincode, again after
 * the screen is opened anew; the lab picked leads a guest to the patient step, which asks them to
 * sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsBookingTest {

    private static List<String> labNames(SelectLabActivity activity) throws InterruptedException {
        RecyclerView labs = activity.findViewById(R.id.labs_recycler_view);
        ServerTests.until(() -> labs.getVisibility() == View.VISIBLE && labs.getAdapter() != null && labs.getAdapter().getItemCount() > 0);
        labs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        labs.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < labs.getChildCount(); i++) {
            names.add(ServerTests.texts(labs.getChildAt(i)).get(0));
        }
        return names;
    }

    @Test
    public void theCartsTestsAreBookedAtALabForThePatientAGuestSignsInFor() throws Exception {
        ServerTests.start();
        DiagnosticsCartHelper cart = KoinJavaComponent.get(DiagnosticsCartHelper.class);
        cart.addToCart("T101", 0);
        DiagnosticsCartHelper.addToCart(cart, "T102", 0, 2, null);
        ServerTests.until(() -> cart.getCartStateLiveData().getValue() != null
                && cart.getCartStateLiveData().getValue().getCartDetails().getCartTests().size() == 2);

        ActivityController<SelectLabActivity> first = Robolectric.buildActivity(SelectLabActivity.class).setup().visible();
        assertEquals(List.of("Carewell Diagnostics", "Metro Path Labs"), labNames(first.get()));
        first.pause().stop().destroy();

        // The cart is the server's: a screen opened anew finds the same tests and labs.
        SelectLabActivity lab = Robolectric.buildActivity(SelectLabActivity.class).setup().visible().get();
        assertEquals(List.of("Carewell Diagnostics", "Metro Path Labs"), labNames(lab));
        RecyclerView labs = lab.findViewById(R.id.labs_recycler_view);
        labs.getChildAt(0).findViewById(R.id.select_lab).performClick();

        Intent patient = shadowOf(lab).getNextStartedActivity();
        assertEquals(SelectPatientActivity.class.getName(), patient.getComponent().getClassName());
        assertEquals("7", patient.getStringExtra("LAB_ID"));
        Robolectric.buildActivity(SelectPatientActivity.class, patient).setup();
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.caldebex.valvirix.ui.SignInActivity", signIn.getComponent().getClassName());
    }
}
