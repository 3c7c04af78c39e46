/*
 * Builds the replacement screen for the cart's out-of-stock medicines. init shows the popup and
 * calls load, which fetches the cart again, stores its out-of-stock lines in the shared outOfStock
 * field, then asks the store for each medicine's generics one request at a time through
 * loadAlternates until one row per medicine reaches the listener. Choosing an alternative sets its
 * quantity, then zeroes the medicine through StoreCart and reloads on success. The primary action
 * walks outOfStock in the same chained way, removing each line. init must run first, since every
 * path calls the listener it stores.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.OutOfStockPopupContent;

import org.koin.java.KoinJavaComponent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.StoreApi;
import cart.CartHelper;
import cart.CartUtils;
import common.BaseViewModel;
import model.ProductDetails;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.WebEngageHelper;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import utils.GoogleAnalyticsHelper;

/**
 * The cart's out-of-stock medicines and, for each, the products of the same salt the store has
 * (the store's generics of it): choosing one puts it in the cart in the medicine's place; the
 * primary action takes the out-of-stock medicines out of the cart, the secondary one leaves.
 */
public class OutOfStockAlternateViewModel extends BaseViewModel {

    /** What the screen does for its view model. */
    public interface Listener {
        void finishScreen();

        void openProductDetails(int productCode);

        /**
         * Called with the single code just added and inCart true, after the add succeeds and
         * before the medicine is removed.
         */
        void onAlternateCodesLoaded(List<Integer> productCodes, boolean inCart);

        void showOutOfStockPopup(OutOfStockPopupContent outOfStockPopupContent);

        void setContentVisibility(boolean visible);

        boolean isNetworkConnected();

        void showProgress();

        void setNoAlternatesVisible(boolean visible);

        void hideProgress();

        void showMessage(String message);

        void showAlternateProducts(List<List<MStarProductDetails>> alternateProductList);

        void onCloseRequested();
    }

    /**
     * Resolved from Koin once, when the view model is constructed.
     */
    private final CartHelper cartHelper = KoinJavaComponent.get(CartHelper.class);
    private Listener listener;
    private AppPreferences preferences;
    /**
     * Replaced on each load; both chains index into it by position and stop when the index reaches
     * its size.
     */
    private List<MStarProductDetails> outOfStock = new ArrayList<>();

    public OutOfStockAlternateViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(Listener listener, AppPreferences preferences, FireBaseAnalyticsHelper fireBaseAnalyticsHelper,
                     GoogleAnalyticsHelper googleAnalyticsHelper, WebEngageHelper webEngageHelper) {
        this.listener = listener;
        this.preferences = preferences;
        listener.showOutOfStockPopup(new OutOfStockPopupContent(getApplication().getString(R.string.text_out_of_stock_title),
                getApplication().getString(R.string.text_out_of_stock_description)));
        // The first load starts right after the popup is shown, so the popup and the progress
        // overlap.
        load();
    }

    /**
     * Each call builds a StoreApi through ApiClient.create rather than keeping one.
     */
    private StoreApi api() {
        return ApiClient.create(StoreApi.class);
    }

    /** The cart again, then each out-of-stock medicine's alternatives. */
    private void load() {
        // Offline, the content is hidden and nothing is fetched; this method does not retry by
        // itself.
        if (!listener.isNetworkConnected()) {
            listener.setContentVisibility(false);
            return;
        }
        listener.setContentVisibility(true);
        listener.showProgress();
        // The lambda returns Kotlin's Unit because fetchCart takes a Kotlin function; the false
        // argument is passed to fetchCart as given.
        cartHelper.fetchCart(cart -> {
            outOfStock = CartUtils.getOutOfStockProductListFromCart();
            // Nothing left to replace, so the screen closes instead of showing an empty list.
            if (outOfStock.isEmpty()) {
                listener.hideProgress();
                listener.finishScreen();
            } else {
                loadAlternates(new ArrayList<>(), 0);
            }
            return kotlin.Unit.INSTANCE;
        }, false);
    }

