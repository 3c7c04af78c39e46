/*
 * Activity that shows the dynamic order-medicine page: it gets a HealthStoreViewModel through
 * Koin, asks it to load the page whose id comes from the stored configuration JSON, and renders
 * the emitted sections in a RecyclerView. Two LiveData streams drive the list: the first batch of
 * individual sections creates the adapter and later ones append, while updated sections replace
 * entries the adapter already holds. A pincode banner reflects the selected delivery location from
 * preferences, and choosing a pincode in PincodeDialog redraws the banner and refreshes the page.
 * loadData uses the binding built in onCreate, so onCreate must run first.
 */
package com.caldebex.valvirix.kPages.dynamicPages.medicine;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

import base.FontUtils;

import adapters.HealthStoreSectionAdapter;

import common.BaseActivity;
import common.HealthStoreViewModel;

import ads.JioAdsHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Menu;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.caldebex.valvirix.kModels.SectionItem;
import com.caldebex.valvirix.ui.SearchActivity;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.MStarAddressModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import databinding.OrderMedicineBinding;

import com.caldebex.valvirix.R;

import views.ViewExtensionsKt;

import base.ToolbarHelper;

import utils.AppLogger;

import config.AppConfig;

import dialog.PincodeDialog;


public final class MedicinePage extends BaseActivity {

    private OrderMedicineBinding mBinding;
    private HealthStoreSectionAdapter adapter;

