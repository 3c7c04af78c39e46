/*
 * Shows a paged list of products, inflating item_product_quantity and filling in name, selling
 * price and cart quantity. The adapter keeps its own list: updateProducts appends further pages
 * with a range insert, and updateQuantity writes a new quantity into matching products and redraws
 * their rows. A row tap sends the product code to openProductDetails. The plus and minus buttons
 * pass the product and its current adapter position to increaseQuantity or decreaseQuantity.
 * screenName is only stored and returned here.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.List;

/**
 * A page-by-page list of products with their price and cart quantity; the quantity buttons and
 * a tap on the row go to the listener.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    /**
     * Receives the row actions; the position given with a quantity change is read at tap time and
     * can be RecyclerView.NO_POSITION while the row is being removed.
     */
    public interface Listener {
        void increaseQuantity(MStarProductDetails product, int position);

        void decreaseQuantity(MStarProductDetails product, int position);

        void openProductDetails(int productCode);
    }

    private final List<MStarProductDetails> products;
    private final Listener listener;
    private String screenName = "";

    public ProductAdapter(List<MStarProductDetails> products, Listener listener) {
        // The list is copied so appending never touches the caller's list. The product objects are
        // shared, though, so setCartQuantity also changes the caller's products.
        this.products = new java.util.ArrayList<>(products);
        this.listener = listener;
    }

    /** The screen the list is shown on, as its clicks are tracked. */
    public void setScreenName(String screenName) {
        // Null is stored as empty, so getScreenName never returns null.
        this.screenName = screenName == null ? "" : screenName;
    }

    public String getScreenName() {
        return screenName;
    }

    /** Adds the next page's products below those already listed. */
    public void updateProducts(List<MStarProductDetails> more) {
        // start is the old size, so with 10 rows and 5 more the insert notice covers positions 10
        // through 14.
        int start = products.size();
        products.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    /** Shows the new cart quantity on the row of the product with that code. */
    public void updateQuantity(int productCode, int quantity) {
        for (int i = 0; i < products.size(); i++) {
            // Every product with this code is updated, not just the first, and each gets its own
            // change notice.
            if (products.get(i).getProductCode() == productCode) {
                products.get(i).setCartQuantity(quantity);
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_quantity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MStarProductDetails product = products.get(position);
        // A null name or price shows as blank text rather than the word null.
        holder.name.setText(product.getDisplayName() == null ? "" : product.getDisplayName());
        holder.price.setText(product.getSellingPrice() == null ? "" : base.FontUtils.formatAmount(product.getSellingPrice()));
        holder.quantity.setText(String.valueOf(product.getCartQuantity()));
        // The lambdas capture this bind's product, while the quantity buttons read the position
        // only when tapped.
        holder.itemView.setOnClickListener(v -> listener.openProductDetails(product.getProductCode()));
        holder.increase.setOnClickListener(v -> listener.increaseQuantity(product, holder.getBindingAdapterPosition()));
        holder.decrease.setOnClickListener(v -> listener.decreaseQuantity(product, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final TextView quantity;
        final Button increase;
        final Button decrease;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.product_name);
            price = view.findViewById(R.id.product_price);
            quantity = view.findViewById(R.id.quantity_text);
            increase = view.findViewById(R.id.increase_button);
            decrease = view.findViewById(R.id.decrease_button);
        }
    }
}
