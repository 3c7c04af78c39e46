/*
 * Copies the given products into its own list, so updateItem replaces rows without touching the
 * caller's list. Each row reuses the article product layout, filled by ProductRow.bind, with the
 * stepper hidden and the Add button shown. A tap on the name reports the product code. Add reports
 * the product and its current adapter position, and the screen then passes the changed product
 * back through updateItem to redraw that row.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.caldebex.valvirix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The products ordered before: name and price; the name opens the product, "Add" puts one more
 * in the cart.
 */
public class BuyAgainAdapter extends RecyclerView.Adapter<BuyAgainAdapter.ProductHolder> {

    public interface Listener {
        void onProductClick(int productCode);

        void onAddToCart(MStarProductDetails product, int position);
    }

    /**
     * This is the adapter's own copy, filled once in the constructor and changed only by
     * updateItem.
     */
    private final List<MStarProductDetails> products = new ArrayList<>();
    private final MStarBasicResponseTemplateModel basicResponse;
    private final Listener listener;
    private final boolean isSubscription;
    private FragmentManager fragmentManager;

    public BuyAgainAdapter(List<MStarProductDetails> products, MStarBasicResponseTemplateModel basicResponse, Listener listener,
                           boolean isSubscription) {
        this.products.addAll(products);
        this.basicResponse = basicResponse;
        this.listener = listener;
        this.isSubscription = isSubscription;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The product at position changed (its cart quantity): its row shows it. */
    public void updateItem(int position, MStarProductDetails product) {
        // Out-of-range positions are ignored, e.g. -1 (RecyclerView.NO_POSITION) from a row that
        // was no longer bound when tapped.
        if (position >= 0 && position < products.size()) {
            products.set(position, product);
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        MStarProductDetails product = products.get(position);
        View row = holder.itemView;
        Button add = row.findViewById(R.id.article_product_add);
        ProductRow.bind(row, product, v -> listener.onProductClick(product.getProductCode()));
        // Both visibilities are set on every bind because recycled rows may come from layouts
        // where they differ.
        row.findViewById(R.id.article_product_stepper).setVisibility(View.GONE);
        add.setVisibility(View.VISIBLE);
        // The position is read at tap time, not bind time, so it still matches after other rows
        // move; it can be -1, which updateItem then ignores.
        add.setOnClickListener(v -> listener.onAddToCart(product, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static final class ProductHolder extends RecyclerView.ViewHolder {
        ProductHolder(View itemView) {
            super(itemView);
        }
    }
}
