package xe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.ArrayList;
import java.util.List;

import viewmodel.ProductUpdateCallback;
import za.HomeActionListener;

/**
 * The home tab's limited-time deals: each product's name and price with its cart controls. The
 * name opens the product; "Add" and + add one to the cart, - takes one out.
 */
public class ExtraLimitedDealAdapter extends RecyclerView.Adapter<ExtraLimitedDealAdapter.DealHolder> {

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
        notifyDataSetChanged();
    }

    public void updateProducts(List<MStarProductDetails> list) {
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
        TextView name = row.findViewById(R.id.article_product_name);
        TextView price = row.findViewById(R.id.article_product_price);
        Button add = row.findViewById(R.id.article_product_add);
        Button plus = row.findViewById(R.id.article_product_plus);
        Button minus = row.findViewById(R.id.article_product_minus);
        name.setText(product.getDisplayName());
        price.setText(product.getSellingPrice() != null ? product.getSellingPrice().toPlainString() : "");
        name.setOnClickListener(v -> listener.onProductClick(product.getProductCode()));
        ProductUpdateCallback callback = (updated, count) -> showQuantity(row, count);
        showQuantity(row, product.getCartQuantity());
        add.setOnClickListener(v -> {
            product.setCartQuantity(product.getCartQuantity() + 1);
            listener.onAddToCart(product, holder.getBindingAdapterPosition(), callback);
        });
        plus.setOnClickListener(v -> {
            product.setCartQuantity(product.getCartQuantity() + 1);
            listener.onAddToCart(product, holder.getBindingAdapterPosition(), callback);
        });
        minus.setOnClickListener(v -> {
            product.setCartQuantity(Math.max(product.getCartQuantity() - 1, 0));
            listener.onRemoveFromCart(product, holder.getBindingAdapterPosition(), callback);
        });
    }

    private static void showQuantity(View row, int count) {
        boolean inCart = count > 0;
        row.findViewById(R.id.article_product_add).setVisibility(inCart ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.article_product_stepper).setVisibility(inCart ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(R.id.article_product_quantity)).setText(String.valueOf(count));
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
