/*
 * Logs one analytics event per cart action, with the product code, list position and customer id
 * as its parameters.
 */
package tf;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Analytics of cart actions: which product, at which list position, by which customer. */
public final class CartTracker {

    private static final CartTracker INSTANCE = new CartTracker();

    private CartTracker() {
    }

    public static CartTracker getInstance() {
        return INSTANCE;
    }

    public void trackCartEvent(Context context, String productCode, int position, String customerId, String action) {
        Bundle params = new Bundle();
        params.putString("product_code", productCode);
        params.putInt("position", position);
        params.putString("customer_id", customerId);
        // A null action is logged as "cart_action"; otherwise spaces become underscores, so "add
        // to cart" is logged as "add_to_cart".
        FirebaseAnalytics.getInstance(context).logEvent(action == null ? "cart_action" : action.replace(' ', '_'), params);
    }
}
