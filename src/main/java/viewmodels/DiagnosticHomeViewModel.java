/*
 * Drives the diagnostics home tab. init binds the tab's click handlers and list layouts. Each
 * server call goes through LabBookingService and posts into its own LiveData, and the
 * on...Response methods take those values and fill the bound views. The chosen pin code lives in
 * AppPreferences, and every test, package and lab request reads it at call time. The static
 * locationListener is shared by all instances. init must run before most methods, since they use
 * binding and listener without a check; only checkNetwork, showPinCode and onPinCodeRefused test
 * binding for null.
 */
package viewmodels;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.JustDocUserResponse;
import com.obretia.valvirix.base.model.MstarBanner;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.DealsBanner;
import com.obretia.valvirix.diagnostic.model.DealsBannerResponse;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackageResponse;
import com.obretia.valvirix.diagnostic.model.FeaturedLabResponse;
import com.obretia.valvirix.diagnostic.model.LabDescription;
import com.obretia.valvirix.diagnostic.model.OfferBannerResponse;
import com.obretia.valvirix.diagnostic.model.PinCodeResponse;
import com.obretia.valvirix.diagnostic.model.PopularTestResponse;
import com.obretia.valvirix.diagnostic.model.config.DiagnosticsConfigurationResponse;

import java.util.ArrayList;
import java.util.List;

import adapter.HomeGridAdapter;
import adapters.DiagnosticTestAdapter;
import cart.DiagnosticCart;
import common.AppUtils;
import common.BaseViewModel;
import diagnostics.LocationServiceCheckListener;
import hg.DiagnosticApiFailure;
import hg.DiagnosticOrderAction;
import hg.UserDataResponse;
import og.DiagnosticHomeBindingHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import utils.NetworkUtils;
import zf.LabBookingService;

/**
 * The diagnostics home tab's view model: it loads the tab's banners, tests, packages, labs and
 * configuration for the chosen pin code, checks pin codes, keeps the cart bar and shows the no-network
 * and error states. Pin code checks are also reported to the location sheet that registered last.
 */
public class DiagnosticHomeViewModel extends BaseViewModel {

    /**
     * Static, so one location sheet is known across all instances of this view model; a later
     * registerListener replaces the earlier sheet.
     */
    private static LocationServiceCheckListener locationListener;

    private final MutableLiveData<PopularTestResponse> popularTestLiveData = new MutableLiveData<>();
    private final MutableLiveData<PinCodeResponse> pinCodeLiveData = new MutableLiveData<>();
    private final MutableLiveData<OfferBannerResponse> offerBannerLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiagnosticPackageResponse> packageLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiagnosticPackageResponse> diagnosticPackageLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiagnosticApiFailure> apiFailureLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiagnosticOrderAction> orderActionLiveData = new MutableLiveData<>();
    private final MutableLiveData<UserDataResponse> userDataLiveData = new MutableLiveData<>();
    private final MutableLiveData<DealsBannerResponse> dealsBannerLiveData = new MutableLiveData<>();
    private final MutableLiveData<FeaturedLabResponse> featuredLabLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiagnosticsConfigurationResponse> configurationLiveData = new MutableLiveData<>();

    private DiagnosticHomeBindingHolder binding;
    private ViewModelListener listener;
    private String userSession;
    private String checkedPinCode;
    /**
     * Both lists start empty, so the view-all clicks pass an empty list before any answer arrives.
     */
    private List<LabDescription> featuredLabs = new ArrayList<>();
    private List<DiagnosticPackage> packages = new ArrayList<>();

    public DiagnosticHomeViewModel(@NonNull Application application) {
        super(application);
    }

    public static void registerListener(LocationServiceCheckListener listener) {
        locationListener = listener;
    }

    public static void unregisterListener(LocationServiceCheckListener listener) {
        // Clears only when the same listener asks, so an older sheet going away does not drop a
        // newer one that registered since.
        if (locationListener == listener) {
            locationListener = null;
        }
    }

