/*
 * Lists filter types as padded text rows built in code. Each row shows the title with the count of
 * values picked for its key across all maps in selectedList. The row whose key equals selectedKey
 * is bold. A tap makes that type the selected one, redraws all rows, and then reports the type and
 * its position to the Listener.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.model.FilterType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The kinds of filter, each with how many of its values are picked; the chosen kind in bold. */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.TypeHolder> {

    public interface Listener {
        void onFilterTypeSelected(FilterType filterData, int position);
    }

    private final Context context;
    private final List<FilterType> types;
    private final Listener listener;
    /**
     * Each map goes from a filter key to the values picked for it, and a row's count adds up every
     * map's entry for its key.
     */
    private final ArrayList<Map<String, ArrayList<String>>> selectedList;
    private String selectedKey;

    public FilterAdapter(Context context, List<FilterType> types, Listener listener, String selectedKey,
                         ArrayList<Map<String, ArrayList<String>>> selectedList) {
        this.context = context;
        this.types = types;
        this.listener = listener;
        this.selectedKey = selectedKey;
        this.selectedList = selectedList;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // 12 dp of padding on each side, e.g. 36 px at density 3.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return new TypeHolder(row);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        FilterType type = types.get(position);
        int picked = 0;
        // E.g. two maps holding 2 and 1 values for a type's key show "Title (3)"; with no picks
        // the title stands alone.
        for (Map<String, ArrayList<String>> entry : selectedList) {
            ArrayList<String> values = entry.get(type.getKey());
            picked += values == null ? 0 : values.size();
        }
        holder.row.setText(picked > 0 ? type.getTitle() + " (" + picked + ")" : type.getTitle());
        // A null selectedKey makes no row bold.
        holder.row.setTypeface(null, type.getKey().equals(selectedKey) ? Typeface.BOLD : Typeface.NORMAL);
        holder.row.setOnClickListener(v -> {
            // The new key is stored before redrawing so the tapped row binds as bold, and the
            // listener gets the position at tap time.
            selectedKey = type.getKey();
            notifyDataSetChanged();
            listener.onFilterTypeSelected(type, holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        final TextView row;

        TypeHolder(TextView row) {
            super(row);
            this.row = row;
        }
    }
}
