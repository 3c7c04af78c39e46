/*
 * Shows the filter sheet inside a host activity, changes a tick, presses apply and reads what the
 * host was handed, then recreates the activity and applies again. Host keeps the last set its
 * listener received. apply() finds the sheet by the same tag it was shown with, so it reaches the
 * restored fragment after a rotation. The main looper is idled after showing and after recreating,
 * before any view is touched.
 */
package com.obretia.valvirix.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import hg.ConsultFilter;

/** The doctor filter sheet hands the filters left ticked to the screen that shows it, also after a rotation. */
@RunWith(RobolectricTestRunner.class)
public class PremiumDoctorFilterSheetTest {

    /**
     * Receives the sheet's result through the listener interface; applied stays null until apply
     * is pressed in this Host instance, including a fresh instance after recreate.
     */
    public static class Host extends FragmentActivity implements PremiumDoctorFilterBtmSheetDialog.ConsultFilterListener {
        Set<ConsultFilter> applied;

        @Override
        public void onFiltersApplied(Set<ConsultFilter> appliedFilter) {
            applied = appliedFilter;
        }
    }

    /**
     * Works on whichever Host is passed in, so after recreate it must be given controller.get()
     * again. With untickFirst it clicks the first row of filterList before applying.
     */
    private static Set<ConsultFilter> apply(Host host, boolean untickFirst) {
        PremiumDoctorFilterBtmSheetDialog sheet = (PremiumDoctorFilterBtmSheetDialog)
                host.getSupportFragmentManager().findFragmentByTag("filters");
        LinearLayout boxes = sheet.requireView().findViewById(R.id.filterList);
        // One row per filter handed to the sheet; a sheet restored without its filters fails here.
        assertEquals(2, boxes.getChildCount());
        if (untickFirst) {
            boxes.getChildAt(0).performClick();
        }
        sheet.requireView().findViewById(R.id.btnApply).performClick();
        return host.applied;
    }

    @Test
    public void appliesTheTickedFiltersBeforeAndAfterARotation() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        // LinkedHashSet keeps insertion order, so row 0 is filter "1" and unticking it should
        // leave only "2".
        Set<ConsultFilter> filters = new LinkedHashSet<>(List.of(new ConsultFilter("1", "Female doctor"), new ConsultFilter("2", "Hindi")));
        new PremiumDoctorFilterBtmSheetDialog(filters).show(controller.get().getSupportFragmentManager(), "filters");
        // Lets the show transaction commit so the sheet's view exists before apply() looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        // Set equality ignores order, so the result depends on ConsultFilter's equals matching id
        // and label.
        assertEquals(Set.of(new ConsultFilter("2", "Hindi")), apply(controller.get(), true));

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // No untick this time, and both filters are expected to come back ticked.
        assertEquals(filters, apply(controller.get(), false));
    }
}
