/*
 * Shows the family sheet over the consultation home with two members parsed from JSON, then taps
 * the second member. It checks what the sheet leaves behind: the stored member, the listener calls
 * made and the sheet dismissed. The listener only records, in order, which of its callbacks run.
 */
package com.obretia.valvirix.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import models.FamilyMemberItem;
import utils.AppPreferences;

/**
 * The EHR family sheet (which the consultation home, the history and the chat open; shown here
 * over the consultation home): picking a member makes that member the one consulted for and
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilySheetTest {

    @Test
    public void pickingAMemberStoresItAndClosesTheSheet() {
        ConsultationHomePageActivity host = Robolectric.buildActivity(ConsultationHomePageActivity.class).setup().get();
        List<FamilyMemberItem> members = new Gson().fromJson(
                "[{\"id\":1,\"name\":\"Asha\",\"relationship\":\"Self\"},{\"id\":2,\"name\":\"Ravi\",\"relationship\":\"Father\"}]",
                new TypeToken<List<FamilyMemberItem>>() { }.getType());
        List<String> events = new ArrayList<>();
        // The last argument is the header text, which the first assertion reads back.
        EHRFamilyFragment sheet = new EHRFamilyFragment(members, new EHRFamilyFragment.EHRFamilyListener() {
            @Override
            public void onClosed() {
                events.add("closed");
            }

            @Override
            public void onItemSelected() {
                events.add("selected");
            }
        }, false, "Consult for");
        sheet.show(host.getSupportFragmentManager(), "family");
        // show() commits the fragment transaction through the main looper, so the sheet's view
        // exists only after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Consult for", ((TextView) sheet.requireView().findViewById(R.id.headerText)).getText().toString());
        RecyclerView list = sheet.requireView().findViewById(R.id.memberList);
        // The member list is laid out by hand so that its rows exist; child 1 is the second
        // member.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        list.getChildAt(1).performClick();
        // Idling again lets the dismissal posted by the pick run.
        shadowOf(Looper.getMainLooper()).idle();

        // The pick is stored as JSON in the app preferences and is read back here to check that it
        // is the second member.
        assertEquals("Ravi", new Gson().fromJson(AppPreferences.getInstance(host).getFnfMemberJson(), FamilyMemberItem.class).getName());
        // A pick runs only onClosed; onItemSelected is not called on this path.
        assertEquals(List.of("closed"), events);
        // The fragment may still be removing or may already be detached, depending on how far the
        // dismissal has gone; either one means it closed.
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
    }
}
