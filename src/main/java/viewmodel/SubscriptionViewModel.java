/*
 * Drives the subscription home screen through a Listener that init stores, so init must run before
 * any other method, since each one calls the listener. Server calls go through one lazily made
 * SubscriptionApi. The subscription, configuration and most-selling answers are posted to three
 * LiveData values, and onSubscriptionResponse, onConfigurationResponse and onSearchResponse turn
 * such values into listener calls. Adding a product needs a subscription cart id kept on the
 * AnalyticsTracker singleton: when there is none, createCart asks the server for one, stores it
 * there and then repeats the add. The tracker also holds the cart items and the most-selling
 * product list.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.SubscriptionApi;
import com.obretia.valvirix.base.model.BaseResponse;
import com.obretia.valvirix.base.model.ConfigDetails;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.SubscriptionDeliver;
import com.obretia.valvirix.base.model.SusbcriptionSlide;

import java.util.ArrayList;
import java.util.List;

import model.SubscriptionMonth;
import model.SubscriptionResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import state.AnalyticsTracker;
import util.WebEngageHelper;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;

/**
 * The subscription home: the customer's subscriptions month by month, the delivery plans, the
 * banner slides of the configuration and the most-selling products, which go into the
 * subscription cart (made on the first add).
 */
public class SubscriptionViewModel extends AndroidViewModel {

    /** The subscription home, as the view model drives it. */
    public interface Listener {
        Context getContext();

        void showMessage(String message);

        void showProgress(boolean result);

        void setEmptyStateVisible(boolean isVisible);

        void updateEmptyState(List<? extends SubscriptionMonth> items);

        void showContentState();

        void bindSubscriptionResults(SubscriptionResponse subscriptionList);

        void showDeliveryOptions(List<? extends SubscriptionDeliver> deliverList);

        void showBanners(List<? extends SusbcriptionSlide> slideList, boolean isEnabled);

        void showMostSellingProducts(List<? extends MStarProductDetails> productDetailsList);

        /**
         * Called after a product was added to the cart; the position is -1 when the add came from
         * createSubscriptionCart rather than from a row.
         */
        void updateMostSellingItem(int productCode, int position);

        void updateMostSellingProduct(MStarProductDetails productDetails, int position);

        void setSectionVisible(boolean isHide);

        void updateCartIcon(boolean isAvaliable);

        void onCartStateChanged();

        void openProductDetail(int productCode);

        void onNavigateBack();

        void onLoginRequired();

        void openOnBoarding();

        void openSearch();

        void openCart();

        void openMostSelling();

        void showMaxLimitError();
    }

    /**
     * Request code that init passes to refreshData for the first load.
     */
    public static final int RELOAD = 50005;

    private final MutableLiveData<SubscriptionResponse> subscriptionLiveData = new MutableLiveData<>();
    private final MutableLiveData<ConfigurationResponse> configurationLiveData = new MutableLiveData<>();
    /**
     * Holds the most-selling answer as raw JSON text, which onSearchResponse parses again; it does
     * not hold a search query.
     */
    private final MutableLiveData<String> searchLiveData = new MutableLiveData<>();
    private Listener listener;
    private AppPreferences preferences;
    private SubscriptionApi api;

    public SubscriptionViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Creates the API on first use and reuses it for every later call of this view model.
     */
    SubscriptionApi api() {
        if (api == null) {
            api = ApiClient.create(SubscriptionApi.class);
        }
        return api;
    }

    public void init(Listener listener, AppPreferences preferences, FireBaseAnalyticsHelper fireBaseAnalyticsHelper,
                     WebEngageHelper webEngageHelper) {
        this.listener = listener;
        this.preferences = preferences;
        // A configuration saved in the preferences as JSON is shown at once, before any request; a
        // null or empty string leaves the configuration LiveData unset.
        String config = preferences.getConfigJson();
        if (config != null && !config.isEmpty()) {
            // This uses setValue, not postValue, so init must be called on the main thread.
            configurationLiveData.setValue(new Gson().fromJson(config, ConfigurationResponse.class));
        }
        // Both requests start on every init call, and their answers come back through the LiveData
        // values.
        refreshData(RELOAD);
        loadMostSellingProducts();
    }

