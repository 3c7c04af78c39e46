/*
 * Shows a health store screen as a list of sections supplied by HealthStoreViewModel. onCreate
 * binds the layout and toolbar, hands the ads helper to the view model and subscribes to two
 * section streams; the observer objects route each list back into the private handlers here.
 * loadData binds progress and error callbacks, then either starts a first load or a refresh. The
 * first list of individual sections builds the adapter and asks for more sections, a later list
 * replaces the items, and updated sections update them; both later cases end with
 * onSectionsLoaded.
 */
package com.caldebex.valvirix.kPages.dynamicPages.healthStore;

import com.caldebex.valvirix.R;

import adapters.HealthStoreSectionAdapter;
import adapters.TitleHolder;

import common.BaseActivity;
import common.HealthStoreViewModel;

import ads.JioAdsHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewExtensionsKt;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.ConfigDetails;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.ConfigurationResult;
import com.obretia.valvirix.base.model.DynamicApiPageID;

import N9.ActivityHealthStoreBinding;

import base.ToolbarHelper;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;


import com.caldebex.valvirix.kModels.SectionItem;

public final class HealthStoreActivity extends BaseActivity {

    /**
     * Assigned in onCreate and read by every other method, so none of them may run before
     * onCreate.
     */
    private ActivityHealthStoreBinding mBinding;
    /**
     * Stays null until the first individual sections arrive; onIndividualSectionAvailable picks
     * its branch on this, and onUpdatedSectionAvailable uses it without a null check, so it relies
     * on individual sections coming first.
     */
    private HealthStoreSectionAdapter adapter;

