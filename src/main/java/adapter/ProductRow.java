package adapter;

import android.view.View;
import android.widget.TextView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarProductDetails;

/**
 * The product row (item_article_product) that the product lists share: the name, which opens the
 * product, the price, and "Add" or the quantity stepper.
 */
public final class ProductRow {

    private ProductRow() {
    }

    /** Shows product's name and price and the cart quantity; a tap on the name runs onNameClick. */
    public static void bind(View row, MStarProductDetails product, View.OnClickListener onNameClick) {
        TextView name = row.findViewById(R.id.article_product_name);
        name.setText(product.getDisplayName());
        name.setOnClickListener(onNameClick);
        ((TextView) row.findViewById(R.id.article_product_price))
                .setText(product.getSellingPrice() != null ? product.getSellingPrice().toPlainString() : "");
        showQuantity(row, product.getCartQuantity());
    }

    /** "Add" while the cart holds none, else the stepper with count. */
    public static void showQuantity(View row, int count) {
        boolean inCart = count > 0;
        row.findViewById(R.id.article_product_add).setVisibility(inCart ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.article_product_stepper).setVisibility(inCart ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(R.id.article_product_quantity)).setText(String.valueOf(count));
    }
}
