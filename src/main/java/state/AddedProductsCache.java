package state;

import com.obretia.valvirix.base.model.MStarAddedProductsResult;

import java.util.HashMap;
import java.util.Map;

/** The products a refill put in the cart, by product code, for the cart to show as added. */
public final class AddedProductsCache {

    private static final Map<String, MStarAddedProductsResult> ADDED_PRODUCTS = new HashMap<>();

    private AddedProductsCache() {
    }

    public static Map<String, MStarAddedProductsResult> getAddedProducts() {
        return ADDED_PRODUCTS;
    }
}
