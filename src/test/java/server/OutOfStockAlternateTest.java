package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.NewOffersActivityTest;
import com.caldebex.valvirix.ui.OutOfStockAlternateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The out-of-stock alternatives, opened as Android would (no screen of the program starts it):
 * the cart's medicines the store has none of, each with the in-stock products of its salt.
 */
@RunWith(RobolectricTestRunner.class)
public class OutOfStockAlternateTest {

    /** Metfin SR 500 runs out; Glucomet 500 (the same salt) takes its two strips in the cart. */
    @Test
    public void anAlternativeOfTheSameSaltTakesTheMedicinesPlaceInTheCart() throws Exception {
        ServerState server = ServerTests.start();
        server.data.product(1009).addProperty("stock", 0);
        server.cart.put(1009, 2);
        server.cart.put(1005, 1);

        OutOfStockAlternateActivity activity = Robolectric.buildActivity(OutOfStockAlternateActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.out_of_stock_alternate_list);
        List<String> row = NewOffersActivityTest.firstRowTexts(list, 1);
        assertTrue(row.contains("Metfin SR 500 Tablet"));
        assertTrue(row.contains("Glucomet 500 Tablet"));
        // A prescription medicine is among them, so the primary action shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.out_of_stock_primary).getVisibility());

        list.getChildAt(0).findViewById(R.id.medicine_product_add).performClick();
        ServerTests.until(activity::isFinishing);
        assertEquals(Integer.valueOf(2), server.cart.get(1008));
        assertFalse(server.cart.containsKey(1009));
    }

    /** A medicine with no other product of its salt in stock says so, and the cart keeps it. */
    @Test
    public void aMedicineWithoutAlternativesSaysSo() throws Exception {
        ServerState server = ServerTests.start();
        server.cart.put(1004, 1);

        OutOfStockAlternateActivity activity = Robolectric.buildActivity(OutOfStockAlternateActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.out_of_stock_alternate_list);
        List<String> row = NewOffersActivityTest.firstRowTexts(list, 1);
        assertTrue(row.contains("Painex Gel 30g"));
        assertTrue(row.contains(activity.getString(R.string.text_no_alternates)));
        assertEquals(View.GONE, activity.findViewById(R.id.out_of_stock_primary).getVisibility());
        assertEquals(Integer.valueOf(1), server.cart.get(1004));
    }
}
