/*
 * Binds wish-list products to item_wish_list rows and sends each row's taps to one of two
 * listeners: the ActionListener given at construction handles open, quantity and cart actions, and
 * an AdapterListener set later handles removal. Removal takes two steps. The remove button only
 * asks the AdapterListener, and the row goes away when removeItem is called with the product's
 * code. removeItem finds the entry, drops it from the list and animates the row out. The list
 * belongs to the caller, so removeItem changes the caller's list as well.
 */
package q8;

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
 * The wish list's rows: name, price and quantity of each product, with buttons to change the
 * quantity, add it to the cart or take it off the list. Tapping a row opens the product.
 */
public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.ViewHolder> {

    /** What the screen does for a row's buttons. */
    public interface ActionListener {
        void openProductDetails(int productCode);

        void increaseQuantity(MStarProductDetails item, int position);

        void decreaseQuantity(MStarProductDetails item, int position);

        void onAddToCart(MStarProductDetails item);
    }

    /** Who takes a product off the list (the screen's view model). */
    public interface AdapterListener {
        void onRemoveItem(MStarProductDetails item, int position);
    }

    private final List<MStarProductDetails> products;
    private final ActionListener listener;
    private final String offerCatName;
    /**
     * Not final and may be null: until setAdapterListener is called, the remove button does
     * nothing.
     */
    private AdapterListener adapterListener;

    public WishListAdapter(List<MStarProductDetails> products, ActionListener listener, String offerCatName) {
        this.products = products;
        this.listener = listener;
        this.offerCatName = offerCatName;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /** Drops the row of the product with that code; a position that no longer holds it is looked up. */
    public void removeItem(int productCode, int position) {
        // The position passed in may be stale if earlier rows were removed in the meantime; it is
        // used only if it still holds a product with this code.
        int index = position;
        if (index < 0 || index >= products.size() || products.get(index).getProductCode() != productCode) {
            index = -1;
            // Fallback search: the first product with this code wins; if none matches, index stays
            // -1.
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getProductCode() == productCode) {
                    index = i;
                    break;
                }
            }
        }
        // An unknown code changes and notifies nothing. Example: removing code 7 at position 2
        // from codes [3, 7, 9] finds 9 at position 2, so it searches, removes index 1 and notifies
        // position 1.
        if (index >= 0) {
            products.remove(index);
            notifyItemRemoved(index);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MStarProductDetails product = products.get(position);
        holder.name.setText(product.getDisplayName() == null ? "" : product.getDisplayName());
        holder.price.setText(product.getSellingPrice() == null ? "" : base.FontUtils.formatAmount(product.getSellingPrice()));
        holder.quantity.setText(String.valueOf(product.getCartQuantity()));
        holder.category.setText(offerCatName == null ? "" : offerCatName);
        // The offer label is hidden when the offer name is null or empty, so rows without an offer
        // leave no gap.
        holder.category.setVisibility(offerCatName == null || offerCatName.isEmpty() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> listener.openProductDetails(product.getProductCode()));
        // The position is read when the button is tapped, not when the row is bound, so it follows
        // moves and removals since binding; it is NO_POSITION (-1) while the row is being removed.
        holder.increase.setOnClickListener(v -> listener.increaseQuantity(product, holder.getBindingAdapterPosition()));
        holder.decrease.setOnClickListener(v -> listener.decreaseQuantity(product, holder.getBindingAdapterPosition()));
        holder.addToCart.setOnClickListener(v -> listener.onAddToCart(product));
        holder.remove.setOnClickListener(v -> {
            if (adapterListener != null) {
                adapterListener.onRemoveItem(product, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final TextView category;
        final TextView quantity;
        final Button increase;
        final Button decrease;
        final Button addToCart;
        final Button remove;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.product_name);
            price = view.findViewById(R.id.product_price);
            category = view.findViewById(R.id.offer_category);
            quantity = view.findViewById(R.id.quantity_text);
            increase = view.findViewById(R.id.increase_button);
            decrease = view.findViewById(R.id.decrease_button);
            addToCart = view.findViewById(R.id.add_to_cart_button);
            remove = view.findViewById(R.id.remove_button);
        }
    }
}
