package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarBasicResponseResultTemplateModel;
import com.obretia.valvirix.base.model.MstarWellnessSectionDetails;

import java.util.List;

import api.StoreApi;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Loads the wellness page's sections and puts its products in the cart. Without a network the
 * network error shows; a failed or empty answer shows the API error; retry loads again.
 */
public class WellnessViewModel extends BaseViewModel {

    /** The largest quantity of one product the cart takes. */
    static final int MAX_QUANTITY = 10;

    private final MutableLiveData<MStarBasicResponseTemplateModel> wellnessLiveData = new MutableLiveData<>();
    private WellnessListener listener;
    private AppPreferences preferences;
    private StoreApi api;

    public WellnessViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<MStarBasicResponseTemplateModel> getWellnessLiveData() {
        return wellnessLiveData;
    }

    public void init(WellnessListener listener, AppPreferences preferences) {
        this.listener = listener;
        this.preferences = preferences;
        loadWellnessPage();
    }

    @Override
    public void retry() {
        loadWellnessPage();
    }

    private StoreApi api() {
        if (api == null) {
            api = ApiClient.create(StoreApi.class);
        }
        return api;
    }

    private void loadWellnessPage() {
        if (listener == null) {
            return;
        }
        if (!listener.isConnected()) {
            listener.setContentVisible(false);
            return;
        }
        listener.setContentVisible(true);
        listener.showProgress();
        api().getWellnessPage().enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                listener.hideProgress();
                MStarBasicResponseTemplateModel body = response.body();
                if (response.isSuccessful() && body != null && body.getResult() != null) {
                    listener.setErrorVisible(false);
                    wellnessLiveData.setValue(body);
                } else {
                    listener.setErrorVisible(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                listener.hideProgress();
                listener.setErrorVisible(true);
            }
        });
    }

    public void onWellnessDataAvailable(MstarBasicResponseResultTemplateModel result) {
        List<MstarWellnessSectionDetails> sections = result.getWellnessSectionDetails();
        if (sections == null || sections.isEmpty()) {
            listener.setErrorVisible(true);
        } else {
            listener.showWellnessSections(sections);
        }
    }

    /** Puts one of a product that is not in the cart yet into it. */
    public void addToCart(MStarProductDetails product, int parentPosition, ProductUpdateCallback callback) {
        updateCart(product, 1, 1, callback);
    }

    /** The product carries the quantity the list asks for; 0 takes it out of the cart. */
    public void updateCartQuantity(MStarProductDetails product, int parentPosition, ProductUpdateCallback callback) {
        if (product.getCartQuantity() > MAX_QUANTITY) {
            listener.showMaxLimitMessage();
            return;
        }
        int quantity = product.getCartQuantity();
        updateCart(product, quantity, quantity == 0 ? -1 : 0, callback);
    }

    /** countChange is how the number of different products in the cart changes once it is done. */
    private void updateCart(MStarProductDetails product, int quantity, int countChange, ProductUpdateCallback callback) {
        if (!listener.isConnected()) {
            listener.setContentVisible(false);
            return;
        }
        listener.showProgress();
        sendCartUpdate(api(), preferences, product, quantity, countChange, callback, listener::hideProgress, listener::showMessage);
    }

    /**
     * Sets the product's quantity in the cart and the stored cart count (countChange, as above);
     * done runs on any answer, and a refusal's or failure's message goes to failed.
     */
    static void sendCartUpdate(StoreApi api, AppPreferences preferences, MStarProductDetails product, int quantity, int countChange,
                               ProductUpdateCallback callback, Runnable done, java.util.function.Consumer<String> failed) {
        api.updateCart(product.getProductCode(), quantity).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                done.run();
                MStarBasicResponseTemplateModel body = response.body();
                if (response.isSuccessful() && body != null) {
                    product.setCartQuantity(quantity);
                    preferences.setCartCount(Math.max(preferences.getCartCount() + countChange, 0));
                    callback.onUpdated(product, quantity);
                } else {
                    failed.accept(body != null && body.getStatus() != null ? body.getStatus() : "");
                }
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                done.run();
                failed.accept(t.getMessage());
            }
        });
    }

    /** What the wellness screen does for its view model. */
    public interface WellnessListener {
        void showWellnessSections(List<? extends MstarWellnessSectionDetails> sectionDetails);

        void setContentVisible(boolean showDetail);

        void showMessage(String message);

        void setErrorVisible(boolean showDetail);

        void showProgress();

        void hideProgress();

        boolean isConnected();

        void hideKeyboard();

        void showMaxLimitMessage();
    }
}
