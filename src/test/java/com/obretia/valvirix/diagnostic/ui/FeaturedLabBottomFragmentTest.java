/*
 * Shows FeaturedLabBottomFragment in a bare AppCompatActivity with a lab list, a title and an
 * index callback, then drives its search box and grid. A pick is reported as the lab's index in
 * the full list, not in the narrowed grid, and the pick closes the dialog. An empty list gets no
 * adapter. Recreating the host leaves no dialog under its tag.
 */
package com.obretia.valvirix.diagnostic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostic.model.LabDescription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The featured-lab dialog: the search narrows the grid, a pick reports the lab's place in the full list; a recreated screen drops it. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedLabBottomFragmentTest {

    /**
     * The helper sets only the lab's name, since that is all the search and the grid's rows are
     * checked against.
     */
    private static LabDescription lab(String name) {
        LabDescription lab = new LabDescription();
        lab.setLabName(name);
        return lab;
    }

    /**
     * picked::set stores whatever index the fragment reports. Idling commits the show transaction,
     * so requireView works right after.
     */
    private static FeaturedLabBottomFragment show(List<LabDescription> labs, AtomicInteger picked) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FeaturedLabBottomFragment fragment = new FeaturedLabBottomFragment(labs, "Featured labs", picked::set);
        fragment.show(host.getSupportFragmentManager(), "featuredLabs");
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void searchNarrowsTheLabsAndAPickReportsItsIndex() {
        // -1 means no pick has been reported yet.
        AtomicInteger picked = new AtomicInteger(-1);
        FeaturedLabBottomFragment fragment = show(Arrays.asList(lab("City Diagnostics"), lab("Path Care"), lab("Metro Labs")), picked);
        RecyclerView grid = fragment.requireView().findViewById(R.id.recyclerView);
        assertEquals("Featured labs", ((TextView) fragment.requireView().findViewById(R.id.titleView)).getText().toString());
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) fragment.requireView().findViewById(R.id.searchEditText)).setText("path");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getItemCount());

        // A RecyclerView creates no child views until it is measured and laid out. Without these
        // two calls, getChildAt(0) would find nothing to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The result is 1, Path Care's place in the full list, not 0, its place in the one-item
        // grid.
        assertEquals(1, picked.get());
        // The pick dismisses the dialog. Either flag may hold, depending on how far the removal
        // has got.
        assertTrue(fragment.isRemoving() || !fragment.isAdded());
    }

    @Test
    public void anEmptyListShowsNoGridAndTypingDoesNothing() {
        AtomicInteger picked = new AtomicInteger(-1);
        FeaturedLabBottomFragment fragment = show(new ArrayList<>(), picked);
        RecyclerView grid = fragment.requireView().findViewById(R.id.recyclerView);
        // With no labs, no adapter is set at all.
        assertNull(grid.getAdapter());
        ((EditText) fragment.requireView().findViewById(R.id.searchEditText)).setText("lab");
        shadowOf(Looper.getMainLooper()).idle();
        // Typing into the search on an empty list neither fails nor reports a pick.
        assertEquals(-1, picked.get());
    }

    @Test
    public void aScreenRecreatedWhileTheDialogShowsClosesItInsteadOfCrashing() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new FeaturedLabBottomFragment(Arrays.asList(lab("Path Care")), "Featured labs", index -> { })
                .show(host.get().getSupportFragmentManager(), "featuredLabs");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the host. Afterwards, nothing is found under the dialog's
        // tag.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("featuredLabs"));
    }
}
