/*
 * Turns a list of categories into RecyclerView rows built from the platform's one-text list item,
 * each showing a category's name. A tap sends that category's id and name to the listener. The
 * adapter keeps the list it was given, not a copy, so later changes to it appear only after the
 * usual notify calls.
 */
package q8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.MStarCategory;

import java.util.List;

/** The rows of a list of categories, one name each; tapping a row opens that category's products. */
public class CategoryListHandler extends RecyclerView.Adapter<CategoryListHandler.ViewHolder> {

    public interface CategoryListener {
        void openCategoryProducts(Integer categoryId, String categoryName);
    }

    private final List<MStarCategory> categories;
    private final CategoryListener listener;

    public CategoryListHandler(List<MStarCategory> categories, CategoryListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MStarCategory category = categories.get(position);
        // A null name shows as an empty row instead of failing, but the listener still gets the
        // null name on a tap.
        holder.name.setText(category.getName() == null ? "" : category.getName());
        holder.itemView.setOnClickListener(v -> listener.openCategoryProducts(category.getId(), category.getName()));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            // text1 is the id of the TextView inside simple_list_item_1.
            name = view.findViewById(android.R.id.text1);
        }
    }
}
