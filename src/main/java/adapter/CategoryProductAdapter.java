/*
 * Builds a list with an optional first banner row followed by one product row per search hit. The
 * adapter position is shifted by one when banners exist. Cart quantities are not in the hits:
 * updateProductDetails stores them per product code, and every bind reads them from that map. Add
 * and remove report the next quantity rather than changing it here, so a row changes only after
 * the screen reports the cart's answer back.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.AlgoliaHitResults;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A product list's grid: when there are banners, a first row names them (a tap opens the first);
 * then one cell per product with its name, manufacturer, price and cart controls. The quantity in
 * the cart is kept per product code, as the cart answers.
 */
public class CategoryProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The banner type appears at most once, at position 0.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_PRODUCT = 1;

    private final Context context;
    private final List<AlgoliaHitResults> products;
    private final CategoryProductAdapterListener listener;
    private final String title;
    private final List<? extends MstarBanner> banners;
    /**
     * Maps a product code (the hit's parsed sku) to its cart quantity. It is filled only by
     * updateProductDetails, and a missing key reads as 0.
     */
    private final Map<Integer, Integer> quantities = new HashMap<>();

    public CategoryProductAdapter(Context context, List<AlgoliaHitResults> products, CategoryProductAdapterListener listener,
                                  boolean isGrid, String title, List<String> formulationNames,
                                  List<? extends MstarBanner> banners, boolean isOutOfStockEnabled) {
        this.context = context;
        this.products = products;
        this.listener = listener;
        this.title = title;
        this.banners = banners;
    }

    private boolean hasBanners() {
        return banners != null && !banners.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        // A banner row exists only when the banner list is non-null and non-empty, and then only
        // at position 0.
        return hasBanners() && position == 0 ? TYPE_BANNER : TYPE_PRODUCT;
    }

    @Override
    public int getItemCount() {
        // E.g. 10 products with banners gives 11 rows; without banners it gives 10.
        return products.size() + (hasBanners() ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_BANNER) {
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_offer, parent, false)) { };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_category_product, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_BANNER) {
            // The row shows only the first banner, however many there are.
            MstarBanner banner = banners.get(0);
            ((TextView) holder.itemView.findViewById(R.id.offer_title)).setText(banner.getName());
            holder.itemView.setOnClickListener(v -> listener.onBannerClick(title, banner));
            return;
        }
        // Undoes the banner shift: with banners, adapter position 3 shows products.get(2).
        int index = position - (hasBanners() ? 1 : 0);
        AlgoliaHitResults product = products.get(index);
        // A missing or non-numeric sku gives code 0, which would make such products share one
        // quantity entry.
        int productCode = productCode(product);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.product_name)).setText(product.getName());
        TextView manufacturer = item.findViewById(R.id.product_manufacturer);
        manufacturer.setText(product.getManufacturer());
        // The manufacturer id is parsed the same way, so a bad id reaches the listener as 0.
        manufacturer.setOnClickListener(v -> listener.onManufacturerClick(parseInt(product.getManufacturerId()), product.getManufacturer(), product.getType()));
        ((TextView) item.findViewById(R.id.product_price)).setText(product.getAlgoliaPrice() != null
                ? base.FontUtils.formatAmount(java.math.BigDecimal.valueOf(product.getAlgoliaPrice().getSellingPrice())) : "");
        // The listener gets the index in the product list, not the adapter position.
        item.findViewById(R.id.product_name).setOnClickListener(v -> listener.onProductClick(productCode, product, index));
        // The quantity is fixed at bind time. With 2 in the cart, add reports 3 and remove reports
        // 1; the next bind after updateProductDetails refreshes them.
        int quantity = quantities.containsKey(productCode) ? quantities.get(productCode) : 0;
        ((TextView) item.findViewById(R.id.product_quantity)).setText(String.valueOf(quantity));
        Button add = item.findViewById(R.id.product_add);
        Button remove = item.findViewById(R.id.product_remove);
        // Remove is disabled at 0, and the max(…, 0) below also keeps the reported value from
        // going negative.
        remove.setEnabled(quantity > 0);
        add.setOnClickListener(v -> listener.onAddToCart(product, productCode, quantity + 1));
        remove.setOnClickListener(v -> listener.onRemoveFromCart(product, Math.max(quantity - 1, 0)));
    }

    /** Shows the cart quantity the cart answered for a product. */
    public void updateProductDetails(MStarProductDetails productDetails, int sku) {
        // The code does not keep a map from sku to row position, so every row is rebound.
        quantities.put(sku, productDetails.getCartQuantity());
        notifyDataSetChanged();
    }

    private static int productCode(AlgoliaHitResults product) {
        return parseInt(product.getSku());
    }

    /**
     * Null, empty or non-numeric text, e.g. "12a", gives 0 instead of throwing.
     */
    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** What the list's screen does for a tap on it. */
    public interface CategoryProductAdapterListener {
        void onAddToCart(AlgoliaHitResults product, int productCode, int quantity);

        void onProductClick(int skuId, AlgoliaHitResults product, int productPosition);

        void onRemoveFromCart(AlgoliaHitResults product, int quantity);

        void onManufacturerClick(int manufacturerId, String manufacturerName, String productType);

        void onBannerClick(String tag, MstarBanner banner);
    }
}
