package com.obretia.valvirix.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.BookingResponse;
import router.AppRouter;
import server.ServerTests;
import viewmodel.InClinicViewModel;

/**
 * The in-clinic booking, opened through its route (route_inClinic_slot_booking_activity) with the
 * chosen day and slot: it shows the account's family members with the selected one, books for it,
 * and answers the server's refusal (a slot already taken) or booking (on to the confirmation, whose
 * dialog shows the appointment booked).
 * The booking goes to the server stand-in, which takes the slot.
 */
@RunWith(RobolectricTestRunner.class)
public class InClinicBookingTest {

    private static final String MEMBERS = "[{\"id\":1,\"name\":\"Asha\",\"relationship\":\"Self\"},"
            + "{\"id\":2,\"name\":\"Ravi\",\"relationship\":\"Father\"}]";

    private static InClinicBookAppointmentActivity openBooking(String members) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("valvirix_preferences", Context.MODE_PRIVATE).edit()
                .putString("ehr_users_json", members)
                .putString("fnf_member_json", "{\"id\":2,\"name\":\"Ravi\"}")
                .putString("doctor_list_json", "{\"doctor_id\":9,\"hospital_logo\":\"logo.png\"}").commit();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_SLOTSV2_MODEL", "{\"slot_id\":\"s2\",\"time\":\"11:30 AM\"}");
        intent.putExtra("INTENT_KEY_DAY_SLOT_MODEL", "{\"date\":\"2026-12-20\"}");
        AppRouter.navigate(app.getString(R.string.route_inClinic_slot_booking_activity), intent, from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(InClinicBookAppointmentActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(InClinicBookAppointmentActivity.class, started).setup().get();
    }

    /** Books from the screen and waits for the server's answer: the next screen, or the refusal's dialog. */
    private static void book(InClinicBookAppointmentActivity activity) throws InterruptedException {
        activity.findViewById(R.id.btnBook).performClick();
        ServerTests.until(() -> activity.isFinishing()
                || activity.getSupportFragmentManager().findFragmentByTag("ConsultationDialogFragment") != null);
    }

    @Test
    public void bookingShowsTheMembersAndGoesOnToTheConfirmation() throws Exception {
        ServerTests.start();
        InClinicBookAppointmentActivity activity = openBooking(MEMBERS);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());
        assertEquals("2026-12-20 11:30 AM", ((TextView) activity.findViewById(R.id.tvSlot)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rvFamilyMembers);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, new ViewModelProvider(activity).get(InClinicViewModel.class).getSelectedMemberPosition());

        book(activity);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_inClinic_booking_confirmation_page_activity), next.getComponent().getClassName());
        BookingResponse booked = (BookingResponse) next.getSerializableExtra("INTENT_KEY_APPOINTMENT_BOOKING_MODEL");
        assertTrue(booked.getResult().getId().startsWith("C-"));
        assertEquals(499.0, booked.getResult().getTotalAmount(), 0.001);
        assertTrue(activity.isFinishing());
        InClinicBookingConfirmationActivity confirmation = Robolectric.buildActivity(InClinicBookingConfirmationActivity.class, next).setup().get();
        BookAppointmentDialog dialog = (BookAppointmentDialog) confirmation.getSupportFragmentManager().findFragmentByTag(BookAppointmentDialog.getTAG());
        assertEquals("Appointment " + booked.getResult().getId() + " booked",
                ((TextView) dialog.requireView().findViewById(R.id.appointmentText)).getText().toString());
    }

    @Test
    public void aSlotAlreadyTakenShowsTheServersMessageAndStays() throws Exception {
        ServerTests.start();
        InClinicBookAppointmentActivity first = openBooking(MEMBERS);
        book(first);
        assertNotNull(shadowOf(first).getNextStartedActivity());
        InClinicBookAppointmentActivity activity = openBooking(MEMBERS);

        book(activity);

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ConsultationDialogFragment"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutAConnectionTheEmptyStateShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).setDefaultNetworkActive(false);

        InClinicBookAppointmentActivity activity = openBooking(MEMBERS);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
    }
}
