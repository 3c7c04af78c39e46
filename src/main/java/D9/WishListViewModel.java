/*
 * Manages the wish-list screen: it loads the list, changes quantities, moves products to the cart
 * and removes them. initialize hands over a product list that refreshWishList clears and refills
 * in place and then passes to setupProductList. Quantity changes edit the items directly and ask
 * for an adapter refresh. addToCart sends the cart update and, once it succeeds, runs the same
 * wish-list removal that onRemoveItem uses, telling the screen which path it took. After each load
 * or removal, the empty state and the plural count line in messages are updated from the list's
 * size.
 */
package D9;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.List;

import api.StoreApi;
import common.BaseViewModel;
import q8.WishListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the customer's wish list and acts on its rows: quantity, add to cart (which moves the
 * product from the list to the cart) and remove. Without a network or an answer the screen says
 * so and shows its empty state.
 */
public class WishListViewModel extends BaseViewModel implements WishListAdapter.AdapterListener {

    /** The largest quantity of one product the cart takes. */
    static final int MAX_QUANTITY = 10;

    public interface ViewCallback {
        android.content.Context getContext();

        boolean isNetworkAvailable();

        void showLoading();

        void hideLoading();

        void setContentVisible(boolean isVisible);

        void showEmptyState(boolean status);

        WishListAdapter setupProductList(List<MStarProductDetails> productDetails, String offerCatName);

        void notifyAdapterChanged();

        void onItemRemoved(int position);

        void refreshAfterRemove(int position);

        void showMessage(String message);

        void showMaxLimitMessage();
    }

    /** The product the last removal was about; the screen drops its row. */
    public MStarProductDetails productDetails;

    /**
     * Carries the formatted count line; postCount writes it after each load or removal.
     */
    private final MutableLiveData<String> messages = new MutableLiveData<>();
    /**
     * Never null: updateMessage stores "" for null.
     */
    private String message = "";
    private String userId;
    private ViewCallback callback;
    private List<MStarProductDetails> products;

    public WishListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Must run before any other call; callback and products are used later without null checks.
     */
    public void initialize(String userId, ViewCallback callback, List<MStarProductDetails> products) {
        this.userId = userId;
        this.callback = callback;
        this.products = products;
    }

    /** The line over the list: how many products the list holds. */
    public MutableLiveData<String> getMessages() {
        return messages;
    }

    public void updateMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void retry() {
        refreshWishList();
    }

    private String text(int resId) {
        return getApplication().getString(resId);
    }

    /**
     * The plural form is chosen by the list's size and filled with that same number; for example,
     * a size of 1 uses the resource's singular form.
     */
    private void postCount() {
        messages.setValue(getApplication().getResources().getQuantityString(R.plurals.wishlist_count, products.size(), products.size()));
    }

    public void refreshWishList() {
        // Offline, the current list is kept as it is, and the empty state reflects what it already
        // holds.
        if (!callback.isNetworkAvailable()) {
            callback.showMessage(text(R.string.text_no_network));
            callback.showEmptyState(products.isEmpty());
            return;
        }
        callback.showLoading();
        ApiClient.create(StoreApi.class).getWishList().enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                callback.hideLoading();
                // An HTTP error, a missing body or a missing result leaves the list untouched and
                // shows the API error.
                if (!response.isSuccessful() || response.body() == null || response.body().getResult() == null) {
                    callback.showMessage(text(R.string.text_api_error));
                    callback.showEmptyState(products.isEmpty());
                    return;
                }
                List<MStarProductDetails> items = response.body().getResult().getItems();
                // The list is cleared and refilled in place rather than replaced, so every holder
                // of the list from initialize sees the new items; null items leave it empty.
                products.clear();
                if (items != null) {
                    products.addAll(items);
                }
                // The content is made visible before the empty state, the adapter and the count
                // line are updated.
                callback.setContentVisible(true);
                callback.showEmptyState(products.isEmpty());
                callback.setupProductList(products, "");
                postCount();
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                callback.hideLoading();
                callback.showMessage(text(R.string.text_api_error));
                callback.showEmptyState(products.isEmpty());
            }
        });
    }

    /** One more of the product, up to the cart's limit. */
    public void increaseQuantity(MStarProductDetails item, int position) {
        // At the limit only the limit message shows. For example, a quantity of 9 becomes 10, and
        // the next tap at 10 only shows the message.
        if (item.getCartQuantity() >= MAX_QUANTITY) {
            callback.showMaxLimitMessage();
            return;
        }
        item.setCartQuantity(item.getCartQuantity() + 1);
        callback.notifyAdapterChanged();
    }

    /** One fewer, never below one. */
    public void decreaseQuantity(MStarProductDetails item, int position) {
        // At one, nothing happens and no message is shown.
        if (item.getCartQuantity() > 1) {
            item.setCartQuantity(item.getCartQuantity() - 1);
            callback.notifyAdapterChanged();
        }
    }

    /** Puts the product in the cart (at least one), then takes it off the wish list. */
    public void addToCart(MStarProductDetails item) {
        if (!callback.isNetworkAvailable()) {
            callback.showMessage(text(R.string.text_no_network));
            return;
        }
        // A quantity of 0 or less is sent as 1.
        int quantity = Math.max(item.getCartQuantity(), 1);
        callback.showLoading();
        ApiClient.create(StoreApi.class).updateCart(item.getProductCode(), quantity).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                callback.hideLoading();
                if (response.isSuccessful()) {
                    callback.showMessage(text(R.string.text_added_to_cart));
                    // The position is looked up when the cart answers, not when the tap happened,
                    // and the flag tells remove that the product went to the cart.
                    remove(item, products.indexOf(item), true);
                } else {
                    callback.showMessage(text(R.string.text_api_error));
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                callback.hideLoading();
                callback.showMessage(text(R.string.text_api_error));
            }
        });
    }

    @Override
    public void onRemoveItem(MStarProductDetails item, int position) {
        // Offline, nothing is sent and the row stays.
        if (!callback.isNetworkAvailable()) {
            callback.showMessage(text(R.string.text_no_network));
            return;
        }
        remove(item, position, false);
    }

    /**
     * Sends the removal without a loading indicator. On success it records the product, calls
     * refreshAfterRemove for a product moved to the cart or onItemRemoved for a plain removal, and
     * then updates the empty state and the count from the list as it stands after that callback.
     * On failure only the API error shows.
     */
    private void remove(MStarProductDetails item, int position, boolean movedToCart) {
        ApiClient.create(StoreApi.class).removeFromWishList(item.getProductCode()).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                if (!response.isSuccessful()) {
                    callback.showMessage(text(R.string.text_api_error));
                    return;
                }
                productDetails = item;
                if (movedToCart) {
                    callback.refreshAfterRemove(position);
                } else {
                    callback.onItemRemoved(position);
                }
                callback.showEmptyState(products.isEmpty());
                postCount();
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                callback.showMessage(text(R.string.text_api_error));
            }
        });
    }
}
