/*
 * Fills a marker's info window with the marker's title and snippet, using a layout inflated anew
 * each time the window is drawn.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldebex.valvirix.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/** A store marker's info window: the store's name over its address, in the map's default frame. */
public class StoreInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final Context context;

    public StoreInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map keep its default frame and ask getInfoContents for what
        // goes inside.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Inflated with no parent because the map draws the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.store_info_window, null);
        ((TextView) view.findViewById(R.id.store_name)).setText(marker.getTitle());
        ((TextView) view.findViewById(R.id.store_address)).setText(marker.getSnippet());
        return view;
    }
}
