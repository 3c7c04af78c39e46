/*
 * Fetches the customer's previously ordered products and adds them to the cart one unit at a time.
 * init must run before refresh or onAddToCart, since both call the listener without a null check.
 * refresh checks the connection, loads the products, drops null entries and passes the rest to an
 * adapter the screen builds with this view model as its BuyAgainAdapter.Listener; the adapter's
 * clicks come back through onProductClick and onAddToCart. A successful add updates the product in
 * place, raises the stored cart count for a product new to the cart and refreshes the cart button.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.ArrayList;
import java.util.List;

import adapter.BuyAgainAdapter;
import api.StoreApi;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Loads the products the customer ordered before and puts them in the cart again. Without a
 * network or an answer the screen shows its error layout.
 */
public class BuyAgainViewModel extends BaseViewModel implements BuyAgainAdapter.Listener {

    /**
     * The screen's side of the work: it reports connectivity, switches between content and error
     * layouts, shows messages and progress, builds the adapter and navigates.
     */
    public interface Listener {
        Context getContext();

        boolean isNetworkConnected();

        void setLoading(boolean isLoading);

        void setContentVisible(boolean isError);

        void updateEmptyView(String message);

        void showMessage(String message);

        void onAddedToCart(String message);

        void showProgress();

        void hideProgress();

        void updateProduct(MStarProductDetails mStarProductDetails, int position);

        void navigateToProductDetails(int productCode);

        void refreshCartButton();

        BuyAgainAdapter createBuyAgainAdapter(List<MStarProductDetails> mStarProductDetails, BuyAgainAdapter.Listener listener);

        void navigateToCart();
    }

    /**
     * Both stay null until init.
     */
    private Listener listener;
    private AppPreferences preferences;

    public BuyAgainViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(Listener listener, AppPreferences preferences) {
        this.listener = listener;
        this.preferences = preferences;
    }

    @Override
    public void retry() {
        // Reruns refresh, which checks the connection again before any request.
        refresh();
    }

    /** Loads the ordered products again. */
    public void refresh() {
        // Without a connection no request is made: the content is hidden and the no-network
        // message is shown instead.
        if (!listener.isNetworkConnected()) {
            listener.setContentVisible(false);
            listener.showMessage(getApplication().getString(R.string.text_no_network));
            return;
        }
        listener.setLoading(true);
        ApiClient.create(StoreApi.class).getPreviouslyOrderedProducts().enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                listener.setLoading(false);
                // A successful status with no body or no result is handled as a failure, the same
                // as a network error.
                if (!response.isSuccessful() || response.body() == null || response.body().getResult() == null) {
                    onLoadFailed();
                    return;
                }
                List<MStarProductDetails> products = prepareProductList(response.body().getResult().getProductDetailsList());
                listener.setContentVisible(true);
                // The content is shown even for an empty list; updateEmptyView receives an empty
                // string for no products and the count otherwise, e.g. "3" for three products.
                if (products.isEmpty()) {
                    listener.updateEmptyView("");
                    return;
                }
                listener.updateEmptyView(String.valueOf(products.size()));
                // The adapter is built by the screen but calls back into this view model, which is
                // how row clicks reach onProductClick and onAddToCart.
                listener.createBuyAgainAdapter(products, BuyAgainViewModel.this);
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                listener.setLoading(false);
                onLoadFailed();
            }
        });
    }

    private void onLoadFailed() {
        listener.setContentVisible(false);
        listener.showMessage(getApplication().getString(R.string.text_api_error));
    }

    /** The products the list shows: those the answer holds, without empty entries. */
    public List<MStarProductDetails> prepareProductList(List<MStarProductDetails> products) {
        // A new list is always returned, empty for a null input, so callers can use isEmpty and
        // size without checks; [A, null, B] gives [A, B].
        List<MStarProductDetails> list = new ArrayList<>();
        if (products != null) {
            for (MStarProductDetails product : products) {
                if (product != null) {
                    list.add(product);
                }
            }
        }
        return list;
    }

    @Override
    public void onProductClick(int productCode) {
        listener.navigateToProductDetails(productCode);
    }

    /** Puts one more of the product in the cart. */
    @Override
    public void onAddToCart(MStarProductDetails product, int position) {
        if (!listener.isNetworkConnected()) {
            listener.showMessage(getApplication().getString(R.string.text_no_network));
            return;
        }
        // The new quantity comes from the product's current cart quantity before the request: a
        // product with 2 in the cart is sent with 3.
        int quantity = product.getCartQuantity() + 1;
        listener.showProgress();
        ApiClient.create(StoreApi.class).updateCart(product.getProductCode(), quantity).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                listener.hideProgress();
                // Only the HTTP status is checked; the body is not read.
                if (!response.isSuccessful()) {
                    listener.showMessage(getApplication().getString(R.string.text_api_error));
                    return;
                }
                // Checked before setCartQuantity below, so it sees the quantity from before the
                // add: only a product going from 0 to 1 raises the stored cart count, which
                // therefore grows by one per product rather than per unit.
                if (product.getCartQuantity() == 0) {
                    preferences.setCartCount(preferences.getCartCount() + 1);
                }
                product.setCartQuantity(quantity);
                listener.updateProduct(product, position);
                listener.onAddedToCart(product.getDisplayName());
                listener.refreshCartButton();
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                listener.hideProgress();
                listener.showMessage(getApplication().getString(R.string.text_api_error));
            }
        });
    }

    /** The cart button: the cart opens. */
    public void openCart() {
        listener.navigateToCart();
    }
}
