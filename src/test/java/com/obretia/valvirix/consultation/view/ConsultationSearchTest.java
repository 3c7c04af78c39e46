/*
 * Drives the search screen through its search field and result list against the server that
 * ServerTests starts. Each test opens the activity with Robolectric as Android would, types a
 * query and fires the keyboard's search action, then waits until the answer has put rows in the
 * list before reading them. A tapped row is checked through the intent it starts: the online
 * doctor list for a symptom, or the in-clinic doctor list when the screen was opened with a
 * PINCODE extra. Other cases cover a query too short, one that finds nothing, and a missing
 * connection.
 */
package com.obretia.valvirix.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.ServerTests;

/**
 * The symptom and speciality search (ConsultationSearchActivity, which no screen starts: opened as
 * Android would, with the extras it reads): a query goes to the server stand-in, which finds the
 * symptoms and specialities of consultation-data.json and health-data.json whose names hold it; a
 * symptom opens the online doctor list with the specialities that treat it, a speciality in the
 * in-clinic search (a PINCODE extra) opens the in-clinic doctor list.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationSearchTest {

    /**
     * setup() runs create, start and resume, so the screen is already showing and has read its
     * extras when this returns.
     */
    private static ConsultationSearchActivity open(Intent intent) {
        return Robolectric.buildActivity(ConsultationSearchActivity.class, intent).setup().get();
    }

    private static void search(ConsultationSearchActivity activity, String query) {
        EditText input = activity.findViewById(R.id.searchInput);
        input.setText(query);
        // Setting the text alone starts nothing; the search runs from the field's editor action,
        // which this call fires with the IME search action as the keyboard would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The rows once the server's answer has shown. */
    private static RecyclerView results(ConsultationSearchActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.searchResultList);
        // RecyclerView creates child views only when it is laid out, and nothing lays it out under
        // Robolectric, so each check measures it and lays it out on a 1080 by 1920 screen before
        // counting children.
        ServerTests.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        return list;
    }

    private static String text(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row)).getText().toString();
    }

    @Test
    public void aSymptomFoundOpensTheOnlineDoctorsOfItsSpecialities() throws Exception {
        ServerTests.start();
        ConsultationSearchActivity activity = open(new Intent());

        search(activity, "fever");
        RecyclerView list = results(activity);

        // Two items are the "Symptoms" header row and the one symptom found, so a header counts as
        // a row in the adapter.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Symptoms", text(list, 0));
        assertEquals("Fever", text(list, 1));
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineChooseYourDoctorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("General Physician", "Paediatrics"), next.getStringArrayListExtra("SELECTED_SPECIALITY"));
    }

    @Test
    public void aSpecialityInTheInClinicSearchOpensTheInClinicDoctorList() throws Exception {
        ServerTests.start();
        // The PINCODE extra alone turns this into the in-clinic search; its value plays no part in
        // the checks.
        ConsultationSearchActivity activity = open(new Intent().putExtra("PINCODE", "560034"));

        // The query is in capitals and still finds Dermatology, so the match ignores case.
        search(activity, "DERMA");
        RecyclerView list = results(activity);

        assertEquals("Specialities", text(list, 0));
        assertEquals("Dermatology", text(list, 1));
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InClinicDoctorListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("Dermatology"), next.getStringArrayListExtra("SELECTED_SPECIALITY"));
        // Building the next screen from that intent checks that the in-clinic list opens with what
        // the search passed.
        Robolectric.buildActivity(InClinicDoctorListActivity.class, next).setup();
    }

    @Test
    public void aShortQueryIsRefusedAndNothingFoundShowsTheEmptyState() throws Exception {
        ServerTests.start();
        ConsultationSearchActivity activity = open(new Intent());
        View noResult = activity.findViewById(R.id.noResultLayout);

        // Two characters fall below the search's length limit, so no search runs and the alert
        // toast shows instead.
        search(activity, "ab");
        assertEquals(activity.getString(R.string.search_character_limit_alert), ShadowToast.getTextOfLatestToast());

        // Nothing in the data holds this word, so the empty layout shows once the server answers.
        search(activity, "toothache");
        ServerTests.until(() -> noResult.getVisibility() == View.VISIBLE);
        // Search again hides the empty layout and clears the field, and it starts no screen, as
        // the null next activity proves.
        activity.findViewById(R.id.search_again).performClick();
        assertEquals(View.GONE, noResult.getVisibility());
        assertEquals("", ((EditText) activity.findViewById(R.id.searchInput)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutAConnectionTheNoNetworkViewShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and the default network marked inactive, the connectivity check
        // fails before any search; this test starts no server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).setDefaultNetworkActive(false);

        // Opened from the universal search with a query, the screen would search at once; instead
        // it shows the no-network view and hides its content.
        ConsultationSearchActivity activity = open(new Intent()
                .putExtra("IS_FROM_UNIVERSAL_SEARCH", true).putExtra("SEARCH_QUERY_TEXT", "fever"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.noNetworkLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.searchContentLayout).getVisibility());
    }
}
