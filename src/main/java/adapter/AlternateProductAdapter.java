/*
 * Builds one row per out-of-stock medicine from a list of lists: element 0 of each inner list is
 * the medicine, and the rest are its alternatives. Each bind inflates the alternatives into the
 * row's container. Their buttons read addedCodes, the product codes the screen reports through
 * updateItems as being in the cart. Taps go back to the screen through Listener; the adapter never
 * changes the cart itself.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.ArrayList;
import java.util.List;

import base.FontUtils;

/**
 * One row per out-of-stock medicine: the medicine (a tap opens it), then each alternative with its
 * price and a button that puts it in the cart instead; a row with no alternative says so and is
 * reported to the screen.
 */
public class AlternateProductAdapter extends RecyclerView.Adapter<AlternateProductAdapter.Holder> {

    /** What the rows ask of their screen. */
    public interface Listener {
        void onOutOfStockProductClicked(MStarProductDetails outOfStockProduct);

        void onAlternateSelected(MStarProductDetails alternateProduct, MStarProductDetails outOfStockProduct);

        /**
         * Called from onBindViewHolder each time a row holding only the medicine is bound, so it
         * can fire more than once for the same row as rows are rebound.
         */
        void onAlternateItemEmpty();
    }

    private final List<List<MStarProductDetails>> rows;
    private final Listener listener;
    /**
     * After repeated adds this can hold a code more than once; removeAll drops every copy.
     */
    private final List<Integer> addedCodes = new ArrayList<>();

    public AlternateProductAdapter(List<List<MStarProductDetails>> rows, Listener listener) {
        this.rows = rows;
        this.listener = listener;
    }

    /** The alternatives of these codes are in the cart now (or no longer). */
    public void updateItems(List<Integer> productCodes, boolean inCart) {
        if (inCart) {
            addedCodes.addAll(productCodes);
        } else {
            addedCodes.removeAll(productCodes);
        }
        // Every row is rebound, because any row may list an alternative whose code has just
        // changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_out_of_stock_alternate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        List<MStarProductDetails> row = rows.get(position);
        // Each inner list must hold at least the medicine; an empty one would throw here.
        MStarProductDetails medicine = row.get(0);
        holder.name.setText(medicine.getDisplayName());
        holder.name.setOnClickListener(v -> listener.onOutOfStockProductClicked(medicine));
        // Recycled holders still hold the alternates of their last row, so the container is
        // cleared before it is refilled.
        holder.alternates.removeAllViews();
        // The "no alternatives" note shows only when the list holds just the medicine.
        holder.none.setVisibility(row.size() > 1 ? View.GONE : View.VISIBLE);
        // subList(1, size) skips the medicine. For a one-element row it is empty, so no lines are
        // added.
        for (MStarProductDetails alternate : row.subList(1, row.size())) {
            View line = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_medicine_product, holder.alternates, false);
            ((TextView) line.findViewById(R.id.medicine_product_name)).setText(alternate.getDisplayName());
            ((TextView) line.findViewById(R.id.medicine_product_price)).setText(
                    alternate.getSellingPrice() != null ? FontUtils.formatAmount(alternate.getSellingPrice()) : "");
            Button add = line.findViewById(R.id.medicine_product_add);
            // An alternative already in the cart gets a disabled "added" button; any other gets an
            // enabled "replace" button.
            boolean added = addedCodes.contains(alternate.getProductCode());
            add.setVisibility(View.VISIBLE);
            add.setEnabled(!added);
            add.setText(added ? R.string.text_alternate_added : R.string.text_alternate_replace);
            // Both the alternative and the medicine it replaces are passed, so the screen knows
            // which product to swap for which.
            add.setOnClickListener(v -> listener.onAlternateSelected(alternate, medicine));
            holder.alternates.addView(line);
        }
        if (row.size() == 1) {
            listener.onAlternateItemEmpty();
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView none;
        final LinearLayout alternates;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.out_of_stock_product_name);
            none = view.findViewById(R.id.out_of_stock_no_alternates);
            alternates = view.findViewById(R.id.out_of_stock_alternates);
        }
    }
}
