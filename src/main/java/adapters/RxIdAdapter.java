/*
 * Shows prescription ids as tappable items inflated from item_rx_id, one per string in the list.
 * The list is fixed at construction, and a null list gives no rows. A tap passes the item's id
 * string to the listener's showImagePreview.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import java.util.ArrayList;
import java.util.List;

/** The prescriptions of an order, one chip each; tapping one previews it. */
public class RxIdAdapter extends RecyclerView.Adapter<RxIdAdapter.RxHolder> {

    /** The screen. */
    public interface Listener {
        /**
         * Receives the id string of the tapped item exactly as it appears in the list.
         */
        void showImagePreview(String orderID);
    }

    private final List<String> rxIds;
    private final Listener listener;

    public RxIdAdapter(List<String> rxIds, Listener listener) {
        // A null list becomes empty, so getItemCount returns 0 and binding never runs.
        this.rxIds = rxIds != null ? rxIds : new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public RxHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RxHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rx_id, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RxHolder holder, int position) {
        String rxId = rxIds.get(position);
        holder.rxId.setText(rxId);
        // The click captures this bind's id, so a recycled view reports the id it currently
        // displays.
        holder.rxId.setOnClickListener(v -> listener.showImagePreview(rxId));
    }

    @Override
    public int getItemCount() {
        return rxIds.size();
    }

    static class RxHolder extends RecyclerView.ViewHolder {
        final TextView rxId;

        RxHolder(View itemView) {
            super(itemView);
            rxId = itemView.findViewById(R.id.tv_rx_id);
        }
    }
}
