/*
 * Keeps its own copy of the deals list, which updateList and updateProducts replace as a whole.
 * Each bind leaves the row's display to ProductRow.bind and wires the Add, + and - buttons. Each
 * button changes the product's cart quantity on the model object first, then calls
 * HomeActionListener with the product, the row's current position and a callback that writes a
 * count back into the row.
 */
package xe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.ArrayList;
import java.util.List;

import adapter.ProductRow;
import viewmodel.ProductUpdateCallback;
import za.HomeActionListener;

/**
 * The home tab's limited-time deals: each product's name and price with its cart controls. The
 * name opens the product; "Add" and + add one to the cart, - takes one out.
 */
public class ExtraLimitedDealAdapter extends RecyclerView.Adapter<ExtraLimitedDealAdapter.DealHolder> {

    /**
     * A copy, so later changes to the caller's list reach the rows only through updateList; the
     * product objects are shared, so quantity changes reach the caller's products.
     */
    private final List<MStarProductDetails> products = new ArrayList<>();
    private final HomeActionListener listener;

    public ExtraLimitedDealAdapter(List<MStarProductDetails> products, HomeActionListener listener) {
        if (products != null) {
            this.products.addAll(products);
        }
        this.listener = listener;
    }

    /** Shows another page of deals in place of the current one. */
    public void updateList(List<MStarProductDetails> list) {
        products.clear();
        if (list != null) {
            products.addAll(list);
        }
        // The whole list is replaced, so every row is bound again.
        notifyDataSetChanged();
    }

    public void updateProducts(List<MStarProductDetails> list) {
        // Same as updateList.
        updateList(list);
    }

    @NonNull
    @Override
    public DealHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DealHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DealHolder holder, int position) {
        MStarProductDetails product = products.get(position);
        View row = holder.itemView;
        Button add = row.findViewById(R.id.article_product_add);
        Button plus = row.findViewById(R.id.article_product_plus);
        Button minus = row.findViewById(R.id.article_product_minus);
        // A tap on the product itself opens it by product code.
        ProductRow.bind(row, product, v -> listener.onProductClick(product.getProductCode()));
        // The callback ignores the product it is handed and shows the count in the row view bound
        // here.
        ProductUpdateCallback callback = (updated, count) -> ProductRow.showQuantity(row, count);
        add.setOnClickListener(v -> {
            // Add and + do the same thing: a quantity of 2 becomes 3 before the listener is
            // called.
            product.setCartQuantity(product.getCartQuantity() + 1);
            // The position is read at tap time, not at bind time, so it follows inserts and
            // removals; it is RecyclerView.NO_POSITION (-1) while the row is being removed.
            listener.onAddToCart(product, holder.getBindingAdapterPosition(), callback);
        });
        plus.setOnClickListener(v -> {
            product.setCartQuantity(product.getCartQuantity() + 1);
            listener.onAddToCart(product, holder.getBindingAdapterPosition(), callback);
        });
        minus.setOnClickListener(v -> {
            // The quantity stops at zero: 0 minus one stays 0, and the listener is still called.
            product.setCartQuantity(Math.max(product.getCartQuantity() - 1, 0));
            listener.onRemoveFromCart(product, holder.getBindingAdapterPosition(), callback);
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static final class DealHolder extends RecyclerView.ViewHolder {
        DealHolder(View itemView) {
            super(itemView);
        }
    }
}