    /**
     * NONE mode does no locking, so this delegate must be read from one thread; all reads shown
     * here come from lifecycle callbacks, click handlers and LiveData observers.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MedicineViewModelResolver(this, null, null, null));

    private HealthStoreViewModel getViewModel() {
        return (HealthStoreViewModel) viewModelDelegate.getValue();
    }

    /**
     * Unlike the view model, the ads helper uses a synchronized lazy, and JioAdsHelperSupplier
     * supplies this page as its single injection parameter.
     */
    private final Lazy adsHelperDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AdsHelperProvider(this, null, new JioAdsHelperSupplier()));

    private JioAdsHelper getAdsHelper() {
        return (JioAdsHelper) adsHelperDelegate.getValue();
    }

    private final ConfigurationResponse mConfigResponse;

    {
        // Parsed once while the activity object is constructed; if parsing yields null,
        // updatePincodeBanner hides the banner on every call.
        mConfigResponse = new Gson().fromJson(getPreferences().getConfigJson(), ConfigurationResponse.class);
    }

    // Entry points for the function-reference handlers of this package.
    public static final void dispatchIndividualSections(MedicinePage page, List<SectionItem> list) {
        page.onIndividualSectionAvailable(list);
    }

    public static final void dispatchUpdatedSections(MedicinePage page, List<SectionItem> list) {
        page.onUpdatedSectionAvailable(list);
    }

    public static final void dispatchPincodeChange(MedicinePage page, boolean isRefresh) {
        page.updatePincodeBanner(isRefresh);
    }

    /**
     * Re-parses the configuration on each call instead of reusing mConfigResponse, then walks
     * result, configDetails and dynamicApiPageID; any null link or a zero-length medicine id gives
     * the page id "0", which loadData passes to loadPage.
     */
    private String getDynamicMedicine() {
        ConfigurationResponse configResponse = new Gson().fromJson(getPreferences().getConfigJson(), ConfigurationResponse.class);

        if (configResponse == null || configResponse.getResult() == null || configResponse.getResult().getConfigDetails() == null || configResponse.getResult().getConfigDetails().getDynamicApiPageID() == null || configResponse.getResult().getConfigDetails().getDynamicApiPageID().getMedicine() == null || configResponse.getResult().getConfigDetails().getDynamicApiPageID().getMedicine().length() == 0) {
            return "0";
        }
        return configResponse.getResult().getConfigDetails().getDynamicApiPageID().getMedicine();
    }

    private void openSearch() {
        AppConfig.setSearchActive(true);
        startActivity(new Intent(this, SearchActivity.class));
    }

    /**
     * The first batch, while adapter is still null, reveals the RecyclerView with a 200 ms slide
     * if it was hidden, builds the adapter with NavigateHandler for section taps, and reports the
     * sections as attached; every later batch is appended with addSections and reported as an
     * update.
     */
    private void onIndividualSectionAvailable(List<SectionItem> list) {
        if (adapter == null) {
            if (mBinding.medicineRecyclerView.getVisibility() != View.VISIBLE) {
                Transition transition = new Slide();
                transition.setDuration(200);
                transition.addTarget(mBinding.medicineRecyclerView);
                // beginDelayedTransition must come before the visibility change so that change is
                // captured and animated.
                TransitionManager.beginDelayedTransition(mBinding.orderMedicineParent, transition);
                ViewExtensionsKt.setVisible(mBinding.medicineRecyclerView, true);
            }
            // toMutableList gives the adapter its own mutable copy, separate from the list held by
            // the LiveData.
            adapter = new HealthStoreSectionAdapter(CollectionsKt.toMutableList(list), new NavigateHandler(this));
            adapter.setFragmentManager(getSupportFragmentManager());
            mBinding.medicineRecyclerView.setAdapter(adapter);
            mBinding.medicineRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter.getPageName().setValue("Order Medicine");
            getViewModel().onSectionsAttached();
        } else {
            adapter.addSections(list);
            getViewModel().onSectionsUpdated();
        }
    }

    /**
     * Requires the adapter to exist, that is, an individual-sections batch must have arrived
     * before any updated-sections batch.
     */
    private void onUpdatedSectionAvailable(List<SectionItem> list) {
        adapter.updateSections(list);
        getViewModel().onSectionsUpdated();
    }

    private void setupClickListeners() {
        // Both listeners pass this page explicitly to static handlers.
        mBinding.pincodeText.setOnClickListener(view -> onLocationDropdownClick(this, view));
        mBinding.searchButton.setOnClickListener(view -> onSearchClick(this, view));
    }

    private static final void onLocationDropdownClick(MedicinePage this$0, View it) {
        // PincodeChangeListener redraws the banner and refreshes the page whenever the dialog
        // invokes it; the two other callbacks discard the string pair and delivery-estimate
        // results.
        PincodeDialog fragment = new PincodeDialog(true, false, new PincodeChangeListener(this$0), EmptyStringPairCallback.INSTANCE, EmptyEstimateCallback.INSTANCE, false, null, null, 224, null);
        fragment.setArguments(new Bundle());
        FragmentTransaction fragmentTransaction = this$0.getSupportFragmentManager().beginTransaction();
        // commit schedules the transaction rather than running it immediately.
        fragmentTransaction.add(fragment, "RequestDialog").commit();
        // An analytics exception is logged and swallowed, so it never escapes the click handler
        // after the dialog has been committed.
        try {
            this$0.getAnalytics().trackEvent("Home", "hp_location_dd_clk", null);
        } catch (Exception e) {
            AppLogger.getInstance().logError("MedicinePage_hp_location_dd_clk", e.getMessage(), e);
        }
    }

    private static final void onSearchClick(MedicinePage this$0, View it) {
        this$0.openSearch();
    }

    /**
     * Shows the banner only when the cached configuration's pincodeBarHomeAndroidFlag is true.
     * With neither a saved address label nor a saved pincode it shows the configured default
     * pincode, or else stores and shows the bundled Mumbai pincode string; with both it shows
     * "label, pincode"; with only one it shows that one. Then it copies any saved address JSON
     * into AppConfig and, when isRefresh is true, refreshes the page.
     */
    private void updatePincodeBanner(boolean isRefresh) {
        if (mConfigResponse != null && mConfigResponse.getResult() != null && mConfigResponse.getResult().getConfigDetails() != null && mConfigResponse.getResult().getConfigDetails().getPincodeBarHomeAndroidFlag()) {
            mBinding.pincodeBanner.setVisibility(View.VISIBLE);
            if ((getPreferences().getSelectedPincodeAddressInfoForBanner() == null || getPreferences().getSelectedPincodeAddressInfoForBanner().length() == 0) && (getPreferences().getSelectedPincodeForBanner() == null || getPreferences().getSelectedPincodeForBanner().length() == 0)) {
                if (mConfigResponse.getResult() != null && mConfigResponse.getResult().getConfigDetails() != null && mConfigResponse.getResult().getConfigDetails().getDefaultHomePincode() != null && mConfigResponse.getResult().getConfigDetails().getDefaultHomePincode().length() > 0) {
                    mBinding.pincodeText.setText(mConfigResponse.getResult().getConfigDetails().getDefaultHomePincode());
                } else {
                    // The configured default is only shown, whereas this fallback is also saved,
                    // so loadData later compares the view model's pincode with it.
                    getPreferences().setSelectedPincodeForBanner(getString(R.string.text_mumbai_pin_code));
                    mBinding.pincodeText.setText(getString(R.string.text_mumbai_pin_code));
                }
            } else {
                if (getPreferences().getSelectedPincodeAddressInfoForBanner() != null && getPreferences().getSelectedPincodeAddressInfoForBanner().length() != 0 && getPreferences().getSelectedPincodeForBanner() != null && getPreferences().getSelectedPincodeForBanner().length() != 0) {
                    // Example: label "Main Road" and pincode "400001" give "Main Road, 400001",
                    // with the label first passed through FontUtils.formatText.
                    mBinding.pincodeText.setText(String.format("%s, %s", FontUtils.formatText(!TextUtils.isEmpty(getPreferences().getSelectedPincodeAddressInfoForBanner()) ? getPreferences().getSelectedPincodeAddressInfoForBanner() : ""), getPreferences().getSelectedPincodeForBanner()));
                } else {
                    // Only one of label and pincode is set here; the formatted label is shown if
                    // present, otherwise the raw pincode.
                    mBinding.pincodeText.setText(getPreferences().getSelectedPincodeAddressInfoForBanner() != null && getPreferences().getSelectedPincodeAddressInfoForBanner().length() != 0 ? FontUtils.formatText(!TextUtils.isEmpty(getPreferences().getSelectedPincodeAddressInfoForBanner()) ? getPreferences().getSelectedPincodeAddressInfoForBanner() : "") : getPreferences().getSelectedPincodeForBanner());
                }
            }
        } else {
            mBinding.pincodeBanner.setVisibility(View.GONE);
        }
        // Runs whether or not the banner is visible; a null or zero-length JSON leaves AppConfig's
        // selected address as it was.
        String addressResponse = getPreferences().getSelectedAddressJson();
        if (addressResponse != null && addressResponse.length() > 0) {
            AppConfig.setSelectedAddressJson(addressResponse);
            AppConfig.setSelectedAddress(new Gson().fromJson(addressResponse, MStarAddressModel.class));
        }
        // loadData passes false because it decides on its own whether to load or refresh; the
        // dialog path passes true.
        if (isRefresh) {
            getViewModel().refreshPage();
        }
    }

    @Override
    public void showNetworkError(boolean isNetworkError) {
        // Each error view replaces the whole page content while it is shown, and hiding it
        // restores the content.
        ViewExtensionsKt.setVisible(mBinding.orderMedicineParent, !isNetworkError);
        ViewExtensionsKt.setVisible(mBinding.medicineNetworkErrorView, isNetworkError);
    }

    @Override
    public void showApiError(boolean isApiError) {
        ViewExtensionsKt.setVisible(mBinding.orderMedicineParent, !isApiError);
        ViewExtensionsKt.setVisible(mBinding.medicineApiErrorView, isApiError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupClickListeners and the observers, which all use
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_medicine_page);
        ToolbarHelper.setupToolbar(this, mBinding.toolbar, "Order Medicine", null);
        setupClickListeners();
        // The ads helper is given to the view model before the section observers are registered.
        getViewModel().setJioAdsHelper(getAdsHelper());
        LiveData<List<SectionItem>> individualSectionsLiveData = getViewModel().getIndividualSections();
        IndividualSectionsHandler individualSectionsObserver = new IndividualSectionsHandler(this);
        // ObserverAdapter wraps the function reference as a LiveData Observer; with this activity
        // as owner, delivery follows its lifecycle and stops on destroy.
        individualSectionsLiveData.observe(this, new ObserverAdapter(individualSectionsObserver));
        LiveData<List<SectionItem>> updatedSectionLiveData = getViewModel().getUpdatedSections();
        UpdatedSectionsHandler updatedSectionsObserver = new UpdatedSectionsHandler(this);
        updatedSectionLiveData.observe(this, new ObserverAdapter(updatedSectionsObserver));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // A cart count above zero gives menu item 0 the ic_cart icon, otherwise ic_shopping_cart.
        if (getPreferences().getCartCount() > 0) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_cart));
        } else {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart));
        }
        return true;
    }

    @Override
    protected void loadData() {
        // Binds the progress bar and the controller's network and API status to the view model
        // before any load or refresh is requested.
        bindViewModel(getViewModel(), mBinding.progressBar, getPageController().getNetworkStatus(), getPageController().getApiStatus());


        // No value yet means nothing has been loaded into this view model, so the config page id
        // is loaded; if sections are already held, the page is refreshed only when the view
        // model's pincode differs, by null-safe comparison, from the one saved for the banner.
        if (getViewModel().getIndividualSections().getValue() == null) {
            getViewModel().loadPage(getDynamicMedicine());
        } else if (!Intrinsics.areEqual(getViewModel().getPincode(), getPreferences().getSelectedPincodeForBanner())) {
            getViewModel().refreshPage();
        }

        // Messages from the page controller are shown through showSnackBar on this page.
        getPageController().setSnackBarListener(new SnackBarHandler(this));
        // false redraws the banner without a second load after the one decided above.
        updatePincodeBanner(false);
    }

    // Supplies the injection parameters used to resolve the JioAdsHelper.
    class JioAdsHelperSupplier extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {JioAdsHelperSupplier() {super(0);}
        /**
         * Being an inner class lets it capture MedicinePage.this as the single Koin parameter for
         * JioAdsHelper.
         */
        @Override public final ParametersHolder invoke() {return ParametersHolderKt.parametersOf(MedicinePage.this);}
    }
}
