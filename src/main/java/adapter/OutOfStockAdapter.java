/*
 * Shows one plain TextView per product name, made in code with no layout file. The list is kept as
 * passed, not copied. It must not be null, and nothing here redraws when it changes.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The names of the products that are out of stock, one a row. */
public class OutOfStockAdapter extends RecyclerView.Adapter<OutOfStockAdapter.NameHolder> {

    private final Context context;
    /**
     * Item count and bound text both come straight from this list.
     */
    private final List<String> productNames;

    public OutOfStockAdapter(Context context, List<String> productNames) {
        this.context = context;
        this.productNames = productNames;
    }

    @NonNull
    @Override
    public NameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        // setPadding takes raw pixels, so this is 8 px above and below the name on any screen
        // density.
        name.setPadding(0, 8, 0, 8);
        return new NameHolder(name);
    }

    @Override
    public void onBindViewHolder(@NonNull NameHolder holder, int position) {
        holder.name.setText(productNames.get(position));
    }

    @Override
    public int getItemCount() {
        return productNames.size();
    }

    static final class NameHolder extends RecyclerView.ViewHolder {
        final TextView name;

        NameHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
