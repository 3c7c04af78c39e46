/*
 * Binds category entries to single TextView tiles. A tap passes the entry's id, its level and the
 * name the tile shows to the Listener. The inflated layout's root is itself the tile, so the
 * holder's name field is the row view.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.List;

/** A wellness section's entries as category tiles: a tap opens the category's products. */
public class WellnessCategoryAdapter extends RecyclerView.Adapter<WellnessCategoryAdapter.Holder> {

    /** What a tile asks of its screen: the category's id, its level (1 opens its sub-categories) and its name. */
    public interface Listener {
        void openCategory(int categoryId, int type, String categoryTitle);
    }

    private final List<MStarProductDetails> categories;
    private final Listener listener;

    public WellnessCategoryAdapter(List<MStarProductDetails> categories, Listener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs the root view of item_medicine_category to be a TextView. Any other root
        // throws ClassCastException as soon as the first row is created.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicine_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MStarProductDetails category = categories.get(position);
        // A null or empty name falls back to the display name. For example, a null name with
        // display name "Vitamins" shows "Vitamins".
        String name = category.getName() != null && !category.getName().isEmpty() ? category.getName() : category.getDisplayName();
        holder.name.setText(name);
        // The listener receives the same name the tile shows, so the opened screen gets the
        // fallback name whenever the tile used one.
        holder.name.setOnClickListener(v -> listener.openCategory(category.getId(), category.getLevel(), name));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView view) {
            super(view);
            name = view;
        }
    }
}
