/*
 * Shows the speciality bottom sheet over a plain FragmentActivity with a two-entry response, and
 * lays its list out so that rows exist. It then taps the second row, checks what reaches the
 * listener, and closes the sheet.
 */
package com.obretia.valvirix.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.consultation.view.SpecialityBottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import models.AllSpecialityResponse;

/** The speciality picker lists the response's specialities and hands the one tapped to its listener. */
@RunWith(RobolectricTestRunner.class)
public class SpecialityBottomSheetDialogTest {

    @Test
    public void listsTheSpecialitiesAndPassesThePickOn() {
        AllSpecialityResponse response = new Gson().fromJson(
                "{\"result\":[{\"id\":7,\"name\":\"Cardiology\"},{\"id\":9,\"name\":\"Dermatology\"}]}", AllSpecialityResponse.class);
        List<ArrayList<String>> picked = new ArrayList<>();
        // The listener receives a doctor id and a list of strings; only the list is kept, one
        // entry per tap.
        SpecialityBottomSheetDialog dialog = new SpecialityBottomSheetDialog(response, (doctorId, speciality) -> picked.add(speciality));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        dialog.show(activity.getSupportFragmentManager(), SpecialityBottomSheetDialog.Companion.getTag());
        // show commits the fragment asynchronously, so the main looper is idled to add the
        // fragment and create its view.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.requireView().findViewById(R.id.recycler_view);
        // The RecyclerView makes no row views until it is measured and laid out, here exactly 1080
        // wide and at most 1920 high. Without that, findViewByPosition would find no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertNotNull(second);
        second.performClick();
        assertEquals(1, picked.size());
        // Tapping the second row hands over a list whose first entry is that speciality's name.
        assertEquals("Dermatology", picked.get(0).get(0));

        dialog.requireView().findViewById(R.id.close_button).performClick();
        // The close is also committed on the main looper, so the looper is idled before checking
        // that the fragment was removed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
