/*
 * An activity that shows a page of server-driven sections in a RecyclerView, with a custom toolbar
 * title and an optional brand logo. onCreate inflates the layout, gives the shared view model its
 * ads helper, and observes three LiveData streams: new sections, updated sections and the page
 * header. Each stream goes through a bound function reference wrapped in LiveDataObserverWrapper.
 * The loadPageData hook binds loading and error state, then either loads the page by an id taken
 * from the intent or reloads it when the saved state key has changed. The first section list
 * creates the adapter, later lists reuse it, and each list is reported back to the view model.
 */
package com.caldebex.valvirix.kPages.dynamicPages.category;

import org.koin.core.parameter.ParametersHolderKt;

import adapters.HealthStoreSectionAdapter;

import common.BaseActivity;
import common.HealthStoreViewModel;

import ads.JioAdsHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import com.caldebex.valvirix.R;

import databinding.CategoryPageBinding;

import com.caldebex.valvirix.kModels.PageHeader;
import com.caldebex.valvirix.kModels.SectionItem;

import views.ViewExtensionsKt;

/**
 * CategoryPage
 *
 * Dynamic Category / Brand page that renders section-based UI.
 */
public final class CategoryPage extends BaseActivity {
    /**
     * Assigned in onCreate by setContentView; every other member reaches views through it, so none
     * of them may run before that point.
     */
    private CategoryPageBinding mBinding;
    /**
     * Resolved on first getValue by ViewModelLazy from this activity's ViewModelStore; NONE mode
     * takes no lock, so first access must not race across threads.
     */
    private final Lazy lazyViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazy(this, null, null, null));

    /**
     * Resolved once under a lock. The parameter supplier passes this activity to parametersOf only when
     * the helper is first resolved.
     */
    private final Lazy jioAdsHelper$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new JioAdsHelperLazy(this, null, () -> ParametersHolderKt.parametersOf(this)));

    private final JioAdsHelper getJioAdsHelper() {
        return (JioAdsHelper) this.jioAdsHelper$delegate.getValue();
    }

    private HealthStoreViewModel getCategoryViewModel() {
        return (HealthStoreViewModel) this.lazyViewModel.getValue();
    }

    /**
     * Sections adapter.
     *
     * Responsible for rendering all dynamic UI sections
     * inside the category page.
     */
    private HealthStoreSectionAdapter adapter;

    /**
     * Replaced only in resolvePageId when a non-null PAGE_TITLE_KEY extra is present, and copied
     * into the adapter when the adapter is created.
     */
    private String pageName = "Category Page";

    /**
     * Resolves the current page identifier from intent extras.
     */
    private String resolvePageId() {
        // Order of precedence: an int PAGE_ID extra, else the first extraPathParams entry, else
        // "0"; for example PAGE_ID 42 gives "42", and no PAGE_ID with path ["17","x"] gives "17".
        Intent intent = getIntent();
        String pageId = "0";

        // With no extras bundle, both the title and the id lookups are skipped, leaving the
        // defaults.
        if (intent != null && intent.getExtras() != null) {

            if (intent.hasExtra("PAGE_TITLE_KEY")) {

                String title = intent.getStringExtra("PAGE_TITLE_KEY");
                if (title != null)
                    pageName = title;
            }
            if (intent.hasExtra("PAGE_ID")) {
                // Android returns the default 0 when the extra holds a non-int value, so that case
                // yields "0".
                pageId = String.valueOf(intent.getIntExtra("PAGE_ID", 0));
            } else {
                pageId = getPathParam(intent);
            }
        }
        return pageId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the toolbar is installed, since the toolbar comes from it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_category_page);
        setSupportActionBar(mBinding.toolbarLayout.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden because the page title is shown in the custom pageTitle
            // view.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Resolves both lazies on first access; the helper is handed over before any stream is
        // observed or data is loaded.
        getCategoryViewModel().setJioAdsHelper(getJioAdsHelper());

        LiveData individualSections = getCategoryViewModel().getIndividualSections();
        Function1 individualCallback = new IndividualSectionCallback(this);
        // Observed with this activity as lifecycle owner, so callbacks run only while it is active
        // and stop on destroy.
        individualSections.observe(this, new LiveDataObserverWrapper(individualCallback));

        LiveData updatedSections = getCategoryViewModel().getUpdatedSections();
        Function1 updatedCallback = new UpdatedSectionCallback(this);
        updatedSections.observe(this, new LiveDataObserverWrapper(updatedCallback));

        LiveData pageHeader = getCategoryViewModel().getPageHeader();
        Function1 headerCallback = new PageHeaderCallback(this);
        pageHeader.observe(this, new LiveDataObserverWrapper(headerCallback));

        mBinding.toolbarLayout.backButton.setOnClickListener(v -> onBackClick(CategoryPage.this, v));
    }

    /**
     * Binds page header details.
     */
    private void onPageHeaderAvailable(PageHeader pageHeader) {
        // A null or empty header title leaves the current toolbar text as it is.
        if (pageHeader.getTitle() != null && !pageHeader.getTitle().isEmpty()) {
            mBinding.toolbarLayout.pageTitle.setText(pageHeader.getTitle());
        }
        // The logo view is shown only when the header carries a non-empty URL.
        ViewExtensionsKt.setVisible(mBinding.toolbarLayout.brandLogo, pageHeader.getLogoUrl() != null && !pageHeader.getLogoUrl().isEmpty());
        Glide.with(this).load(pageHeader.getLogoUrl() != null && !pageHeader.getLogoUrl().isEmpty() ? pageHeader.getLogoUrl() : "").into(mBinding.toolbarLayout.brandLogo);
    }

    /**
     * Binds section data to RecyclerView.
     *
     * Creates adapter only once and updates list subsequently.
     */
    private void onIndividualSectionAvailable(List<SectionItem> sectionList) {
        // The first list builds the adapter; every later list on this stream is appended to it.
        if (adapter == null) {
            // The 200 ms slide runs only when the list is not yet visible, so it plays at most
            // once per hidden-to-shown change.
            if (mBinding.sectionRecyclerView.getVisibility() != View.VISIBLE) {
                Slide transition = new Slide();
                transition.setDuration(200);
                transition.addTarget(mBinding.sectionRecyclerView);
                TransitionManager.beginDelayedTransition(mBinding.parent, transition);
                ViewExtensionsKt.setVisible(mBinding.sectionRecyclerView, true);
            }
            // Copies the list into a new ArrayList, so the adapter does not hold the same list
            // object as the LiveData value.
            adapter = new HealthStoreSectionAdapter(new ArrayList<>(sectionList), new NavigateCallback(this));
            adapter.setFragmentManager(getSupportFragmentManager());
            mBinding.sectionRecyclerView.setAdapter(adapter);
            mBinding.sectionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter.getPageName().setValue(pageName);
            // Signals the view model that the first sections are on screen, while later appends
            // report onSectionsUpdated.
            getCategoryViewModel().onSectionsAttached();
        } else {
            adapter.addSections(sectionList);
            getCategoryViewModel().onSectionsUpdated();
        }
    }

    /**
     * Updates existing sections.
     */
    private void onUpdatedSectionAvailable(List<SectionItem> sectionList) {
        // Expects the adapter to exist already, so an updated list must follow at least one list
        // on the individual-sections stream.
        adapter.updateSections(sectionList);
        getCategoryViewModel().onSectionsUpdated();
    }

    @Override
    protected void loadPageData() {
        HealthStoreViewModel viewModel = getCategoryViewModel();
        ProgressBar progressBar = mBinding.toolbarLayout.progressBar;

        bindViewModel(viewModel, progressBar, getPageController().getNetworkStatus(), getPageController().getApiStatus());

        // A null value means this view model has not loaded yet, so it loads by the resolved id;
        // otherwise it keeps its sections and reloads only when its loaded key differs from the
        // preferences key, compared null-safely.
        if (getCategoryViewModel().getIndividualSections().getValue() == null) {
            getCategoryViewModel().loadPage(resolvePageId());
        } else {
            if (!Intrinsics.areEqual(getCategoryViewModel().getLoadedStateKey(), getPreferences().getStateKey())) {
                getCategoryViewModel().reloadPage();
            }
        }
        getPageController().setSnackBarListener(new SnackBarCallback(this));
    }

    private String getPathParam(Intent intent) {
        // Returns "0" when the extra is missing, null or empty.
        if (intent.hasExtra("extraPathParams")) {
            ArrayList<String> path = intent.getStringArrayListExtra("extraPathParams");
            if (path != null && !path.isEmpty()) {
                return path.get(0);
            }
        }
        return "0";
    }

    @Override
    public void showNetworkScreen(boolean status) {
        // status true hides the content container and shows the network error view; false reverses
        // both.
        ViewExtensionsKt.setVisible(mBinding.parent, !status);
        ViewExtensionsKt.setVisible(mBinding.sectionNetworkErrorView, status);
    }

    @Override
    public void showApiErrorScreen(boolean status) {
        // Same toggle as the network screen, but with the API error view.
        ViewExtensionsKt.setVisible(mBinding.parent, !status);
        ViewExtensionsKt.setVisible(mBinding.sectionApiErrorView, status);
    }

    private static final void onBackClick(CategoryPage page, View v) {
        page.finish();
    }

    // Entry points for the bound function references declared in this package.
    public static final void handleIndividualSections(CategoryPage page, List list) {
        page.onIndividualSectionAvailable(list);
    }

    public static final void handleUpdatedSections(CategoryPage page, List list) {
        page.onUpdatedSectionAvailable(list);
    }

    public static final void handlePageHeader(CategoryPage page, PageHeader header) {
        page.onPageHeaderAvailable(header);
    }

}
