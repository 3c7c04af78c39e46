/*
 * Shows a section's products as single text rows in the platform's simple_list_item_1 layout. Each
 * row is filled from the storepages_product_row string with the display name and price. The
 * adapter holds its own copy of the products, and updateList replaces them all and redraws every
 * row. A row tap passes the product code to the navigate function.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.kModels.SectionDetails;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The products of a dynamic page's section, one row each (name and price), which open the product. */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ProductHolder> {

    private final List<MStarProductDetails> products;
    private final Function1<Integer, Unit> navigate;

    public SectionAdapter(SectionDetails section, List<MStarProductDetails> products, FragmentManager fragmentManager,
                          Function1<Integer, Unit> navigate) {
        // The list is copied so updateList can clear and refill it without changing the caller's
        // list.
        this.products = new ArrayList<>(products);
        this.navigate = navigate;
    }

    /** The section's products, all given again: they take the place of those shown. */
    public void updateList(List<MStarProductDetails> updated) {
        // Clearing first makes the new list replace the rows rather than extend them; an empty
        // list leaves no rows.
        products.clear();
        products.addAll(updated);
        notifyDataSetChanged();
    }

    /** The page is left: the rows hold nothing that runs. */
    public void pause() {
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast holds because the root view of simple_list_item_1 is a TextView.
        TextView row = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ProductHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        MStarProductDetails product = products.get(position);
        // toPlainString prints the price without exponent notation, so 1.5E+2 shows as 150. A null
        // price leaves that slot of the string empty.
        holder.row.setText(holder.row.getContext().getString(R.string.storepages_product_row, product.getDisplayName(),
                product.getSellingPrice() != null ? product.getSellingPrice().toPlainString() : ""));
        // The product code is captured at bind time, so a recycled row navigates to the product it
        // shows.
        holder.row.setOnClickListener(v -> navigate.invoke(product.getProductCode()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static final class ProductHolder extends RecyclerView.ViewHolder {
        final TextView row;

        ProductHolder(View itemView) {
            super(itemView);
            row = (TextView) itemView;
        }
    }
}
