/*
 * Binds each medicine line of an order to a row showing name, quantity and formatted price, and
 * sends taps to the screen's listener with the line's product code. The cancelled and prime flags
 * belong to the whole list, not to single lines, so every row is struck through or none is.
 */
package druglist;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarDrugDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import base.FontUtils;

/**
 * The medicines of an order's shipment, one row each (name, quantity, price); cancelled lines are
 * struck through. Tapping a row opens the product (or the prime membership for a prime order).
 */
public class DrugListAdapter extends RecyclerView.Adapter<DrugListAdapter.DrugHolder> {

    /** The screen. */
    public interface Listener {
        /**
         * Gets the tapped line's product code and the adapter's prime-order flag.
         */
        void openProductOrPrime(int productSo, boolean isPrimeUser);
    }

    private final Context context;
    private final List<MstarDrugDetail> drugs;
    private final boolean cancelled;
    private final boolean primeOrder;
    private final Listener listener;

    public DrugListAdapter(Context context, List<MstarDrugDetail> drugs, Map<String, MStarProductDetails> productDetails,
                           boolean cancelled, boolean primeOrder, boolean shouldAddImage,
                           List<Map<String, String>> drugImageUrlList, Listener listener) {
        this.context = context;
        // A null list shows as empty, so getItemCount and binding need no null check.
        this.drugs = drugs != null ? drugs : new ArrayList<>();
        this.cancelled = cancelled;
        this.primeOrder = primeOrder;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DrugHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DrugHolder(LayoutInflater.from(context).inflate(R.layout.item_order_drug, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DrugHolder holder, int position) {
        MstarDrugDetail drug = drugs.get(position);
        holder.name.setText(drug.getDrugName());
        holder.quantity.setText(context.getString(R.string.text_quantity_value, drug.getQuantity()));
        // A line with no price shows an empty price rather than a formatted zero.
        holder.price.setText(drug.getPrice() != null ? FontUtils.formatAmount(drug.getPrice()) : "");
        int flags = holder.name.getPaintFlags();
        // The flag is set or cleared on each bind because rows are recycled; a row reused from a
        // struck-through binding would otherwise keep the strike.
        holder.name.setPaintFlags(cancelled ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // Each bind replaces the listener, so a recycled row opens its current line.
        holder.itemView.setOnClickListener(v -> listener.openProductOrPrime(drug.getProductCode(), primeOrder));
    }

    @Override
    public int getItemCount() {
        return drugs.size();
    }

    static class DrugHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView quantity;
        final TextView price;

        /**
         * Looks up the three text views once per row, not on each bind.
         */
        DrugHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_drug_name);
            quantity = itemView.findViewById(R.id.tv_drug_quantity);
            price = itemView.findViewById(R.id.tv_drug_price);
        }
    }
}
