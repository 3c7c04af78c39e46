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
 * Loads the offers page's sections and changes the cart from them. Without a network the content
 * hides; a failed or empty answer shows the empty state; retry loads again.
 */
public class NewOffersViewModel extends BaseViewModel {

    private final MutableLiveData<MStarBasicResponseTemplateModel> offersLiveData = new MutableLiveData<>();
    private Listener listener;
    private AppPreferences preferences;
    private StoreApi api;

    public NewOffersViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<MStarBasicResponseTemplateModel> getOffersLiveData() {
        return offersLiveData;
    }

    /** Loads the page again each time the screen comes back. */
    public void refreshData(Listener listener, AppPreferences preferences) {
        this.listener = listener;
        this.preferences = preferences;
        retry();
    }

    private StoreApi api() {
        if (api == null) {
            api = ApiClient.create(StoreApi.class);
        }
        return api;
    }

    @Override
    public void retry() {
        if (listener == null) {
            return;
        }
        if (!listener.isNetworkAvailable()) {
            getNetworkError().setValue(true);
            listener.showContent(false);
            return;
        }
        getNetworkError().setValue(false);
        listener.showLoader();
        api().getOffers().enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                listener.hideLoader();
                MStarBasicResponseTemplateModel body = response.body();
                if (response.isSuccessful() && body != null && body.getResult() != null) {
                    listener.showContent(true);
                    offersLiveData.setValue(body);
                } else {
                    listener.showEmptyState(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                listener.hideLoader();
                listener.showEmptyState(true);
            }
        });
    }

    public void processResult(MstarBasicResponseResultTemplateModel result) {
        List<MstarWellnessSectionDetails> sections = result.getWellnessSectionDetails();
        if (sections == null || sections.isEmpty()) {
            listener.showEmptyState(true);
        } else {
            listener.showEmptyState(false);
            listener.showWellnessSections(sections);
        }
    }

    /** Puts one of a product that is not in the cart yet into it. */
    public void addToCart(MStarProductDetails product, int parentPosition, ProductUpdateCallback callback) {
        updateCart(product, 1, 1, callback);
    }

    /** The product carries the quantity the list asks for; 0 takes it out of the cart. */
    public void removeFromCart(MStarProductDetails product, int parentPosition, ProductUpdateCallback callback) {
        if (product.getCartQuantity() > WellnessViewModel.MAX_QUANTITY) {
            listener.showMaxLimitMessage();
            return;
        }
        int quantity = product.getCartQuantity();
        updateCart(product, quantity, quantity == 0 ? -1 : 0, callback);
    }

    /** countChange is how the number of different products in the cart changes once it is done. */
    private void updateCart(MStarProductDetails product, int quantity, int countChange, ProductUpdateCallback callback) {
        if (!listener.isNetworkAvailable()) {
            listener.showContent(false);
            return;
        }
        listener.showLoader();
        WellnessViewModel.sendCartUpdate(api(), preferences, product, quantity, countChange, callback, listener::hideLoader, listener::showMessage);
    }

    /** What the offers screen does for its view model. */
    public interface Listener {
        void showWellnessSections(List<? extends MstarWellnessSectionDetails> sections);

        void showContent(boolean visible);

        void showMessage(String message);

        void showEmptyState(boolean empty);

        void showLoader();

        void hideLoader();

        boolean isNetworkAvailable();

        void navigateHome();

        void showMaxLimitMessage();
    }
}