    public LiveData<SubscriptionResponse> getSubscriptionLiveData() {
        return subscriptionLiveData;
    }

    public LiveData<ConfigurationResponse> getConfigurationLiveData() {
        return configurationLiveData;
    }

    public LiveData<String> getSearchLiveData() {
        return searchLiveData;
    }

    /** Loads the subscriptions again; without an answer the error state shows. */
    public void refreshData(int requestCode) {
        listener.showProgress(false);
        // Retrofit on Android delivers these callbacks on the main thread, which is why setValue
        // can be used inside them.
        api().getSubscriptions().enqueue(new Callback<SubscriptionResponse>() {
            @Override
            public void onResponse(@NonNull Call<SubscriptionResponse> call, @NonNull Response<SubscriptionResponse> response) {
                // A response without a body, such as one with an error status, is handled the same
                // way as a failed call.
                if (response.body() == null) {
                    listener.setEmptyStateVisible(false);
                } else {
                    subscriptionLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<SubscriptionResponse> call, @NonNull Throwable t) {
                listener.setEmptyStateVisible(false);
            }
        });
    }

    /** The months go to the tabs, the plans to the seek bar; no month shows the empty state. */
    public void onSubscriptionResponse(SubscriptionResponse response) {
        listener.showProgress(true);
        // A null response and a response without months both count as no months. For example, null
        // gives months as null, so the section is hidden and only the content state is shown.
        List<SubscriptionMonth> months = response == null ? null : response.getResult();
        // The listener gets the list even when it is null or empty, before the check below.
        listener.updateEmptyState(months);
        listener.setSectionVisible(months != null && !months.isEmpty());
        if (months == null || months.isEmpty()) {
            listener.showContentState();
            return;
        }
        // This is only reached with at least one month: the whole response is bound, then its
        // delivery plans, then the listener is told the cart state may have changed.
        listener.bindSubscriptionResults(response);
        listener.showDeliveryOptions(response.getDeliveryOptions());
        listener.onCartStateChanged();
    }

    public void onConfigurationResponse(ConfigurationResponse configuration) {
        // A missing level (configuration, result or details) gives null slides with the flag
        // false, so banners are off whenever any level is missing.
        ConfigDetails details = configuration == null || configuration.getResult() == null ? null
                : configuration.getResult().getConfigDetails();
        listener.showBanners(details == null ? null : details.getSubscriptionSlides(),
                details != null && details.isSubscriptionSlidesEnabled());
    }

    private void loadMostSellingProducts() {
        api().getMostSellingProducts().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Only a body is kept; on an error status or a failed call, the value stays as it
                // was and no product list is sent.
                if (response.body() != null) {
                    searchLiveData.setValue(response.body().toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // The strip stays hidden without the server.
            }
        });
    }

    /** The most-selling products' answer: they are kept for the most-selling screen and listed. */
    public void onSearchResponse(String search) {
        // The list starts empty, so an answer without a result array still clears the tracker's
        // list and shows an empty list.
        List<MStarProductDetails> products = new ArrayList<>();
        // The stored text is the whole JSON body, and only its result key holds the products:
        // {"result":[...]} yields the array, while {"result":{}} yields an empty list because it
        // is not an array.
        JsonElement result = search == null ? null : new Gson().fromJson(search, JsonObject.class).get("result");
        if (result != null && result.isJsonArray()) {
            products = new Gson().fromJson(result, new TypeToken<List<MStarProductDetails>>() {
            }.getType());
        }
        // The tracker's list is replaced, not appended to, so a repeated answer doesn't duplicate
        // products.
        AnalyticsTracker.getInstance().getMostSellingProducts().clear();
        AnalyticsTracker.getInstance().getMostSellingProducts().addAll(products);
        listener.showMostSellingProducts(products);
    }

