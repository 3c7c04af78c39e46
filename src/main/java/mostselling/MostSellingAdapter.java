/*
 * Shows each product as a vertical row built in code, with its display name and an add button.
 * Taps go to the Listener: a row tap reports the product code, and a button tap reports the
 * product and its current adapter position. The caller calls updateItem once the product is added.
 * The adapter then remembers the code in its added set, and every later bind of that product shows
 * a disabled button with the added text.
 */
package mostselling;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The subscription home's most-selling products: name, and an add button until it is added. */
public class MostSellingAdapter extends RecyclerView.Adapter<MostSellingAdapter.ViewHolder> {

    public interface Listener {
        void onProductSelected(int productCode);

        void onProductUpdated(MStarProductDetails updatedProduct, int position);

        void onAddProduct(MStarProductDetails mStarProductDetails, int position);
    }

    private final List<MStarProductDetails> products;
    private final Context context;
    private final Listener listener;
    /**
     * Codes of products added during this adapter's life. The set is never cleared, so a product
     * stays marked added through rebinds and list changes.
     */
    private final Set<Integer> added = new HashSet<>();

    public MostSellingAdapter(List<MStarProductDetails> products, Context context, Listener listener) {
        this.products = products;
        this.context = context;
        this.listener = listener;
    }

    /** The product was added to the subscription cart: its row shows so. */
    public void updateItem(int productCode, int position) {
        added.add(productCode);
        // A position outside the list, such as -1 from a detached holder, still records the code,
        // and then every row is refreshed instead of one.
        if (position >= 0 && position < products.size()) {
            notifyItemChanged(position);
        } else {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = context.getResources().getDimensionPixelSize(R.dimen.payment_row_padding);
        row.setPadding(pad, pad, pad, pad);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MStarProductDetails product = products.get(position);
        holder.name.setText(product.getDisplayName());
        boolean isAdded = added.contains(product.getProductCode());
        holder.add.setEnabled(!isAdded);
        holder.add.setText(isAdded ? R.string.text_subscription_added : R.string.text_subscription_add);
        holder.itemView.setOnClickListener(v -> listener.onProductSelected(product.getProductCode()));
        // The position is read at click time rather than at bind time, so it stays right after
        // rows move. It can be RecyclerView.NO_POSITION (-1), which updateItem handles with a full
        // refresh.
        holder.add.setOnClickListener(v -> listener.onAddProduct(product, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final Button add;

        ViewHolder(LinearLayout row) {
            super(row);
            name = new TextView(row.getContext());
            add = new Button(row.getContext());
            row.addView(name);
            row.addView(add);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
