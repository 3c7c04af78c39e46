package viewmodel;

import com.obretia.valvirix.base.model.MStarProductDetails;

/**
 * Tells the list that showed a product its cart quantity once the cart took the change.
 */
public interface ProductUpdateCallback {
    void onUpdated(MStarProductDetails product, int quantity);
}
