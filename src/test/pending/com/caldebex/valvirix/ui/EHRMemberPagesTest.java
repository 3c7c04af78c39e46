package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** A family member's health-record page, and the first step of adding a member. */
@RunWith(RobolectricTestRunner.class)
public class EHRMemberPagesTest {

    /** With no server to answer, the member's page ends in its could-not-load state. */
    @Test
    public void userPageWithoutServerShowsEmptyState() throws InterruptedException {
        Intent intent = new Intent().putExtra("EHR_USER_ID", 5);
        EHRUserPageActivity activity = Robolectric.buildActivity(EHRUserPageActivity.class, intent).setup().get();
        View emptyState = activity.findViewById(R.id.emptyStateLayout);
        long end = System.currentTimeMillis() + 10000;
        while (emptyState.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, emptyState.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
    }

    /** Name alone is not enough: gender and relation are asked for, and the form stays. */
    @Test
    public void addMemberAsksForGenderAndRelation() {
        EHRAddOrUpdateUserActivity activity = Robolectric.buildActivity(EHRAddOrUpdateUserActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.nameEditText)).setText("Asha");
        ((EditText) activity.findViewById(R.id.ageEditText)).setText("30");

        activity.findViewById(R.id.saveButton).performClick();

        assertNotNull(((TextInputLayout) activity.findViewById(R.id.genderLayout)).getError());
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.relativeLayout)).getError());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A complete form goes on to the measures step with the chosen relation (the list's prompt skipped). */
    @Test
    public void addMemberGoesOnWithChosenRelation() {
        EHRAddOrUpdateUserActivity activity = Robolectric.buildActivity(EHRAddOrUpdateUserActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.nameEditText)).setText("Asha");
        ((EditText) activity.findViewById(R.id.ageEditText)).setText("30");
        ((EditText) activity.findViewById(R.id.weightEditText)).setText("62.5");
        ((Spinner) activity.findViewById(R.id.genderSpinner)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.relativeSpinner)).setSelection(2);

        activity.findViewById(R.id.saveButton).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EHRAddOrUpdateUserPart2Activity.class.getName(), next.getComponent().getClassName());
        FNFMemberAndMeasureDetails details = new Gson().fromJson(next.getStringExtra("EHR_USER_AND_MEASURE_DETAILS"), FNFMemberAndMeasureDetails.class);
        assertEquals("Asha", details.getName());
        assertEquals("Mother", details.getRelationship());
        assertEquals("Female", details.getGender());
        assertEquals("30", details.getAge());
        assertEquals(62.5, details.getWeight().doubleValue(), 0.001);
    }
}
