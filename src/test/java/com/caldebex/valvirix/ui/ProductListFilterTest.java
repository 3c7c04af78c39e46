package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.ServerTests;

/** The product list's filter sheet: the picks applied reach the server's search. */
@RunWith(RobolectricTestRunner.class)
public class ProductListFilterTest {

    @Test
    public void aMakerPickedAndAppliedListsOnlyThatMakersProducts() throws Exception {
        ServerTests.start();
        ProductList screen = Robolectric.buildActivity(ProductList.class, new Intent(RuntimeEnvironment.getApplication(), ProductList.class)
                .putExtra("CATEGORY_ID", 10).putExtra("CATEGORY_NAME", "Pain Relief")).setup().get();
        RecyclerView list = screen.findViewById(R.id.product_recycler_view);
        // Waiting for a product outside the maker's set confirms the unfiltered list has loaded
        // before the filter is opened.
        ServerTests.until(() -> list.getAdapter() != null && ServerTests.texts(list).contains("Feverex 500 Tablet"));
        View sheet = openFilter(screen);
        // The label's count, (2), matches the two products asserted below: Paracip 500 Tablet and
        // Painex Gel 30g.
        ServerTests.find(sheet, CheckBox.class, "Calpol Labs (2)").performClick();
        sheet.findViewById(R.id.apply_button).performClick();

        // Both conditions must hold together, so the wait ends only on the filtered result.
        ServerTests.until(() -> {
            List<String> texts = ServerTests.texts(screen.findViewById(R.id.product_recycler_view));
            return texts.contains("Paracip 500 Tablet") && !texts.contains("Feverex 500 Tablet");
        });
        List<String> shown = ServerTests.texts(screen.findViewById(R.id.product_recycler_view));
        assertTrue(shown.toString(), shown.contains("Paracip 500 Tablet") && shown.contains("Painex Gel 30g"));
        assertFalse(shown.contains("Ibuflam 400 Tablet"));

        // taken out and applied, the maker leaves the list's filters
        sheet = openFilter(screen);
        CheckBox picked = ServerTests.find(sheet, CheckBox.class, "Calpol Labs (2)");
        // The reopened sheet must still show the earlier pick, so the filter state has to outlive
        // the dialog.
        assertTrue(picked.isChecked());
        picked.performClick();
        sheet.findViewById(R.id.apply_button).performClick();
        ServerTests.until(() -> ServerTests.texts(screen.findViewById(R.id.product_recycler_view)).contains("Feverex 500 Tablet"));
    }

    private static View openFilter(ProductList screen) {
        ServerTests.find(screen.getWindow().getDecorView(), Button.class, "Filter").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast assumes a fragment exists under that tag; a missing one makes requireView fail
        // with a NullPointerException.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("filter_fragment")).requireView();
    }
}
