/*
 * Binds search hits to the search-result row layout with its cart controls hidden, showing each
 * hit's name and maker. bindProduct is the one place a row is filled, and subclasses reuse it with
 * their own index. Taps go to the listener: the row opens the product, and the maker line opens
 * that maker's products.
 */
package xe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.AlgoliaHitResults;

import java.util.List;

/** A list of products by name and maker; a tap opens the product, a tap on the maker lists its products. */
public class ProductItemAdapter extends RecyclerView.Adapter<ProductItemAdapter.ViewHolder> {

    /** The screen that shows the products. */
    public interface ProductAdapterListener {
        void openProductDetail(int productCode);

        void onManufacturerClick(int id, String manufacturerName, String productType);
    }

    /**
     * Held as given, not copied. Subclasses index into it after their own leading rows.
     */
    protected final List<AlgoliaHitResults> products;
    protected final ProductAdapterListener listener;

    public ProductItemAdapter(List<AlgoliaHitResults> products, ProductAdapterListener listener) {
        this.products = products;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false));
        // The shared layout carries ADD, + and -. This list has no cart, so all three are hidden
        // once, when the row is made.
        holder.itemView.findViewById(R.id.add_button).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.plus_button).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.minus_button).setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindProduct(holder, products.get(position));
    }

    protected void bindProduct(ViewHolder holder, AlgoliaHitResults product) {
        holder.name.setText(product.getName());
        holder.detail.setText(product.getManufacturer());
        holder.itemView.setOnClickListener(v -> listener.openProductDetail(product.getProductCode()));
        // The maker id arrives as text, and parsing a non-numeric or null id throws. In that case
        // the tap opens the product itself. For example, "42" lists maker 42's products.
        holder.detail.setOnClickListener(v -> {
            try {
                listener.onManufacturerClick(Integer.parseInt(product.getManufacturerId()), product.getManufacturer(), product.getType());
            } catch (NumberFormatException e) {
                listener.openProductDetail(product.getProductCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView detail;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.product_name);
            // The maker line, which doubles as the maker tap target.
            detail = itemView.findViewById(R.id.product_manufacturer);
        }
    }
}