    public void init(DiagnosticHomeBindingHolder homeBinding, DiagnosticHomeViewModel viewModel, ViewModelListener viewModelListener) {
        binding = homeBinding;
        listener = viewModelListener;
        // The click lambdas read listener, packages and featuredLabs at click time, so they see
        // the lists from the latest answers rather than those present at init.
        binding.pinCodeText.setOnClickListener(v -> listener.openLocationPicker());
        binding.searchLayout.setOnClickListener(v -> listener.onSearchRequested(DiagnosticCart.getSelectedTests(), false));
        binding.packagesViewAll.setOnClickListener(v -> listener.onPackageSearchClicked(packages));
        binding.featuredLabViewAll.setOnClickListener(v -> listener.showAllLabs(featuredLabs));
        binding.cartBottomLayout.setOnClickListener(v -> listener.showBottomSheet());
        binding.cartProceedButton.setOnClickListener(v -> listener.onProceedToSelectLab());
        binding.prescriptionButton.setOnClickListener(v -> v.getContext().startActivity(
                new android.content.Intent(v.getContext(), com.obretia.valvirix.diagnostic.ui.DiagnosticsAttachPrescriptionActivity.class)));
        binding.popularTestList.setLayoutManager(new LinearLayoutManager(getApplication()));
        binding.packageList.setLayoutManager(new LinearLayoutManager(getApplication()));
        binding.offerBannerList.setLayoutManager(new LinearLayoutManager(getApplication(), RecyclerView.HORIZONTAL, false));
        // The pin code line is filled from preferences straight away, before any server call.
        showPinCode();
    }

    private AppPreferences preferences() {
        // Looked up on every use rather than kept in a field.
        return AppPreferences.getInstance(getApplication());
    }

    private LabBookingService.Api api() {
        return LabBookingService.getInstance().api();
    }

    /** Without a network the no-network state shows and false is answered. */
    private boolean checkNetwork() {
        boolean connected = NetworkUtils.isNetworkAvailable(getApplication());
        if (binding != null) {
            // The no-network layout is hidden again once the network is back, so it follows each
            // check.
            binding.networkErrorLayout.setVisibility(connected ? View.GONE : View.VISIBLE);
        }
        return connected;
    }

    /** Posts the answer's body, or a failure when the server refused or did not answer. */
    private <T> Callback<T> postTo(MutableLiveData<T> target) {
        return DiagnosticApiFailure.postTo(() -> { }, target, apiFailureLiveData);
    }

    /** The banners and configuration of the tab. */
    public void loadHomeContent() {
        if (!checkNetwork()) {
            return;
        }
        // The three calls run independently. Their answers arrive in any order, each into its own
        // LiveData, and the failure of one does not stop the others.
        api().getOfferBanners().enqueue(postTo(offerBannerLiveData));
        api().getDealsBanners().enqueue(postTo(dealsBannerLiveData));
        api().getConfiguration().enqueue(postTo(configurationLiveData));
    }

    public void loadPopularTests() {
        if (checkNetwork()) {
            // The pin code is read from preferences at call time, so after onPinCodeResponse saves
            // a new one these loads use it.
            api().getPopularTests(preferences().getDiagnosticPinCode()).enqueue(postTo(popularTestLiveData));
        }
    }

    /** The packages and the featured labs at the tab's pin code. */
    public void loadPackages() {
        if (checkNetwork()) {
            api().getPackages(preferences().getDiagnosticPinCode()).enqueue(postTo(packageLiveData));
            api().getFeaturedLabs(preferences().getDiagnosticPinCode()).enqueue(postTo(featuredLabLiveData));
        }
    }