    /** A product goes into the subscription cart, which is made first when there is none. */
    public void addProduct(int productCode, int position) {
        // A cart id of zero or below means no subscription cart exists yet.
        int cartId = AnalyticsTracker.getInstance().getSubscriptionCartId();
        if (cartId <= 0) {
            // The add is repeated once the cart is made; by then createCart has stored the new id
            // on the tracker, so the repeated call reads it and goes on to the request below.
            createCart(cartIdMade -> addProduct(productCode, position));
            return;
        }
        // Adds one unit of the product to the cart.
        api().setCartItem(cartId, productCode, 1).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                // This runs for every outcome (success, limit or error) before the result is
                // handled.
                listener.onNavigateBack();
                BaseResponse body = response.body();
                // No body counts as a server error, and a status of max_limit in any letter case
                // means the limit was reached. A null status matches neither and is handled as
                // success.
                if (body == null) {
                    showServerError();
                } else if ("max_limit".equalsIgnoreCase(body.getStatus())) {
                    listener.showMaxLimitError();
                } else {
                    // Only on success is the product code recorded in the tracker's cart items and
                    // the row updated.
                    AnalyticsTracker.getInstance().getCartItems().add(productCode);
                    listener.updateMostSellingItem(productCode, position);
                    listener.onCartStateChanged();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                listener.onNavigateBack();
                showServerError();
            }
        });
    }

    /** Makes the subscription cart, then opens the product (or adds it, when openDetail is false). */
    public void createSubscriptionCart(boolean openDetail, int productCode) {
        // Always requests a new cart, without checking the tracker for an existing id. Once the
        // cart is made, the product either opens or is added with position -1, and that add then
        // finds the new id.
        createCart(cartId -> {
            if (openDetail) {
                listener.openProductDetail(productCode);
            } else {
                addProduct(productCode, -1);
            }
        });
    }

    /**
     * Continuation run with the new cart id once the server has made the cart.
     */
    private interface CartMade {
        void onCartMade(int cartId);
    }

    private void createCart(CartMade then) {
        api().createSubscriptionCart().enqueue(new Callback<SubscriptionApi.CartIdResponse>() {
            @Override
            public void onResponse(@NonNull Call<SubscriptionApi.CartIdResponse> call, @NonNull Response<SubscriptionApi.CartIdResponse> response) {
                SubscriptionApi.CartIdResponse body = response.body();
                // A missing body or a result of zero or below counts as a failure, so no id of
                // zero or below is ever stored.
                if (body == null || body.getResult() <= 0) {
                    listener.onNavigateBack();
                    showServerError();
                } else {
                    // The id is stored before the continuation runs, which lets a repeated
                    // addProduct read it.
                    AnalyticsTracker.getInstance().setSubscriptionCartId(body.getResult());
                    then.onCartMade(body.getResult());
                }
            }

            @Override
            public void onFailure(@NonNull Call<SubscriptionApi.CartIdResponse> call, @NonNull Throwable t) {
                listener.onNavigateBack();
                showServerError();
            }
        });
    }

    /** A product changed on its detail page: the cart is to be reloaded, and its row redrawn. */
    public void updateProduct(MStarProductDetails product, int position) {
        // Flags the cart as changed on the tracker, then redraws the row at that position with the
        // product as given.
        AnalyticsTracker.getInstance().setCartUpdated(true);
        listener.updateMostSellingProduct(product, position);
    }

    public void onCartClicked() {
        listener.openCart();
    }

    public void onSearchClicked() {
        listener.openSearch();
    }

    public void onViewAllMostSellingClicked() {
        listener.openMostSelling();
    }

    public void onHowItWorksClicked() {
        listener.openOnBoarding();
    }

    /**
     * Every failed cart or add request shows this one message from the app's resources.
     */
    private void showServerError() {
        listener.showMessage(getApplication().getString(R.string.text_subscription_server_error));
    }
}
