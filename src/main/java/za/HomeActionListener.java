package za;

import com.obretia.valvirix.base.model.MStarProductDetails;

import viewmodel.ProductUpdateCallback;

/** What the home tab does for taps on a deal product: open it, or add it to or take it from the cart. */
public interface HomeActionListener {
    void onProductClick(int productCode);

    void onAddToCart(MStarProductDetails product, int position, ProductUpdateCallback callback);

    void onRemoveFromCart(MStarProductDetails product, int position, ProductUpdateCallback callback);
}
