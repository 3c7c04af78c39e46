/*
 * Lists offer codes on the platform two-line item, title over description. Whether every code or
 * only the first is counted is fixed when the adapter is built.
 */
package xe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.PromoCodeList;

import java.util.List;

/** A product's offer codes, each with its title and description; collapsed, only the first shows. */
public class PromoCodeAdapter extends RecyclerView.Adapter<PromoCodeAdapter.ViewHolder> {

    private final List<PromoCodeList> promoCodes;
    /**
     * Switching between collapsed and expanded means building a new adapter.
     */
    private final boolean expanded;

    public PromoCodeAdapter(List<PromoCodeList> promoCodes, boolean expanded) {
        this.promoCodes = promoCodes;
        this.expanded = expanded;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PromoCodeList promo = promoCodes.get(position);
        // The title falls back to the coupon code, then to blank.
        String title = promo.getTitle() != null ? promo.getTitle() : promo.getCouponCode();
        holder.title.setText(title == null ? "" : title);
        // Blank when there is no description, which clears any text left from a recycled row.
        holder.description.setText(promo.getDescription() == null ? "" : promo.getDescription());
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 and expanded gives every code. Collapsed gives 0 for an empty list
        // and 1 otherwise, so 4 collapsed codes show just the first.
        return promoCodes == null ? 0 : expanded ? promoCodes.size() : Math.min(promoCodes.size(), 1);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            description = view.findViewById(android.R.id.text2);
        }
    }
}
