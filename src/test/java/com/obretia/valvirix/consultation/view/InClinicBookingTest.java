/*
 * Exercises in-clinic booking across three screens and the server. The setup is a signed-in
 * customer with a saved family member, and a slot screen opened through the app router for a
 * doctor kept in preferences. From there come the booking screen that a slot starts and the
 * confirmation that the booking goes on to. Each screen is built from the intent the previous one
 * started, and the test waits for the server's answer before asserting. Preferences are written
 * with commit so they are stored before the next screen reads them. Other cases cover two bookings
 * racing for one slot, dialogs surviving a rotation, and a lost connection.
 */
package com.obretia.valvirix.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.HealthRecordApi;
import com.obretia.valvirix.base.model.FNFMemberAndMeasureDetails;

import ehr.EhrViewModel;
import model.BookingResponse;
import router.AppRouter;
import server.ServerTests;
import viewmodel.InClinicViewModel;

/**
 * The in-clinic booking, from its slot screen (route_inClinic_slot_booking_activity) for the doctor
 * the doctor list kept: the doctor's free slots by day from the server; a slot tapped opens the
 * booking, which shows the account's family members (from the health record) with the selected one and books that slot for
 * it (on to the confirmation, whose dialog shows the appointment booked). A slot booked meanwhile is
 * refused with the server's message and left out of the slots; without a connection neither screen
 * loads. The booking goes to the server stand-in, which takes the slot.
 */
@RunWith(RobolectricTestRunner.class)
public class InClinicBookingTest {

    /**
     * A signed-in customer with a family member at the health record (the customer first), the
     * member the consultation screens chose.
     */
    private static void customerWithAMember() throws Exception {
        // signIn is handed the server that start returns, so the customer exists on that server
        // before anything is saved for it.
        ServerTests.signIn(ServerTests.start(), "9876500001");
        FNFMemberAndMeasureDetails ravi = new FNFMemberAndMeasureDetails();
        ravi.setName("Ravi");
        ravi.setRelationship("Father");
        ravi.setGender("Male");
        ravi.setAge("60");
        // Saving the member through the health record API is what makes it appear in the EHR user
        // list read next.
        ApiClient.create(HealthRecordApi.class).saveMember(new HashMap<>(), ravi).execute();
        String users = ApiClient.create(EhrViewModel.EhrApi.class).getEhrUsers().execute().body().string();
        RuntimeEnvironment.getApplication().getSharedPreferences("valvirix_preferences", Context.MODE_PRIVATE).edit()
                .putString("fnf_member_json", JsonParser.parseString(users).getAsJsonArray().get(1).toString()).commit();
    }

