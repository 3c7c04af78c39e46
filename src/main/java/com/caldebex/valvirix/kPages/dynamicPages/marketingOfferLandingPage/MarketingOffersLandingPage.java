/*
 * Shows a list of offer sections for a page id taken from the launching intent, fed by a
 * health-store view model. onCreate binds the layout, gives the view model the ads helper and
 * observes its two section streams. loadPageData then picks the page id and either loads, reloads
 * after a cart change, or keeps the sections already held. The first delivery builds the list
 * adapter, later ones append or replace sections, and each reports back to the view model.
 */
package com.caldebex.valvirix.kPages.dynamicPages.marketingOfferLandingPage;

import ads.JioAdsHelper;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Menu;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.valvirix.kModels.SectionItem;
import com.webengage.sdk.android.WebEngage;

import databinding.WellnessActivityBinding;

import views.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolderKt;

import com.caldebex.valvirix.R;

import adapters.HealthStoreSectionAdapter;

import base.ToolbarHelper;

import common.BaseActivity;
import common.HealthStoreViewModel;

public final class MarketingOffersLandingPage extends BaseActivity {

    private WellnessActivityBinding mBinding;
    /**
     * Resolved through Koin on first use with no locking, and kept in this activity's
     * ViewModelStore.
     */
    private final Lazy<HealthStoreViewModel> mViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactory<HealthStoreViewModel>(this, null, null, null));
    private HealthStoreSectionAdapter adapter;
    /**
     * Title for the toolbar and adapter: onCreate swaps this class-name default for the offer
     * string, and a non-null PAGE_TITLE_KEY extra overrides that.
     */
    private String pageName = MarketingOffersLandingPage.class.getSimpleName();
    /**
     * Built once under a lock, with this activity as its Koin parameter.
     */
    private final Lazy<JioAdsHelper> jioOffersAdsHelper = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceInjector<JioAdsHelper>(this, null, () -> ParametersHolderKt.parametersOf(this)));

    private JioAdsHelper getJioOffersAdsHelper() {
        return jioOffersAdsHelper.getValue();
    }

    private HealthStoreViewModel getMViewModel() {
        return mViewModel.getValue();
    }

    /**
     * Also sets the toolbar title, so mBinding must already exist. PAGE_ID wins over path
     * parameters: PAGE_ID 42 gives "42"; without it, path parameters ["17", "x"] give "17"; an
     * empty list or no extras give "0".
     */
    private String getPageId() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null && intent.hasExtra("PAGE_TITLE_KEY")) {
            String title = intent.getStringExtra("PAGE_TITLE_KEY");
            pageName = title == null ? pageName : title;
        }
        setupCollapsingToolbar(mBinding.toolbar.collapsingToolbar, pageName);
        if (intent != null && intent.getExtras() != null) {
            return intent.hasExtra("PAGE_ID") ? String.valueOf(intent.getIntExtra("PAGE_ID", 0)) : getPageIdFromParams(intent);
        }
        return "0";
    }

    private String getPageIdFromParams(Intent intent) {
        if (intent.hasExtra("extraPathParams")) {
            ArrayList<String> pathParams = intent.getStringArrayListExtra("extraPathParams");
            if (pathParams != null && pathParams.size() > 0) {
                return pathParams.get(0);
            }
        }
        return "0";
    }

    // Used by the section callbacks to reach the private handlers.
    public static final void access$onIndividualSectionAvailable(MarketingOffersLandingPage page, List<SectionItem> sectionList) {
        page.onIndividualSectionAvailable(sectionList);
    }

    public static final void access$onUpdatedSectionAvailable(MarketingOffersLandingPage page, List<SectionItem> sectionList) {
        page.onUpdatedSectionAvailable(sectionList);
    }

    @Override
    protected void loadPageData() {
        bindViewModel(getMViewModel(), mBinding.toolbar.progressBar, getPageController().getNetworkStatus(), getPageController().getApiStatus());
        String pageId = getPageId();
        // No value means nothing was loaded yet for this view model, so load from scratch;
        // otherwise reload only if the cart differs from the one the view model recorded, and keep
        // the held sections when it matches.
        if (getMViewModel().getIndividualSections().getValue() == null) {
            getMViewModel().loadPage(pageId);
        } else if (!Intrinsics.areEqual(getMViewModel().getUpdatedCart(), getCart().getCart())) {
            getMViewModel().reloadPage();
        }
        getPageController().setSnackBarListener(new SnackBarCallback(this));
        getAnalytics().trackScreen("Wellness Home", Reflection.getOrCreateKotlinClass(MarketingOffersLandingPage.class).getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_wellness);
        // The two optional toolbar parameters keep their default values.
        ToolbarHelper.setupToolbar(this, mBinding.toolbar.toolbar);
        getMViewModel().setJioAdsHelper(getJioOffersAdsHelper());
        // Both observers follow this activity's lifecycle; the first stream drives
        // onIndividualSectionAvailable, the second onUpdatedSectionAvailable.
        getMViewModel().getIndividualSections().observe(this, new ObserverWrapper(new IndividualSectionCallback(this)));
        getMViewModel().getUpdatedSections().observe(this, new ObserverWrapper(new UpdatedSectionCallback(this)));
        // Runs after setup, and is the title getPageId keeps when the intent carries no usable
        // one.
        pageName = getString(R.string.text_offer);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.default_menu, menu);
        // Index 1 is taken as the cart entry, so default_menu needs at least two items; a
        // non-empty cart gets a different icon from an empty one.
        if (getCart().getCartItemCount() > 0) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_cart));
        } else {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart));
        }
        return true;
    }

    private void onIndividualSectionAvailable(List<SectionItem> sectionList) {
        // A null adapter marks the first delivery: slide the list in over 200 ms if hidden, build
        // the adapter from a mutable copy so it can grow, and report the sections attached. Later
        // deliveries append and report an update.
        if (this.adapter == null) {
            if (mBinding.wellnessActivityRecyclerView.getVisibility() != View.VISIBLE) {
                Transition transition = new Slide();
                transition.setDuration(200L);
                transition.addTarget(mBinding.wellnessActivityRecyclerView);
                TransitionManager.beginDelayedTransition(mBinding.wellnessParent, transition);
                ViewExtensionsKt.setVisible(mBinding.wellnessActivityRecyclerView, true);
            }
            this.adapter = new HealthStoreSectionAdapter(CollectionsKt.toMutableList(sectionList), new NavigateCallback(this));
            this.adapter.setFragmentManager(getSupportFragmentManager());
            mBinding.wellnessActivityRecyclerView.setAdapter(this.adapter);
            mBinding.wellnessActivityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets the page name only here, at creation.
            this.adapter.getPageName().setValue(pageName);
            getMViewModel().onSectionsAttached();
        } else {
            this.adapter.addSections(sectionList);
            getMViewModel().onSectionsUpdated();
        }
    }

    private void onUpdatedSectionAvailable(List<SectionItem> sectionList) {
        // Needs the adapter built by onIndividualSectionAvailable, as it is not null-checked here.
        adapter.updateSections(sectionList);
        getMViewModel().onSectionsUpdated();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent on every onStart, so each return to this page counts as a navigation.
        WebEngage.get().analytics().screenNavigated("Wellness Page");
    }

    @Override
    public void showNetworkError(boolean show) {
        // Content and error views are shown as opposites; passing false restores the content.
        ViewExtensionsKt.setVisible(mBinding.wellnessParent, !show);
        ViewExtensionsKt.setVisible(mBinding.wellnessNetworkErrorView, show);
    }

    @Override
    public void showApiError(boolean show) {
        ViewExtensionsKt.setVisible(mBinding.wellnessParent, !show);
        ViewExtensionsKt.setVisible(mBinding.wellnessApiErrorView, show);
    }
}
