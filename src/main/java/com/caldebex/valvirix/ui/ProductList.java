/*
 * Shows a two-column grid of products for one category, manufacturer, brand, salt alternative,
 * "people also viewed" set or deep-link path, and acts as the view-model's listener. onCreate
 * binds the layout, creates and configures the view-model, seeds the shared filter cache and
 * observes product responses. The intent extras pick a filter type, and in most cases a fetch
 * follows. The view-model then calls back here to build the adapter, toggle progress, empty and
 * filter views, and show messages. Every activity opened through the shared result launcher
 * refreshes the cart on return, and reloads the whole list if the selected pincode changed in the
 * meantime.
 */
package com.caldebex.valvirix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.CaldeBex.Valvirix.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.caldebex.valvirix.fragment.FilterFragment;
import com.caldebex.valvirix.fragment.SortFragment;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.AlgoliaHitResults;
import com.obretia.valvirix.base.model.MstarBanner;
import com.obretia.valvirix.base.model.SortOptionLabel;
import com.webengage.sdk.android.WebEngage;

import viewmodel.ProductListViewModel;

import router.AppRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import common.AppUtils;

import state.AnalyticsTracker;
import utils.AppPreferences;
import utils.NetworkUtils;
import helper.ProductNavigator;

import com.obretia.valvirix.base.view.SnackbarUtils;

import filter.FilterCache;

import adapter.CategoryProductAdapter;

import databinding.ActivityProductBinding;

/**
 * In this activity you will display all the medicine related to a specific category, manufacturer or brand.
 * All the medicine will be in listing format.
 */
