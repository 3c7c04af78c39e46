package common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ValvirixApp;
import com.caldebex.valvirix.kModels.TemplateDetails;
import com.caldebex.valvirix.kPages.dynamicPages.category.CategoryPage;

import cart.CartHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.java.KoinJavaComponent;
import router.AppRouter;
import util.WebEngageHelper;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import utils.GoogleAnalyticsHelper;

/**
 * Base of the dynamic pages: loads the page's data each time it shows (loadPageData), shows the
 * view model's progress, no-connection and error states, and opens what a section leads to.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private final PageController pageController = new PageController(
            error -> {
                showApiErrorScreen(error);
                return Unit.INSTANCE;
            },
            error -> {
                showNetworkScreen(error);
                return Unit.INSTANCE;
            });
    private PagePreferences preferences;
    private final GoogleAnalyticsHelper analytics = new GoogleAnalyticsHelper();
    private final FireBaseAnalyticsHelper analyticsHelper = new FireBaseAnalyticsHelper();
    private final WebEngageHelper webEngageHelper = new WebEngageHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new PagePreferences(AppPreferences.getInstance(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initViewModel();
        observeData();
    }

    /** Binds the screen to its view model once its views are made (the edit-profile screen). */
    protected void initViewModel() {
    }

    /** Follows the page's data once its views are made (a list page's section and cart). */
    protected void observeData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPageData();
    }

    /** Loads the page's data (the health store page's name for it is loadData). */
    protected void loadPageData() {
        loadData();
    }

    protected void loadData() {
    }

    public PageController getPageController() {
        return pageController;
    }

    /** The page's states and message listener, under the health store page's name. */
    public PageController getPageHelper() {
        return pageController;
    }

    public PagePreferences getPreferences() {
        if (preferences == null) {
            // A page may read its settings while it is built, before onCreate: the application's.
            preferences = new PagePreferences(AppPreferences.getInstance(ValvirixApp.getInstance()));
        }
        return preferences;
    }

    /** The medicine cart the screens share. */
    public CartHelper getCart() {
        return KoinJavaComponent.get(CartHelper.class);
    }

    public GoogleAnalyticsHelper getAnalytics() {
        return analytics;
    }

    public FireBaseAnalyticsHelper getAnalyticsHelper() {
        return analyticsHelper;
    }

    public WebEngageHelper getWebEngageHelper() {
        return webEngageHelper;
    }

    /** The stored settings, under the health store page's name. */
    public PagePreferences getUserSession() {
        return getPreferences();
    }

    protected void setupCollapsingToolbar(CollapsingToolbarLayout collapsingToolbar, String title) {
        collapsingToolbar.setTitle(title);
    }

    /**
     * Follows the view model: its loading state shows the progress bar, its no-connection and
     * error states go to the page's states and screens.
     */
    protected void bindViewModel(BaseViewModel viewModel, ProgressBar progressBar,
                                 androidx.lifecycle.MutableLiveData<Boolean> networkStatus,
                                 androidx.lifecycle.MutableLiveData<Boolean> apiStatus) {
        viewModel.getLoading().observe(this, loading ->
                progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE));
        viewModel.getNetworkError().observe(this, error -> {
            networkStatus.setValue(error);
            showNetworkScreen(Boolean.TRUE.equals(error));
        });
        viewModel.getApiError().observe(this, error -> {
            apiStatus.setValue(error);
            showApiErrorScreen(Boolean.TRUE.equals(error));
        });
    }

    /**
     * Follows the view model as above, handing its error and no-connection states to the given
     * callbacks (the page helper's, which show the page's screens).
     */
    protected void bindViewModel(BaseViewModel viewModel, ProgressBar progressBar,
                                 Function1<Boolean, Unit> apiErrorCallback, Function1<Boolean, Unit> networkErrorCallback) {
        viewModel.getLoading().observe(this, loading ->
                progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE));
        viewModel.getApiError().observe(this, error -> apiErrorCallback.invoke(Boolean.TRUE.equals(error)));
        viewModel.getNetworkError().observe(this, error -> networkErrorCallback.invoke(Boolean.TRUE.equals(error)));
    }

    /**
     * Follows the view model as bindViewModel does, and a helper's loading and error states beside
     * it (the cart's): either loading shows the progress bar, the helper's error the error screen.
     */
    protected void observeLoadingState(BaseViewModel viewModel, ProgressBar progressBar,
                                       androidx.lifecycle.LiveData<Boolean> loading, androidx.lifecycle.LiveData<Boolean> error) {
        bindViewModel(viewModel, progressBar, pageController.getNetworkStatus(), pageController.getApiStatus());
        viewModel.getLoading().observe(this, busy -> progressBar.setVisibility(Boolean.TRUE.equals(busy)
                || Boolean.TRUE.equals(loading.getValue()) ? View.VISIBLE : View.GONE));
        loading.observe(this, busy -> progressBar.setVisibility(Boolean.TRUE.equals(busy)
                || Boolean.TRUE.equals(viewModel.getLoading().getValue()) ? View.VISIBLE : View.GONE));
        error.observe(this, failed -> {
            if (Boolean.TRUE.equals(failed)) {
                showApiErrorScreen(true);
            }
        });
    }

    public void showNetworkScreen(boolean status) {
        showNetworkError(status);
    }

    public void showApiErrorScreen(boolean status) {
        showApiError(status);
    }

    public void showNetworkError(boolean show) {
    }

    public void showApiError(boolean show) {
    }

    /** Opens what a section leads to: a product's details, or another dynamic page. */
    public void onNavigate(String title, TemplateDetails details) {
        if (details == null) {
            return;
        }
        if (details.getProductCode() != null) {
            Intent intent = new Intent();
            intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", details.getProductCode().intValue());
            AppRouter.navigate(getString(R.string.route_medicine_product_detail), intent, this);
        } else if (details.getPageId() != null) {
            Intent intent = new Intent(this, CategoryPage.class);
            intent.putExtra("PAGE_ID", parsePageId(details.getPageId()));
            intent.putExtra("PAGE_TITLE_KEY", details.getTitle() != null ? details.getTitle() : title);
            startActivity(intent);
        }
    }

    private static int parsePageId(String pageId) {
        try {
            return Integer.parseInt(pageId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shows the message at the bottom of the view's screen. */
    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showSnackBar(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The stored settings a dynamic page compares its loaded state with. */
    public static final class PagePreferences {
        private final AppPreferences appPreferences;

        PagePreferences(AppPreferences appPreferences) {
            this.appPreferences = appPreferences;
        }

        /** The pin code the pages are loaded for. */
        public String getStateKey() {
            return appPreferences.getHomePincode();
        }

        /** The same pin code, as the health store page names it. */
        public String getCurrentLocationId() {
            return getStateKey();
        }

        /** The stored configuration answer (JSON). */
        public String getConfigJson() {
            return appPreferences.getConfigJson();
        }

        public String getConfigurationJson() {
            return getConfigJson();
        }

        /** The number of lines in the cart. */
        public int getCartCount() {
            return appPreferences.getCartCount();
        }

        /** The pincode bar's pincode and its area (the medicine page's bar). */
        public String getSelectedPincodeForBanner() {
            return appPreferences.getSelectedPincodeForBanner();
        }

        public void setSelectedPincodeForBanner(String pincode) {
            appPreferences.setSelectedPincodeForBanner(pincode);
        }

        public String getSelectedPincodeAddressInfoForBanner() {
            return appPreferences.getSelectedPincodeAddressInfoForBanner();
        }

        /** The delivery address picked last, as JSON. */
        public String getSelectedAddressJson() {
            return appPreferences.getDefaultAddressJson();
        }
    }
}
