/*
 * Shows a search page as one list of two bands: previously ordered products first, then the search
 * hits, each band bound by its own method. Positions below the ordered count read the ordered
 * list, and the rest subtract that count to index the hits. Every cart button first changes the
 * quantity on the model object itself, then reports the item and its overall position to the
 * listener. showQuantity is shared by both bands and picks which controls show from that quantity.
 */
package xe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.AlgoliaHitResults;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The search results: first the products ordered before (when re-order is shown), then the
 * search's products. A tap opens the product; ADD puts one in the cart, and - / + change the
 * quantity of one already there.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    /** The screen that shows the results. */
    public interface ProductListener {
        void onResultClick(AlgoliaHitResults result, int position);

        void onAddToCart(AlgoliaHitResults result, int position, int updatedPosition);

        void onUpdateCart(AlgoliaHitResults result, int position);

        void onManufacturerClick(int manufacturerId, String manufacturerName, String productType);

        void openProductDetail(int productCode);

        void onOrderedProductClick(int productCode, AlgoliaHitResults result, int rxType);

        void onOrderedProductAdded(MStarProductDetails product, int position);

        void onProductUpdated(MStarProductDetails product, int position);
    }

    /** A page that lists banners and sub-categories beside its products. */
    public interface SearchResultsListener {
        void onBannerClick(String bannerFrom, com.obretia.valvirix.base.model.MstarBanner banner);

        void onSubCategoryClick(String subCategory);
    }

    /**
     * Copied from the caller with null entries dropped, so binding never meets a null hit.
     */
    private final List<AlgoliaHitResults> results = new ArrayList<>();
    /**
     * Owned copy with nulls dropped. Its size is the offset at which the hits begin.
     */
    private final List<MStarProductDetails> orderedProducts = new ArrayList<>();
    private final ProductListener listener;
    /**
     * True hides the cart controls on every hit row.
     */
    private final boolean genericSearch;

    public SearchResultAdapter(List<AlgoliaHitResults> results, ProductListener listener, boolean genericSearch,
                               boolean reOrderVisible, List<MStarProductDetails> orderedProducts, boolean moreResultsLoading) {
        if (results != null) {
            for (AlgoliaHitResults result : results) {
                if (result != null) {
                    this.results.add(result);
                }
            }
        }
        // Ordered products are kept only when re-order is shown. Otherwise this band is empty and
        // the hits start at position 0.
        if (reOrderVisible && orderedProducts != null) {
            for (MStarProductDetails product : orderedProducts) {
                if (product != null) {
                    this.orderedProducts.add(product);
                }
            }
        }
        this.listener = listener;
        this.genericSearch = genericSearch;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position < orderedProducts.size()) {
            bindOrdered(holder, orderedProducts.get(position), position);
        } else {
            // Example: with 2 ordered products, position 5 binds hit 3.
            bindResult(holder, results.get(position - orderedProducts.size()), position);
        }
    }

    private void bindOrdered(ViewHolder holder, MStarProductDetails product, int position) {
        holder.name.setText(product.getDisplayName());
        // Ordered rows have no maker line, and clearing it drops text left from a recycled hit
        // row.
        holder.manufacturer.setText("");
        showQuantity(holder, product.getCartQuantity());
        holder.itemView.setOnClickListener(v -> listener.openProductDetail(product.getProductCode()));
        holder.add.setOnClickListener(v -> {
            // ADD only shows at quantity 0, so adding sets the quantity straight to 1.
            product.setCartQuantity(1);
            listener.onOrderedProductAdded(product, position);
        });
        holder.plus.setOnClickListener(v -> {
            // The model's quantity is raised before the listener is called, so the listener sees
            // the new value.
            product.setCartQuantity(product.getCartQuantity() + 1);
            listener.onProductUpdated(product, position);
        });
        holder.minus.setOnClickListener(v -> {
            // At quantity 1 this yields 0, and the next bind of this row shows ADD again.
            product.setCartQuantity(product.getCartQuantity() - 1);
            listener.onProductUpdated(product, position);
        });
    }

    private void bindResult(ViewHolder holder, AlgoliaHitResults result, int position) {
        holder.name.setText(result.getName());
        holder.manufacturer.setText(result.getManufacturer());
        // -1 makes showQuantity hide ADD, -, + and the count alike.
        showQuantity(holder, genericSearch ? -1 : result.getCartQuantity());
        // position is the overall adapter position, ordered rows included, not the index in the
        // hits.
        holder.itemView.setOnClickListener(v -> listener.onResultClick(result, position));
        holder.manufacturer.setOnClickListener(v -> {
            try {
                listener.onManufacturerClick(Integer.parseInt(result.getManufacturerId()), result.getManufacturer(), result.getType());
            } catch (NumberFormatException e) {
                listener.onResultClick(result, position);
            }
        });
        holder.add.setOnClickListener(v -> {
            result.setCartQuantity(1);
            // The same position is passed for both position arguments.
            listener.onAddToCart(result, position, position);
        });
        holder.plus.setOnClickListener(v -> {
            result.setCartQuantity(result.getCartQuantity() + 1);
            listener.onUpdateCart(result, position);
        });
        holder.minus.setOnClickListener(v -> {
            result.setCartQuantity(result.getCartQuantity() - 1);
            listener.onUpdateCart(result, position);
        });
    }

    /** ADD for none in the cart, - n + for some; a negative quantity hides both (generic search). */
    private void showQuantity(ViewHolder holder, int quantity) {
        // Example: 0 shows only ADD, 3 shows - 3 +, and -1 shows nothing, since 0 is the only
        // value that shows ADD.
        boolean inCart = quantity > 0;
        holder.add.setVisibility(quantity == 0 ? View.VISIBLE : View.GONE);
        holder.minus.setVisibility(inCart ? View.VISIBLE : View.GONE);
        holder.plus.setVisibility(inCart ? View.VISIBLE : View.GONE);
        holder.quantity.setVisibility(inCart ? View.VISIBLE : View.GONE);
        holder.quantity.setText(String.valueOf(quantity));
    }

    @Override
    public int getItemCount() {
        // Ordered rows then hits. Both lists were filtered at construction, so this counts only
        // non-null items.
        return orderedProducts.size() + results.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView manufacturer;
        final TextView quantity;
        final Button add;
        final Button plus;
        final Button minus;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.product_name);
            manufacturer = itemView.findViewById(R.id.product_manufacturer);
            quantity = itemView.findViewById(R.id.quantity_text);
            add = itemView.findViewById(R.id.add_button);
            plus = itemView.findViewById(R.id.plus_button);
            minus = itemView.findViewById(R.id.minus_button);
        }
    }
}
