/*
 * Lists cart products by display name, putting the same subject text on every row to say what they
 * need.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import java.util.List;

import model.ProductDetails;

/** The cart's products of one kind, by name, under a line that says what they need. */
public class NotRequiredProductsAdapter extends RecyclerView.Adapter<NotRequiredProductsAdapter.ViewHolder> {

    private final List<ProductDetails> products;
    /**
     * One text for all rows, set at construction.
     */
    private final String subjectText;

    public NotRequiredProductsAdapter(List<ProductDetails> products, String subjectText) {
        this.products = products;
        this.subjectText = subjectText;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_product_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(products.get(position).getDisplayName());
        // Set on every bind, so the row always shows the adapter's one subject text.
        holder.subject.setText(subjectText);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView subject;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.product_name);
            subject = itemView.findViewById(R.id.product_subject);
        }
    }
}
