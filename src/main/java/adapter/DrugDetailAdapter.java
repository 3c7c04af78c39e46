/*
 * Shows a refill's medicines, one row per DrugDetail. Each row's price comes from a map keyed by
 * the product code as text, and editability and the auto-refill switch are switched on or off for
 * the whole list. The quantity buttons, the switch and a row tap report to the Listener by product
 * code, and this adapter never changes the quantity or the checked state itself. The short
 * constructor makes the read-only form: no buttons, no switch, no prices and no listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.DrugDetail;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import base.FontUtils;

/**
 * The medicines of a refill: name, quantity with -/+ (when editable), price from the product map
 * (keyed by product code) and its auto-refill switch (when shown). A tap on a row selects it.
 */
public class DrugDetailAdapter extends RecyclerView.Adapter<DrugDetailAdapter.DrugHolder> {

    public interface Listener {
        void onQuantityChanged(int productCode, boolean isIncrease);

        void onProductSelected(int productCode, boolean isAddNote);

        void onAutoRefillChanged(boolean isChecked);
    }

    private final Context context;
    private final List<? extends DrugDetail> drugDetails;
    private final boolean editable;
    private final boolean autoRefillShown;
    /**
     * Keys are product codes as strings; code 1234 is looked up as "1234".
     */
    private final Map<String, ? extends MStarProductDetails> productCodeWithPriceMap;
    private final Listener listener;

    /** An order's medicines, shown as they are (the cancel-order consent sheet); the image list is not shown. */
    public DrugDetailAdapter(Context context, List<? extends DrugDetail> drugDetails, List<java.util.Map<String, String>> drugImageUrls) {
        // The read-only form: the stepper and switch are hidden, the empty map leaves every price
        // blank, and the listener is null.
        this(context, drugDetails, false, false, java.util.Collections.emptyMap(), null);
    }

    public DrugDetailAdapter(Context context, List<? extends DrugDetail> drugDetails, boolean editable, boolean autoRefillShown,
                             Map<String, ? extends MStarProductDetails> productCodeWithPriceMap, Listener listener) {
        this.context = context;
        this.drugDetails = drugDetails;
        this.editable = editable;
        this.autoRefillShown = autoRefillShown;
        this.productCodeWithPriceMap = productCodeWithPriceMap;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DrugHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DrugHolder(LayoutInflater.from(context).inflate(R.layout.item_drug_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DrugHolder holder, int position) {
        DrugDetail drug = drugDetails.get(position);
        int code = drug.getProductCode();
        holder.name.setText(drug.getDrugName());
        holder.quantity.setText(String.valueOf(drug.getQuantity()));
        // A null map or a missing code gives no product, and so a blank price.
        MStarProductDetails product = productCodeWithPriceMap == null ? null : productCodeWithPriceMap.get(String.valueOf(code));
        BigDecimal price = product == null ? null : product.getSellingPrice();
        holder.price.setText(price == null ? "" : FontUtils.formatAmount(price));
        // The minus and plus buttons are visible only in the editable form.
        holder.minus.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.plus.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.minus.setOnClickListener(v -> listener.onQuantityChanged(code, false));
        holder.plus.setOnClickListener(v -> listener.onQuantityChanged(code, true));
        holder.autoRefill.setVisibility(autoRefillShown ? View.VISIBLE : View.GONE);
        // The old listener is removed before the drug's state is restored, so a recycled row
        // doesn't report that restore as a user change.
        holder.autoRefill.setOnCheckedChangeListener(null);
        holder.autoRefill.setChecked(drug.isAutoRefill());
        holder.autoRefill.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> listener.onAutoRefillChanged(checked));
        // The null check makes row taps do nothing in the read-only form.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onProductSelected(code, false);
        });
    }

    @Override
    public int getItemCount() {
        return drugDetails.size();
    }

    static final class DrugHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView quantity;
        final TextView price;
        final View minus;
        final View plus;
        final CompoundButton autoRefill;

        DrugHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.drug_name);
            quantity = itemView.findViewById(R.id.drug_quantity);
            price = itemView.findViewById(R.id.drug_price);
            minus = itemView.findViewById(R.id.quantity_minus);
            plus = itemView.findViewById(R.id.quantity_plus);
            autoRefill = itemView.findViewById(R.id.auto_refill_switch);
        }
    }
}
