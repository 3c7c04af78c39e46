package com.caldebex.valvirix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldebex.valvirix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The store locator opens from the home page's plain intent; on a device that is online, a pincode
 * typed in its sheet asks the store server, and with no server the screen shows its empty state. A pincode that is not six
 * characters long is refused by the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLocatorActivityTest {

    @Before
    public void online() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private StoreLocatorActivity open() {
        StoreLocatorActivity activity = Robolectric.buildActivity(StoreLocatorActivity.class,
                new Intent().setClassName("com.caldebex.valvirix", StoreLocatorActivity.class.getName())).setup().get();
        activity.findViewById(R.id.change_location_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View sheet(StoreLocatorActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
        return fragment == null ? null : fragment.getView();
    }

    @Test
    public void pincodeFromTheSheetWithoutServerShowsTheEmptyState() throws Exception {
        StoreLocatorActivity activity = open();
        assertEquals(activity.getString(R.string.string_stores_near_you),
                ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        View sheet = sheet(activity);
        assertNotNull(sheet);
        ((EditText) sheet.findViewById(R.id.pin_code_edit_text)).setText("400001");
        sheet.findViewById(R.id.submit_button).performClick();

        View empty = activity.findViewById(R.id.empty_view);
        for (int i = 0; i < 200 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_layout).getVisibility());
        assertNull(sheet(activity));
    }

    @Test
    public void pincodeOfWrongLengthIsRefusedBySheet() {
        StoreLocatorActivity activity = open();
        View sheet = sheet(activity);
        ((EditText) sheet.findViewById(R.id.pin_code_edit_text)).setText("40001");
        sheet.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView error = sheet.findViewById(R.id.error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.text_error_pin_code), error.getText().toString());
        assertNotNull(sheet(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
