package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.List;

import base.FontUtils;

/** A wellness section's products in a row: name and price. */
public class WellnessProductAdapter extends RecyclerView.Adapter<WellnessProductAdapter.Holder> {

    private final Context context;
    private final List<MStarProductDetails> products;

    public WellnessProductAdapter(Context context, List<MStarProductDetails> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_medicine_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MStarProductDetails product = products.get(position);
        holder.name.setText(product.getDisplayName());
        holder.price.setText(product.getSellingPrice() != null ? FontUtils.formatAmount(product.getSellingPrice()) : "");
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.medicine_product_name);
            price = view.findViewById(R.id.medicine_product_price);
        }
    }
}