    /**
     * LazyThreadSafetyMode.NONE does no locking; the first read is in onCreate on the main thread,
     * and ViewModelProvider gets no qualifier, extras or parameters, so the default creation
     * extras are used.
     */
    private final Lazy<HealthStoreViewModel> viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProvider(this, null, null, null));
    private final HealthStoreViewModel getViewModel() {
       return viewModelDelegate.getValue();
    }

    /**
     * Resolved at most once under a lock; ParametersCallback passes this activity as the injection
     * parameter.
     */
    private final Lazy<JioAdsHelper> jioAdsHelperDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new JioAdsHelperProvider(this, null, new ParametersCallback()));

    private final JioAdsHelper getJioAdsHelper() {
        return jioAdsHelperDelegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout, sets it as content and returns the generated binding, cast to its
        // concrete type below.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_health_store);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(...)");
        mBinding = (ActivityHealthStoreBinding) viewDataBinding;
        ToolbarHelper.setupToolbar(this, mBinding.includedLayout.toolbar);
        CollapsingToolbarLayout collapsingToolbar = mBinding.includedLayout.collapsingToolbar;
        Intrinsics.checkNotNullExpressionValue(collapsingToolbar, "collapsingToolbar");
        setupCollapsingToolbar(collapsingToolbar, getString(R.string.health_store));
        // The lazy returns one instance, so the view model and this activity share the same ads
        // helper.
        getViewModel().setJioAdsHelper(getJioAdsHelper());

        LiveData individualSections = getViewModel().getIndividualSections();
        IndividualSectionObserver individualObserver = new IndividualSectionObserver(this);
        // Observed with the activity as lifecycle owner, so delivery stops when it is destroyed;
        // ObserverWrapper adapts the function reference to an Observer.
        individualSections.observe(this, new ObserverWrapper(individualObserver));

        LiveData updatedSections = getViewModel().getUpdatedSections();
        UpdatedSectionObserver updatedObserver = new UpdatedSectionObserver(this);
        updatedSections.observe(this, new ObserverWrapper(updatedObserver));
    }

    /**
     * Parses the stored config JSON with Gson on each call and walks result, config details and
     * page ids; a null at any link or an empty id yields "0", so a config whose health store id is
     * "" loads "0".
     */
    private String getHealthStoreId() {
        ConfigurationResponse configResponse = new Gson().fromJson(getUserSession().getConfigJson(), ConfigurationResponse.class);
        CharSequence healthStore;
        ConfigurationResult configResult;
        ConfigDetails configDetails;
        DynamicApiPageID pageId;
        if (configResponse != null && (configResult = configResponse.getResult()) != null
                && (configDetails = configResult.getConfigDetails()) != null
                && (pageId = configDetails.getDynamicApiPageID()) != null) {
            healthStore = pageId.getHealthStore();
        } else {
            healthStore = null;
        }
        if (healthStore != null && healthStore.length() != 0) {
            // The first walk already found every link non-null, so these checks cannot fail.
            Intrinsics.checkNotNull(configResponse);
            ConfigurationResult configResult2 = configResponse.getResult();
            Intrinsics.checkNotNull(configResult2);
            ConfigDetails configDetails2 = configResult2.getConfigDetails();
            Intrinsics.checkNotNull(configDetails2);
            DynamicApiPageID pageId2 = configDetails2.getDynamicApiPageID();
            Intrinsics.checkNotNull(pageId2);
            return pageId2.getHealthStore();
        }
        return "0";
    }

    @Override
    public void showNetworkError(boolean show) {
        NestedScrollView parent = mBinding.parent;
        Intrinsics.checkNotNullExpressionValue(parent, "parent");
        // Hides the scrolling content while the network error view shows, and shows it again when
        // the error clears.
        ViewExtensionsKt.setVisible(parent, !show);
        View networkErrorView = mBinding.sectionNetworkErrorView;
        Intrinsics.checkNotNullExpressionValue(networkErrorView, "sectionNetworkErrorView");
        ViewExtensionsKt.setVisible(networkErrorView, show);
    }

    @Override
    public void showApiError(boolean show) {
        NestedScrollView parent = mBinding.parent;
        Intrinsics.checkNotNullExpressionValue(parent, "parent");
        // Same swap as showNetworkError, with the API error view.
        ViewExtensionsKt.setVisible(parent, !show);
        View apiErrorView = mBinding.sectionApiErrorView;
        Intrinsics.checkNotNullExpressionValue(apiErrorView, "sectionApiErrorView");
        ViewExtensionsKt.setVisible(apiErrorView, show);
    }

    @Override
    protected void loadData() {
        HealthStoreViewModel viewModel = getViewModel();
        ProgressBar progressBar = mBinding.includedLayout.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        bindViewModel(viewModel, progressBar, this.getPageHelper().getApiErrorCallback(), this.getPageHelper().getNetworkErrorCallback());
        // A null value means no individual sections were delivered yet, so a full load runs with
        // the configured id; otherwise it refreshes only when the last id differs from the current
        // location id, and equal ids (both null included) reload nothing.
        if (getViewModel().getIndividualSections().getValue() == null) {
            getViewModel().loadHealthStore(getHealthStoreId());
        } else if (!Intrinsics.areEqual(getViewModel().getLastHealthStoreId(), getUserSession().getCurrentLocationId())) {
            getViewModel().refreshHealthStore();
        }
        // Snackbar messages from the page helper go to showSnackBar through this bound reference.
        this.getPageHelper().setSnackBarCallback(new SnackBarCallback(this));
    }

    private final void onUpdatedSectionAvailable(List<SectionItem> sections) {
        // Updates the existing items rather than rebuilding the adapter, then reports the load as
        // done.
        adapter.updateItems(sections);
        getViewModel().onSectionsLoaded();
    }

    private final void onIndividualSectionAvailable(List<SectionItem> sections) {
        if (adapter == null) {
            // Slides the list in over 200 ms only the first time it becomes visible; an already
            // visible list just gets the new adapter.
            if (mBinding.sectionRecyclerView.getVisibility() != View.VISIBLE) {
                Transition slide = new Slide();
                slide.setDuration(200L);
                slide.addTarget(mBinding.sectionRecyclerView);
                TransitionManager.beginDelayedTransition(mBinding.parent, slide);

                RecyclerView recyclerView = mBinding.sectionRecyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "sectionRecyclerView");
                ViewExtensionsKt.setVisible(recyclerView, true);
            }

            // Copies the sections into a mutable list; NavigateCallback routes a section's title
            // and template details to onNavigate.
            adapter = new HealthStoreSectionAdapter(CollectionsKt.toMutableList(sections), new NavigateCallback(this));
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
            adapter.setFragmentManager(fragmentManager);

            mBinding.sectionRecyclerView.setAdapter(adapter);

            mBinding.sectionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            TitleHolder titleHolder = adapter.getTitleHolder();
            String title = getString(R.string.health_store);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            // The title holder exists only once the adapter is built, so the title is set
            // afterwards.
            titleHolder.setTitle(title);
            // After the first build the view model is asked to load further sections; later lists
            // report onSectionsLoaded instead.
            getViewModel().loadSections();
        } else {
            adapter.replaceItems(sections);
            getViewModel().onSectionsLoaded();
        }
    }

    // Let the section observers reach the private handlers
    public static final void onIndividualSectionAvailable(HealthStoreActivity activity, List sections) {
        activity.onIndividualSectionAvailable(sections);
    }

    public static final void onUpdatedSectionAvailable(HealthStoreActivity activity, List sections) {
        activity.onUpdatedSectionAvailable(sections);
    }

    // Supplies this activity as the parameter for resolving the ads helper
    private final class ParametersCallback extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {

        ParametersCallback() {
            // Arity zero, since invoke takes no arguments.
            super(0);
        }

        @Override
        public final ParametersHolder invoke() {
            // Wraps the outer activity as the single Koin parameter.
            return ParametersHolderKt.parametersOf(HealthStoreActivity.this);
        }
    }
}