    /** Asks whether samples are collected at the pin code; the answer comes through the pin code data. */
    public void checkPinCode(String pinCode) {
        if (!checkNetwork()) {
            return;
        }
        // Kept so that onPinCodeResponse can fall back on it when the answer carries no pin code.
        checkedPinCode = pinCode;
        listener.showLocationSettings();
        api().checkPinCode(pinCode).enqueue(new Callback<PinCodeResponse>() {
            @Override
            public void onResponse(@NonNull Call<PinCodeResponse> call, @NonNull Response<PinCodeResponse> response) {
                listener.onReload();
                // onReload runs first on both outcomes. A successful body is posted even when the
                // pin code is not served, because onPinCodeResponse makes that decision.
                if (response.isSuccessful() && response.body() != null) {
                    pinCodeLiveData.setValue(response.body());
                } else {
                    onPinCodeRefused();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PinCodeResponse> call, @NonNull Throwable t) {
                listener.onReload();
                onPinCodeRefused();
            }
        });
    }

    /** A served pin code becomes the tab's pin code; an open location sheet takes it and closes. */
    public void onPinCodeResponse(PinCodeResponse response) {
        if (response == null || response.getResult() == null || !response.getResult().getService()) {
            onPinCodeRefused();
            return;
        }
        // Example: checking "123456" with an answer that serves it but has an empty pin code saves
        // "123456"; an answer that names its own pin code saves that one instead.
        String pinCode = !TextUtils.isEmpty(response.getResult().getPinCode()) ? response.getResult().getPinCode() : checkedPinCode;
        preferences().setDiagnosticPinCode(pinCode);
        if (locationListener != null) {
            // The field is cleared before the sheet is told, so the sheet is told only once, and a
            // sheet that registers again from inside onLocationSelected stays registered.
            LocationServiceCheckListener sheet = locationListener;
            locationListener = null;
            sheet.onLocationSelected(pinCode);
        }
        // Refreshes the pin code line and the cart bar, then reloads tests, packages and labs for
        // the new pin code; banners and configuration are not reloaded here.
        refreshHomePage();
        loadPopularTests();
        loadPackages();
    }

    private void onPinCodeRefused() {
        if (binding != null) {
            binding.pinCodeText.setText(R.string.text_pin_code_error);
        }
        // Unlike a served pin code, a refusal leaves the sheet registered, so its next check can
        // still reach it.
        if (locationListener != null) {
            locationListener.onPinCodeError();
        }
    }

    /** The device's location can't be had: the location sheet offers the settings. */
    public void onLocationUnavailable() {
        listener.onLocationDenied();
        if (locationListener != null) {
            locationListener.onPermissionDenied();
        }
    }

    public void setAddressError(String error) {
        // Requires init to have set binding.
        binding.pinCodeText.setText(error);
    }

    public void addTestToCart(Test test) {
        DiagnosticCart.addTest(test);
        updateCartView();
    }

    /** The cart bar shows while tests are picked. */
    public void updateCartView() {
        // Reads the shared DiagnosticCart on each call, so tests added elsewhere show up the next
        // time this runs.
        boolean hasTests = !DiagnosticCart.getSelectedTests().isEmpty();
        binding.cartBottomLayout.setVisibility(hasTests ? View.VISIBLE : View.GONE);
        binding.cartSummaryText.setText(DiagnosticCart.getCartSummary());
    }

    public void refreshHomePage() {
        showPinCode();
        updateCartView();
    }

    /** The pin code line shows the chosen pin code, or asks for one. */
    public void showPinCode() {
        if (binding == null) {
            return;
        }
        String pinCode = preferences().getDiagnosticPinCode();
        if (TextUtils.isEmpty(pinCode)) {
            binding.pinCodeText.setText(R.string.text_select_location);
        } else {
            binding.pinCodeText.setText(pinCode);
        }
    }

    public void setUserSession(String session) {
        userSession = session;
    }

    /** Asks the diagnostics server for its user of this session; the user data follows once it is had. */
    public void requestJustDocUser() {
        if (!checkNetwork()) {
            return;
        }
        listener.setProgressVisible(true);
        api().getUser(userSession).enqueue(new Callback<JustDocUserResponse>() {
            @Override
            public void onResponse(@NonNull Call<JustDocUserResponse> call, @NonNull Response<JustDocUserResponse> response) {
                listener.setProgressVisible(false);
                // An answer without a token counts as a failure, the same as a refused call.
                if (response.isSuccessful() && response.body() != null && !TextUtils.isEmpty(response.body().getToken())) {
                    // The same JSON is stored as both the diagnostics user and the user data, and
                    // the diagnostics login is marked as no longer pending.
                    String user = new Gson().toJson(response.body());
                    preferences().setJustDocUser(user);
                    preferences().setUserData(user);
                    preferences().setDiagnosticLoginPending(false);
                    // The posted user data is parsed back out of preferences as UserDataResponse,
                    // rather than built from the response object.
                    userDataLiveData.setValue(new Gson().fromJson(preferences().getUserData(), UserDataResponse.class));
                } else {
                    apiFailureLiveData.setValue(new DiagnosticApiFailure(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JustDocUserResponse> call, @NonNull Throwable t) {
                listener.setProgressVisible(false);
                // Code 0 marks that no HTTP answer came, which keeps it apart from server status
                // codes.
                apiFailureLiveData.setValue(new DiagnosticApiFailure(0, t.getMessage()));
            }
        });
    }

    @Override
    public void retry() {
        // Both error layouts are hidden before the reload. checkNetwork in loadHomeContent shows
        // the no-network one again if the device is still offline, and a new failure shows the API
        // one.
        binding.apiErrorLayout.setVisibility(View.GONE);
        binding.networkErrorLayout.setVisibility(View.GONE);
        listener.onRetryClicked();
        loadHomeContent();
    }

    public void onPopularTestResponse(PopularTestResponse response) {
        List<Test> tests = response != null && response.getPopularTestResult() != null ? response.getPopularTestResult().getTestList() : null;
        // A missing list gives an adapter with no rows, so an earlier list is cleared rather than
        // left showing.
        binding.popularTestList.setAdapter(new DiagnosticTestAdapter(tests != null ? tests : new ArrayList<>(), listener));
    }

    /** The packages show as rows of their tests. */
    public void onPackageListResponse(DiagnosticPackageResponse response) {
        // Stored so that the view-all click passes the packages of the latest answer.
        packages = response != null && response.getDiagnosticPackageResult() != null && response.getDiagnosticPackageResult().getPackageList() != null
                ? response.getDiagnosticPackageResult().getPackageList() : new ArrayList<>();
        showPackages(packages);
    }

    public void onDiagnosticPackageResponse(DiagnosticPackageResponse response) {
        // Unlike onPackageListResponse, this neither replaces the stored packages nor clears the
        // list when the answer has none.
        if (response != null && response.getDiagnosticPackageResult() != null && response.getDiagnosticPackageResult().getPackageList() != null) {
            showPackages(response.getDiagnosticPackageResult().getPackageList());
        }
    }

    private void showPackages(List<DiagnosticPackage> packageList) {
        // Example: packages with 3 and 2 tests give 5 rows in package order; a package with no
        // test list adds none.
        List<Test> tests = new ArrayList<>();
        for (DiagnosticPackage diagnosticPackage : packageList) {
            if (diagnosticPackage.getTestList() != null) {
                tests.addAll(diagnosticPackage.getTestList());
            }
        }
        binding.packageList.setAdapter(new DiagnosticTestAdapter(tests, listener));
    }

    public void onOfferBannerResponse(OfferBannerResponse response) {
        List<MstarBanner> banners = response != null && response.getOfferBannerResult() != null ? response.getOfferBannerResult().getMstarBanner() : null;
        boolean show = banners != null && !banners.isEmpty();
        // An empty or missing banner list hides the row and keeps the old adapter.
        binding.offerBannerList.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // activityOf gives null when the root view's context has no Activity beneath it, and
            // that null is passed on to openBannerUrl.
            binding.offerBannerList.setAdapter(new HomeGridAdapter(banners, "Diagnostic Offers", banner -> AppUtils.openBannerUrl(getApplication(), banner, activityOf(binding.getRoot().getContext())), false));
        }
    }

    private static android.app.Activity activityOf(android.content.Context context) {
        // Walks down the ContextWrapper chain through getBaseContext until it meets an Activity. A
        // context that is not a wrapper ends the walk with null.
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof android.app.Activity) {
                return (android.app.Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The deals show as their banner images. */
    public void onDealsBannerResponse(DealsBannerResponse response) {
        LinearLayout deals = binding.dealsBannerLayout;
        // Old banners are removed first, so a repeated answer replaces the images instead of
        // adding to them.
        deals.removeAllViews();
        List<DealsBanner> banners = response != null && response.getDealsBannerResult() != null ? response.getDealsBannerResult().getDealsBannerList() : null;
        deals.setVisibility(banners != null && !banners.isEmpty() ? View.VISIBLE : View.GONE);
        if (banners == null) {
            return;
        }
        // 120 dp in pixels: at density 2.0 this is 240, and fractional results are truncated
        // toward zero.
        int height = (int) (120 * getApplication().getResources().getDisplayMetrics().density);
        for (DealsBanner banner : banners) {
            ImageView image = new ImageView(deals.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The background colour shows while Glide loads the image, and stays if loading fails.
            image.setBackgroundColor(0xFFE0E0E0);
            image.setContentDescription(banner.getAltText());
            deals.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            Glide.with(image).load(banner.getBanner()).into(image);
        }
    }

    public void onFeaturedLabResponse(FeaturedLabResponse response) {
        // Kept for the featured labs view-all click; a missing list is shown and stored as an
        // empty one.
        featuredLabs = response != null && response.getLabList() != null ? response.getLabList() : new ArrayList<>();
        listener.showFeaturedLabs(featuredLabs);
    }

    /** An expired session signs the customer out (a guest has none to end); any other failure shows the error state. */
    public void onApiFailure(DiagnosticApiFailure failure) {
        if (failure == null) {
            return;
        }
        if (failure.isUnauthorized()) {
            // An unauthorized failure returns here in both cases, so it never shows the error
            // layout.
            if (!preferences().isSignInRequired()) {
                listener.onLogoutRequested();
            }
            return;
        }
        // Stays visible until retry hides it.
        binding.apiErrorLayout.setVisibility(View.VISIBLE);
    }

    public void onOrderAction(DiagnosticOrderAction action) {
    }

    /**
     * Each getter hands out the same MutableLiveData instance that its call posts into.
     */
    public MutableLiveData<PopularTestResponse> getPopularTestLiveData() {
        return popularTestLiveData;
    }

    public MutableLiveData<PinCodeResponse> getPinCodeLiveData() {
        return pinCodeLiveData;
    }

    public MutableLiveData<OfferBannerResponse> getOfferBannerLiveData() {
        return offerBannerLiveData;
    }

    public MutableLiveData<DiagnosticPackageResponse> getPackageLiveData() {
        return packageLiveData;
    }

    public MutableLiveData<DiagnosticPackageResponse> getDiagnosticPackageLiveData() {
        return diagnosticPackageLiveData;
    }

    public MutableLiveData<DiagnosticApiFailure> getApiFailureLiveData() {
        return apiFailureLiveData;
    }

    public MutableLiveData<DiagnosticOrderAction> getOrderActionLiveData() {
        return orderActionLiveData;
    }

    public MutableLiveData<UserDataResponse> getUserDataLiveData() {
        return userDataLiveData;
    }

    public MutableLiveData<DealsBannerResponse> getDealsBannerLiveData() {
        return dealsBannerLiveData;
    }

    public MutableLiveData<FeaturedLabResponse> getFeaturedLabLiveData() {
        return featuredLabLiveData;
    }

    public MutableLiveData<DiagnosticsConfigurationResponse> getConfigurationLiveData() {
        return configurationLiveData;
    }

    /** What the diagnostics home tab does for its view model. */
    public interface ViewModelListener extends DiagnosticTestAdapter.TestListener {
        void openLocationPicker();

        void onLocationDenied();

        void onReload();

        void showLocationSettings();

        void showBottomSheet();

        void showFeaturedLabs(List<LabDescription> featuredLabs);

        void onProceedToSelectLab();

        void onPackageSearchClicked(List<DiagnosticPackage> packageList);

        void setProgressVisible(boolean visible);

        void onSearchRequested(List<Test> testList, boolean shouldGoToLabSelection);

        void showAllLabs(List<LabDescription> labList);

        void onFilterTypeSelected(String filterType);

        void onRetryClicked();

        void onLogoutRequested();

        void onSelectLabsDone();
    }
}
