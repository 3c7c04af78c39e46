/*
 * Loads the most-selling product list one page at a time and changes cart quantities of its
 * products, reporting to the screen through ViewCallbacks set by init. refreshProducts requests
 * the page in pageNumber and moves pageNumber on only after a good answer, so a retry asks for the
 * same page again. The scroll listener asks for another page only while no request is in flight
 * and the last page hasn't been reached. Quantity changes are capped at MAX_QUANTITY, sent to the
 * cart, and then update the stored cart count and the cartUpdates text.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.List;

import adapters.ProductAdapter;
import api.StoreApi;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Loads the most selling products page by page (the next page when the list is scrolled to its
 * end) and changes their cart quantities. Without a network or an answer the screen shows its
 * error.
 */
public class MostSellingProductViewModel extends BaseViewModel {

    /** The largest quantity of one product the cart takes. */
    static final int MAX_QUANTITY = 10;

    public interface ViewCallbacks {
        android.content.Context getContext();

        boolean isNetworkAvailable();

        void showError(String message);

        void setListVisible(boolean noProducts);

        void setContentVisible(boolean visible);

        void setLoadingVisible(boolean visible);

        void showProgress();

        void hideProgress();

        ProductAdapter onProductsLoaded(List<MStarProductDetails> products);

        void onProductUpdated(int quantity);

        void onQuantityUpdated(int quantity);

        void showMaxLimitError();
    }

    /** Whether the list is of products sold on subscription. */
    public boolean isSubscription;
    /** The page refreshProducts asks for; 1 starts the list again. */
    public int pageNumber = 1;
    /** The product whose quantity changed last. */
    public MStarProductDetails selectedProduct;

    private final MutableLiveData<String> cartUpdates = new MutableLiveData<>();
    private String cartMessage = "";
    private AppPreferences preferences;
    private ViewCallbacks callbacks;
    /**
     * True while a page request is in flight; it keeps the scroll listener from asking for a
     * second page at once.
     */
    private boolean loading;
    /**
     * Set from each answer's total page count and cleared only when page 1 is requested.
     */
    private boolean lastPage;

    public MostSellingProductViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(AppPreferences preferences, ViewCallbacks callbacks) {
        this.preferences = preferences;
        this.callbacks = callbacks;
    }

    /** The cart's line under the list: how many products the cart holds. */
    public MutableLiveData<String> getCartUpdates() {
        return cartUpdates;
    }

    public void updateCart(String message) {
        // A null message is kept as "", so getCartMessage never returns null.
        cartMessage = message == null ? "" : message;
    }

    public String getCartMessage() {
        return cartMessage;
    }

    @Override
    public void retry() {
        refreshProducts();
    }

    /** Loads the page pageNumber names. */
    public void refreshProducts() {
        if (!callbacks.isNetworkAvailable()) {
            callbacks.setContentVisible(false);
            callbacks.showError(getApplication().getString(R.string.text_no_network));
            return;
        }
        if (pageNumber == 1) {
            lastPage = false;
        }
        loading = true;
        callbacks.setLoadingVisible(true);
        // The callbacks use this copy, so they describe the page that was asked for even if
        // pageNumber changes meanwhile.
        int page = pageNumber;
        ApiClient.create(StoreApi.class).getMostSellingProducts(page, isSubscription).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                loading = false;
                callbacks.setLoadingVisible(false);
                if (!response.isSuccessful() || response.body() == null || response.body().getResult() == null) {
                    // After a later page fails, the list already loaded stays visible; when page 1
                    // fails, the content is hidden.
                    callbacks.setContentVisible(page > 1);
                    callbacks.showError(getApplication().getString(R.string.text_api_error));
                    return;
                }
                List<MStarProductDetails> items = response.body().getResult().getItems();
                int count = items == null ? 0 : items.size();
                // With 3 pages in all, loading page 3 sets lastPage and moves pageNumber to 4,
                // after which scrolling asks for nothing more.
                lastPage = page >= response.body().getResult().getTotalPageCount();
                callbacks.setContentVisible(true);
                if (page == 1) {
                    // Only page 1 decides whether the list is empty; a later empty page does not
                    // hide the items already shown.
                    callbacks.setListVisible(count == 0);
                }
                callbacks.onProductsLoaded(items);
                pageNumber = page + 1;
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                loading = false;
                callbacks.setLoadingVisible(false);
                callbacks.setContentVisible(page > 1);
                callbacks.showError(getApplication().getString(R.string.text_api_error));
            }
        });
    }

    /** Asks for the next page when the last row comes into view. */
    public RecyclerView.OnScrollListener getScrollListener() {
        // The condition is read each time the listener needs it, so it tracks the current loading
        // and lastPage values.
        return new PagingScrollListener(() -> !loading && !lastPage, this::refreshProducts);
    }

    public void increaseQuantity(MStarProductDetails product, int position) {
        // At quantity 9 the product goes to 10; at 10 or more the limit error shows and nothing is
        // sent.
        if (product.getCartQuantity() >= MAX_QUANTITY) {
            callbacks.showMaxLimitError();
            return;
        }
        setQuantity(product, product.getCartQuantity() + 1);
    }

    public void decreaseQuantity(MStarProductDetails product, int position) {
        // At quantity 0 nothing happens.
        if (product.getCartQuantity() > 0) {
            setQuantity(product, product.getCartQuantity() - 1);
        }
    }

    /** Sets the product's quantity in the cart; 0 takes it out, which the screen hears as a product update. */
    private void setQuantity(MStarProductDetails product, int quantity) {
        // Without a network nothing is sent and selectedProduct stays as it was.
        if (!callbacks.isNetworkAvailable()) {
            callbacks.showError(getApplication().getString(R.string.text_no_network));
            return;
        }
        selectedProduct = product;
        callbacks.hideProgress();
        ApiClient.create(StoreApi.class).updateCart(product.getProductCode(), quantity).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                if (!response.isSuccessful()) {
                    callbacks.showError(getApplication().getString(R.string.text_api_error));
                    return;
                }
                // Compares with the product's quantity when the answer arrives: with a cart count
                // of 4, going from 0 to 1 gives 5, going from 3 to 2 stays 4, and going from 1 to
                // 0 gives 3.
                int count = preferences.getCartCount() + (quantity > product.getCartQuantity() ? (product.getCartQuantity() == 0 ? 1 : 0) : (quantity == 0 ? -1 : 0));
                // Kept at 0 or more, so a removal never makes the stored count negative.
                preferences.setCartCount(Math.max(count, 0));
                // The stored count picks the plural form and also fills the text.
                cartUpdates.setValue(getApplication().getResources().getQuantityString(R.plurals.cart_count, preferences.getCartCount(), preferences.getCartCount()));
                if (quantity == 0) {
                    callbacks.onProductUpdated(quantity);
                } else {
                    callbacks.onQuantityUpdated(quantity);
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                callbacks.showError(getApplication().getString(R.string.text_api_error));
            }
        });
    }
}
