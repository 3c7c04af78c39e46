package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The limited-deal screen's products: name and price with the cart controls. The name opens the
 * product; "Add" adds one, + and - change the quantity in the cart.
 */
public class LimitedDealAdapter extends RecyclerView.Adapter<LimitedDealAdapter.DealHolder> {

    /** The largest quantity of one product the cart takes. */
    static final int MAX_QUANTITY = 10;

    public interface LimitedDealAdapterListener {
        void onProductAdd(MStarProductDetails productDetails, int qty);

        void onProductUpdate(MStarProductDetails productDetails, int qty);

        void showMaxLimitError();

        void navigateToProductDetail(int productCode);
    }

    private final List<MStarProductDetails> products = new ArrayList<>();
    private final LimitedDealAdapterListener listener;
    private final int sectionType;

    public LimitedDealAdapter(List<MStarProductDetails> products, LimitedDealAdapterListener listener, int sectionType) {
        this.products.addAll(products);
        this.listener = listener;
        this.sectionType = sectionType;
    }

    /** Adds a further page of deals under those shown. */
    public void updateList(List<MStarProductDetails> list) {
        int start = products.size();
        products.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** The cart now holds quantity of the product: its row shows it. */
    public void updateQuantity(int productCode, int quantity) {
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getProductCode() == productCode) {
                products.get(i).setCartQuantity(quantity);
                notifyItemChanged(i);
            }
        }
    }

    /** The screen goes to the background; the rows hold nothing that runs on their own. */
    public void pause() {
    }

    public int getSectionType() {
        return sectionType;
    }

    @NonNull
    @Override
    public DealHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DealHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DealHolder holder, int position) {
        MStarProductDetails product = products.get(position);
        View row = holder.itemView;
        Button add = row.findViewById(R.id.article_product_add);
        Button plus = row.findViewById(R.id.article_product_plus);
        Button minus = row.findViewById(R.id.article_product_minus);
        ProductRow.bind(row, product, v -> listener.navigateToProductDetail(product.getProductCode()));
        add.setOnClickListener(v -> listener.onProductAdd(product, 1));
        plus.setOnClickListener(v -> {
            if (product.getCartQuantity() >= MAX_QUANTITY) {
                listener.showMaxLimitError();
            } else {
                listener.onProductUpdate(product, product.getCartQuantity() + 1);
            }
        });
        minus.setOnClickListener(v -> listener.onProductUpdate(product, Math.max(product.getCartQuantity() - 1, 0)));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static final class DealHolder extends RecyclerView.ViewHolder {
        DealHolder(View itemView) {
            super(itemView);
        }
    }
}
