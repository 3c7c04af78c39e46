/*
 * Pages through a home section's deals and changes product quantities in the cart. loadProducts
 * asks for the current page and publishes the raw answer through productsLiveData. That answer is
 * expected back in onProductsResponse, which parses it, fills the list and moves currentPage on.
 * The scroll listener calls loadProducts again only while no page is loading and the last page has
 * not come. setQuantity updates the cart on the server and keeps the stored cart line count in
 * step. init must run before any load, because every path uses the listener and the preferences.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.io.IOException;
import java.util.List;

import adapter.LimitedDealAdapter;
import api.StoreApi;
import common.BaseViewModel;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Loads the limited-time deals of one home section page by page (the next page when the list is
 * scrolled to its end) and puts their products in the cart. Without a network the screen shows
 * its no-network view; without an answer, its error.
 */
public class LimitedDealViewModel extends BaseViewModel {

    public interface LimitedDealListener {
        Context getContext();

        boolean isNetworkAvailable();

        void startLoading();

        void stopLoading();

        void showError(String message);

        void showCheckout(boolean show);

        void toggleContent(boolean show);

        void togglePlaceholder(boolean showPlaceHolder);

        LimitedDealAdapter setProducts(List<MStarProductDetails> limitedDealData);

        void onCartItemAdded(int quantity);

        void onCartItemUpdated(int quantity);
    }

    /** The page loadProducts asks for; 1 starts the list again. */
    public int currentPage = 1;
    /** The product whose quantity changed last. */
    public MStarProductDetails selectedProduct;

    /**
     * Holds the unparsed answer body; it is not parsed here.
     */
    private final MutableLiveData<String> productsLiveData = new MutableLiveData<>();
    private AppPreferences preferences;
    private LimitedDealListener listener;
    /**
     * Sent with every page request; it stays 1 unless setSectionType changes it.
     */
    private int sectionType = 1;
    /**
     * Set while a page request is out and cleared only by onProductsResponse or onLoadFailed;
     * while it is set, the scroll listener asks for nothing.
     */
    private boolean loading;
    private boolean lastPage;

    public LimitedDealViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(AppPreferences preferences, LimitedDealListener listener) {
        this.preferences = preferences;
        this.listener = listener;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    /** Each page's answer as the server sent it. */
    public LiveData<String> getProductsLiveData() {
        return productsLiveData;
    }

    @Override
    public void retry() {
        loadProducts();
    }

    /** Loads the page currentPage names. */
    public void loadProducts() {
        // Without a network the content is hidden and nothing is sent; loading keeps its previous
        // value.
        if (!listener.isNetworkAvailable()) {
            listener.toggleContent(false);
            return;
        }
        listener.toggleContent(true);
        // Page 1 starts over, so the last-page mark is cleared and the placeholder shows until the
        // answer arrives.
        if (currentPage == 1) {
            lastPage = false;
            listener.togglePlaceholder(true);
        }
        loading = true;
        listener.startLoading();
        ApiClient.create(StoreApi.class).getLimitedDealProducts(sectionType, currentPage).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String body = null;
                try {
                    // An error status, a missing body and a failed read all become null and go to
                    // onLoadFailed.
                    body = response.isSuccessful() && response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    body = null;
                }
                if (body == null) {
                    onLoadFailed();
                    return;
                }
                // currentPage and loading are left as they are here; both change only when
                // onProductsResponse gets this string.
                productsLiveData.setValue(body);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onLoadFailed();
            }
        });
    }

    private void onLoadFailed() {
        loading = false;
        listener.togglePlaceholder(false);
        // The first page's failure leaves the empty view; a later page's keeps the list.
        if (currentPage == 1) {
            listener.setProducts(null);
        }
        listener.showError(getApplication().getString(R.string.text_api_error));
    }

    /** Shows a page: its products (result.productDetailsList) go to the list. */
    public void onProductsResponse(String json) {
        loading = false;
        listener.togglePlaceholder(false);
        List<MStarProductDetails> products = null;
        try {
            MStarBasicResponseTemplateModel model = new Gson().fromJson(json, MStarBasicResponseTemplateModel.class);
            if (model != null && model.getResult() != null) {
                products = model.getResult().getProductDetailsList();
            }
        } catch (RuntimeException e) {
            // After a parse error products stays null, so the code below marks the last page and
            // passes null to the list.
            listener.showError(getApplication().getString(R.string.text_api_error));
        }
        // An empty page ends paging. For example, if page 3 comes back with no products, lastPage
        // becomes true and currentPage stays 3.
        lastPage = products == null || products.isEmpty();
        listener.setProducts(products);
        listener.showCheckout(preferences.getCartCount() > 0);
        // The page number moves on only after a non-empty page, so a retry after a failure asks
        // for the same page again.
        if (!lastPage) {
            currentPage++;
        }
    }

    /** Asks for the next page when the last row comes into view. */
    public RecyclerView.OnScrollListener getScrollListener() {
        // The condition is read on each scroll, so it follows the loading and lastPage fields as
        // they change.
        return new PagingScrollListener(() -> !loading && !lastPage, this::loadProducts);
    }

    /** A product not yet in the cart goes in with qty. */
    public void onProductAdd(MStarProductDetails productDetails, int qty) {
        setQuantity(productDetails, qty, true);
    }

    /** A product in the cart gets qty (0 takes it out). */
    public void onProductUpdate(MStarProductDetails productDetails, int qty) {
        setQuantity(productDetails, qty, false);
    }

    private void setQuantity(MStarProductDetails product, int quantity, boolean added) {
        // Without a network the product is left unselected and no request is made.
        if (!listener.isNetworkAvailable()) {
            listener.showError(getApplication().getString(R.string.text_no_network));
            return;
        }
        selectedProduct = product;
        // Read before the request, because the line count below depends on the quantity the
        // product had before this change.
        int before = product.getCartQuantity();
        listener.startLoading();
        ApiClient.create(StoreApi.class).updateCart(product.getProductCode(), quantity).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                if (!response.isSuccessful()) {
                    listener.showError(getApplication().getString(R.string.text_api_error));
                    return;
                }
                // Only a change into or out of the cart moves the line count. From 0 to 2 adds
                // one, from 3 to 0 removes one, and from 2 to 5 leaves it as it is.
                int lines = preferences.getCartCount() + (before == 0 && quantity > 0 ? 1 : 0) - (before > 0 && quantity == 0 ? 1 : 0);
                // Clamped so that the count never goes below zero.
                preferences.setCartCount(Math.max(lines, 0));
                listener.showCheckout(preferences.getCartCount() > 0);
                if (added) {
                    listener.onCartItemAdded(quantity);
                } else {
                    listener.onCartItemUpdated(quantity);
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                // A failed call leaves the stored cart count and the selected product's quantity
                // unchanged.
                listener.showError(getApplication().getString(R.string.text_api_error));
            }
        });
    }
}
