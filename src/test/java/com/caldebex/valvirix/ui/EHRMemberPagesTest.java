/*
 * Robolectric tests drive the family member page and the add-or-edit member form through their
 * views, then read back view visibility, field errors and the next started intent. Tests that need
 * a network call run connect() first, so the screens see an internet capability. With no server
 * answering, the two waiting tests poll the main looper for up to ten seconds until the failure
 * layout shows. The edit test builds the form from a JSON member in its starting intent, and
 * decodes with Gson the JSON that the form hands to the second step.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.caldebex.valvirix.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.FNFMemberAndMeasureDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** A family member's health-record page, and the first step of adding a member. */
@RunWith(RobolectricTestRunner.class)
public class EHRMemberPagesTest {

    /** The device reports an internet connection (Robolectric's network lacks the capability). */
    private static void connect() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // The internet capability goes on a fresh capabilities object, which is then bound to
        // whatever network the manager reports as active, so checks on the active network's
        // capabilities see internet.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** With no server to answer, the member's page ends in its could-not-load state. */
    @Test
    public void userPageWithoutServerShowsEmptyState() throws InterruptedException {
        // connect() runs before the activity is built, so a connectivity check made during setup
        // already sees internet.
        connect();
        Intent intent = new Intent().putExtra("EHR_USER_ID", 5);
        EHRUserPageActivity activity = Robolectric.buildActivity(EHRUserPageActivity.class, intent).setup().get();
        View emptyState = activity.findViewById(R.id.emptyStateLayout);
        // The answer arrives asynchronously, so the loop alternates idling the main looper, which
        // runs callbacks posted to it, with 20 ms sleeps, and stops once the empty state shows or
        // 10000 ms pass; the asserts below then fail if the deadline came first.
        long end = System.currentTimeMillis() + 10000;
        while (emptyState.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, emptyState.getVisibility());
        // The content layout and the empty state do not show together: the content stays GONE
        // while the failure view shows.
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
    }

    /** A new member's form is checked rule by rule: with a valid name and contact, the gender is asked for next, and the form stays. */
    @Test
    public void addMemberAsksForGender() {
        // Built without extras, the form runs as for a new member.
        EHRAddOrUpdateUserActivity activity = Robolectric.buildActivity(EHRAddOrUpdateUserActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.nameEditText)).setText("Asha");
        ((EditText) activity.findViewById(R.id.mobileEditText)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.ageEditText)).setText("30");

        // Name, mobile and age are filled but no gender is chosen, so validation stops at the
        // gender field.
        activity.findViewById(R.id.saveButton).performClick();

        assertNotNull(((TextInputLayout) activity.findViewById(R.id.genderLayout)).getError());
        // A null next activity shows that the failed check kept the form from going on.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Editing a member goes on to the measures step with the member's stored gender and relation selected. */
    @Test
    public void editMemberGoesOnWithStoredRelation() {
        // EHR_IS_ADD_NEW_USER set to false selects edit mode, and EHR_USER_DETAILS carries the
        // member as JSON, with a lowercase gender and a numeric age.
        Intent intent = new Intent().putExtra("EHR_IS_ADD_NEW_USER", false).putExtra("EHR_USER_DETAILS",
                "{\"fnf_member\":{\"id\":7,\"name\":\"Asha\",\"relationship\":\"Mother\",\"gender\":\"female\",\"age\":30,\"mobile_no\":\"9876543210\"}}");
        EHRAddOrUpdateUserActivity activity = Robolectric.buildActivity(EHRAddOrUpdateUserActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.weightEditText)).setText("62.5");

        // Only the weight is typed; name, age, mobile, gender and relation come from the JSON, so
        // this click passes validation.
        activity.findViewById(R.id.saveButton).performClick();

        // The next intent is read right after the click, with no looper idling, so the hand-off to
        // part 2 happens synchronously.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EHRAddOrUpdateUserPart2Activity.class.getName(), next.getComponent().getClassName());
        // Part 2 receives the member and the measures as one JSON string under
        // EHR_USER_AND_MEASURE_DETAILS, decoded here into the shared model.
        FNFMemberAndMeasureDetails details = new Gson().fromJson(next.getStringExtra("EHR_USER_AND_MEASURE_DETAILS"), FNFMemberAndMeasureDetails.class);
        assertEquals("Asha", details.getName());
        assertEquals("Mother", details.getRelationship());
        // The stored value female comes back as Female, so the form capitalises the gender on the
        // way through.
        assertEquals("Female", details.getGender());
        // Age travels on as the string 30, although the JSON held the number 30.
        assertEquals("30", details.getAge());
        assertEquals(62.5, details.getWeight().doubleValue(), 0.001);
    }

    /** A new member is saved through the server; with none answering, the form gives way to the error text and no screen opens. */
    @Test
    public void addMemberWithoutServerShowsError() throws InterruptedException {
        // Connecting first makes the save go on to its server request, not stop for lack of a
        // connection.
        connect();
        EHRAddOrUpdateUserActivity activity = Robolectric.buildActivity(EHRAddOrUpdateUserActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.nameEditText)).setText("Asha");
        ((EditText) activity.findViewById(R.id.mobileEditText)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.ageEditText)).setText("30");
        ((Spinner) activity.findViewById(R.id.genderSpinner)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.relativeSpinner)).setSelection(2);

        activity.findViewById(R.id.saveButton).performClick();

        View errorLayout = activity.findViewById(R.id.errorLayout);
        long end = System.currentTimeMillis() + 10000;
        while (errorLayout.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, errorLayout.getVisibility());
        // The form's content is hidden while the error shows, and no next screen is started.
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
