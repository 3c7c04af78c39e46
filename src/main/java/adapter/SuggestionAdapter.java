/*
 * Takes its list from the analytics tracker singleton's most-selling products at construction, not
 * from the caller. It builds each row in code as a LinearLayout holding a weighted name TextView
 * and an add Button. A tap on the name reports the product code, and a tap on the button passes
 * the whole product to the listener.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.List;

import state.AnalyticsTracker;

/** Products suggested for a month's subscription: the most-selling products, each to open or add. */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.ViewHolder> {

    public interface SuggestionListener {
        void onSuggestionClicked(int productCode);

        void onAddSuggestionToCart(MStarProductDetails productDetails);

        void onSuggestionSelected(MStarProductDetails productDetails, boolean selected);

        void onSuggestionMaxLimitReached();
    }

    private final Context context;
    private final SuggestionListener listener;
    private final List<MStarProductDetails> suggestions;

    public SuggestionAdapter(Context context, SuggestionListener listener) {
        this.context = context;
        this.listener = listener;
        // Read once at construction; the adapter keeps that reference for its whole life.
        this.suggestions = AnalyticsTracker.getInstance().getMostSellingProducts();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is built in code, so the parent is not used here.
        return new ViewHolder(new LinearLayout(context));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MStarProductDetails product = suggestions.get(position);
        holder.name.setText(product.getDisplayName());
        holder.name.setOnClickListener(v -> listener.onSuggestionClicked(product.getProductCode()));
        holder.add.setOnClickListener(v -> listener.onAddSuggestionToCart(product));
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final Button add;

        ViewHolder(LinearLayout row) {
            super(row);
            // Layout params are set here because the row isn't inflated against the parent: width
            // fills the list, height wraps its content.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            name = new TextView(row.getContext());
            add = new Button(row.getContext());
            // Set once at creation because every row shows the same label.
            add.setText(R.string.text_subscription_add);
            // Width 0 with weight 1 lets the name take all the space the button leaves over.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(add);
        }
    }
}
