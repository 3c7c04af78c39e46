package common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.kModels.DynamicPage;
import com.caldebex.valvirix.kModels.PageHeader;
import com.caldebex.valvirix.kModels.SectionItem;
import com.obretia.valvirix.base.api.ApiClient;

import java.util.List;

import ads.JioAdsHelper;
import api.DynamicPageApi;
import cart.CartHelper;
import model.CartState;
import org.koin.java.KoinJavaComponent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * View model of a dynamic page (a category or brand page made of sections): loads the page for
 * the selected pin code, hands its sections to the page once (individualSections) and, on a
 * reload, as an update (updatedSections).
 */
public class HealthStoreViewModel extends BaseViewModel {

    private final MutableLiveData<List<SectionItem>> individualSections = new MutableLiveData<>();
    private final MutableLiveData<List<SectionItem>> updatedSections = new MutableLiveData<>();
    private final MutableLiveData<PageHeader> pageHeader = new MutableLiveData<>();
    private JioAdsHelper jioAdsHelper;
    private String pageId = "0";
    private String loadedStateKey;
    private String loadedBannerPincode;
    private CartState updatedCart;

    public HealthStoreViewModel(@NonNull Application application) {
        super(application);
    }

    public void setJioAdsHelper(JioAdsHelper jioAdsHelper) {
        this.jioAdsHelper = jioAdsHelper;
    }

    public LiveData<List<SectionItem>> getIndividualSections() {
        return individualSections;
    }

    public LiveData<List<SectionItem>> getUpdatedSections() {
        return updatedSections;
    }

    public LiveData<PageHeader> getPageHeader() {
        return pageHeader;
    }

    /** The pin code the shown sections were loaded for. */
    public String getLoadedStateKey() {
        return loadedStateKey;
    }

    /** The pincode bar's pincode when the shown sections were loaded (the medicine page's bar). */
    public String getPincode() {
        return loadedBannerPincode;
    }

    /** The shared cart (CartHelper) as it stood when the shown sections were loaded. */
    public CartState getUpdatedCart() {
        return updatedCart;
    }

    public void loadPage(String pageId) {
        this.pageId = pageId;
        fetch(false);
    }

    /** Loads the page again (the pin code changed); its sections come as an update. */
    public void reloadPage() {
        fetch(true);
    }

    /** The health store page: the page the configuration names, loaded as loadPage does. */
    public void loadHealthStore(String pageId) {
        loadPage(pageId);
    }

    /** Loads the page again, as reloadPage does (the medicine page's pincode changed). */
    public void refreshPage() {
        reloadPage();
    }

    public void refreshHealthStore() {
        reloadPage();
    }

    /** The pin code the health store's sections were loaded for. */
    public String getLastHealthStoreId() {
        return loadedStateKey;
    }

    /** The page's answer holds all its sections: once the list is built, the load is over. */
    public void loadSections() {
        getLoading().setValue(false);
    }

    public void onSectionsLoaded() {
        getLoading().setValue(false);
    }

    /** The page built its list from the first sections. */
    public void onSectionsAttached() {
        getLoading().setValue(false);
    }

    /** The page took an update of its sections. */
    public void onSectionsUpdated() {
        getLoading().setValue(false);
    }

    private void fetch(final boolean update) {
        final String stateKey = AppPreferences.getInstance(getApplication()).getHomePincode();
        final String bannerPincode = AppPreferences.getInstance(getApplication()).getSelectedPincodeForBanner();
        CartHelper cart = KoinJavaComponent.get(CartHelper.class);
        updatedCart = cart.getCart();
        getLoading().setValue(true);
        getNetworkError().setValue(false);
        getApiError().setValue(false);
        ApiClient.create(DynamicPageApi.class).getPage(pageId, stateKey).enqueue(new Callback<DynamicPage>() {
            @Override
            public void onResponse(Call<DynamicPage> call, Response<DynamicPage> response) {
                DynamicPage page = response.body();
                if (!response.isSuccessful() || page == null || page.getSections() == null) {
                    onApiError(response.code(), response.message());
                    return;
                }
                loadedStateKey = stateKey;
                loadedBannerPincode = bannerPincode;
                if (page.getHeader() != null) {
                    pageHeader.setValue(page.getHeader());
                }
                (update ? updatedSections : individualSections).setValue(page.getSections());
            }

            @Override
            public void onFailure(Call<DynamicPage> call, Throwable t) {
                getLoading().setValue(false);
                getNetworkError().setValue(true);
            }
        });
    }
}
