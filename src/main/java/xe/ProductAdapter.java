/*
 * Lays out a category page as one flat list in three bands: banners first, then sub-category
 * names, then the products inherited from ProductItemAdapter. Each position is mapped to its band
 * by comparing it with the band sizes, and the offset inside the band indexes that band's list.
 * The banner and sub-category lists are copied at construction, while the product list stays the
 * caller's.
 */
package xe;

import androidx.annotation.NonNull;

import com.obretia.valvirix.base.model.AlgoliaHitResults;
import com.obretia.valvirix.base.model.MstarBanner;

import java.util.ArrayList;
import java.util.List;

import ff.CategoryViewModel;

/**
 * The category page: its banners and sub-categories as full-width rows, then its products in
 * the grid (view type 1). Tapping a banner or a sub-category goes to the results listener.
 */
public class ProductAdapter extends ProductItemAdapter {

    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_BANNER = 2;
    private static final int TYPE_SUB_CATEGORY = 3;

    private final List<MstarBanner> banners = new ArrayList<>();
    private final List<String> subcategories = new ArrayList<>();
    private final SearchResultAdapter.SearchResultsListener resultsListener;

    public ProductAdapter(List<AlgoliaHitResults> products, List<String> attributeList, CategoryViewModel viewModel,
                          List<MstarBanner> banners, List<String> subcategoryList, ProductAdapterListener listener,
                          String title, String searchTerm, SearchResultAdapter.SearchResultsListener resultsListener) {
        super(products, listener);
        if (banners != null) {
            this.banners.addAll(banners);
        }
        if (subcategoryList != null) {
            this.subcategories.addAll(subcategoryList);
        }
        this.resultsListener = resultsListener;
    }

    /** 1 for a product (one grid column); any other row spans the grid. */
    public int getViewType(int position) {
        if (position < banners.size()) {
            return TYPE_BANNER;
        }
        // Example with 2 banners and 3 sub-categories: positions 0 and 1 are banners, 2 to 4 are
        // sub-categories, and 5 onward are products.
        return position < banners.size() + subcategories.size() ? TYPE_SUB_CATEGORY : TYPE_PRODUCT;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = getViewType(position);
        if (type == TYPE_BANNER) {
            // Banners come first, so the position indexes the banner list directly.
            MstarBanner banner = banners.get(position);
            holder.name.setText(banner.getName());
            holder.detail.setText("");
            // The fixed label tells the listener which banner block the tap came from.
            holder.itemView.setOnClickListener(v -> resultsListener.onBannerClick("Primary Banners", banner));
        } else if (type == TYPE_SUB_CATEGORY) {
            String subcategory = subcategories.get(position - banners.size());
            holder.name.setText(subcategory);
            holder.detail.setText("");
            holder.itemView.setOnClickListener(v -> resultsListener.onSubCategoryClick(subcategory));
        } else {
            // Subtract both leading bands: with 2 banners and 3 sub-categories, position 6 binds
            // product 1.
            bindProduct(holder, products.get(position - banners.size() - subcategories.size()));
        }
    }

    @Override
    public int getItemCount() {
        // Must agree with getViewType's bands, or a position would index past the end of a list.
        return banners.size() + subcategories.size() + products.size();
    }
}
