/*
 * Lists a combo's products as plain CheckBox rows built in code. Whether a row is checked lives in
 * uncheckedCodes, not in the views, so the state survives recycling. Each toggle updates that set
 * and then calls the listener with a new map holding product_code and name, and with the product
 * code as the order id.
 */
package xe;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The products of a combo, each with a check box that starts checked; (un)checking one tells the
 * listener, with the product's name and code.
 */
public class ComboAdapter extends RecyclerView.Adapter<ComboAdapter.ViewHolder> {

    public interface ComboListener {
        /**
         * The orderId argument receives the product's code.
         */
        void onItemChecked(Map<String, String> orderMetadata, int orderId);

        void onItemUnchecked(Map<String, String> orderMetadata, int orderId);
    }

    private final List<MStarProductDetails> products;
    private final Context context;
    private final ComboListener listener;
    /**
     * Holds the codes of products the user unchecked; it starts empty, so every row starts
     * checked. Two products with the same code share one state.
     */
    private final Set<Integer> uncheckedCodes = new HashSet<>();

    public ComboAdapter(List<MStarProductDetails> products, Context context, ComboListener listener) {
        this.products = products;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new CheckBox(context));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MStarProductDetails product = products.get(position);
        CheckBox box = (CheckBox) holder.itemView;
        // Dropping the old listener before setChecked stops a recycled box from firing the
        // previous product's listener and reporting a toggle the user did not make.
        box.setOnCheckedChangeListener(null);
        box.setText(product.getDisplayName() == null ? "" : product.getDisplayName());
        // Example: if code 12 is in the set, the product with code 12 is bound unchecked; any
        // other code is bound checked.
        box.setChecked(!uncheckedCodes.contains(product.getProductCode()));
        box.setOnCheckedChangeListener((button, checked) -> {
            Map<String, String> metadata = new HashMap<>();
            // The code is stored as text and a null name as "", so the map holds no null values.
            metadata.put("product_code", String.valueOf(product.getProductCode()));
            metadata.put("name", product.getDisplayName() == null ? "" : product.getDisplayName());
            if (checked) {
                // The set changes before the listener is told, so any rebind the listener causes
                // already shows the new state.
                uncheckedCodes.remove(product.getProductCode());
                listener.onItemChecked(metadata, product.getProductCode());
            } else {
                uncheckedCodes.add(product.getProductCode());
                listener.onItemUnchecked(metadata, product.getProductCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike the slide adapters, this one needs a non-null product list.
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(CheckBox view) {
            super(view);
        }
    }
}
