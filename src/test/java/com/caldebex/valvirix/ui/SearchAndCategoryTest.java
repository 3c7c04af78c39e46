package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The product search and the category list, with no store server to answer. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndCategoryTest {

    /** Typed text searches; with no server the loading ends in the empty state. */
    @Test
    public void searchWithoutServerEndsInEmptyState() throws Exception {
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText searchText = activity.findViewById(R.id.search_edit_text);

        searchText.setText("crocin");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_layout).getVisibility());

        for (int i = 0; i < 100 && activity.findViewById(R.id.info_layout).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sort_layout).getVisibility());
    }

    /** A category link whose id is not a number says so and goes home. */
    @Test
    public void categoryLinkWithoutIdGoesHome() {
        Intent intent = new Intent().putStringArrayListExtra("extraPathParams", new ArrayList<>(Arrays.asList("vitamins")));
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.category_id_missing), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
    }
}
