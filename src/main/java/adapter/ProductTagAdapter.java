/*
 * Binds each string of the given list to one tag view inflated from item_product_tag, setting the
 * view's text to the string at that position. The item count is the list's size.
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

/** The names of a refill's medicines as a row of tags, shown in its header. */
public class ProductTagAdapter extends RecyclerView.Adapter<ProductTagAdapter.TagHolder> {

    /** The screen that hosts the tags (they take no taps). */
    public interface ItemListener {
    }

    /**
     * Held as passed, with no copy, so later changes by the caller show only once the adapter is
     * notified.
     */
    private final List<String> tags;
    private final ItemListener listener;

    public ProductTagAdapter(List<String> tags, ItemListener listener) {
        this.tags = tags;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView adds the row itself; the parent is
        // still passed so the layout's own layout params apply.
        return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        // The position stays within 0 to size-1 as reported by getItemCount while the list is
        // unchanged.
        holder.name.setText(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static final class TagHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TagHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does no view search.
            name = itemView.findViewById(R.id.tag_name);
        }
    }
}
