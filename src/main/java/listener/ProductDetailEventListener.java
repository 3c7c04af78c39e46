package listener;

import java.util.Map;

/**
 * Told by a product's quantity picker what the user did: put the product in the cart, changed its
 * quantity, or left the picker. The data identifies the product when the picker has any.
 */
public interface ProductDetailEventListener {
    void onAddToCart(Map<String, String> data, int quantity);

    void onUpdateCart(Map<String, String> data, int quantity);

    void onPickerCancelled();
}
