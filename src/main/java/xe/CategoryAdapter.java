/*
 * Binds a list of category products to item_home_slide tiles: each bind sets the name, loads the
 * image with Glide, and sends a tile's tap to CartActionListener.openCategory. The image address
 * is imageBaseUrl followed by the product's image path; the public constructor uses an empty base,
 * so paths load as they are.
 */
package xe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.List;

/**
 * The home tab's category row: each category's image (its path after the image address given, if
 * any) and name; a tap opens the category.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    private final List<MStarProductDetails> categories;
    private final CartActionListener listener;
    private final String imageBaseUrl;

    public CategoryAdapter(List<MStarProductDetails> categories, CartActionListener listener) {
        // An empty base leaves the path untouched: the path c/1.png loads as c/1.png.
        this(categories, listener, "");
    }

    protected CategoryAdapter(List<MStarProductDetails> categories, CartActionListener listener, String imageBaseUrl) {
        this.categories = categories;
        this.listener = listener;
        // Java string concatenation turns a null base into the text "null", so a null base with
        // path a.png would load "nulla.png"; storing "" prevents that.
        this.imageBaseUrl = imageBaseUrl == null ? "" : imageBaseUrl;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        MStarProductDetails category = categories.get(position);
        holder.title.setText(category.getName() == null ? "" : category.getName());
        String path = category.getProduct_image_path();
        // A null path passes null to Glide instead of the base address alone, so the tile shows an
        // image drawable such as ic_no_image rather than loading the base. A base B with path
        // c/1.png loads Bc/1.png.
        Glide.with(holder.image).load(path == null ? null : imageBaseUrl + path).error(R.drawable.ic_no_image).into(holder.image);
        // Set again on every bind, so a recycled holder opens the category it now shows, not the
        // one it showed before.
        holder.itemView.setOnClickListener(v -> listener.openCategory(category));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row.
        return categories == null ? 0 : categories.size();
    }

    /**
     * Looks up the image and title once for each inflated tile, so binds reuse them.
     */
    static final class CategoryHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        CategoryHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.home_slide_image);
            title = itemView.findViewById(R.id.home_slide_title);
        }
    }

    /** What the home tab does for a tap on a category. */
    public interface CartActionListener {
        void openCategory(MStarProductDetails category);
    }
}
