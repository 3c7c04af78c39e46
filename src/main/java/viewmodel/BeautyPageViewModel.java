/*
 * Runs the beauty store page for the BeautyPageListener set in init. loadPage sends the banner and
 * section requests side by side; only the sections call ends the shimmer and decides between
 * content and the error view, and retry simply calls loadPage again. Quantity changes go through
 * updateCart, which sends the new quantity. Only on success does updateCart write the quantity to
 * the product, adjust the stored cart count in preferences and tell the listener. init must come
 * first: loadPage returns quietly without a listener, but the quantity methods use the listener
 * directly.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.BeautyResponseModel;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;

import api.StoreApi;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Loads the beauty page's banners and sections and puts its products in the cart. Without a
 * network, or when the sections can't be had, the error view shows; retry loads again.
 */
public class BeautyPageViewModel extends BaseViewModel {

    /** The largest quantity of one product the cart takes. */
    static final int MAX_QUANTITY = 10;

    private BeautyPageListener listener;
    private AppPreferences preferences;
    private StoreApi api;

    public BeautyPageViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(BeautyPageListener listener, AppPreferences preferences) {
        this.listener = listener;
        this.preferences = preferences;
    }

    @Override
    public void retry() {
        loadPage();
    }

    private StoreApi api() {
        if (api == null) {
            api = ApiClient.create(StoreApi.class);
        }
        return api;
    }

    /** Loads the banners and the sections; the shimmer shows until the sections answer. */
    public void loadPage() {
        // Before init nothing happens, not even the error view.
        if (listener == null) {
            return;
        }
        // Offline, both the shimmer and the content are hidden and no request is sent.
        if (!listener.isNetworkAvailable()) {
            listener.setShimmerVisible(false);
            listener.setContentVisible(false);
            return;
        }
        listener.setShimmerVisible(true);
        // Banners only add to the page; a failed or empty banner response is ignored and never
        // touches the shimmer or the error view.
        api().getBeautyBanners().enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onBannersLoaded(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
            }
        });
        api().getBeautyPage().enqueue(new Callback<BeautyResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<BeautyResponseModel> call, @NonNull Response<BeautyResponseModel> response) {
                // The shimmer ends on every outcome of the sections call, and this call alone
                // decides whether the content or the error view shows.
                listener.setShimmerVisible(false);
                if (response.isSuccessful() && response.body() != null) {
                    listener.setContentVisible(true);
                    listener.onSectionsLoaded(response.body());
                } else {
                    listener.setContentVisible(false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BeautyResponseModel> call, @NonNull Throwable t) {
                listener.setShimmerVisible(false);
                listener.setContentVisible(false);
            }
        });
    }

    /** Puts one of a product that is not in the cart yet into it. */
    public void increaseQuantity(MStarProductDetails product, int parentPosition) {
        // Example: cartQuantity 0 sends 1 with countChange +1; cartQuantity 3 sends the 3 the
        // product already carries, with countChange 0.
        updateCart(product, Math.max(product.getCartQuantity(), 1), product.getCartQuantity() == 0 ? 1 : 0);
    }

    /** The product carries the quantity the list asks for; 0 takes it out of the cart. */
    public void decreaseQuantity(MStarProductDetails product, int parentPosition) {
        // A quantity above 10 is refused with the limit message before any request is sent; 10
        // itself passes.
        if (product.getCartQuantity() > MAX_QUANTITY) {
            listener.showMaxLimitMessage();
            return;
        }
        int quantity = product.getCartQuantity();
        // Quantity 0 removes the product and lowers the distinct-product count by one; any other
        // quantity leaves the count as it is.
        updateCart(product, quantity, quantity == 0 ? -1 : 0);
    }

    /** countChange is how the number of different products in the cart changes once it is done. */
    private void updateCart(MStarProductDetails product, int quantity, int countChange) {
        // Offline, the content view is hidden instead of showing a message, and the product keeps
        // its old quantity.
        if (!listener.isNetworkAvailable()) {
            listener.setContentVisible(false);
            return;
        }
        listener.showLoading();
        api().updateCart(product.getProductCode(), quantity).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                listener.hideLoading();
                MStarBasicResponseTemplateModel body = response.body();
                if (response.isSuccessful() && body != null) {
                    // The product and the count change only after the server accepts. For example,
                    // a stored count of 2 with countChange -1 becomes 1, and the max with 0 keeps
                    // the count from going below 0.
                    product.setCartQuantity(quantity);
                    preferences.setCartCount(Math.max(preferences.getCartCount() + countChange, 0));
                    listener.onProductUpdated(product, quantity);
                } else {
                    // A failed response shows the body's status, or "" when there is no body or no
                    // status.
                    listener.showMessage(body != null && body.getStatus() != null ? body.getStatus() : "");
                }
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                listener.hideLoading();
                // A transport failure shows the throwable's message and leaves the product
                // unchanged.
                listener.showMessage(t.getMessage() != null ? t.getMessage() : "");
            }
        });
    }

    /** What the beauty page does for its view model. */
    public interface BeautyPageListener {
        void onBannersLoaded(MStarBasicResponseTemplateModel model);

        void setShimmerVisible(boolean visible);

        void onSectionsLoaded(BeautyResponseModel model);

        void onProductUpdated(MStarProductDetails product, int quantity);

        void setContentVisible(boolean visible);

        void showMessage(String message);

        boolean isNetworkAvailable();

        void showLoading();

        void showMaxLimitMessage();

        void hideLoading();
    }
}
