package com.obretia.valvirix.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.ResultDoctorFullDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import consultchat.ChatStore;
import event.DoctorEvent;
import model.DoctorListResponseV2;
import utils.AppPreferences;
import viewmodel.ConsultationViewModel;
import viewmodel.OnlineChooseYourDoctorViewModel;

/**
 * Online consultation: the home's speciality opens the doctor list, which asks the consultation
 * server for the speciality's doctors; a doctor's row opens the chat (or the sign-in for a guest)
 * or the doctor's profile, whose chat button goes on to the chat. The server's answers are handed
 * to the screens' view models as they would come, since no server answers here.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineConsultationTest {

    private static final String DOCTORS = "{\"result\":[{\"doctor\":{\"id\":57,\"doctorname\":\"Dr. Iyer\","
            + "\"speciality\":\"Dermatology\",\"specialities_code\":\"DERM\",\"totalexperience\":\"12\"},"
            + "\"available_time\":\"Available now\"}]}";
    private static final String PROFILE = "{\"id\":57,\"personaldetails\":{\"name\":\"Dr. Iyer\",\"about\":\"Skin\","
            + "\"languages\":[\"English\",\"Hindi\",\"Tamil\",\"Kannada\"]},"
            + "\"experienceandeducation\":{\"education\":[{\"degree\":\"MBBS\"},{\"degree\":\"MD\"}]}}";

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The doctor list as the home's speciality opens it. */
    private static OnlineChooseYourDoctorActivity openDoctorList() {
        ConsultationHomePageActivity home = Robolectric.buildActivity(ConsultationHomePageActivity.class).setup().get();
        home.onSpecialitySelected(0, new ArrayList<>(Arrays.asList("Dermatology")));
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(OnlineChooseYourDoctorActivity.class.getName(), list.getComponent().getClassName());
        return Robolectric.buildActivity(OnlineChooseYourDoctorActivity.class, list).setup().get();
    }

    private static void answer(OnlineChooseYourDoctorActivity activity, String json) {
        new ViewModelProvider(activity).get(OnlineChooseYourDoctorViewModel.class).getDoctorListLiveData()
                .setValue(new Gson().fromJson(json, DoctorListResponseV2.class));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.doctorList);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void doctorListWithoutServerShowsTheNetworkError() throws InterruptedException {
        OnlineChooseYourDoctorActivity activity = openDoctorList();
        View error = activity.findViewById(R.id.networkErrorView);

        waitFor(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
        assertEquals(activity.getString(R.string.txt_choose_doctor),
                ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
    }

    @Test
    public void consultFromTheListOpensTheChatWithTheDoctorAndSpeciality() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        OnlineChooseYourDoctorActivity activity = openDoctorList();
        answer(activity, DOCTORS);
        RecyclerView list = activity.findViewById(R.id.doctorList);
        assertEquals("Dr. Iyer", ((TextView) list.getChildAt(0).findViewById(R.id.doctorName)).getText().toString());

        list.getChildAt(0).findViewById(R.id.consultButton).performClick();

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivityV2.class.getName(), chat.getComponent().getClassName());
        assertEquals("ONLINE_CONSULTATION", chat.getStringExtra("INTENT_FROM"));
        Robolectric.buildActivity(ChatActivityV2.class, chat).setup();
        assertEquals("DERM", ChatStore.INSTANCE.getSpeciality().getId());
        assertEquals("Dermatology", ChatStore.INSTANCE.getSpeciality().getName());
    }

    @Test
    public void emptyListShowsTheEmptyViewAndAGuestIsSentToSignIn() {
        OnlineChooseYourDoctorActivity activity = openDoctorList();
        answer(activity, "{\"result\":[]}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());

        answer(activity, DOCTORS);
        ((RecyclerView) activity.findViewById(R.id.doctorList)).getChildAt(0).findViewById(R.id.consultButton).performClick();

        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_sign_in_activity), signIn.getComponent().getClassName());
        assertEquals("FROM_ONLINE_CONSULTATION", signIn.getStringExtra("INTENT_FROM"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileShowsTheDoctorAndItsChatButtonOpensTheChat() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        OnlineChooseYourDoctorActivity list = openDoctorList();
        answer(list, DOCTORS);
        ((RecyclerView) list.findViewById(R.id.doctorList)).getChildAt(0).findViewById(R.id.viewProfile).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(57L, open.getLongExtra("INTENT_KEY_FROM_DOCTOR_ID", -1L));

        OnlineDoctorProfileActivity profile = Robolectric.buildActivity(OnlineDoctorProfileActivity.class, open).setup().get();
        new ViewModelProvider(profile).get(ConsultationViewModel.class).getDoctorDetails()
                .setValue(new DoctorEvent(new Gson().fromJson(PROFILE, ResultDoctorFullDetails.class)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("English, Hindi", ((TextView) profile.findViewById(R.id.languagesText)).getText().toString());
        assertEquals("+2", ((TextView) profile.findViewById(R.id.moreLanguages)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.aboutLayout).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.awardsLayout).getVisibility());
        RecyclerView education = profile.findViewById(R.id.educationRecycler);
        assertEquals(1, education.getAdapter().getItemCount());
        profile.findViewById(R.id.educationViewAll).performClick();
        assertEquals(2, education.getAdapter().getItemCount());

        profile.findViewById(R.id.chatButton).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivityV2.class.getName(), chat.getComponent().getClassName());
        assertEquals("ONLINE_CONSULTATION", chat.getStringExtra("INTENT_FROM"));
    }

    @Test
    public void withoutAConnectionTheListAsksNothingAndShowsTheNetworkError() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).setDefaultNetworkActive(false);

        OnlineChooseYourDoctorActivity activity = openDoctorList();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.networkErrorView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressView).getVisibility());
    }
}
