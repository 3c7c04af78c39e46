/*
 * Binds each store's name and address, and its distance from the user's location given at
 * construction. The distance comes from Location.distanceBetween on the store's coordinates, which
 * are held as strings. It is shown in kilometres with one decimal. Stores whose coordinates are
 * empty or not numbers get empty distance text, and a row tap passes the store to the listener.
 */
package adapter;

import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.android.gms.maps.model.LatLng;
import com.obretia.valvirix.base.model.StoreLocationDataModel;

import java.util.List;
import java.util.Locale;

/** The store locator's list: each store's name, address and distance from the user; a tap opens it in the map. */
public class StoreLocatorAdapter extends RecyclerView.Adapter<StoreLocatorAdapter.StoreViewHolder> {

    public interface StoreClickListener {
        void openStoreInMap(StoreLocationDataModel model);
    }

    private final List<StoreLocationDataModel> stores;
    /**
     * Fixed for the adapter's life; it must be non-null whenever a store has coordinates, since
     * its latitude and longitude are read directly.
     */
    private final LatLng currentLatLng;
    private final StoreClickListener listener;

    public StoreLocatorAdapter(List<StoreLocationDataModel> stores, LatLng currentLatLng, StoreClickListener listener) {
        this.stores = stores;
        this.currentLatLng = currentLatLng;
        this.listener = listener;
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_locator, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        StoreLocationDataModel store = stores.get(position);
        holder.name.setText(store.getSiteName());
        holder.address.setText(store.getAddress());
        holder.distance.setText(distanceText(store));
        holder.itemView.setOnClickListener(v -> listener.openStoreInMap(store));
    }

    /** Kilometres from the user's place; empty when the store has no usable coordinates. */
    private String distanceText(StoreLocationDataModel store) {
        // TextUtils.isEmpty is true for null as well as empty, so either case returns before any
        // parsing.
        if (TextUtils.isEmpty(store.getLatitute()) || TextUtils.isEmpty(store.getLongitute())) {
            return "";
        }
        try {
            float[] result = new float[1];
            // distanceBetween writes the distance in metres into result[0].
            Location.distanceBetween(currentLatLng.latitude, currentLatLng.longitude,
                    Double.parseDouble(store.getLatitute()), Double.parseDouble(store.getLongitute()), result);
            // Metres divided by 1000 and shown in the device locale: 2345 m gives "2.3 km", or
            // "2,3 km" where the comma is the decimal mark.
            return String.format(Locale.getDefault(), "%.1f km", result[0] / 1000f);
        } catch (NumberFormatException e) {
            // Coordinates that are not numbers leave the distance empty instead of failing the
            // bind.
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    static class StoreViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final TextView distance;

        StoreViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.store_name);
            address = itemView.findViewById(R.id.store_address);
            distance = itemView.findViewById(R.id.store_distance);
        }
    }
}