    /** Rows of the medicine first, then the in-stock products of its salt. */
    private void loadAlternates(List<List<MStarProductDetails>> rows, int index) {
        // End of the chain: rows are in outOfStock order. With two medicines, requests run for
        // indices 0 and 1, and index 2 equals the size, so two rows are shown.
        if (index == outOfStock.size()) {
            listener.hideProgress();
            listener.setNoAlternatesVisible(false);
            listener.showAlternateProducts(rows);
            return;
        }
        MStarProductDetails medicine = outOfStock.get(index);
        // The next request starts only inside onResponse, so requests never overlap and rows are
        // added in order.
        api().getGenericProducts(medicine.getProductCode()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                List<MStarProductDetails> row = new ArrayList<>();
                row.add(medicine);
                for (MStarProductDetails item : items(response)) {
                    // Drops the medicine itself and anything out of stock: an answer of codes 101,
                    // 205 (stock 0) and 310 (stock 4) for medicine 101 gives the row 101, 310.
                    if (item.getProductCode() != medicine.getProductCode() && item.getStockQty() > 0) {
                        row.add(item);
                    }
                }
                // A row holding only the medicine is still added, as happens when the answer is
                // unreadable or has no items.
                rows.add(row);
                loadAlternates(rows, index + 1);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A failed request ends the chain: rows gathered so far are not shown.
                // String.valueOf turns a null message into the text "null".
                listener.hideProgress();
                listener.setNoAlternatesVisible(true);
                listener.showMessage(String.valueOf(t.getMessage()));
            }
        });
    }

    private static List<MStarProductDetails> items(Response<ResponseBody> response) {
        try {
            // An error status, a missing body, or a null at any level of the parsed model gives an
            // empty list.
            if (response.isSuccessful() && response.body() != null) {
                MStarBasicResponseTemplateModel model = new Gson().fromJson(response.body().string(), MStarBasicResponseTemplateModel.class);
                if (model != null && model.getResult() != null && model.getResult().getItems() != null) {
                    return model.getResult().getItems();
                }
            }
        } catch (IOException | JsonSyntaxException e) {
            // an answer that can't be read has no alternatives
        }
        return new ArrayList<>();
    }

    public void onOutOfStockProductSelected(MStarProductDetails outOfStockProduct) {
        listener.openProductDetails(outOfStockProduct.getProductCode());
    }

    /** The alternative takes the medicine's quantity in the cart, and the medicine leaves it. */
    public void onAlternateSelected(MStarProductDetails alternateProduct, MStarProductDetails outOfStockProduct) {
        listener.showProgress();
        // At least one: a medicine with cart quantity 0 gives the alternative 1, and one with
        // quantity 3 gives 3.
        int quantity = Math.max(outOfStockProduct.getCartQuantity(), 1);
        // The fifth argument is 1 when the alternative is not yet in the cart and 0 when it is.
        StoreCart.setQuantity(api(), preferences, alternateProduct, quantity, alternateProduct.getCartQuantity() == 0 ? 1 : 0,
                (added, message) -> {
                    if (!added) {
                        listener.hideProgress();
                        listener.showMessage(message);
                        return;
                    }
                    // The medicine is removed only after the add succeeds; if that removal fails,
                    // the cart holds both.
                    List<Integer> codes = new ArrayList<>();
                    codes.add(alternateProduct.getProductCode());
                    listener.onAlternateCodesLoaded(codes, true);
                    StoreCart.setQuantity(api(), preferences, outOfStockProduct, 0, -1, (removed, error) -> {
                        listener.hideProgress();
                        if (removed) {
                            // Reloading drops the replaced medicine from outOfStock and closes the
                            // screen once none remain.
                            load();
                        } else {
                            listener.showMessage(error);
                        }
                    });
                });
    }

    /** Takes every out-of-stock medicine out of the cart and goes back to it. */
    public void onPrimaryClick() {
        // Starts the removal chain at the first out-of-stock line.
        removeOutOfStock(0);
    }

    private void removeOutOfStock(int index) {
        // With an empty list this is reached at once, so the screen closes without any request.
        if (index == outOfStock.size()) {
            listener.hideProgress();
            listener.finishScreen();
            return;
        }
        listener.showProgress();
        // Removals run one after another. On a failure the chain stops: earlier lines stay removed
        // and later ones stay in the cart.
        StoreCart.setQuantity(api(), preferences, outOfStock.get(index), 0, -1, (removed, message) -> {
            if (removed) {
                removeOutOfStock(index + 1);
            } else {
                listener.hideProgress();
                listener.showMessage(message);
            }
        });
    }

    /**
     * The cart is left untouched; closing is left to the listener.
     */
    public void onSecondaryClick() {
        listener.onCloseRequested();
    }
}