    /** The slot screen for the doctor kept (9), opened through its route. */
    private static InClinicSlotBookingActivity openSlots() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("valvirix_preferences", Context.MODE_PRIVATE).edit()
                .putString("doctor_list_json", "{\"doctor_id\":9,\"hospital_logo\":\"logo.png\"}").commit();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigating by the route string from a plain activity checks that the route leads to the
        // slot screen before that screen is built.
        AppRouter.navigate(app.getString(R.string.route_inClinic_slot_booking_activity), new Intent(), from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(InClinicSlotBookingActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(InClinicSlotBookingActivity.class, started).setup().get();
    }

    /** The first day's slots, once the server has answered. */
    private static LinearLayout slots(InClinicSlotBookingActivity screen) throws InterruptedException {
        LinearLayout slots = screen.findViewById(R.id.slots);
        // Slots come from the server, so this waits until the first day's row has children.
        ServerTests.until(() -> slots.getChildCount() > 0);
        return slots;
    }

    /** Taps the slot and opens the booking that it starts. */
    private static InClinicBookAppointmentActivity choose(InClinicSlotBookingActivity screen, int index) throws InterruptedException {
        return booking(screen, index).get();
    }

    private static ActivityController<InClinicBookAppointmentActivity> booking(InClinicSlotBookingActivity screen, int index) throws InterruptedException {
        // The slot's view is clicked as a tap, and the booking screen it starts is then built by
        // hand from the intent.
        slots(screen).getChildAt(index).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(InClinicBookAppointmentActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<InClinicBookAppointmentActivity> controller = Robolectric.buildActivity(InClinicBookAppointmentActivity.class, started).setup();
        InClinicBookAppointmentActivity activity = controller.get();
        // The members come from the health record (none without a connection).
        ServerTests.until(() -> ((RecyclerView) activity.findViewById(R.id.rvFamilyMembers)).getAdapter() != null
                || activity.findViewById(R.id.contentLayout).getVisibility() == View.GONE);
        return controller;
    }

    /** Books from the screen and waits for the server's answer: the next screen, or the refusal's dialog. */
    private static void book(InClinicBookAppointmentActivity activity) throws InterruptedException {
        activity.findViewById(R.id.btnBook).performClick();
        // The wait ends on either outcome: a booking that succeeds finishes the screen, and a
        // refused one adds the dialog fragment under that tag.
        ServerTests.until(() -> activity.isFinishing()
                || activity.getSupportFragmentManager().findFragmentByTag("ConsultationDialogFragment") != null);
    }

    @Test
    public void aChosenSlotIsBookedForTheSelectedMemberAndGoesOnToTheConfirmation() throws Exception {
        customerWithAMember();
        InClinicSlotBookingActivity screen = openSlots();
        // These are the first day's four slot times, in the order the server gives them.
        assertEquals(Arrays.asList("10:00 AM", "11:30 AM", "03:00 PM", "06:30 PM"), ServerTests.texts(slots(screen)));
        // The day header is read here so that the booking screen's slot line can be checked as
        // that day followed by the time.
        String day = ((TextView) screen.findViewById(R.id.screen_message)).getText().toString();

        // Index 1 is the 11:30 AM slot.
        InClinicBookAppointmentActivity activity = choose(screen, 1);

        // The account's members, from the health record.
        RecyclerView list = activity.findViewById(R.id.rvFamilyMembers);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());
        assertEquals(day + " 11:30 AM", ((TextView) activity.findViewById(R.id.tvSlot)).getText().toString());
        // The two rows are the customer and the saved member.
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the saved member, the one stored in preferences, so the preselection
        // follows that stored member.
        assertEquals(1, new ViewModelProvider(activity).get(InClinicViewModel.class).getSelectedMemberPosition());

        book(activity);

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The route string serves as the class name, so the confirmation screen is compared
        // through its route.
        assertEquals(activity.getString(R.string.route_inClinic_booking_confirmation_page_activity), next.getComponent().getClassName());
        BookingResponse booked = (BookingResponse) next.getSerializableExtra("INTENT_KEY_APPOINTMENT_BOOKING_MODEL");
        // The booking's id starts with C-, and the fee is 499 to within a thousandth.
        assertTrue(booked.getResult().getId().startsWith("C-"));
        assertEquals(499.0, booked.getResult().getTotalAmount(), 0.001);
        // The booking screen finishes itself once it has moved on.
        assertTrue(activity.isFinishing());
        InClinicBookingConfirmationActivity confirmation = Robolectric.buildActivity(InClinicBookingConfirmationActivity.class, next).setup().get();
        // The confirmation screen opens the dialog on its own at start, and the test finds it by
        // the dialog's tag.
        BookAppointmentDialog dialog = (BookAppointmentDialog) confirmation.getSupportFragmentManager().findFragmentByTag(BookAppointmentDialog.getTAG());
        assertEquals("Appointment " + booked.getResult().getId() + " booked",
                ((TextView) dialog.requireView().findViewById(R.id.appointmentText)).getText().toString());

        // The history (no online consultation, this one in-clinic) shows its row and no empty state beside it.
        HistoryRevampActivity history = Robolectric.buildActivity(HistoryRevampActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.historyList);
        // The history waits for exactly one row, the booking just made.
        ServerTests.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, history.findViewById(R.id.emptyStateLayout).getVisibility());
    }

