/*
 * Robolectric tests of LocationPickerActivity. A place picked from the search screen is
 * reverse-geocoded and, on submit, returned as a LatLng and an address line, while an unknown spot
 * or a failed lookup leaves no result. Geocoder is shadowed by OneAddressGeocoder, whose static
 * flags known and offline decide each lookup, so every test sets known itself and offline is
 * switched back in a finally. The map is built from dynamic proxies, and each search answer goes
 * back through the activity's start-for-result path as a parcelled Place.
 */
package ai.welraro.android.sdk.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ai.welraro.android.sdk.R;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationPickerActivityTest.OneAddressGeocoder.class)
public class LocationPickerActivityTest {

    /** The device's geocoder, knowing one address at any point. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Static so a test can set it before the activity geocodes: true gives one address, false
         * an empty list.
         */
        static boolean known = true;
        /**
         * When true every lookup throws IOException, and this is checked before known.
         */
        static boolean offline;

        /**
         * Ignores maxResults and returns at most one address: the fixed address line placed at the
         * coordinates that were queried.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            if (offline) throw new IOException("no network");
            if (!known) return Collections.emptyList();
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, "12 Lake Road, Pune");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    /** A map with no drawing behind it (Play services' map engine is not on this machine). */
    @SuppressWarnings("unchecked")
    private static <T> T inert(Class<T> type, final CameraPosition position) {
        // Answers every interface call by its return type: the given camera position, that
        // position wrapped for IObjectWrapper, false, 0 or 0f for those primitives, and null for
        // anything else. The map calls the activity makes therefore return without drawing
        // anything.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (r == CameraPosition.class) return position;
            if (r == IObjectWrapper.class) return ObjectWrapper.wrap(position);
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            return null;
        });
    }

    private LocationPickerActivity openWithMap() {
        LocationPickerActivity activity = Robolectric.buildActivity(LocationPickerActivity.class).setup().get();
        // Zoom 15 with no tilt or bearing; every camera query answers with this position, whatever
        // place the search picks.
        CameraPosition here = new CameraPosition(new LatLng(18.52, 73.85), 15, 0, 0);
        // The camera-update factory is given an inert delegate through zza before onMapReady, so
        // camera updates the activity builds have a delegate to call.
        CameraUpdateFactory.zza(inert(ICameraUpdateFactoryDelegate.class, here));
        activity.onMapReady(new GoogleMap(inert(IGoogleMapDelegate.class, here)));
        return activity;
    }

    /**
     * Clicks the search view, takes the intent it started for a result and hands back RESULT_OK
     * with the place under Autocomplete.EXTRA_PLACE.
     */
    private static void pickFromSearch(LocationPickerActivity activity, Place place) {
        activity.findViewById(R.id.search_location).performClick();
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
    }

    /**
     * Polls up to 100 times at 20 ms, about 2 s, idling the main looper each round so posted
     * results run, and stops once the progress view is no longer visible. A timeout returns
     * quietly and leaves the assertions to fail.
     */
    private static void awaitGeocode(LocationPickerActivity activity) throws InterruptedException {
        View progress = activity.findViewById(R.id.progress);
        for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void returnsThePlacePickedFromSearch() throws Exception {
        OneAddressGeocoder.known = true;
        LocationPickerActivity activity = openWithMap();
        LatLng lake = new LatLng(18.51, 73.80);
        pickFromSearch(activity, place("Lake Cafe", "12 Lake Road", lake));
        awaitGeocode(activity);

        activity.findViewById(R.id.submit_address).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The returned LatLng is the picked place's, not the camera's fixed position.
        assertEquals(lake, result.getParcelableExtra("intent_extra_key_latlng"));
        // The expected text starts with the place name, followed by the geocoder's address line.
        assertEquals("Lake Cafe, 12 Lake Road, Pune", result.getStringExtra("intent_extra_key_address"));
    }

    @Test
    public void nothingIsReturnedWhereNoAddressIsKnown() throws Exception {
        // With known false the geocoder returns an empty list.
        OneAddressGeocoder.known = false;
        LocationPickerActivity activity = openWithMap();
        pickFromSearch(activity, place("Sea", "Arabian Sea", new LatLng(15.0, 65.0)));
        awaitGeocode(activity);

        activity.findViewById(R.id.submit_address).performClick();

        // Submit returns nothing, and the address view shows the unavailable string instead.
        assertNull(shadowOf(activity).getResultIntent());
        assertEquals(activity.getString(R.string.welraro_address_unavailable),
                ((android.widget.TextView) activity.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void aFailedLookupEndsTheProgressAndReturnsNothing() throws Exception {
        OneAddressGeocoder.known = true;
        LocationPickerActivity activity = openWithMap();
        pickFromSearch(activity, place("Lake Cafe", "12 Lake Road", new LatLng(18.51, 73.80)));
        awaitGeocode(activity);
        // The first pick succeeds and offline is switched on only for the second, so the failed
        // lookup, not the earlier success, must decide what submit does.
        OneAddressGeocoder.offline = true;
        try {
            pickFromSearch(activity, place("Hill Cafe", "3 Hill Road", new LatLng(18.55, 73.90)));
            awaitGeocode(activity);
        } finally {
            // Reset in finally so the static flag cannot carry into later tests if a step throws.
            OneAddressGeocoder.offline = false;
        }

        // A failed lookup must still hide the progress view; otherwise awaitGeocode would have run
        // out its whole wait.
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        activity.findViewById(R.id.submit_address).performClick();
        assertNull(shadowOf(activity).getResultIntent());
    }

    /** A place as the autocomplete screen hands it back: parcelled. */
    private static Place place(String name, String address, LatLng latLng) {
        // Writes name, address and LatLng in the order this test expects Place.CREATOR to read
        // them, then rewinds to position 0, because reading starts at the current position, which
        // is past the data.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(name);
        parcel.writeString(address);
        parcel.writeParcelable(latLng, 0);
        parcel.setDataPosition(0);
        return Place.CREATOR.createFromParcel(parcel);
    }
}
