/*
 * Loads the shop-by-category section for a screen that does the drawing through
 * ShopByCategoryListener, and changes cart quantities from it. loadData hands over the listener
 * and preferences and starts the first load. retry checks connectivity, then calls the store API,
 * and a good answer goes to responseLiveData, which setShopByCategoryResponse turns into a
 * one-section list on screen. updateCart checks the network, shows progress and reports the
 * outcome to both the callback and the listener.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarShopByCategoryResponse;
import com.obretia.valvirix.base.model.MstarWellnessSectionDetails;

import java.util.Collections;
import java.util.List;

import api.StoreApi;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Loads the shop-by-category section and changes the cart from it. Without a network the
 * empty state shows; a failed answer shows it too; retry loads again.
 */
public class ShopByCategoryViewModel extends BaseViewModel {

    private final MutableLiveData<MstarShopByCategoryResponse> responseLiveData = new MutableLiveData<>();
    private ShopByCategoryListener listener;
    private AppPreferences preferences;
    /**
     * Built on first use by api() and then reused by every load and cart change.
     */
    private StoreApi api;

    public ShopByCategoryViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<MstarShopByCategoryResponse> getResponseLiveData() {
        return responseLiveData;
    }

    public void loadData(ShopByCategoryListener listener, AppPreferences preferences) {
        this.listener = listener;
        // Needed before any load: retry returns at once while no listener is set, and updateCart
        // uses both fields.
        this.preferences = preferences;
        retry();
    }

    private StoreApi api() {
        if (api == null) {
            api = ApiClient.create(StoreApi.class);
        }
        return api;
    }

    @Override
    public void retry() {
        if (listener == null) {
            return;
        }
        if (!listener.isConnected()) {
            getNetworkError().setValue(true);
            listener.setEmptyState(true);
            return;
        }
        getNetworkError().setValue(false);
        listener.showProgressBar();
        api().getShopByCategory().enqueue(new Callback<MstarShopByCategoryResponse>() {
            @Override
            public void onResponse(@NonNull Call<MstarShopByCategoryResponse> call, @NonNull Response<MstarShopByCategoryResponse> response) {
                listener.hideProgressBar();
                MstarShopByCategoryResponse body = response.body();
                // A body without a result counts as failed, so setShopByCategoryResponse can read
                // getResult of any value set here.
                if (response.isSuccessful() && body != null && body.getResult() != null) {
                    responseLiveData.setValue(body);
                } else {
                    listener.setEmptyState(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MstarShopByCategoryResponse> call, @NonNull Throwable t) {
                listener.hideProgressBar();
                listener.setEmptyState(true);
            }
        });
    }

    /** The answer's section is the page's one list. */
    public void setShopByCategoryResponse(MstarShopByCategoryResponse response) {
        // The response must be non-null; the empty state is lifted before the section is shown.
        listener.setEmptyState(false);
        listener.showWellnessSections(Collections.singletonList(response.getResult()));
        listener.onRefreshed();
    }

    /** Sets a product's cart quantity to the one it carries (1 for a product added anew). */
    public void updateCart(MStarProductDetails product, int quantity, ProductUpdateCallback callback) {
        // Without a network the cart is left alone and only the empty state shows.
        if (!listener.isConnected()) {
            listener.setEmptyState(true);
            return;
        }
        listener.showProgressBar();
        // Example: quantity 0 gives -1; quantity 2 for a product with cart quantity 0 gives 1;
        // quantity 3 for one already at 2 gives 0.
        int countChange = quantity == 0 ? -1 : (product.getCartQuantity() == 0 ? 1 : 0);
        StoreCart.setQuantity(api(), preferences, product, quantity, countChange, (updated, message) -> {
            listener.hideProgressBar();
            // The callback learns of success before the listener does; a failed change reaches
            // only the listener, which gets the same callback.
            if (updated) {
                callback.onUpdated(product, quantity);
                listener.onProductUpdated(product, product.getProductCode(), callback);
            } else {
                listener.onProductUpdateFailed(product, product.getProductCode(), callback);
            }
        });
    }

    /** What the shop-by-category screen does for its view model. */
    public interface ShopByCategoryListener {
        void setLoading(boolean isLoading);

        void setEmptyState(boolean isEmpty);

        void showProgressBar();

        void hideProgressBar();

        boolean isConnected();

        void showWellnessSections(List<? extends MstarWellnessSectionDetails> wellnessSectionDetails);

        void onProductUpdated(MStarProductDetails updatedProduct, int productId, ProductUpdateCallback callback);

        void onProductUpdateFailed(MStarProductDetails updatedProduct, int productId, ProductUpdateCallback callback);

        void onRefreshed();
    }
}
