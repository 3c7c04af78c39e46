package cart;

import com.obretia.valvirix.base.model.MStarProductDetails;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

import model.ProductDetails;

/** Reads of the shared cart (CartHelper) that screens take as the store's product details. */
public final class CartUtils {

    private CartUtils() {
    }

    /** The cart's lines the store has none of: code, name, quantity in the cart, prescription. */
    public static List<MStarProductDetails> getOutOfStockProductListFromCart() {
        List<MStarProductDetails> outOfStock = new ArrayList<>();
        CartHelper cartHelper = KoinJavaComponent.get(CartHelper.class);
        for (ProductDetails line : cartHelper.getCartItems()) {
            if (line.getAvailableQty() <= 0) {
                MStarProductDetails product = new MStarProductDetails();
                product.setProductCode(line.getProductCode());
                product.setDisplayName(line.getDisplayName());
                product.setCartQuantity(line.getQuantity());
                product.setRxRequired(line.isRxRequired());
                outOfStock.add(product);
            }
        }
        return outOfStock;
    }
}
