/*
 * Lists products as plain text rows; updateProduct records a quantity per product code and redraws
 * every row. A row shows the formatted name-and-quantity string only for a quantity above zero, so
 * 0, -1 and a missing entry all show just the name.
 */
package mostselling;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Most-selling products with the quantity each has in the subscription (-1: removed). */
public class MostSellingProductAdapter extends RecyclerView.Adapter<MostSellingProductAdapter.ViewHolder> {

    private final List<MStarProductDetails> products;
    /**
     * Keyed by product code; a later updateProduct for the same code overwrites the earlier
     * quantity.
     */
    private final Map<Integer, Integer> quantities = new HashMap<>();

    public MostSellingProductAdapter(List<MStarProductDetails> products) {
        this.products = products;
    }

    public void updateProduct(int productCode, int quantity) {
        quantities.put(productCode, quantity);
        // Redraws all rows because the map gives no position for the code.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MStarProductDetails product = products.get(position);
        Integer quantity = quantities.get(product.getProductCode());
        // For example, quantity 2 gives the formatted text with the name and 2, while -1 gives the
        // bare name.
        holder.text.setText(quantity != null && quantity > 0
                ? holder.text.getContext().getString(R.string.text_subscription_product_quantity, product.getDisplayName(), quantity)
                : product.getDisplayName());
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
