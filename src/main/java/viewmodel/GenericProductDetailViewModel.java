/*
 * Shows a product with its generic alternatives and edits their cart quantities. init must run
 * first, storing the preferences, the listener and the product code. refresh checks the network,
 * fetches the raw answer and publishes it as a string on productDetailLiveData. The screen
 * observes that and passes the string back to onProductDetailResponse, which parses it, takes the
 * first item as the product and the rest as generics, and sets up the quantity picker. updateCart
 * sends a new quantity and, on success, updates the product and the stored cart count.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarBasicResponseResultTemplateModel;

import java.io.IOException;
import java.util.List;

import api.StoreApi;
import common.BaseViewModel;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * A product and its generic alternatives: loads them as one answer (kept as JSON until the screen
 * hands it back), shows the product's quantity picker and puts products in the cart. Without a
 * network the no-network view shows; a failed answer shows the placeholder.
 */
public class GenericProductDetailViewModel extends BaseViewModel {

    /**
     * Holds the answer as raw JSON; parsing waits until the screen calls onProductDetailResponse.
     */
    private final MutableLiveData<String> productDetailLiveData = new MutableLiveData<>();
    private GenericProductDetailListener listener;
    private AppPreferences preferences;
    private int productCode;
    private StoreApi api;
    /**
     * Null until the first successful parse, and replaced on each later one.
     */
    public MStarProductDetails productDetails;
    private List<MStarProductDetails> genericProducts;

    public GenericProductDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(AppPreferences preferences, GenericProductDetailListener listener, int productCode) {
        this.preferences = preferences;
        this.listener = listener;
        this.productCode = productCode;
    }

    public MutableLiveData<String> getProductDetailLiveData() {
        return productDetailLiveData;
    }

    /**
     * Created on first use, and the same instance is reused for every later request.
     */
    private StoreApi api() {
        if (api == null) {
            api = ApiClient.create(StoreApi.class);
        }
        return api;
    }

    /** Loads the product and its generics again, as on every return to the screen. */
    public void refresh() {
        if (!listener.isNetworkConnected()) {
            listener.showContent(false);
            return;
        }
        listener.showContent(true);
        listener.showLoader();
        api().getGenericProducts(productCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                listener.hideLoader();
                String json = null;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The body can be read only once. A read error, a non-success answer or an
                        // empty body all leave json null, which shows the placeholder.
                        json = response.body().string();
                    } catch (IOException e) {
                        json = null;
                    }
                }
                if (json == null) {
                    listener.showPlaceholder(true);
                } else {
                    productDetailLiveData.setValue(json);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                listener.hideLoader();
                listener.showPlaceholder(true);
            }
        });
    }

    @Override
    public void retry() {
        refresh();
    }

    /**
     * The answer's result holds the product first among its items, then its generics. An answer
     * that can't be read, or has no product, shows the placeholder.
     */
    public void onProductDetailResponse(String json) {
        MStarBasicResponseTemplateModel model;
        try {
            model = new Gson().fromJson(json, MStarBasicResponseTemplateModel.class);
        } catch (JsonSyntaxException e) {
            model = null;
        }
        MstarBasicResponseResultTemplateModel result = model != null ? model.getResult() : null;
        List<MStarProductDetails> items = result != null ? result.getItems() : null;
        if (items == null || items.isEmpty()) {
            listener.showPlaceholder(true);
            return;
        }
        listener.showPlaceholder(false);
        productDetails = items.get(0);
        // For example, three items give the product at index 0 and two generics. subList is a view
        // over items, not a copy.
        genericProducts = items.subList(1, items.size());
        // The picker's minimum is at least 1, so a product whose minimum order quantity is 0 still
        // starts the range at 1.
        listener.showQuantityPicker(productDetails.getCartQuantity(), Math.max(productDetails.getMinQtyInOrder(), 1), MAX_QUANTITY);
        // With no generics the substitutes section is hidden, but setGenericProducts is still
        // called with the empty list.
        if (genericProducts.isEmpty()) {
            listener.hideSubstitutes();
        }
        listener.setGenericProducts(genericProducts, this);
    }

    /** The largest quantity of one product the cart takes. */
    static final int MAX_QUANTITY = WellnessViewModel.MAX_QUANTITY;

    public void addToCart(MStarProductDetails product, boolean isGeneric, int quantity) {
        updateCart(product, isGeneric, quantity);
    }

    /** Sets a product's quantity in the cart; 0 takes it out. */
    public void updateCart(MStarProductDetails product, boolean isGeneric, int quantity) {
        if (product == null) {
            return;
        }
        // The limit is checked before the network, so a quantity above it is never sent.
        if (quantity > MAX_QUANTITY) {
            listener.showMaxLimitMessage();
            return;
        }
        if (!listener.isNetworkConnected()) {
            listener.showContent(false);
            return;
        }
        listener.closeKeyboard();
        listener.showLoader();
        // Read before the call, because the product's quantity changes only after a successful
        // answer.
        int before = product.getCartQuantity();
        api().updateCart(product.getProductCode(), quantity).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                listener.hideLoader();
                if (!response.isSuccessful()) {
                    listener.showMessage(com.caldebex.valvirix.R.string.text_api_error, null);
                    return;
                }
                product.setCartQuantity(quantity);
                // The stored count tracks distinct products, not units. Going from 0 to 2 adds 1,
                // from 3 to 0 subtracts 1, and from 2 to 5 changes nothing. Math.max keeps the
                // count from going below 0.
                int change = before == 0 && quantity > 0 ? 1 : before > 0 && quantity == 0 ? -1 : 0;
                preferences.setCartCount(Math.max(preferences.getCartCount() + change, 0));
                // Only generic rows get a quantity update from here; for the main product only its
                // model is updated.
                if (isGeneric) {
                    listener.updateProductQuantity(product.getProductCode(), quantity);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                listener.hideLoader();
                // A transport failure passes id 0 with the exception's message instead of a string
                // resource.
                listener.showMessage(0, t.getMessage());
            }
        });
    }

    public void onProductClick(int productCode) {
        listener.openProductDetail(productCode);
    }

    public void onDescriptionClick() {
        listener.toggleDescription();
    }

    public void onPriceInfoClick(String message) {
        listener.showTooltip(message);
    }

    /** What the generic product screen does for its view model. */
    public interface GenericProductDetailListener {
        void hideLoader();

        void showLoader();

        void showTooltip(String message);

        boolean isNetworkConnected();

        void showQuantityPicker(int quantity, int minimum, int maximum);

        void showMessage(int id, String message);

        void showContent(boolean show);

        void showPlaceholder(boolean show);

        void closeKeyboard();

        void hideSubstitutes();

        void setGenericProducts(List<MStarProductDetails> hit, GenericProductDetailViewModel viewModel);

        void showMaxLimitMessage();

        void openProductDetail(int productCode);

        void updateProductQuantity(int id, int nQ);

        void toggleDescription();
    }
}
