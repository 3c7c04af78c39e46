package viewmodel;

import androidx.annotation.NonNull;

import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;

import api.StoreApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Sets a product's quantity in the store's cart and keeps the cart count the screens show; the
 * view models whose product lists change the cart (wellness, offers, shop by category) share it.
 */
final class StoreCart {

    /** The outcome of one change: updated, or not with the server's message. */
    interface Done {
        void run(boolean updated, String message);
    }

    private StoreCart() {
    }

    /** countChange is how the number of different products in the cart changes once it is done. */
    static void setQuantity(StoreApi api, AppPreferences preferences, MStarProductDetails product, int quantity,
                            int countChange, Done done) {
        api.updateCart(product.getProductCode(), quantity).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                MStarBasicResponseTemplateModel body = response.body();
                if (response.isSuccessful() && body != null) {
                    product.setCartQuantity(quantity);
                    preferences.setCartCount(Math.max(preferences.getCartCount() + countChange, 0));
                    done.run(true, null);
                } else {
                    done.run(false, body != null && body.getStatus() != null ? body.getStatus() : "");
                }
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                done.run(false, t.getMessage());
            }
        });
    }
}
