/*
 * Shows store sections, one row each, with the section heading and its products inflated into a
 * container on every bind. The "Add" button passes the product to the listener. The plus and minus
 * buttons first change the product's cart quantity in place, then ask the listener to apply it. In
 * all three cases the listener also gets the section's position at bind time and a callback that
 * writes the new count back into that same product row.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarBanner;
import com.obretia.valvirix.base.model.MstarWellnessSectionDetails;

import java.util.List;

import viewmodel.ProductUpdateCallback;

/**
 * The store page's sections, one row each: the heading, then its products with their price and
 * cart controls. A product's name opens it; "Add" puts it in the cart; + and - change its
 * quantity.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.SectionHolder> {

    private final List<? extends MstarWellnessSectionDetails> sections;
    private final ArticleListener listener;

    public ArticleAdapter(List<? extends MstarWellnessSectionDetails> sections, ArticleListener listener) {
        this.sections = sections;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        MstarWellnessSectionDetails section = sections.get(position);
        holder.header.setText(section.getHeader());
        // Holders are recycled, so the previous section's products are removed first; otherwise
        // product rows would pile up.
        holder.products.removeAllViews();
        List<MStarProductDetails> products = section.getProductDetails();
        // A section without a product list shows only its heading.
        if (products == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (MStarProductDetails product : products) {
            View row = inflater.inflate(R.layout.item_article_product, holder.products, false);
            // The section position is read once per bind and captured in every click handler of
            // this section's products.
            bindProduct(row, product, holder.getBindingAdapterPosition());
            holder.products.addView(row);
        }
    }

    private void bindProduct(View row, MStarProductDetails product, int sectionPosition) {
        Button add = row.findViewById(R.id.article_product_add);
        Button plus = row.findViewById(R.id.article_product_plus);
        Button minus = row.findViewById(R.id.article_product_minus);
        ProductRow.bind(row, product, v -> listener.onProductClick(product.getProductCode()));
        // The callback ignores the product it receives and shows the count in the row it was
        // created for.
        ProductUpdateCallback callback = (updated, count) -> ProductRow.showQuantity(row, count);
        add.setOnClickListener(v -> listener.addProductToCart(product, sectionPosition, callback));
        plus.setOnClickListener(v -> {
            // The quantity is changed on the product before the listener is called, so the
            // listener sees the new value: 2 becomes 3.
            product.setCartQuantity(product.getCartQuantity() + 1);
            listener.updateProductQuantity(product, sectionPosition, callback);
        });
        minus.setOnClickListener(v -> {
            // The quantity is clamped at zero: minus on quantity 0 leaves 0 and still calls the
            // listener.
            product.setCartQuantity(Math.max(product.getCartQuantity() - 1, 0));
            listener.updateProductQuantity(product, sectionPosition, callback);
        });
    }

    @Override
    public int getItemCount() {
        // Null sections count as an empty list.
        return sections == null ? 0 : sections.size();
    }

    static final class SectionHolder extends RecyclerView.ViewHolder {
        final TextView header;
        final LinearLayout products;

        SectionHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.article_section_header);
            products = itemView.findViewById(R.id.article_section_products);
        }
    }

    /** What the page that shows the sections does for a tap on them. */
    public interface ArticleListener {
        void onBannerClick(MstarBanner banner);

        void onProductClick(int productCode);

        void onCategoryClick(MStarProductDetails category);

        /**
         * parentPosition is the position of the section that holds the product, and the callback
         * takes the count to show in the product row.
         */
        void addProductToCart(MStarProductDetails product, int parentPosition, ProductUpdateCallback callback);

        void updateProductQuantity(MStarProductDetails product, int parentPosition, ProductUpdateCallback callback);

        void openProductListByType(MStarProductDetails item, String type);
    }
}
