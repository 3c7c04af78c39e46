/*
 * Shows each product of the list in a row inflated from item_medicine_product, with its display
 * name and formatted selling price. When a listener is given, binding makes the add view visible
 * and wires both the add view and the whole row to the listener with the product's code. Without a
 * listener no click handlers are set and the add view keeps the visibility the layout gives it.
 * The context is used both to inflate rows and as the adapter's lifetime owner of that reference.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.List;

import base.FontUtils;

/**
 * The products the customer ordered before, in a row: a tap opens the product, ADD puts one more
 * in the cart (a row without a listener shows name and price alone). The store's basic settings
 * come along as the screen read them.
 */
public class RecentProductAdapter extends RecyclerView.Adapter<RecentProductAdapter.Holder> {

    /** What the row asks of its screen. */
    public interface Listener {
        void onAddToCart(int productCode);

        void openProductDetails(int productCode);
    }

    private final Context context;
    private final List<MStarProductDetails> products;
    private final MStarBasicResponseTemplateModel basicResponse;
    private final Listener listener;

    public RecentProductAdapter(Context context, List<MStarProductDetails> products, MStarBasicResponseTemplateModel basicResponse,
                                Listener listener) {
        this.context = context;
        this.products = products;
        this.basicResponse = basicResponse;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the stored context rather than the parent's; attachToRoot false leaves
        // adding the row to RecyclerView.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_medicine_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MStarProductDetails product = products.get(position);
        holder.name.setText(product.getDisplayName());
        // A missing selling price shows as empty text, so formatAmount is never handed null.
        holder.price.setText(product.getSellingPrice() != null ? FontUtils.formatAmount(product.getSellingPrice()) : "");
        // The listener is fixed at construction, so either every row gets handlers or none does.
        if (listener != null) {
            holder.add.setVisibility(View.VISIBLE);
            // Each lambda captures this position's product, so a recycled holder is rewired to the
            // new product's code on every bind.
            holder.add.setOnClickListener(v -> listener.onAddToCart(product.getProductCode()));
            holder.itemView.setOnClickListener(v -> listener.openProductDetails(product.getProductCode()));
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        /**
         * Typed as View so the layout may use any widget for the add control; only its visibility
         * and clicks are used.
         */
        final View add;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.medicine_product_name);
            price = view.findViewById(R.id.medicine_product_price);
            add = view.findViewById(R.id.medicine_product_add);
        }
    }
}
