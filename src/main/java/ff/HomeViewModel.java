package ff;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.gson.Gson;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.HomeBannerHealthStore;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarCartDetails;
import com.obretia.valvirix.base.model.MStarProductDetails;

import api.StoreApi;
import common.BaseViewModel;
import config.AppConfig;
import hg.DiagnosticApiFailure;
import hg.HomeEventData;
import java.io.IOException;

import location.LocationServiceManager;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import state.AnalyticsTracker;
import utils.AppPreferences;

/**
 * View model of the home tab. Its location lookup reports through locationServiceManager, which
 * the pincode sheet listens to wherever it is opened.
 */
public class HomeViewModel extends BaseViewModel {

    public static final LocationServiceManager locationServiceManager = new LocationServiceManager();

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    private HomeViewModelListener listener;
    private AppPreferences preferences;
    private final MutableLiveData<DiagnosticApiFailure> diagnosticApiFailure = new MutableLiveData<>();
    private final MutableLiveData<HomeEventData> homeEvent = new MutableLiveData<>();
    private int extraLimitedDealPage = 1;
    private int extraTrendingPage = 1;
    private int extraLimitedDealThreePage = 1;
    private String pincode = "";
    private String cityFilter = "";

    public void setListener(HomeViewModelListener listener) {
        this.listener = listener;
    }

    /** Failures of the diagnostic calls made from the home tab. */
    public LiveData<DiagnosticApiFailure> diagnosticApiFailureLiveData() {
        return diagnosticApiFailure;
    }

    /** Messages and refresh states for the home tab. */
    public LiveData<HomeEventData> homeEventLiveData() {
        return homeEvent;
    }

    /** A signed-out failure sends the user to sign in; any other one is shown as a message. */
    public void handleDiagnosticApiFailure(DiagnosticApiFailure failure) {
        if (listener == null || failure == null) {
            return;
        }
        listener.onProgressHidden();
        if (failure.isUnauthorized()) {
            listener.onRefresh();
        } else {
            listener.showMessage(failure.getMessage() == null ? "" : failure.getMessage());
        }
    }

    public void handleHomeEvent(HomeEventData event) {
        if (listener == null || event == null) {
            return;
        }
        if (event.getType() == HomeEventData.SHOW_MESSAGE) {
            listener.showMessage(event.getMessage() == null ? "" : event.getMessage());
        } else if (event.getType() == HomeEventData.REFRESHING) {
            listener.setRefreshing(event.isRefreshing());
        }
    }

    public void setExtraLimitedDealPage(int page) {
        extraLimitedDealPage = page;
    }

    public void setExtraTrendingPage(int page) {
        extraTrendingPage = page;
    }

    public void setExtraLimitedDealThreePage(int page) {
        extraLimitedDealThreePage = page;
    }

    /** The pincode the home sections are loaded for. */
    public void updatePincode(String pincode) {
        this.pincode = pincode == null ? "" : pincode;
    }

    public String getPincode() {
        return pincode;
    }

    /** The city and state (JSON) the home sections are filtered by; "" for none. */
    public void updateCityFilter(String cityFilter) {
        this.cityFilter = cityFilter == null ? "" : cityFilter;
    }

    public String getCityFilter() {
        return cityFilter;
    }

    /** Loads the home tab again for the page and preferences given last. */
    public void loadHomeData() {
        if (listener != null && preferences != null) {
            loadHomeData(listener, preferences);
        }
    }

