/*
 * Lays out one variant's values as plain buttons built in code, with no layout file. For each
 * value the listener supplies the label and says whether it is the current one. A tap reports that
 * value's product code so the page can open it.
 */
package xe;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.VariantFacet;

import java.util.List;

/** The values of one variant as buttons; the selected one is disabled, tapping another opens it. */
public class VariantFacetAdapter extends RecyclerView.Adapter<VariantFacetAdapter.ViewHolder> {

    public interface VariantFacetListener {
        String getFacetLabel(VariantFacet variantFacet);

        boolean isFacetSelected(VariantFacet variantFacet);

        void onVariantSelected(int productCode);
    }

    private final Context context;
    private final List<VariantFacet> facets;
    private final String variantTitle;
    private final VariantFacetListener listener;

    public VariantFacetAdapter(Context context, List<VariantFacet> facets, String variantTitle, VariantFacetListener listener) {
        this.context = context;
        this.facets = facets;
        this.variantTitle = variantTitle;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a bare Button made with the adapter's context, and onBindViewHolder relies
        // on itemView being that Button.
        return new ViewHolder(new Button(context));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VariantFacet facet = facets.get(position);
        Button button = (Button) holder.itemView;
        button.setText(listener.getFacetLabel(facet));
        boolean selected = listener.isFacetSelected(facet);
        // Set on every bind because buttons are recycled. A disabled button ignores taps, so the
        // current variant cannot reopen itself.
        button.setEnabled(!selected);
        button.setOnClickListener(v -> listener.onVariantSelected(facet.getProductCode()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return facets == null ? 0 : facets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(Button view) {
            super(view);
        }
    }
}
