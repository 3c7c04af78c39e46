/*
 * These Robolectric tests cover ConsultationHomePageActivity with the server started. The first
 * test waits until both tile lists have bound their first rows. It then clicks a speciality tile,
 * a doctor tile and the keyboard's search action, and checks each started intent's target screen
 * and extras. The second stores a family member as JSON with no id and waits for the home's
 * content layout to become visible.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.consultation.view.ConsultationHomePageActivity;
import com.obretia.valvirix.consultation.view.ConsultationSearchActivity;
import com.obretia.valvirix.consultation.view.OnlineChooseYourDoctorActivity;
import com.obretia.valvirix.consultation.view.OnlineDoctorProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import utils.AppPreferences;

/** The consultation home's speciality and doctor tiles and its search box, with the server's home sections. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationHomeJobTest {

    @Test
    public void tilesAndSearchOpenTheirScreens() throws Exception {
        ServerTests.start();
        ConsultationHomePageActivity home = Robolectric.buildActivity(ConsultationHomePageActivity.class).setup().get();
        RecyclerView specialities = home.findViewById(R.id.featuredRecycler);
        // The doctor tiles sit in the view with id specialityRecycler; the profile intent below
        // confirms that the first of them opens a doctor.
        RecyclerView doctors = home.findViewById(R.id.specialityRecycler);
        // findViewHolderForAdapterPosition returns null until that row is bound and laid out, so
        // the wait covers both lists having loaded.
        ServerTests.until(() -> specialities.findViewHolderForAdapterPosition(0) != null && doctors.findViewHolderForAdapterPosition(0) != null);

        specialities.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity() removes the intent it returns, so each later call sees only the
        // next screen started.
        Intent doctorList = shadowOf(home).getNextStartedActivity();
        assertEquals(OnlineChooseYourDoctorActivity.class.getName(), doctorList.getComponent().getClassName());
        // The extra is a one-item list holding the text of the first bound speciality row.
        assertEquals(Collections.singletonList(ServerTests.texts(specialities).get(0)), doctorList.getStringArrayListExtra("SELECTED_SPECIALITY"));

        doctors.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(OnlineDoctorProfileActivity.class.getName(), profile.getComponent().getClassName());
        // A default of -1 makes a missing doctor id fail instead of matching.
        assertEquals(7L, profile.getLongExtra("INTENT_KEY_FROM_DOCTOR_ID", -1));

        EditText search = home.findViewById(R.id.searchInput);
        search.setText("rash");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key on the
        // box.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent searching = shadowOf(home).getNextStartedActivity();
        assertEquals(ConsultationSearchActivity.class.getName(), searching.getComponent().getClassName());
        assertEquals("rash", searching.getStringExtra("SEARCH_QUERY_TEXT"));
    }

    /** A stored family member without an id still lets the home show its content. */
    @Test
    public void aStoredMemberWithoutAnIdStillShowsTheHome() throws Exception {
        ServerTests.start();
        // The member is stored before the activity is built, so the home finds it when it is
        // created.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setFnfMemberJson("{\"name\":\"Asha\"}");
        ConsultationHomePageActivity home = Robolectric.buildActivity(ConsultationHomePageActivity.class).setup().get();
        ServerTests.until(() -> home.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
    }
}
