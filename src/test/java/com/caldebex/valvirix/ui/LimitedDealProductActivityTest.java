/*
 * Checks that the limited-deal screen, opened for section 2 with the internet capability set on
 * the active network and no server started, ends on its empty view. The test polls the main looper
 * until that view shows, then checks that the product list and placeholder are hidden and that the
 * action bar title is the offer text.
 */
package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.caldebex.valvirix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The limited-deal screen as the home tab opens it (section in LTD_SECTION_TYPE). */
@RunWith(RobolectricTestRunner.class)
public class LimitedDealProductActivityTest {

    @Test
    public void withoutServerShowsTheEmptyView() throws Exception {
        // Robolectric's connectivity shadow reports the active network with the internet
        // capability from here on, so the screen's own connectivity check sees a usable network.
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        // The intent names the activity class, so Robolectric builds the screen it names, and the
        // section number travels as an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LimitedDealProductActivity.class)
                .putExtra("LTD_SECTION_TYPE", 2);
        LimitedDealProductActivity activity = Robolectric.buildActivity(LimitedDealProductActivity.class, intent).setup().get();
        View empty = activity.findViewById(R.id.empty_view);
        // Each round runs the work posted to the main looper and then sleeps 50 ms so background
        // work can finish. That allows about 10 seconds at most, and the loop stops early once the
        // empty view shows. A timeout is not an error here; the assert below reports it.
        for (int i = 0; i < 200 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.product_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.placeholder_view).getVisibility());
        assertEquals(activity.getString(R.string.text_offer), activity.getSupportActionBar().getTitle().toString());
    }
}
