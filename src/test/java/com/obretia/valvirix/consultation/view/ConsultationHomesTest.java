/*
 * Walks the online and in-clinic consultation flows against the server that ServerTests.start
 * brings up. The flows run from a home's speciality grid to the doctor lists, and through a
 * guest's OTP sign-in that ends in a booked chat. They also cover a doctor's profile and slot
 * booking, the empty and no-result states, and pincode changes made in the home's sheet. Lists
 * fill only after server answers arrive, so rows lays a RecyclerView out repeatedly under
 * ServerTests.until and row then finds a laid-out row by its text. ServerTests.next supplies the
 * screen a given activity started.
 */
package com.obretia.valvirix.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import consultchat.ChatStore;
import server.ServerTests;
import utils.AppPreferences;

/**
 * The consultation homes through the server stand-in: the online home's specialities open the
 * doctor list; the in-clinic home's specialities are those of the clinics at the banner's pincode
 * (the configuration's default, 400053), and open the doctors there, whose profile books the doctor
 * at one of the doctor's free slots.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationHomesTest {

    /** The list laid out once the condition on it holds; answers its rows' texts. */
    private static List<String> rows(RecyclerView list) throws InterruptedException {
        // Each poll measures with spec 0 (UNSPECIFIED) and lays the list out at 1080 by 1920. Rows
        // appear only after the data arrives, and a RecyclerView creates child views only during
        // layout.
        ServerTests.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        return ServerTests.texts(list);
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only children that are currently laid out are searched, so the wanted row must fit in
        // the layout that rows produced.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ServerTests.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void onlineHomeShowsTheSpecialitiesAndOneOpensItsDoctors() throws Exception {
        ServerTests.start();
        OnlineConsultationHomeActivity home = Robolectric.buildActivity(OnlineConsultationHomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.firstSpecialityList);
        // The online grid must list exactly these four specialities, in this order.
        assertEquals(Arrays.asList("General Physician", "Dermatology", "Paediatrics", "Diabetology"), rows(grid));

        row(grid, "Dermatology").performClick();

        // The click starts the doctor list for the tapped speciality, and ServerTests.next yields
        // that activity.
        OnlineChooseYourDoctorActivity doctors = (OnlineChooseYourDoctorActivity) ServerTests.next(home);
        assertTrue(rows(doctors.findViewById(R.id.doctorList)).contains("Dr. Meera Rao"));
    }

    /** A guest's Consult Now asks for the sign-in; the OTP signs the customer in and the chosen doctor's chat opens and books. */
    @Test
    public void aGuestsConsultNowLeadsAfterTheSignInToTheDoctorsChat() throws Exception {
        server.ServerState server = ServerTests.start();
        // The number is a customer of the store's (signed in before, on another device).
        com.obretia.valvirix.base.api.AuthApi auth = com.obretia.valvirix.base.api.ApiClient.create(com.obretia.valvirix.base.api.AuthApi.class);
        // The number becomes a customer first: an OTP is requested, and the random key from that
        // reply is verified together with the server's last OTP.
        auth.verifyLoginOtp("9876543210", auth.sendLoginOtp("9876543210").execute().body().getResult().getRandomKey(), server.lastOtp).execute();
        OnlineConsultationHomeActivity home = Robolectric.buildActivity(OnlineConsultationHomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.firstSpecialityList);
        rows(grid);
        row(grid, "Dermatology").performClick();
        OnlineChooseYourDoctorActivity doctors = (OnlineChooseYourDoctorActivity) ServerTests.next(home);
        RecyclerView list = doctors.findViewById(R.id.doctorList);
        rows(list);
        // The consult button sits inside the doctor's row; for a guest it leads to SignInActivity.
        row(list, "Dr. Meera Rao").findViewById(R.id.consultButton).performClick();

        com.caldebex.valvirix.ui.SignInActivity signIn = (com.caldebex.valvirix.ui.SignInActivity) ServerTests.next(doctors);
        ((EditText) signIn.findViewById(R.id.phoneNumberInput)).setText("9876543210");
        signIn.findViewById(R.id.continueButton).performClick();
        // Continue sends a new OTP through the server, so the test waits until the next screen has
        // been started before taking it.
        ServerTests.until(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        com.caldebex.valvirix.ui.SignInWithOtpActivity otp = (com.caldebex.valvirix.ui.SignInWithOtpActivity) ServerTests.next(signIn);
        // The six boxes are filled digit by digit from server.lastOtp. It is read at this point so
        // that it is the OTP sent by this sign-in, not the earlier one.
        int[] digits = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) otp.findViewById(digits[i])).setText(server.lastOtp.substring(i, i + 1));
        }
        // No button is pressed here; the filled boxes alone are expected to lead on to the next
        // screen once the server replies.
        ServerTests.until(() -> shadowOf(otp).peekNextStartedActivity() != null);

        assertEquals(ChatActivityV2.class, ServerTests.next(otp).getClass());
        assertEquals("Dermatology", ChatStore.INSTANCE.getSpeciality().getName());
        // The booking appears as a chat message that starts with the chosen doctor's "will consult
        // you" text. It can arrive after the chat opens, so the test polls for it.
        ServerTests.until(() -> ChatStore.INSTANCE.getMessages().stream()
                .anyMatch(message -> message.getMessage() != null && message.getMessage().startsWith("Dr. Meera Rao will consult you")));
    }

    @Test
    public void inClinicHomeListsTheClinicsDoctorsWhoseProfileBooks() throws Exception {
        ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        InClinicConsultationHomeActivity home = Robolectric.buildActivity(InClinicConsultationHomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.firstSpecialityList);
        // At the default banner pincode, only the two specialities of its clinics show, not the
        // online grid's four.
        assertEquals(Arrays.asList("General Physician", "Paediatrics"), rows(grid));

        row(grid, "Paediatrics").performClick();
        InClinicDoctorListActivity list = (InClinicDoctorListActivity) ServerTests.next(home);
        RecyclerView doctors = list.findViewById(R.id.recyclerView);
        // A doctor row must show the name, the clinic and the fee among its texts.
        assertTrue(rows(doctors).containsAll(Arrays.asList("Dr. Kavya Iyer", "Sunrise Clinic", "\u20b9499")));

        row(doctors, "Dr. Kavya Iyer").findViewById(R.id.viewProfile).performClick();
        InClinicDoctorProfileActivity profile = (InClinicDoctorProfileActivity) ServerTests.next(list);
        // The profile loads its details from the server; visible content and a filled languages
        // text mark the load as done.
        ServerTests.until(() -> profile.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE
                && ServerTests.texts(profile.findViewById(R.id.languagesText)).contains("English, Tamil"));
        profile.findViewById(R.id.bookButton).performClick();
        InClinicSlotBookingActivity slots = (InClinicSlotBookingActivity) ServerTests.next(profile);
        LinearLayout times = slots.findViewById(R.id.slots);
        // Slot views are added to the layout once free slots arrive, and tapping the first one
        // opens the booking screen.
        ServerTests.until(() -> times.getChildCount() > 0);
        times.getChildAt(0).performClick();
        assertEquals(InClinicBookAppointmentActivity.class.getName(),
                shadowOf(slots).getNextStartedActivity().getComponent().getClassName());
        // The doctor list is kept in AppPreferences as JSON and must include the tapped doctor's
        // id 9.
        assertTrue(AppPreferences.getInstance(list).getDoctorListJson().contains("\"doctor_id\":9"));

        // The row's own book button skips the profile and opens slot booking directly.
        row(doctors, "Dr. Kavya Iyer").findViewById(R.id.bookButton).performClick();
        assertEquals(InClinicSlotBookingActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPincodeWithoutClinicsShowsTheEmptyViewAndASearchThatFindsNoDoctorTheNoDataView() throws Exception {
        ServerTests.start();
        // A banner pincode for which the server has no clinics leaves the home on its empty view.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setSelectedPincodeForBanner("110001");
        InClinicConsultationHomeActivity home = Robolectric.buildActivity(InClinicConsultationHomeActivity.class).setup().get();
        ServerTests.until(() -> home.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);

        // The default pincode is set back first. The doctor list is then opened on its own, with a
        // one-entry speciality list in SELECTED_SPECIALITY.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setSelectedPincodeForBanner("400053");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InClinicDoctorListActivity.class)
                .putExtra("SELECTED_SPECIALITY", new java.util.ArrayList<>(Arrays.asList("General Physician")));
        InClinicDoctorListActivity list = Robolectric.buildActivity(InClinicDoctorListActivity.class, open).setup().get();
        assertTrue(rows(list.findViewById(R.id.recyclerView)).contains("Dr. Arun Shah"));
        EditText search = list.findViewById(R.id.searchEditText);

        // The search for a clinic name is sent through the editor's search action; no doctor
        // matches it, so the no-data view is awaited.
        search.setText("Lakeview");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        ServerTests.until(() -> list.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
    }

    /** Opened with no speciality before the configuration is kept, the doctor list shows without its pincode bar. */
    @Test
    public void theDoctorListOpensWithoutASpecialityOrConfiguration() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setConfigJson(null);
        InClinicDoctorListActivity list = Robolectric.buildActivity(InClinicDoctorListActivity.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.pincodeBar).getVisibility());
    }

    /** Chooses the pincode in the home's pincode sheet, as the member does. */
    private static void choosePincode(androidx.fragment.app.FragmentActivity home, String pincode) throws InterruptedException {
        // Tapping the banner text opens the pincode sheet. The sheet's fragment tag is a string
        // resource, and adding the fragment is committed asynchronously, hence the wait.
        home.findViewById(R.id.pincodeText).performClick();
        String tag = home.getString(R.string.text_pin_code_selection_popup_dialog);
        ServerTests.until(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View sheet = home.getSupportFragmentManager().findFragmentByTag(tag).requireView();
        // The sheet's EditText and Button are found with ServerTests.find, and clicking the button
        // submits the typed pincode.
        ServerTests.find(sheet, EditText.class, null).setText(pincode);
        ServerTests.find(sheet, android.widget.Button.class, null).performClick();
    }

    /** The online home's banner follows the pincode chosen in its sheet (its specialities are not a pincode's). */
    @Test
    public void aPincodeChosenOnTheOnlineHomeShowsInItsBanner() throws Exception {
        ServerTests.start();
        OnlineConsultationHomeActivity home = Robolectric.buildActivity(OnlineConsultationHomeActivity.class).setup().get();
        android.widget.TextView banner = home.findViewById(R.id.pincodeText);
        assertEquals("400053", banner.getText().toString());
        choosePincode(home, "560034");
        // The banner changes only after the choice is handled, so the test polls for the new
        // pincode.
        ServerTests.until(() -> banner.getText().toString().equals("560034"));
    }

    @Test
    public void aPincodeChosenOnTheInClinicHomeShowsTheSpecialitiesOfItsClinics() throws Exception {
        ServerTests.start();
        InClinicConsultationHomeActivity home = Robolectric.buildActivity(InClinicConsultationHomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.firstSpecialityList);
        assertEquals(Arrays.asList("General Physician", "Paediatrics"), rows(grid));

        choosePincode(home, "560034");
        // The grid is laid out again on each poll and must end up showing exactly the new
        // pincode's two specialities, in this order.
        ServerTests.until(() -> {
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            return ServerTests.texts(grid).equals(Arrays.asList("Dermatology", "Diabetology"));
        });
    }
}
