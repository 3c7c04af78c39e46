/*
 * Shows each sort option's key as a padded TextView and mirrors the option's own selected flag
 * onto the view. A tap hands the option to the listener. The adapter never changes which option is
 * selected itself.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.SortOptionLabel;

import java.util.List;

/** The sort options as a row of labels; the selected one is marked, a tap picks one. */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.LabelHolder> {

    public interface SortAdapterListener {
        void onLabelSelected(SortOptionLabel sortOption);
    }

    private final Context context;
    private final List<SortOptionLabel> options;
    private final SortAdapterListener listener;

    public SortAdapter(Context context, List<SortOptionLabel> options, SortAdapterListener listener) {
        this.context = context;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        // 12dp of padding on every side: at density 3.0 that is 36 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        return new LabelHolder(label);
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, int position) {
        SortOptionLabel option = options.get(position);
        holder.label.setText(option.getKey());
        // This only sets the view's selected state; it changes the look only where the view's
        // background or colours depend on that state.
        holder.label.setSelected(option.isSelected());
        // The options' flags are updated, and the adapter notified, only on the listener's side.
        holder.label.setOnClickListener(v -> listener.onLabelSelected(option));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class LabelHolder extends RecyclerView.ViewHolder {
        final TextView label;

        LabelHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
