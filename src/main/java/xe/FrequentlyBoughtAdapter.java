package xe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.MStarProductDetails;

import java.math.BigDecimal;
import java.util.List;

/**
 * Cards of products bought or viewed with the shown one: name and price, and the discount that
 * applies once updateItem gives one. Tapping a card opens its product.
 */
public class FrequentlyBoughtAdapter extends RecyclerView.Adapter<FrequentlyBoughtAdapter.ViewHolder> {

    public interface FrequentlyBoughtListener {
        /** The click handler of the card of the product with that code. */
        View.OnClickListener getProductClickListener(int index);

        String getAppliedDiscountText(BigDecimal maxDiscount);
    }

    private final List<MStarProductDetails> products;
    private final FrequentlyBoughtListener listener;
    private int maxDiscount;
    private Integer percentage;

    public FrequentlyBoughtAdapter(List<MStarProductDetails> products, FrequentlyBoughtListener listener) {
        this.products = products;
        this.listener = listener;
    }

    /** The discount the cards show; a null percentage shows none. */
    public void updateItem(int maxDiscount, Integer percentage) {
        this.maxDiscount = maxDiscount;
        this.percentage = percentage;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MStarProductDetails product = products.get(position);
        holder.name.setText(product.getDisplayName() == null ? "" : product.getDisplayName());
        String price = product.getSellingPrice() == null ? "" : base.FontUtils.formatAmount(product.getSellingPrice());
        holder.detail.setText(percentage == null ? price : price + " " + listener.getAppliedDiscountText(BigDecimal.valueOf(maxDiscount)));
        holder.itemView.setOnClickListener(listener.getProductClickListener(product.getProductCode()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView detail;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            detail = view.findViewById(android.R.id.text2);
        }
    }
}
