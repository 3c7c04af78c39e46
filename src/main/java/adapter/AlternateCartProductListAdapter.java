/*
 * Shows the lines of one alternate-cart tab, one row per line, from a list the adapter owns and
 * refills on each setProducts call. Each row shows the line's name and its quantity with the total
 * price for that quantity. When the line stands in for another product, the row also shows which
 * product it replaces.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.Alternative;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import base.FontUtils;

/** The lines of one of the alternate cart's tabs: name, quantity and line price, and what a line replaces. */
public class AlternateCartProductListAdapter extends RecyclerView.Adapter<AlternateCartProductListAdapter.Holder> {

    private final List<Alternative> products = new ArrayList<>();

    public void setProducts(List<Alternative> lines) {
        // The list is cleared before the null check, so a null argument empties the tab instead of
        // leaving the previous lines on screen.
        products.clear();
        if (lines != null) {
            products.addAll(lines);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alternate_cart_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Alternative line = products.get(position);
        holder.name.setText(line.getDisplayName());
        // Line price is unit price times quantity: 12.50 at quantity 3 gives 37.50. When there is
        // no selling price, null is passed to the formatter.
        BigDecimal price = line.getSellingPrice() != null ? line.getSellingPrice().multiply(BigDecimal.valueOf(line.getQuantity())) : null;
        holder.price.setText(holder.itemView.getContext().getString(R.string.text_alternate_cart_line, line.getQuantity(), FontUtils.formatAmount(price)));
        // The "instead of" text is shown only for lines that have a replaced product.
        holder.replaces.setVisibility(line.getReplaces() != null ? View.VISIBLE : View.GONE);
        holder.replaces.setText(holder.itemView.getContext().getString(R.string.text_alternate_cart_instead_of, line.getReplaces()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final TextView replaces;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.alternate_cart_product_name);
            price = view.findViewById(R.id.alternate_cart_product_price);
            replaces = view.findViewById(R.id.alternate_cart_product_replaces);
        }
    }
}
