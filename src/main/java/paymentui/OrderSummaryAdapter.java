/*
 * Binds the placed order's products to rows of item_order_summary, reading each row's name and
 * quantity from the product at that position. The list is held as given rather than copied, so
 * rows change only when the caller changes the list and notifies the adapter.
 */
package paymentui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.ArrayList;
import java.util.List;

/** The placed order's items, one row each: name and quantity. */
public class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.ItemHolder> {

    private final List<MStarProductDetails> items;
    private final Listener listener;

    public OrderSummaryAdapter(List<MStarProductDetails> items, Listener listener) {
        // A null list becomes an empty one, so getItemCount gives 0 instead of failing.
        this.items = items != null ? items : new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_summary, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        MStarProductDetails item = items.get(position);
        holder.name.setText(item.getDisplayName());
        // String.valueOf gives text; TextView.setText with a bare int would look it up as a string
        // resource id.
        holder.quantity.setText(String.valueOf(item.getCartQuantity()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView quantity;

        ItemHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_name);
            quantity = view.findViewById(R.id.item_quantity);
        }
    }

    /** The screen that shows the summary. */
    public interface Listener {
    }
}