    @Test
    public void theConfirmationDialogShowsTheAppointmentAgainAfterRotation() {
        // No server is used here; the response is built from JSON with the id and amount fields
        // the booking carries.
        BookingResponse booked = new Gson().fromJson("{\"result\":{\"id\":\"C-7\",\"total_amount\":499}}", BookingResponse.class);
        Intent intent = new Intent().putExtra("INTENT_KEY_APPOINTMENT_BOOKING_MODEL", booked);
        // recreate() destroys and rebuilds the activity as a rotation does, so the dialog found
        // afterwards is the restored one.
        InClinicBookingConfirmationActivity confirmation = Robolectric.buildActivity(InClinicBookingConfirmationActivity.class, intent)
                .setup().recreate().get();
        BookAppointmentDialog dialog = (BookAppointmentDialog) confirmation.getSupportFragmentManager().findFragmentByTag(BookAppointmentDialog.getTAG());
        assertEquals("Appointment C-7 booked", ((TextView) dialog.requireView().findViewById(R.id.appointmentText)).getText().toString());
    }

    @Test
    public void aSlotBookedMeanwhileIsRefusedWithTheServersMessageAndLeftOutOfTheSlots() throws Exception {
        customerWithAMember();
        InClinicSlotBookingActivity screen = openSlots();
        // Both slot screens are open before either booking, so each lists the 10:00 AM slot.
        InClinicSlotBookingActivity other = openSlots();
        InClinicBookAppointmentActivity first = choose(screen, 0);
        InClinicBookAppointmentActivity late = choose(other, 0);
        // The first booking takes slot 0 and moves on to the confirmation.
        book(first);
        assertNotNull(shadowOf(first).getNextStartedActivity());

        // The second booking asks for the same slot, which the server now holds as taken.
        book(late);

        assertNotNull(late.getSupportFragmentManager().findFragmentByTag("ConsultationDialogFragment"));
        assertEquals(null, shadowOf(late).getNextStartedActivity());
        // A slot screen opened afresh no longer lists 10:00 AM.
        assertEquals(Arrays.asList("11:30 AM", "03:00 PM", "06:30 PM"), ServerTests.texts(slots(openSlots())));
    }

    @Test
    public void theRefusalStillShowsAfterARotation() throws Exception {
        customerWithAMember();
        InClinicSlotBookingActivity screen = openSlots();
        // The late booking screen is built before the other one takes the slot, and its controller
        // is kept so the screen can be recreated.
        ActivityController<InClinicBookAppointmentActivity> late = booking(openSlots(), 0);
        book(choose(screen, 0));
        book(late.get());

        // The rotation comes after the refusal dialog has shown, and idling lets the restored
        // fragment build its dialog.
        late.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment refusal = (DialogFragment) late.get().getSupportFragmentManager().findFragmentByTag("ConsultationDialogFragment");
        AlertDialog dialog = (AlertDialog) refusal.requireDialog();
        // The refusal's message, as the server words it, ends with the advice to pick another
        // slot.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().endsWith("Please pick another slot."));
        // The dialog is not cancelable, so the member must answer it rather than dismiss it.
        assertEquals(false, refusal.isCancelable());
    }

    @Test
    public void withoutAConnectionNeitherTheSlotsNorTheBookingLoad() throws Exception {
        ServerTests.start();
        InClinicSlotBookingActivity screen = openSlots();
        // The slots load while the connection is still up, so a slot can still be tapped after the
        // connection drops.
        slots(screen);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).setDefaultNetworkActive(false);

        // The booking screen opens offline, and the helper's wait ends when its content is hidden.
        InClinicBookAppointmentActivity activity = choose(screen, 0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
        // A slot screen opened now finds no connection and shows the no-network message in place
        // of the day, with no slots; no wait is made, since none would arrive.
        InClinicSlotBookingActivity offline = openSlots();
        assertEquals(activity.getString(R.string.text_no_network), ((TextView) offline.findViewById(R.id.screen_message)).getText().toString());
        assertEquals(0, ((LinearLayout) offline.findViewById(R.id.slots)).getChildCount());
    }
}
