/*
 * Opens the attach-prescription screens with Robolectric and checks where each one leads from a
 * given preference state. Sign-in sessions and configuration are written through AppPreferences
 * before a screen is built, so the screen finds them when it starts. The M1 tests hand in
 * prescriptions through onPrescriptionsSubmitted or tap through the upload dialog. They idle the
 * main looper after each step, so queued UI work runs before the checks.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarUploadPrescription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import utils.AppPreferences;

/** The attach-prescription steps of an order (M1, M2) and the order-by-call step after M2. */
@RunWith(RobolectricTestRunner.class)
public class AttachPrescriptionTest {

    /**
     * Looks up AppPreferences for the application Robolectric created for the current test.
     */
    private static AppPreferences preferences() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A customer who is not signed in is sent to sign-in, marked as coming from the upload. */
    @Test
    public void m2WithoutSignInGoesToSignIn() {
        M2AttachPrescriptionActivity activity = Robolectric.buildActivity(M2AttachPrescriptionActivity.class).setup().get();

        // With no saved session, the screen starts sign-in during setup and finishes itself, so
        // the intent is already queued when the test reads it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("FROM_UPLOAD_PRESCRIPTION", false));
        assertTrue(activity.isFinishing());
    }

    /** Signed in, with nothing attached yet: the list is hidden and Next can't be pressed. */
    @Test
    public void m2SignedInOpensWithNothingAttached() {
        // Saving a session before the screen is built makes it stay open and start nothing, unlike
        // the previous test.
        preferences().saveLoginSession("42", "token");

        M2AttachPrescriptionActivity activity = Robolectric.buildActivity(M2AttachPrescriptionActivity.class).setup().get();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.prescription_list).getVisibility());
    }

    /** Of the past prescriptions the picker hands back, only the ticked ones are attached; then the order can go on. */
    @Test
    public void m1AttachesOnlyTickedPastPrescriptions() {
        // A configuration with uploadPrescriptionLimit 3 is saved first, and the two prescriptions
        // handed in below stay under that limit.
        preferences().setConfigJson("{\"result\":{\"configDetails\":{\"uploadPrescriptionLimit\":3}}}");
        M1AttachPrescriptionActivity activity = Robolectric.buildActivity(M1AttachPrescriptionActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.order_review_button).getVisibility());

        MStarUploadPrescription ticked = new MStarUploadPrescription();
        ticked.setUploadedPrescriptionId("https://127.0.0.1/rx1.jpg");
        ticked.setChecked(true);
        MStarUploadPrescription notTicked = new MStarUploadPrescription();
        notTicked.setUploadedPrescriptionId("https://127.0.0.1/rx2.jpg");
        // Only the first item is marked checked, so of the two items passed, the adapter is
        // expected to hold one.
        activity.onPrescriptionsSubmitted(Arrays.asList(ticked, notTicked));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.prescription_recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_review_button).getVisibility());
    }

    /** The free-consultation sheet, rebuilt with its screen (a rotation), still leads on to more help. */
    @Test
    public void m1FreeConsultationStillOffersHelpAfterRecreation() {
        ActivityController<M1AttachPrescriptionActivity> screen = Robolectric.buildActivity(M1AttachPrescriptionActivity.class).setup();
        screen.get().findViewById(R.id.upload_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The upload dialog is found by its fragment tag, and its list item at position 5 is
        // clicked. The sheet that click opens is looked up again after recreation.
        DialogFragment upload = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("UploadPrescriptionFragment");
        ((AlertDialog) upload.getDialog()).getListView().performItemClick(null, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();

        // recreate rebuilds the activity and its fragments from saved state. The sheet found below
        // is the rebuilt copy, and its positive button must still lead to the next dialog.
        screen.recreate();
        M1AttachPrescriptionActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FreeDoctorConsultationFragment");
        ((AlertDialog) sheet.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("StillNeedHelpDialog"));
    }

    /** Without a delivery address the customer can search instead of adding one. */
    @Test
    public void selectAddOrCallSearchOpensSearch() {
        M2SelectAddOrCallActivity activity = Robolectric.buildActivity(M2SelectAddOrCallActivity.class).setup().get();
        // Setting up the screen starts no other screen on its own; only the search tap does.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.search_button).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }
}
