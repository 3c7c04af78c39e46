package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.ServerTests;

/** The home tab with the configuration the server stand-in gave at the start. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** The home shows the data file's categories in its top menu, its banners among the offers, its stores and its deal rows. */
    @Test
    public void homeShowsTheDataFilesCategoriesAndBanners() throws Exception {
        ServerTests.start();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        ServerTests.until(() -> ServerTests.texts(root).contains("Pain Relief"));
        List<String> texts = ServerTests.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Vitamins", "Diabetes Care", "Skin Care", "Offers for you",
                "2 stores near you")));
        // one tile a banner of the data file
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.concern_list)).getAdapter().getItemCount());
        // The deal rows: the server's deals of the first and third sections, best first.
        ServerTests.until(() -> ServerTests.texts(root).containsAll(List.of("Sugarcheck Test Strips", "Nuvita C 500 Chewable Tablet")));
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.limited_deal_list)).getAdapter().getItemCount());
    }
}
