package xf;

import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.widget.CustomNumberPicker;

/**
 * What a product page's parts (its quantity picker and its product lists) ask of the page: the
 * quantity changes, and opening another product or a manufacturer's products.
 */
public interface ProductPageListener extends CustomNumberPicker.QuantityListener {

    void onQuantityIncreased(MStarProductDetails productDetails, int quantity);

    void onQuantityDecreased(MStarProductDetails productDetails, int quantity);

    void onMaxLimitReached();

    void openProductDetail(int productCode);

    void openManufacturerProducts(int manufacturerId, String manufacturerName, String productType);
}
