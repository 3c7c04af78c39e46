/*
 * Runs the order-medicine screen's data through a Listener that init attaches. The first init
 * starts two requests together: the wellness page, whose good answers go out through
 * getResponseLiveData, and, for a signed-in customer, the previously ordered products, which go
 * straight to the listener. The screen passes each page answer back to onResponse, which keeps the
 * sections and hands them to the listener as category tiles and a product row. addToCart and the
 * view-all and shortcut clicks then read the kept lists or forward to the listener, so a listener
 * must be attached by init before any of them runs.
 */
package viewmodel;

import android.app.Application;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarWellnessSectionDetails;

import java.util.ArrayList;
import java.util.List;

import api.StoreApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The order-medicine page: its sections (the store's wellness sections: the first as category
 * tiles, the next as a product row), the products the customer ordered before, and adding one of
 * them to the cart; its shortcuts to search, buy again, prescriptions and generics.
 */
public class MedicineHomeViewModel extends AndroidViewModel {

    /** The medicine page, as the screen asks for it. */
    public static final int MEDICINE_PAGE_ID = 50130;

    /**
     * Gets only answers that succeeded with a non-null result, so onResponse can read getResult()
     * without a null check.
     */
    private final MutableLiveData<MStarBasicResponseTemplateModel> responseLiveData = new MutableLiveData<>();
    /**
     * Null until the first init; that null is how init tells its first call apart from later ones.
     */
    private Listener listener;
    /**
     * Replaced only by a non-empty section list from onResponse; until then it stays empty and
     * onViewAllClicked does nothing.
     */
    private List<MstarWellnessSectionDetails> sections = new ArrayList<>();
    /**
     * Replaced only by a non-empty answer, so a failed or empty later load keeps the earlier list
     * that addToCart searches.
     */
    private List<MStarProductDetails> orderedProducts = new ArrayList<>();

    public MedicineHomeViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<MStarBasicResponseTemplateModel> getResponseLiveData() {
        return responseLiveData;
    }

    /** The first call loads the page and the ordered products; later ones only take the screen. */
    public void init(Listener listener) {
        // Read before the field is overwritten; a screen recreated with a new listener keeps the
        // loaded data and starts no second load.
        boolean first = this.listener == null;
        this.listener = listener;
        if (first) {
            fetchPageData(MEDICINE_PAGE_ID);
        }
    }

    private StoreApi api() {
        return ApiClient.create(StoreApi.class);
    }

    public void fetchPageData(int pageId) {
        // Uses the listener, so this needs init to have run first.
        listener.showLoader();
        api().getWellnessPage().enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                listener.dismissLoader();
                MStarBasicResponseTemplateModel body = response.body();
                if (response.isSuccessful() && body != null && body.getResult() != null) {
                    responseLiveData.setValue(body);
                } else {
                    // Page errors are reported through onAddToCartResult with false, using the
                    // answer's status or "" when there is none.
                    listener.onAddToCartResult(body != null && body.getStatus() != null ? body.getStatus() : "", false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                listener.dismissLoader();
                listener.onAddToCartResult(String.valueOf(t.getMessage()), false);
            }
        });
        // Starts right after the page request is queued, so both requests run at once and may
        // finish in either order.
        if (canShowOrderedProducts()) {
            fetchOrderedProducts();
        }
    }

    /** The page's sections: the first as category tiles, the second (or the first) as a product row. */
    public void onResponse(MStarBasicResponseTemplateModel model) {
        List<MstarWellnessSectionDetails> details = model.getResult().getWellnessSectionDetails();
        if (details == null || details.isEmpty()) {
            return;
        }
        sections = details;
        listener.setWellnessCategories(details, 0);
        // With one section both calls get index 0, so that section serves as tiles and as product
        // row; with two or more the row uses index 1.
        listener.setWellnessProducts(details, details.size() > 1 ? 1 : 0);
    }

    /** Only a signed-in customer has products ordered before. */
    public boolean canShowOrderedProducts() {
        // False before init as well as for a signed-out customer.
        return listener != null && listener.getAppPreferences().isLoggedIn();
    }

    private void fetchOrderedProducts() {
        api().getPreviouslyOrderedProducts().enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                MStarBasicResponseTemplateModel body = response.body();
                List<MStarProductDetails> products = body != null && body.getResult() != null ? body.getResult().getProductDetailsList() : null;
                if (products == null || products.isEmpty()) {
                    // An empty list and a failed request report the same message, and neither
                    // clears the products already shown.
                    listener.onAddToCartResult("No Record Found", false);
                } else {
                    orderedProducts = products;
                    listener.setOrderedProducts(products);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                listener.onAddToCartResult("No Record Found", false);
            }
        });
    }

    /** One more of an ordered product goes to the cart. */
    public void addToCart(int productCode) {
        // The first product whose code matches wins if codes repeat.
        for (MStarProductDetails product : orderedProducts) {
            if (product.getProductCode() == productCode) {
                // Adds one to the quantity the ordered product already shows in the cart: 0
                // becomes 1, and 2 becomes 3.
                int quantity = product.getCartQuantity() + 1;
                // The fifth argument is 1 only when the product was not in the cart before, that
                // is when the new quantity is 1.
                StoreCart.setQuantity(api(), listener.getAppPreferences(), product, quantity, quantity == 1 ? 1 : 0, (added, message) -> {
                    listener.dismissLoader();
                    // A successful add reports an empty message with true; a failed one reports
                    // StoreCart's message with false.
                    listener.onAddToCartResult(added ? "" : message, added);
                });
                return;
            }
        }
        // A code that isn't among the ordered products only dismisses the loader and reports
        // nothing.
        listener.dismissLoader();
    }

    public void onSearchClicked() {
        listener.openSearch();
    }

    public void onBuyAgainClicked() {
        if (canShowOrderedProducts()) {
            listener.openBuyAgain();
        } else {
            listener.openSignIn();
        }
    }

    public void onUploadPrescriptionClicked() {
        listener.openAttachPrescription();
    }

    public void onGenericsClicked() {
        listener.openGenerics();
    }

    /** The category tiles' view all: the codes of the tiles, comma-separated. */
    public void onViewAllClicked() {
        if (sections.isEmpty() || sections.get(0).getProductDetails() == null) {
            return;
        }
        List<String> codes = new ArrayList<>();
        for (MStarProductDetails product : sections.get(0).getProductDetails()) {
            codes.add(String.valueOf(product.getProductCode()));
        }
        // Tiles with codes 12 and 34 open view-all with "12,34".
        listener.openWellnessViewAll(String.join(",", codes));
    }

    /** What the medicine page does for its view model. */
    public interface Listener {
        AppPreferences getAppPreferences();

        void openSignIn();

        void openSearch();

        void openBuyAgain();

        void openCart();

        void openGenerics();

        void setOrderedProducts(List<MStarProductDetails> productDetails);

        void dismissLoader();

        void showLoader();

        void openAttachPrescription();

        void openProductDetails(int productCode);

        void setWellnessProducts(List<MstarWellnessSectionDetails> wellnessSectionDetails, int position);

        void setWellnessCategories(List<MstarWellnessSectionDetails> wellnessSectionDetails, int position);

        void openWellnessViewAll(String wellnessCategoryCodes);

        void toggleProgress(boolean flag, ProgressBar progress);

        /**
         * Carries page errors, ordered-product errors and cart results; isCartLoad is true only
         * after a successful add.
         */
        void onAddToCartResult(String msg, boolean isCartLoad);
    }
}
