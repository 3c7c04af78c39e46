/*
 * Drives one month tab of the subscription home. init stores the month and the tab's listener and
 * starts the month's request; the body of a successful answer is posted to response as JSON text,
 * and onResponse takes JSON of that shape, flattens the orders' products, copies them to
 * AnalyticsTracker and shows them. Adding a product, and opening one with createCart, go through
 * withCart, which reuses the subscription cart id kept in AnalyticsTracker or creates a cart
 * first. Failures of the cart and suggestion calls are posted to MessageBus, not to the listener.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.SubscriptionApi;
import com.obretia.valvirix.base.model.BaseResponse;
import com.obretia.valvirix.base.model.MStarAddedProductsResult;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.BaseViewModel;
import model.ProductItem;
import model.SubscriptionDetail;
import mostselling.MostSellingProductAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import state.AnalyticsTracker;
import utils.AppPreferences;

/**
 * One month tab of the subscription home: the month's subscription orders and their products,
 * which can be added to the subscription cart again, and the products suggested for it.
 */
public class SubscriptionTabFragmentViewModel extends BaseViewModel {

    /** The month tab, as the view model drives it. */
    public interface Listener {
        Context getContext();

        void showLoader();

        void hideLoader();

        void showMessage(String message);

        void showListMessage(String message);

        void setProductList(List<? extends ProductItem> list);

        void showProductList(boolean visible);

        void showPlaceholder(boolean visible);

        void updateListVisibility(boolean showList, boolean showSuggestions);

        void setMostSellingAdapter(MostSellingProductAdapter adapter);

        /**
         * Called after a successful add, and only once suggestions have been loaded, with the
         * product code and the quantity just sent.
         */
        void updateMostSellingProduct(int productCode, int quantity);

        void notifyMostSellingAdapter();

        void onProductRemoved(MStarProductDetails productDetails);

        void onSubscriptionCompleted();

        void onMaxLimitReached();

        void openMostSellingProducts(boolean fromSuggestion);

        void navigateToProductDetail(int productCode);

        void navigateToManageSubscription(String issueId, String primaryOrderId, Integer customerId);

        void navigateToTrackOrder(String orderId);

        void navigateToOrderConfirmation();

        void navigateToAddress();

        void navigateToSearch();

        void navigateToOnBoarding();

        void navigateToCart(Map<String, ? extends MStarAddedProductsResult> addedProducts, boolean isOutOfStock, String orderId);

        void navigateToCartWithInterCityProducts(ArrayList<String> productCodes);
    }

    /**
     * Holds the month answer's body as JSON text; it is set only when that body is non-null.
     */
    private final MutableLiveData<String> response = new MutableLiveData<>();
    /**
     * Product codes ticked in the tab. As a set it stores a code ticked twice only once.
     */
    private final Set<Integer> selectedProducts = new HashSet<>();
    /**
     * Set to true after the first successful suggestions load and not set back here.
     * addProductToCart reads it to decide whether the suggestions row needs an update.
     */
    private boolean mostSellingShown;
    private Listener listener;
    private String month;
    /**
     * Replaced as a whole by each onResponse. It starts empty, so loadMostSellingProducts can call
     * isEmpty before any month answer.
     */
    private List<ProductItem> monthProducts = new ArrayList<>();
    private SubscriptionApi api;

    public SubscriptionTabFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Creates the API client on first use and keeps it for the view model's lifetime.
     */
    SubscriptionApi api() {
        if (api == null) {
            api = ApiClient.create(SubscriptionApi.class);
        }
        return api;
    }

    /**
     * Must come before anything that reaches the listener, because load and every callback call it
     * without a null check. Calling init again replaces the month and the listener and loads
     * again.
     */
    public void init(String month, Listener listener, AppPreferences preferences) {
        this.month = month;
        this.listener = listener;
        load();
    }

    public LiveData<String> getResponse() {
        return response;
    }

    /** The products of this tab's month, as its last answer listed them. */
    public List<ProductItem> getMonthProducts() {
        return monthProducts;
    }

