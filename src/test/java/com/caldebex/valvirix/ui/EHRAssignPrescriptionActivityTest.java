/*
 * Checks the screen that reassigns health-record orders to family members. The order is passed as
 * JSON in the Assign Prescription extra, and the family is set through the static MemberCache. The
 * order list is measured and laid out by hand, so its rows exist before the test reads their
 * spinner or preview button. clearCache empties MemberCache after each test, so members set in one
 * test do not reach the next.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.FNFMembersDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.MemberCache;

/** Assigning a health-record order to another family member. */
@RunWith(RobolectricTestRunner.class)
public class EHRAssignPrescriptionActivityTest {

    /**
     * Builds a member by parsing JSON with Gson. The name is pasted in unescaped, so it must not
     * contain quotes or backslashes.
     */
    private static FNFMembersDetails member(int id, String name) {
        return new Gson().fromJson("{\"fnf_member\":{\"id\":" + id + ",\"name\":\"" + name + "\"}}", FNFMembersDetails.class);
    }

    @After
    public void clearCache() {
        MemberCache.setMembers(null);
    }

    @Test
    public void anOrderIsOfferedToEveryMemberButItsOwnerAndAChoiceEnablesAssign() {
        MemberCache.setMembers(Arrays.asList(member(1, "ravi kumar"), member(2, "asha devi")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EHRAssignPrescriptionActivity.class);
        // The order belongs to member 1, so of the two cached members, the one with id 2 is the
        // one it can be given to.
        intent.putExtra("Assign Prescription", "{\"order_id\":\"ORD1\",\"order_type\":\"Diagnostic\",\"member_id\":\"1\"}");
        EHRAssignPrescriptionActivity activity = Robolectric.buildActivity(EHRAssignPrescriptionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View assign = activity.findViewById(R.id.assignButton);
        assertFalse(assign.isEnabled());
        RecyclerView orders = activity.findViewById(R.id.orderList);
        // Measuring and laying out the RecyclerView at an exact 1080 by 1920 makes it bind its
        // rows, so getChildAt(0) returns the first order's row.
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 1080, 1920);
        Spinner picker = orders.getChildAt(0).findViewById(R.id.assign_order_members);
        assertEquals(2, picker.getCount());
        // Position 1 shows member 2's name with each word capitalised, though the cache holds it
        // in lower case.
        assertEquals("Asha Devi", picker.getItemAtPosition(1));

        picker.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(assign.isEnabled());
        assertEquals(Integer.valueOf(2), activity.getOrderAssignMap().get("ORD1"));
    }

    @Test
    public void withNoServerTheUnassignedOrdersShowTheErrorView() throws InterruptedException {
        EHRAssignPrescriptionActivity activity = Robolectric.buildActivity(EHRAssignPrescriptionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The call to the settings' address fails; the error view takes the content's place.
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds, sleeping 50 ms and idling the main looper each time. On
        // timeout the loop ends, and the assertions below fail.
        while (activity.findViewById(R.id.errorView).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
    }

    @Test
    public void anOrdersImagePreviewKeepsItsImagesWhenTheScreenIsRecreated() {
        MemberCache.setMembers(Arrays.asList(member(1, "ravi kumar"), member(2, "asha devi")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EHRAssignPrescriptionActivity.class);
        intent.putExtra("Assign Prescription", "{\"order_id\":\"ORD1\",\"order_type\":\"Diagnostic\",\"member_id\":\"1\","
                + "\"records\":[{\"name\":\"scan\",\"url\":\"file:///scan_one.jpg\"},{\"name\":\"scan\",\"url\":\"file:///scan_two.jpg\"}]}");
        // The order carries two records, each with a file URL, and the preview pager is expected
        // to show them as two pages.
        ActivityController<EHRAssignPrescriptionActivity> controller = Robolectric.buildActivity(EHRAssignPrescriptionActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView orders = controller.get().findViewById(R.id.orderList);
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 1080, 1920);
        orders.getChildAt(0).findViewById(R.id.assign_order_preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A rotation: the preview dialog is made again by the framework.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // The preview is looked up by its tag on the new activity's fragment manager, and
        // requireView throws if the rebuilt dialog has no view.
        Fragment preview = controller.get().getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog");
        ViewPager2 pages = preview.requireView().findViewById(R.id.image_preview_pager);
        assertEquals(2, pages.getAdapter().getItemCount());
    }
}