    /**
     * Lays out the home tab: the sections that the stored configuration drives are shown or hidden
     * from it; with no network a message says so.
     */
    public void loadHomeData(HomeViewModelListener listener, AppPreferences preferences) {
        this.listener = listener;
        this.preferences = preferences;
        if (!listener.isNetworkConnected()) {
            homeEvent.setValue(new HomeEventData(HomeEventData.SHOW_MESSAGE,
                    getApplication().getString(com.caldebex.valvirix.R.string.text_home_no_network), false));
        }
        String json = preferences.getConfigJson();
        ConfigurationResponse config = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ConfigurationResponse.class);
        if (config != null) {
            listener.showEmergencyMessage(config);
            listener.showSoftUpdate(config);
            listener.showConcernSlides(config);
            listener.showHomeSections(config);
            listener.showConsultationUpload(config);
            listener.showConsultationMenu(config);
            listener.setConcernSection(config);
            listener.setReferEarnSection(config);
            listener.showSubscriptionBanner(config);
            listener.showFreeHomeDeliveryBanner(config);
            listener.showPrimeConfig(config);
        }
        loadDealRow(1, 1);
        loadDealRow(3, extraLimitedDealThreePage);
        loadTrendingRow();
        listener.setRefreshing(false);
        listener.onProgressHidden();
        listener.showHomeContent();
    }

    /**
     * A deal row of the home at its page, from the answer the deal screen reads for its section
     * (result.productDetailsList): section 1 is the limited deal row, section 2 its paged row on the
     * same layout (asked for once section 1 shows, so that it comes last), section 3 the third deal row.
     */
    private void loadDealRow(int section, int page) {
        ApiClient.create(StoreApi.class).getLimitedDealProducts(section, page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                MStarBasicResponseTemplateModel model = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        model = new Gson().fromJson(response.body().string(), MStarBasicResponseTemplateModel.class);
                    }
                } catch (IOException | RuntimeException e) {
                    model = null;
                }
                showDealRow(section, page, model);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showDealRow(section, page, null);
            }
        });
    }

    private void showDealRow(int section, int page, MStarBasicResponseTemplateModel model) {
        if (listener == null) {
            return;
        }
        if (isPastEnd(page, model == null || model.getResult() == null ? null : model.getResult().getProductDetailsList())) {
            // A later page with no products (past the row's end) leaves the row on the page it shows.
            if (section == 2) {
                extraLimitedDealPage--;
            } else {
                extraLimitedDealThreePage--;
            }
            return;
        }
        if (section == 1) {
            listener.setLimitedDealProducts(model, null);
            loadDealRow(2, extraLimitedDealPage);
        } else if (section == 2) {
            listener.setExtraLimitedDealProductAdapter(model, null);
        } else {
            listener.showExtraLimitedDealThree(model, null);
        }
    }

    /** The trending row at its page, from the answer's promotionBanners; a failure of its first page hides it. */
    private void loadTrendingRow() {
        int page = extraTrendingPage;
        ApiClient.create(StoreApi.class).getTrendingProducts(page).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                MStarBasicResponseTemplateModel model = response.isSuccessful() ? response.body() : null;
                if (isPastEnd(page, model == null || model.getResult() == null || model.getResult().getPromotionBanners() == null
                        ? null : model.getResult().getPromotionBanners().getProductDetails())) {
                    extraTrendingPage--;
                } else if (listener != null) {
                    listener.showExtraTrendingNowBanner(model);
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                if (page > 1) {
                    extraTrendingPage--;
                } else if (listener != null) {
                    listener.showExtraTrendingNowBanner(null);
                }
            }
        });
    }

    private static boolean isPastEnd(int page, java.util.List<MStarProductDetails> products) {
        return page > 1 && (products == null || products.isEmpty());
    }

    /** A denied location request is told to the user. */
    public void onLocationDenied() {
        homeEvent.setValue(new HomeEventData(HomeEventData.SHOW_MESSAGE,
                getApplication().getString(com.caldebex.valvirix.R.string.text_home_location_denied), false));
    }

    public void onPermissionDenied() {
        onLocationDenied();
    }

    /** Logs a tap on the consultation upload card with the pincode it came from. */
    public void trackConsultationUpload(String pincode, String event, String page) {
        AnalyticsTracker.getInstance().trackEvent(getApplication(), page, event, pincode);
    }

    /** The pincode bar's pincode with its city and state: the home sections load for it. */
    public void updateBannerPincode(String pincode, String city, String state) {
        updatePincode(pincode);
        java.util.Map<String, String> area = new java.util.HashMap<>();
        if (!TextUtils.isEmpty(city)) {
            area.put("city", city);
        }
        if (!TextUtils.isEmpty(state)) {
            area.put("state", state);
        }
        updateCityFilter(area.isEmpty() ? "" : new Gson().toJson(area));
        loadHomeData();
    }

    /** Looks up the area of the pincode bar's pincode, keeps it for the bar, and loads the home sections for it. */
    public void fetchPincodeDetails(String pincode) {
        ApiClient.create(StoreApi.class).getPincodeDetails(pincode).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    String place = response.body().getResult().getDescription();
                    if (preferences != null && !TextUtils.isEmpty(place)) {
                        java.util.Map<String, String> area = new java.util.HashMap<>();
                        area.put("city", place);
                        preferences.setSelectedPincodeAddressInfoForBanner(new Gson().toJson(area));
                        if (listener != null) {
                            listener.onPincodeUpdated(false);
                        }
                    }
                    updateBannerPincode(pincode, place, "");
                } else {
                    homeEvent.setValue(new HomeEventData(HomeEventData.SHOW_MESSAGE,
                            getApplication().getString(com.caldebex.valvirix.R.string.text_api_error), false));
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                homeEvent.setValue(new HomeEventData(HomeEventData.SHOW_MESSAGE,
                        getApplication().getString(com.caldebex.valvirix.R.string.text_api_error), false));
            }
        });
    }

    /** Puts the product's new quantity in the cart; the page is told once the cart took it. */
    public void addToCart(MStarProductDetails product, int position) {
        // ADD and + raise the quantity by one: at 1 the product is a new line of the cart.
        updateCart(product, position, product.getCartQuantity() == 1 ? 1 : 0);
    }

    public void removeFromCart(MStarProductDetails product, int position) {
        updateCart(product, position, product.getCartQuantity() == 0 ? -1 : 0);
    }

    /** lineChange is how the number of different products in the cart changes once it is done. */
    private void updateCart(MStarProductDetails product, int position, int lineChange) {
        if (listener != null && !listener.isNetworkConnected()) {
            homeEvent.setValue(new HomeEventData(HomeEventData.SHOW_MESSAGE,
                    getApplication().getString(com.caldebex.valvirix.R.string.text_home_no_network), false));
            return;
        }
        ApiClient.create(StoreApi.class).updateCart(product.getProductCode(), product.getCartQuantity())
                .enqueue(new Callback<MStarBasicResponseTemplateModel>() {
                    @Override
                    public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                        if (listener == null) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            if (preferences != null) {
                                preferences.setCartCount(Math.max(preferences.getCartCount() + lineChange, 0));
                            }
                            listener.onProductClicked(product, position);
                        } else {
                            listener.onProgressHidden();
                            listener.showMessage(getApplication().getString(com.caldebex.valvirix.R.string.text_api_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                        if (listener != null) {
                            listener.onProgressHidden();
                            listener.showMessage(getApplication().getString(com.caldebex.valvirix.R.string.text_api_error));
                        }
                    }
                });
    }

    /** Moves the second deal row to its next page once it is scrolled to its end. */
    public RecyclerView.OnScrollListener scrollListener() {
        return new PageScrollListener(() -> loadDealRow(2, ++extraLimitedDealPage));
    }

    /** Moves the third deal row to its next page once it is scrolled to its end. */
    public RecyclerView.OnScrollListener getScrollListener() {
        return new PageScrollListener(() -> loadDealRow(3, ++extraLimitedDealThreePage));
    }

    /** Moves the trending row to its next page once it is scrolled to its end. */
    public RecyclerView.OnScrollListener getTrendingListListener() {
        return new PageScrollListener(() -> {
            extraTrendingPage++;
            loadTrendingRow();
        });
    }

    private static final class PageScrollListener extends RecyclerView.OnScrollListener {
        private final Runnable nextPage;
        private boolean atEnd;

        PageScrollListener(Runnable nextPage) {
            this.nextPage = nextPage;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollHorizontally(1) && !atEnd) {
                atEnd = true;
                nextPage.run();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView.canScrollHorizontally(1)) {
                atEnd = false;
            }
        }
    }

    /** What the home tab's page does for its view model. */
    /** The health and wellness section is on in the program's settings (off when not set). */
    public boolean isWellnessEnabled() {
        return Boolean.parseBoolean(AppConfig.getInstance().getValue("Wellness_enabled"));
    }

    /** Action 3004: the consultation link the home tab was handed opens. */
    public void initiateApiCall(int action) {
        if (action == 3004 && listener != null) {
            listener.openConsultationLink();
        }
    }

    public interface HomeViewModelListener extends InstallStateUpdatedListener {
        void showEmergencyMessage(ConfigurationResponse configResponse);

        HomeViewModel createViewModel();

        void setPromotionBanners(MStarBasicResponseTemplateModel model);

        void setExtraLimitedDealProductAdapter(MStarBasicResponseTemplateModel model, MStarCartDetails cartDetails);

        void onInstallStateUpdate(InstallState state);

        /** The update manager's listener hands each install state to onInstallStateUpdate. */
        @Override
        default void onStateUpdate(@NonNull InstallState state) {
            onInstallStateUpdate(state);
        }

        void setReferEarnSection(ConfigurationResponse configResponse);

        void setConcernSection(ConfigurationResponse configResponse);

        void onCurrentLocationClick();

        void showSoftUpdate(ConfigurationResponse configResponse);

        void getPinCodeForBanner();

        /** Draws the pincode bar from the stored pincode and area. */
        void onPincodeUpdated(boolean isPincodeScreenComplete);

        void showCategories(MStarBasicResponseTemplateModel categoryData);

        void showSubscriptionBanner(ConfigurationResponse configResponse);

        void setRefreshing(boolean isRefreshing);

        void showWellnessSections(MStarBasicResponseTemplateModel model);

        void onRefresh();

        void showNewArrivals(MStarBasicResponseTemplateModel model);

        void showConsultationUpload(ConfigurationResponse configResponse);

        void showConsultationMenu(ConfigurationResponse configResponse);

        void showConcernSlides(ConfigurationResponse configResponse);

        void showFreeHomeDeliveryBanner(ConfigurationResponse configResponse);

        void showHomeSections(ConfigurationResponse configResponse);

        void showExtraTrendingNowBanner(MStarBasicResponseTemplateModel model);

        boolean isNetworkConnected();

        void onProgressHidden();

        void openConsultationLink();

        Context requireNavigationContext();

        void setOffers(MStarBasicResponseTemplateModel model, ConfigurationResponse configResponse);

        void setMStarLimitedDealBanner(MStarBasicResponseTemplateModel model);

        void setMStarHomePageCategoryList(MStarBasicResponseTemplateModel model);

        void showHomeContent();

        void setArticles(MStarBasicResponseTemplateModel model, ConfigurationResponse configResponse);

        void setLimitedDealProducts(MStarBasicResponseTemplateModel model, MStarCartDetails cartDetails);

        void showExtraLimitedDealThree(MStarBasicResponseTemplateModel model, MStarCartDetails cartDetails);

        void showHomeMstarBanners(MStarBasicResponseTemplateModel model);

        void showMaxLimitMessage();

        void showPrimeConfig(ConfigurationResponse configResponse);

        void showMessage(String message);

        void showHealthBanner(HomeBannerHealthStore bannerModel);

        void onProductClicked(MStarProductDetails product, int position);
    }
}
