/*
 * Shows one filter's values as check boxes and reports each tick or untick by name to the
 * Listener. The box's state is also written back into the option, so it survives scrolling and
 * narrowing. getFilter narrows the rows to names that contain the search text: it builds a new
 * list from allOptions off the main thread, then swaps it into shown. Because rows bind from
 * shown, every position refers to the narrowed list, never to allOptions.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.model.MstarFilterOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The values of one kind of filter, tickable; the search field narrows them by name. */
public class FilterOptionAdapter extends RecyclerView.Adapter<FilterOptionAdapter.OptionHolder> implements Filterable {

    /**
     * Told by option name, not position, so callers do not depend on how the list is narrowed.
     */
    public interface Listener {
        void onOptionSelected(String optionName);

        void onOptionRemoved(String removeValue);
    }

    /**
     * The full list the filter always searches; shown is the subset on screen and starts as this
     * same list.
     */
    private final List<MstarFilterOption> allOptions;
    private List<MstarFilterOption> shown;
    private final Listener listener;

    public FilterOptionAdapter(List<MstarFilterOption> options, Listener listener) {
        this.allOptions = options;
        this.shown = options;
        this.listener = listener;
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(new CheckBox(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        MstarFilterOption option = shown.get(position);
        // The old listener is detached first: setChecked on a recycled box would otherwise fire it
        // and report the previous row's option as selected or removed.
        holder.box.setOnCheckedChangeListener(null);
        // A count is appended when present, e.g. name "Aspirin" and count 12 give "Aspirin (12)";
        // with a null count only the name shows.
        holder.box.setText(option.getCount() == null ? option.getName() : option.getName() + " (" + option.getCount() + ")");
        holder.box.setChecked(option.isChecked());
        holder.box.setOnCheckedChangeListener((button, checked) -> {
            // Stored on the option itself, which allOptions and shown share, so a tick stays when
            // the search text changes.
            option.setChecked(checked);
            if (checked) {
                listener.onOptionSelected(option.getName());
            } else {
                listener.onOptionRemoved(option.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Trimmed and lower-cased in the root locale so matching ignores case, e.g. " ASP
                // " matches "aspirin"; null is treated as empty.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                List<MstarFilterOption> matches = new ArrayList<>();
                for (MstarFilterOption option : allOptions) {
                    // An empty query keeps every option.
                    if (query.isEmpty() || option.getName().toLowerCase(Locale.ROOT).contains(query)) {
                        matches.add(option);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The adapter's row source is replaced, and the whole list is redrawn, since no
                // per-row changes are known.
                shown = (List<MstarFilterOption>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final CheckBox box;

        OptionHolder(CheckBox box) {
            super(box);
            this.box = box;
        }
    }
}