    /**
     * The loading flag is set before the request and cleared in both callbacks. Retrofit leaves
     * the body null for a non-2xx answer, so such an answer sets apiError and shows the
     * placeholder.
     */
    private void load() {
        getLoading().setValue(true);
        api().getMonth(month).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> answer) {
                getLoading().setValue(false);
                // On success apiError is set back to false, so an error from an earlier load no
                // longer shows.
                getApiError().setValue(answer.body() == null);
                if (answer.body() == null) {
                    listener.showPlaceholder(true);
                } else {
                    response.setValue(answer.body().toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                getLoading().setValue(false);
                // A network failure sets networkError and shows the placeholder; retry sends the
                // same request again.
                getNetworkError().setValue(true);
                listener.showPlaceholder(true);
            }
        });
    }

    @Override
    public void retry() {
        load();
    }

    /** The month's orders ({"result": [orders]}): their products are listed; none shows the placeholder. */
    public void onResponse(String json) {
        // Null JSON, or a body without result, leaves orders null, which gives no products. For
        // example, {"result":[{"products":[a,b]},{"products":null}]} gives [a,b], both linked to
        // the first order.
        JsonObject body = json == null ? null : new Gson().fromJson(json, JsonObject.class);
        List<SubscriptionDetail> orders = body == null || !body.has("result") ? null
                : new Gson().fromJson(body.get("result"), new TypeToken<List<SubscriptionDetail>>() {
                }.getType());
        List<ProductItem> products = new ArrayList<>();
        if (orders != null) {
            for (SubscriptionDetail order : orders) {
                if (order.getProducts() != null) {
                    for (ProductItem product : order.getProducts()) {
                        // Each product records its order, so its row keeps which order it belongs
                        // to.
                        product.setOrder(order);
                    }
                    products.addAll(order.getProducts());
                }
            }
        }
        // The shared tracker list is cleared and then refilled, so it matches only the month
        // answered last; another tab's onResponse replaces it.
        AnalyticsTracker.getInstance().getProductList().clear();
        AnalyticsTracker.getInstance().getProductList().addAll(products);
        monthProducts = products;
        // Exactly one of the placeholder and the list is shown.
        listener.showPlaceholder(products.isEmpty());
        listener.showProductList(!products.isEmpty());
        listener.setProductList(products);
    }

    /** A product opened without a subscription cart makes the cart first. */
    public void handleProductClick(boolean createCart, int productCode) {
        if (!createCart) {
            listener.navigateToProductDetail(productCode);
            return;
        }
        withCart(cartId -> listener.navigateToProductDetail(productCode));
    }

    /** Puts the product into the subscription cart with the quantity given. */
    public void addProductToCart(MStarProductDetails product, int quantity) {
        if (product == null) {
            return;
        }
        listener.showLoader();
        // The loader shown above is hidden on every path: by this callback, or by withCart when it
        // cannot get a cart.
        withCart(cartId -> api().setCartItem(cartId, product.getProductCode(), quantity).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> answer) {
                listener.hideLoader();
                BaseResponse body = answer.body();
                if (body == null) {
                    MessageBus.Companion.post(serverError());
                } else if ("max_limit".equalsIgnoreCase(body.getStatus())) {
                    listener.onMaxLimitReached();
                } else {
                    // The product code is recorded in the tracker's cart items only after a
                    // successful add.
                    AnalyticsTracker.getInstance().getCartItems().add(product.getProductCode());
                    // The suggestions' row follows only when they are shown (a month's row may add without them).
                    if (mostSellingShown) {
                        listener.updateMostSellingProduct(product.getProductCode(), quantity);
                    }
                    listener.onSubscriptionCompleted();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                listener.hideLoader();
                MessageBus.Companion.post(serverError());
            }
        }));
    }

    /**
     * Adds or removes the code; removing a code that is absent changes nothing.
     */
    public void updateProductSelection(int productCode, boolean selected) {
        if (selected) {
            selectedProducts.add(productCode);
        } else {
            selectedProducts.remove(productCode);
        }
    }

    public void manageSubscription(String issueId, String primaryOrderId, Integer customerId) {
        listener.navigateToManageSubscription(issueId, primaryOrderId, customerId);
    }

    /** The most-selling products suggested for the month; they show below the month's products. */
    public void loadMostSellingProducts(boolean fromSuggestion) {
        api().getMostSellingProducts().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> answer) {
                JsonObject body = answer.body();
                // A body without result is treated like a missing body: the server error is posted
                // and nothing changes.
                if (body == null || !body.has("result")) {
                    MessageBus.Companion.post(serverError());
                    return;
                }
                List<MStarProductDetails> products = new Gson().fromJson(body.get("result"),
                        new TypeToken<List<MStarProductDetails>>() {
                        }.getType());
                AnalyticsTracker.getInstance().getMostSellingProducts().clear();
                AnalyticsTracker.getInstance().getMostSellingProducts().addAll(products);
                // A new adapter is built for each answer and replaces the one the tab had.
                listener.setMostSellingAdapter(new MostSellingProductAdapter(products));
                mostSellingShown = true;
                listener.updateListVisibility(!monthProducts.isEmpty(), !products.isEmpty());
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                MessageBus.Companion.post(serverError());
            }
        });
    }

    private interface CartReady {
        void onCartReady(int cartId);
    }

    /**
     * A cart id above 0 in AnalyticsTracker counts as an existing cart, and then runs at once,
     * before this method returns. Otherwise a cart is created and its id stored before then runs.
     */
    private void withCart(CartReady then) {
        int cartId = AnalyticsTracker.getInstance().getSubscriptionCartId();
        if (cartId > 0) {
            then.onCartReady(cartId);
            return;
        }
        api().createSubscriptionCart().enqueue(new Callback<SubscriptionApi.CartIdResponse>() {
            @Override
            public void onResponse(@NonNull Call<SubscriptionApi.CartIdResponse> call, @NonNull Response<SubscriptionApi.CartIdResponse> answer) {
                SubscriptionApi.CartIdResponse body = answer.body();
                // A result of 0 or less counts as failure, matching the test above, so such an id
                // is never stored.
                if (body == null || body.getResult() <= 0) {
                    listener.hideLoader();
                    MessageBus.Companion.post(serverError());
                } else {
                    AnalyticsTracker.getInstance().setSubscriptionCartId(body.getResult());
                    then.onCartReady(body.getResult());
                }
            }

            @Override
            public void onFailure(@NonNull Call<SubscriptionApi.CartIdResponse> call, @NonNull Throwable t) {
                listener.hideLoader();
                MessageBus.Companion.post(serverError());
            }
        });
    }

    /**
     * The one message posted for every server failure in this class.
     */
    private String serverError() {
        return getApplication().getString(R.string.text_subscription_server_error);
    }
}
