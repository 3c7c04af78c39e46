/*
 * Feeds a horizontal product row. The adapter keeps its own copy of the products, so later changes
 * to the caller's list have no effect until updateList swaps the contents. Each bind fills one
 * card from the product at that position. Cards are inflated from the shared home slide layout,
 * and the header string becomes each title's accessibility description.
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

import java.util.ArrayList;
import java.util.List;

import adapter.ProductCardStyle;

/** The home tab's trending row: each product's image and name on a card of the given style. */
public class ExtraTrendingNowAdapter extends RecyclerView.Adapter<ExtraTrendingNowAdapter.TrendingHolder> {

    /**
     * Owned copy that is never null: a null list from the caller leaves it empty, and the row
     * shows zero cards.
     */
    private final List<MStarProductDetails> products = new ArrayList<>();
    private final String header;
    private final ProductCardStyle style;


    public ExtraTrendingNowAdapter(List<MStarProductDetails> products, String header, ProductCardStyle style) {
        if (products != null) {
            this.products.addAll(products);
        }
        this.header = header;
        this.style = style;
    }

    /** Shows another page of the row in place of the current one. */
    public void updateList(List<MStarProductDetails> list) {
        products.clear();
        if (list != null) {
            products.addAll(list);
        }
        // The contents may have changed entirely, so every visible card is rebound rather than
        // only a range.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TrendingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrendingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TrendingHolder holder, int position) {
        MStarProductDetails product = products.get(position);
        // The display name wins, and a product without one falls back to its plain name.
        holder.title.setText(product.getDisplayName() != null ? product.getDisplayName() : product.getName());
        holder.title.setContentDescription(header);
        // A failed or missing image shows ic_no_image. Glide ties the load to the image view, so
        // on a recycled card this load takes the place of the earlier one.
        Glide.with(holder.image).load(product.getProduct_image_path()).error(R.drawable.ic_no_image).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static final class TrendingHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        TrendingHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.home_slide_image);
            title = itemView.findViewById(R.id.home_slide_title);
        }
    }
}
