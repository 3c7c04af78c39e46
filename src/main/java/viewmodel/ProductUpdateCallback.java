package viewmodel;

import com.obretia.valvirix.base.model.MStarProductDetails;

/**
 * Tells the list that showed a product its cart quantity once the cart took the change.
 */
public interface ProductUpdateCallback {
    void onUpdated(MStarProductDetails product, int quantity);

    /** The product at that position of the list changed in the cart: its row shows its cart quantity. */
    default void onProductUpdated(MStarProductDetails product, int position) {
        onUpdated(product, product.getCartQuantity());
    }
}
