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

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import consultchat.ChatStore;
import server.ServerTests;
import utils.AppPreferences;

/**
 * Online consultation: the home's speciality opens the doctor list, which asks the consultation
 * server for the speciality's doctors; a doctor's row opens the chat (or the sign-in for a guest)
 * or the doctor's profile, whose chat button goes on to the chat; the doctors and profiles are the
 * server stand-in's (stubs/server/health-data.json, consultation-data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineConsultationTest {

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The doctor list as the home's speciality opens it. */
    private static OnlineChooseYourDoctorActivity openDoctorList(String speciality) {
        ConsultationHomePageActivity home = Robolectric.buildActivity(ConsultationHomePageActivity.class).setup().get();
        home.onSpecialitySelected(0, new ArrayList<>(Arrays.asList(speciality)));
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(OnlineChooseYourDoctorActivity.class.getName(), list.getComponent().getClassName());
        return Robolectric.buildActivity(OnlineChooseYourDoctorActivity.class, list).setup().get();
    }

    /** The list once the server's answer has shown (its first row laid out, or the empty view). */
    private static RecyclerView shown(OnlineChooseYourDoctorActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.doctorList);
        ServerTests.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0 || activity.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE;
        });
        return list;
    }

    @Test
    public void doctorListWithoutServerShowsTheNetworkError() throws InterruptedException {
        // No server answers (another test of this JVM may have started one).
        com.caldebex.valvirix.ui.StoreUiAccountScreensTest.noServer();
        OnlineChooseYourDoctorActivity activity = openDoctorList("Dermatology");
        View error = activity.findViewById(R.id.networkErrorView);

        waitFor(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
        assertEquals(activity.getString(R.string.txt_choose_doctor),
                ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
    }

    @Test
    public void consultFromTheListOpensTheChatWithTheDoctorAndSpeciality() throws Exception {
        ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        OnlineChooseYourDoctorActivity activity = openDoctorList("Dermatology");
        RecyclerView list = shown(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Dr. Meera Rao", ((TextView) list.getChildAt(0).findViewById(R.id.doctorName)).getText().toString());

        list.getChildAt(0).findViewById(R.id.consultButton).performClick();

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivityV2.class.getName(), chat.getComponent().getClassName());
        assertEquals("ONLINE_CONSULTATION", chat.getStringExtra("INTENT_FROM"));
        Robolectric.buildActivity(ChatActivityV2.class, chat).setup();
        assertEquals("DERM", ChatStore.INSTANCE.getSpeciality().getId());
        assertEquals("Dermatology", ChatStore.INSTANCE.getSpeciality().getName());
    }

    @Test
    public void emptyListShowsTheEmptyViewAndAGuestIsSentToSignIn() throws Exception {
        ServerTests.start();
        OnlineChooseYourDoctorActivity none = openDoctorList("Cardiology");
        shown(none);
        assertEquals(View.VISIBLE, none.findViewById(R.id.emptyView).getVisibility());

        OnlineChooseYourDoctorActivity activity = openDoctorList("Dermatology");
        shown(activity).getChildAt(0).findViewById(R.id.consultButton).performClick();

        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.route_sign_in_activity), signIn.getComponent().getClassName());
        assertEquals("FROM_ONLINE_CONSULTATION", signIn.getStringExtra("INTENT_FROM"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileShowsTheDoctorAndItsChatButtonOpensTheChat() throws Exception {
        ServerTests.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        OnlineChooseYourDoctorActivity list = openDoctorList("Dermatology");
        shown(list).getChildAt(0).findViewById(R.id.viewProfile).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(7L, open.getLongExtra("INTENT_KEY_FROM_DOCTOR_ID", -1L));

        OnlineDoctorProfileActivity profile = Robolectric.buildActivity(OnlineDoctorProfileActivity.class, open).setup().get();
        TextView languages = profile.findViewById(R.id.languagesText);
        ServerTests.until(() -> languages.getText().length() > 0);

        assertEquals("English, Hindi", ((TextView) profile.findViewById(R.id.languagesText)).getText().toString());
        assertEquals("+1", ((TextView) profile.findViewById(R.id.moreLanguages)).getText().toString());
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

        OnlineChooseYourDoctorActivity activity = openDoctorList("Dermatology");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.networkErrorView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressView).getVisibility());
    }
}