public final class ProductList extends BaseViewModelActivity<ProductListViewModel>
        implements CategoryProductAdapter.CategoryProductAdapterListener, ProductListViewModel.ProductListViewModelListener,
        FilterFragment.FilterCallback, SortFragment.SortListener {

    private ActivityProductBinding mBinding;
    private ProductListViewModel mViewModel;
    private CategoryProductAdapter mCategoryProductAdapter;
    /**
     * Slug from deep-link path segment 0 when that segment is not all digits; used for the brand
     * URL and the fallback title.
     */
    private String mContentUrl;
    /**
     * Numeric id from deep-link path segment 0; it stays 0 when the segment is not numeric or does
     * not parse.
     */
    private int mContentId;
    /**
     * Source type from deep-link path segment 1; the default "" matches no case in
     * applyDeepLinkFilter, so no fetch happens without that segment.
     */
    private String mDeepLinkIntentFrom = "";
    /**
     * Shared launcher for the cart, product detail, search and nested product-list screens, so
     * returning from any of them runs the callback below.
     */
    private ActivityResultLauncher<Intent> launchActivityResult =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // A differing pincode means the hyperlocal results may be stale, so the list is
                // cleared and rebuilt rather than only having cart state updated.
                if (!Objects.equals(mViewModel.getHyperLocalTagPinCode(),
                        AppPreferences.getInstance(ProductList.this).getSelectedPincode())) {
                    mViewModel.setCartUpdateOnly(false);
                    mViewModel.setClearList(true);
                } else {
                    mViewModel.setCartUpdateOnly(true);
                }
                // Runs in both branches; the flags set above decide what the refresh touches.
                mViewModel.refreshCart();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupToolbar and loadStoreLogo, which both use its views.
        mBinding = DataBindingUtil.setContentView(ProductList.this, R.layout.activity_product);
        setupToolbar(mBinding.toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setTitle("");
        }
        loadStoreLogo();
        // createViewModel assigns mViewModel, so it must run before any mViewModel call below.
        mBinding.setViewModel(createViewModel());
        mViewModel.loadInitialState();
        ArrayList<Map<String, ArrayList<String>>> filterList
                = mViewModel.getFilterMaps();
        // Stored filter maps are pushed into the shared cache before initialize is called, and
        // only when the view-model has any.
        if (filterList != null) {
            FilterCache.INSTANCE.setFilters(filterList);
        }
        FilterCache.INSTANCE.initialize();
        observeProducts();
    }

    /**
     * Returns the first configured sort option, or an empty SortOptionLabel when the label array
     * is empty.
     */
    private SortOptionLabel getDefaultSortOption() {
        SortOptionLabel option = new SortOptionLabel();
        if (!buildSortOptions().isEmpty()) {
            option = buildSortOptions().get(0);
        }
        return option;
    }

    private void trackBannerClick(String section) {
        // Only these two section names send an event; any other section, including "", sends
        // nothing.
        if (TextUtils.equals(section, "Primary Banners")) {
            AnalyticsTracker.getInstance().trackEvent(this, "Banner", "Primary Banners", "Home Page");
        } else if (TextUtils.equals(section, "Secondary Banner")) {
            AnalyticsTracker.getInstance().trackEvent(this, "Wellness Section", "Secondary Banner", "Home Page");
        }
    }

    private void applyDeepLinkFilter() {
        // Apply filter and fetch data if the activity is opened through deep link.
        switch (mDeepLinkIntentFrom) {
            case "otc":
            case "prescription":
                mViewModel.setFilterType("CATEGORY");
                mViewModel.setCategoryId(mContentId);
                mViewModel.fetchProducts();
                break;
            case "brand":
                mViewModel.setFilterType("url");
                mViewModel.setBrandUrl("/brands/" + mContentUrl);
                mViewModel.fetchProducts();
                break;
            case "manufacturer":
                mViewModel.setFilterType("MANUFACTURER");
                mViewModel.setManufacturerId(mContentId);
                mViewModel.fetchProducts();
                break;
        }
    }

    private void observeProducts() {
        // Each emitted response is stored on the view-model and the view-model is bound again, so
        // the layout's bindings re-read the new state.
        mViewModel.getProductResponse().observe(this, response -> {
            mViewModel.setProductResponse(response);
            mBinding.setViewModel(mViewModel);
        });
    }

    private void notifyProductNavigator(AlgoliaHitResults product, int position) {
        ProductNavigator.getInstance().navigateToProduct(ProductList.this, product, position, mViewModel.getQuery());
    }

    private void parseExtraPathParams(Intent intent) {
        ArrayList<String> intentParamList =
                intent.getStringArrayListExtra("extraPathParams");
        // Nothing happens when the extra is missing or empty, so no title is set and no fetch
        // starts.
        if (intentParamList != null && intentParamList.size() > 0) {
            for (int index = 0; index < intentParamList.size(); index++) {
                handlePathParam(index, intentParamList.get(index));
            }
            // Runs after the loop, so it replaces any title taken from segment 2: with an empty
            // query, ["vitamins", "brand", "Vitamins"] ends with title "vitamins", and ["123",
            // "otc", "Vitamins"] ends with "" because no slug was set.
            mViewModel.setTitle(
                    mViewModel.getQuery().isEmpty() ? (mContentUrl == null || mContentUrl.isEmpty()) ? "" : mContentUrl : "");
            applyDeepLinkFilter();
        }
    }

    /**
     * Clearing first makes the fetch replace the current items instead of appending to them.
     */
    private void refreshProducts() {
        mViewModel.setClearList(true);
        mViewModel.fetchProducts();
    }

    /**
     * Path segments are positional. Index 0 is a numeric id or a slug, index 1 the source type,
     * index 2 the title. For example, ["123", "otc", "Vitamins"] gives content id 123, source
     * "otc" and title "Vitamins". An empty or out-of-range digit segment sets no id.
     */
    private void handlePathParam(int index, String pathParam) {
        switch (index) {
            case 2:
                mViewModel.setTitle(pathParam);
                break;
            case 1:
                mDeepLinkIntentFrom = pathParam;
                break;
            case 0:
                if (TextUtils.isDigitsOnly(pathParam)) {
                    try {
                        mContentId = Integer.parseInt(pathParam);
                    } catch (NumberFormatException e) {
                        // On failure mContentId keeps its previous value, 0 unless set earlier.
                        e.printStackTrace();
                    }
                } else {
                    mContentUrl = pathParam;
                }
                break;
        }
    }

    /**
     * Reads the configuration JSON saved in preferences and, when the full chain down to the
     * inner-page logo URL is present and non-empty, loads that URL into the toolbar logo with the
     * bundled logo as the thumbnail request; otherwise the toolbar logo is left unchanged.
     */
    private void loadStoreLogo() {
        Gson gson = new Gson();
        String configJson = AppPreferences.getInstance(this).getConfigJson();
        ConfigurationResponse configurationResponse = gson.fromJson(configJson, ConfigurationResponse.class);
        if (configurationResponse.getResult() != null && configurationResponse.getResult().getConfigDetails() != null
                && configurationResponse.getResult().getConfigDetails().getNmsLogo() != null &&
                !TextUtils.isEmpty(
                        configurationResponse.getResult().getConfigDetails().getNmsLogo().getLogoInnerPages())) {
            Glide.with(this)
                    .load(configurationResponse.getResult().getConfigDetails().getNmsLogo().getLogoInnerPages())
                    .thumbnail(Glide.with(mBinding.toolbarLogo).load(R.drawable.ic_valvirix_logo_without_lower_text))
                    .into(mBinding.toolbarLogo);
        }
    }

    /**
     * Pairs each sort label with the index entry at the same position and prefixes the stored
     * index name; for example, prefix "prod" and index "price_asc" give the value
     * "prod_price_asc".
     */
    private List<SortOptionLabel> buildSortOptions() {
        List<SortOptionLabel> options = new ArrayList<>();
        String[] labels = getApplication().getResources().getStringArray(R.array.sort_label);
        String[] indexes = getApplication().getResources().getStringArray(R.array.sort_index);
        String indexPrefix = AppUtils.getPrefString(AppPreferences.getInstance(this), "ALGOLIA_INDEX");
        if (labels.length != 0) {
            int counter = 0;
            for (String label : labels) {
                SortOptionLabel sortOption = new SortOptionLabel();
                sortOption.setKey(label);
                sortOption.setValue(indexPrefix + "_" + indexes[counter]);
                options.add(sortOption);
                ++counter;
            }
        }
        return options;
    }

    private void openCart() {
        launchActivityResult.launch(new Intent(this, MStarCartActivity.class));
    }

    @Override
    public Context getContext() {
        return ProductList.this;
    }

    @Override
    public void setPanelVisible(boolean visible) {
        // The filter bar and the panel are shown as opposites: showing the panel hides the filter
        // bar.
        mBinding.filterLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        mBinding.panelLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isPermissionGranted() {
        // Reports network availability, which the view-model receives through this listener
        // method.
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void onBannerClick(String tag, MstarBanner banner) {
        // A null tag becomes "", which matches no tracked section, so the banner still opens but
        // no event is sent.
        trackBannerClick(tag != null ? tag : "");
        AppUtils.openBannerUrl(this, banner, this);
    }

    @Override
    public void setFilterBarVisible(boolean visible) {
        mBinding.filterLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The placeholder takes the filter bar's place whenever the bar is hidden.
        mBinding.filterPlaceholder.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void navigateToRoute() {
        Intent intent = new Intent();
        // These flags clear the current task, so the routed screen becomes the new task root and
        // this screen is not returned to.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppRouter.navigate(getString(R.string.route_navigation_activity), intent, this);
    }

    @Override
    public void showSnackbar(String message) {
        // Anchored on the filter layout; a null message shows as an empty snackbar.
        SnackbarUtils.show(mBinding.filterLayout, this, message != null ? message : "");
    }

    @Override
    public void handleIntentExtras() {
        // The branches are checked in order and only the first matching key is used; for example,
        // an intent carrying both CATEGORY_ID and MANUFACTURER_ID is treated as a category
        // listing.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("CATEGORY_ID")) {
                // A missing integer value falls back to id 0.
                mViewModel.setCategoryId(getIntent().getIntExtra("CATEGORY_ID", 0));
                if (getIntent().hasExtra("CATEGORY_NAME")) {
                    mViewModel.setTitle(
                            getIntent().getStringExtra("CATEGORY_NAME") != null ?
                                    getIntent().getStringExtra("CATEGORY_NAME") : "");
                }
                mViewModel.setFilterType("CATEGORY");
                mViewModel.fetchProducts();
            } else if (getIntent().hasExtra("CATEGORY_NAME")) {
                mViewModel.setTitle(
                        getIntent().getStringExtra("CATEGORY_NAME") != null ?
                                getIntent().getStringExtra("CATEGORY_NAME")
                                : "");
                mViewModel.setSearchTitle(
                        getIntent().getStringExtra("CATEGORY_NAME") != null ?
                                getIntent().getStringExtra("CATEGORY_NAME")
                                : "");
                mViewModel.setFilterType("CATEGORY_NAME");
                mViewModel.fetchProducts();
            } else if (getIntent().hasExtra("MANUFACTURER_ID")) {
                mViewModel.setManufacturerId(
                        getIntent().getIntExtra("MANUFACTURER_ID", 0));
                if (getIntent().hasExtra("MANUFACTURER_NAME")) {
                    mViewModel.setTitle(
                            getIntent().getStringExtra("MANUFACTURER_NAME") != null ?
                                    getIntent().getStringExtra("MANUFACTURER_NAME")
                                    : "");
                }
                mViewModel.setFilterType("MANUFACTURER");
                mViewModel.fetchProducts();
            } else if (getIntent().hasExtra("BRAND_ID")) {
                mViewModel.setBrandId(
                        getIntent().getIntExtra("BRAND_ID", 0));
                mViewModel.setTitle(
                        getIntent().getStringExtra("BRAND_NAME") != null ?
                                getIntent().getStringExtra("BRAND_NAME") : "");
                mViewModel.setFilterType("BRAND");
                mViewModel.fetchProducts();
            } else if (getIntent().hasExtra("ALTERNATE_SALT")) {
                // For the alternate-salt and people-also-viewed cases, the filter type is the
                // extra's own string value, and loading is handed to the view-model's dedicated
                // handler instead of fetchProducts.
                mViewModel.setFilterType(getIntent().getStringExtra("ALTERNATE_SALT"));
                mViewModel.setTitle(
                        this.getResources().getString(R.string.text_alternate_salt));
                mViewModel.handleAlternateIntent(getIntent());
            } else if (getIntent().hasExtra("PEOPLE_ALSO_VIEWED")) {
                mViewModel.setFilterType(getIntent().getStringExtra("PEOPLE_ALSO_VIEWED"));
                mViewModel.setTitle(
                        this.getResources().getString(R.string.text_people_also_viewed));
                mViewModel.handlePeopleAlsoViewed(getIntent());
            } else if (getIntent().hasExtra("IS_FOR_BRAND_URL")) {
                mViewModel.setFilterType(getIntent().getStringExtra("IS_FOR_BRAND_URL"));
                // Both forms become one path: "brands/dolo" and "dolo" each give "/brands/dolo".
                mViewModel.setBrandUrl(
                        "/" + (getIntent().getStringExtra("BRAND_URL") != null &&
                                getIntent().getStringExtra("BRAND_URL").contains("brands/") ?
                                getIntent().getStringExtra("BRAND_URL")
                                : "brands/" + getIntent().getStringExtra("BRAND_URL")));
                // BRAND_NAME wins when present (null gives ""); otherwise the title is BRAND_URL
                // without "brands/", for example "brands/dolo" gives "dolo".
                mViewModel.setTitle(getIntent().hasExtra("BRAND_NAME") ?
                        getIntent().getStringExtra("BRAND_NAME") != null ?
                                getIntent().getStringExtra("BRAND_NAME") : ""
                        : getIntent().hasExtra("BRAND_URL") ?
                                !TextUtils.isEmpty(getIntent().getStringExtra("BRAND_URL")) ?
                                        getIntent().getStringExtra("BRAND_URL").replace("brands/", "") : "" : "");
                mViewModel.fetchProducts();
            } else if (getIntent() != null && getIntent().getExtras() != null &&
                    getIntent().hasExtra("extraPathParams")) {
                parseExtraPathParams(getIntent());
            }
        }
    }

    @Override
    public CategoryProductAdapter setupProductAdapter(List<? extends AlgoliaHitResults> productList,
                                                      List<String> formulationNames, List<? extends MstarBanner> banners,
                                                      boolean isOutOfStockEnabled) {
        // The product list is copied into a new ArrayList, so the adapter holds its own list
        // rather than the caller's.
        List products = new ArrayList<>(productList);
        mCategoryProductAdapter = new CategoryProductAdapter(this, products, this, true,
                mViewModel.getTitle() == null ? "" : mViewModel.getTitle(),
                null, banners, isOutOfStockEnabled);
        // Two spans per row; BannerSpanSizeLookup makes position 0 span both columns when banners
        // exist, so the banner sits full width above the product pairs.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new BannerSpanSizeLookup(banners));
        mBinding.productRecyclerView.setLayoutManager(gridLayoutManager);
        mBinding.productRecyclerView.setAdapter(mCategoryProductAdapter);
        // The view-model's scroll listener uses this layout manager's positions to load further
        // pages.
        mBinding.productRecyclerView.addOnScrollListener(mViewModel.createScrollListener(gridLayoutManager));
        return mCategoryProductAdapter;
    }

    @Override
    public void setHeaderText(String title) {
        // The header is hidden for a null or empty title, and the same title, or "", is reported
        // as a page view.
        mBinding.headerText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mBinding.headerText.setText(title != null ? title : "");
        AnalyticsTracker.getInstance().trackPage(this, title != null ? title : "");
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        mBinding.productRecyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
        mBinding.emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Showing or hiding the empty view ends loading, so the progress bar is hidden either way.
        hideProgress();
    }

    @Override
    public void showProgress() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mBinding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCancelClicked() {
        // Cancelling the sort picker restores the first sort option and reloads from an empty
        // list.
        mViewModel.resetSortOption(getDefaultSortOption());
        refreshProducts();
    }

    @Override
    public void setBottomLoaderVisible(boolean visible) {
        mBinding.bottomLoader.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAddToCart(AlgoliaHitResults product, int productCode, int quantity) {
        mViewModel.updateCartItem(product, true, quantity);
        if (product != null) {
            // The navigator receives productCode in the position argument.
            notifyProductNavigator(product, productCode);
        }
    }

    @Override
    public void onFiltersCleared() {
        // Clearing filters also resets the query to "" before the list is reloaded from scratch.
        mViewModel.setQuery("");
        refreshProducts();
    }

    @Override
    public void onProductDetailsLoaded(MStarProductDetails productDetails, int sku) {
        // Details are applied only once the adapter exists; the progress bar is hidden in either
        // case.
        if (productDetails != null && mCategoryProductAdapter != null) {
            mCategoryProductAdapter.updateProductDetails(productDetails, sku);
        }
        hideProgress();
    }

    @Override
    public void onProductClick(int skuId, AlgoliaHitResults product, int productPosition) {
        if (product != null) {
            notifyProductNavigator(product, productPosition);
        }
        Intent intent = new Intent(this, ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", skuId);
        // Started through the shared launcher, so the cart is refreshed when the detail screen
        // closes.
        launchActivityResult.launch(intent);
    }

    @Override
    public void onRetry() {
        // Retrying runs the same intent-driven selection and fetch again.
        handleIntentExtras();
    }

    @Override
    public void onActivityActionRequested() {
        AppUtils.runActivityAction(this);
    }

    @Override
    public void onCancelled() {
        mViewModel.stopLoading();
    }

    @Override
    public void onManufacturerClick(int manufacturerId, String ManufacturerName, String productType) {
        // Opens a fresh instance of this screen whose MANUFACTURER_ID extra selects the
        // manufacturer branch of handleIntentExtras.
        Intent intent = new Intent(this, ProductList.class);
        intent.putExtra("MANUFACTURER_ID", manufacturerId);
        intent.putExtra("MANUFACTURER_NAME", ManufacturerName);
        launchActivityResult.launch(intent);
    }

    @Override
    public void onRemoveFromCart(AlgoliaHitResults product, int quantity) {
        mViewModel.updateCartItem(product, false, quantity);
    }

    /**
     * Sort options must be set before resetSortOption picks the default from them, and initialize
     * runs first so the view-model has its context and preferences before anything else.
     */
    protected ProductListViewModel createViewModel() {
        mViewModel = new ViewModelProvider(this).get(ProductListViewModel.class);
        mViewModel.initialize(ProductList.this, AppPreferences.getInstance(this));
        mViewModel.setSortOptions(buildSortOptions());
        mViewModel.resetSortOption(getDefaultSortOption());
        // Each new screen starts with no applied filters.
        mViewModel.setAppliedFilters(null);
        bindRetryButtons(mViewModel);
        return mViewModel;
    }

    @Override
    public void onQueryChanged(String query) {
        showSnackbar(query);
    }

    @Override
    public String getSearchQuery() {
        return mViewModel.getQuery();
    }

    @Override
    public void onOptionSelected(SortOptionLabel option) {
        mViewModel.applySortOption(option);
    }

    @Override
    public void showMaxLimitMessage() {
        showSnackbar(getString(R.string.text_medicine_max_limit));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.default_menu, menu);
        // Item 1 of the inflated menu gets the cart icon; the ic_cart drawable is used when the
        // stored cart count is above zero, and ic_shopping_cart otherwise.
        if (AppPreferences.getInstance(this).getCartCount() > 0) {
            menu.getItem(1).setIcon(
                    ContextCompat.getDrawable(this, R.drawable.ic_cart));
        } else {
            menu.getItem(1).setIcon(
                    ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart));
        }
        return super.onCreateOptionsMenu(menu);
    }

    public void onFilterNavigation(View v) {
        // The filter sheet opens only when the view-model holds at least one filter.
        if (!(mViewModel.getFilters() == null || mViewModel.getFilters().isEmpty())) {
            FilterFragment filterFragment = new FilterFragment(mViewModel.getFilters(), mViewModel.getFilterMaps(),
                    this,
                    mViewModel.getTitle() == null ? "" : mViewModel.getTitle(), mViewModel.getSelectedList());
            getSupportFragmentManager().beginTransaction()
                    .add(filterFragment, "filter_fragment").commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored; only the three handled items return true.
        super.onOptionsItemSelected(item);
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.search) {
            launchActivityResult.launch(new Intent(this, SearchActivity.class));
        } else if (itemId == R.id.cart) {
            openCart();
        } else {
            return false;
        }
        return true;
    }

    public void onSortingNavigation(View v) {
        // The sort sheet opens only when there is at least one sort option.
        if (mViewModel.getSortOptions() != null &&
                (mViewModel.getSortOptions() != null ? mViewModel.getSortOptions().size() : -1) > 0) {
            SortFragment sortFragment = new SortFragment(ProductList.this, mViewModel.getSortOptions() == null ?
                    java.util.Collections.emptyList()
                    : mViewModel.getSortOptions(), this, false);
            getSupportFragmentManager().beginTransaction()
                    .add(sortFragment, "sort_fragment").commitAllowingStateLoss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the screen name to the analytics SDK each time the activity becomes visible.
        WebEngage.get().analytics().screenNavigated("Product List Page");
    }
}
