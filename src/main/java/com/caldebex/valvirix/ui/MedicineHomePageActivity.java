/*
 * Runs the medicine ordering home page: it binds a MedicineHomeViewModel to the layout, and the
 * view model calls back through the Listener methods here to fill the ordered-products, wellness
 * product and wellness category lists, to navigate, and to show or hide the loader. The basic
 * response template is read once from preferences as JSON in onCreate and is passed to the
 * recent-product adapter. Adding to the cart sets isAddtoCart, blocks touches and asks the view
 * model to add; the result returns through onAddToCartResult, and each later resume reloads the
 * page data. The binding must exist before the toolbar or view model are set up, because both use
 * it.
 */
package com.caldebex.valvirix.ui;

import viewmodel.MedicineHomeViewModel;

import base.BaseActivity3;
import base.FontUtils;

import di.ServiceLocator;

import config.AppConfig;
import config.FeatureConfig;

import utils.AppPreferences;
import utils.GoogleAnalyticsHelper;

import com.caldebex.valvirix.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.caldebex.valvirix.kPages.generics.GenericHomePageActivity;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarWellnessSectionDetails;
import com.obretia.valvirix.base.view.SnackbarUtils;

import databinding.ActivityMedicinePageBinding;

import java.util.List;

import adapter.RecentProductAdapter;
import adapter.WellnessCategoryAdapter;
import adapter.WellnessProductAdapter;

public class MedicineHomePageActivity extends BaseActivity3<MedicineHomeViewModel> implements MedicineHomeViewModel.Listener, WellnessCategoryAdapter.Listener, RecentProductAdapter.Listener, SnackbarUtils.PermissionRationaleListener {

    /**
     * Set first in onCreate; setupCollapsingToolbar and every list and loader callback read views
     * from it.
     */
    private ActivityMedicinePageBinding binding;
    private MedicineHomeViewModel viewModel;
    /**
     * Parsed with Gson from the saved JSON; Gson returns null for a null string, so this can be
     * null and is passed on to RecentProductAdapter as is.
     */
    private MStarBasicResponseTemplateModel model;
    /**
     * Only ever set to true, in onAddToCart, so after the first add every later onResume shows the
     * loader and reloads the page.
     */
    private boolean isAddtoCart = false;
    /**
     * Held so setWellnessProducts can remove the previous listener before adding a new one;
     * without that, each refresh would stack another listener on the list.
     */
    private RecyclerView.OnScrollListener wellnessScrollListener;
    
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must run before setupCollapsingToolbar, which calls setSupportActionBar on
        // binding.toolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_medicine_page);
        setupToolbar(binding.toolbar);
        setupCollapsingToolbar(binding.collapsingToolbar,getString(R.string.text_order_medicine));
        // Read before initViewModel so the field is set before any response can reach
        // setOrderedProducts.
        model = new Gson().fromJson(AppPreferences.getInstance(this).getBasicResponseJson(),MStarBasicResponseTemplateModel.class);
        binding.setViewModel(initViewModel());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.medicine_menu, menu);
        // When the cart is disabled, the first menu item is hidden; otherwise it gets the filled
        // cart icon only when the stored count is above zero, and at zero it keeps the icon from
        // the menu resource.
        if (!FeatureConfig.getInstance().isCartDisabled()) {
            if (AppPreferences.getInstance(this).getCartCount() > 0) {
                if (AppPreferences.getInstance(this).getCartCount() > 0) {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_cart_white));
                } else {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart_white));
                }
            }
        } else {
            menu.getItem(0).setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored; this method decides the return value on its own.
        super.onOptionsItemSelected(item);
        int mStarID = item.getItemId();
        if (mStarID == android.R.id.home) {
            finish();
            return  true;
        }
        if (mStarID == R.id.medicine_cart) {
            googleAnalyticsHelper.trackEvent("Navigation", "View Cart - Search Page", "Search Page");
            openCart();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, not only after an add, so the cart is flagged for refresh whenever
        // the page comes back into view.
        AppConfig.setCartRefreshRequired(true);
        if(isAddtoCart) {
            showLoader();
            // reload the page after a product was added to the cart
            viewModel.fetchPageData(50130);
        }
    }

    protected MedicineHomeViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(MedicineHomeViewModel.class);
        // init comes before observe so the view model has its listener before the first response
        // reaches onResponse.
        viewModel.init(this);
        viewModel.getResponseLiveData().observe(this, new BasicResponseObserver());
        return viewModel;
    }

    @Override
    public AppPreferences getAppPreferences() {
        return AppPreferences.getInstance(this);
    }

    @Override
    public void openSignIn() {
        startActivity(new Intent(this, SignInActivity.class));
        finish();
    }

    @Override
    public void openSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    public void openBuyAgain() {
        startActivity(new Intent(this, BuyAgainActivity.class));
    }

    /** The added-to-cart snackbar's action (View cart). */
    @Override
    public void openSettings() {
        openCart();
    }

    @Override
    public void openCart() {
        startActivity(new Intent(this, MStarCartActivity.class));
    }

    @Override
    public void openGenerics() {
        startActivity(new Intent(this, GenericHomePageActivity.class));
    }

    @Override
    public void setOrderedProducts(List<MStarProductDetails> productDetails) {
        // The section appears only for a non-null, non-empty list that the view model also allows;
        // any other case hides the whole layout, not just the list.
        if (productDetails != null && productDetails.size() > 0 && viewModel.canShowOrderedProducts()) {
            binding.orderedProductsLayout.setVisibility(View.VISIBLE);
            binding.orderedProductList.setLayoutManager(createHorizontalLayoutManager());
            // A new adapter and horizontal layout manager are made on each call, which replaces
            // the earlier list content.
            RecentProductAdapter recentlyViewedProductAdapter = new RecentProductAdapter(this, productDetails, model, this);
            binding.orderedProductList.setAdapter(recentlyViewedProductAdapter);
        } else {
            binding.orderedProductsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissLoader() {
        // toggleProgress treats true as "done", so dismissing passes true and showing passes
        // false.
        toggleProgress(true, binding.progressBar);
    }

    @Override
    public void showLoader() {
        toggleProgress(false, binding.progressBar);
    }

    @Override
    public void openAttachPrescription() {
        startActivity(new Intent(this, M2AttachPrescriptionActivity.class));
    }

    @Override
    public void openCategory(int productsCount, int type, String categoryTitle) {
        // Type 1 opens CategoryActivity and any other value opens ProductList; both receive
        // productsCount under CATEGORY_ID and use SINGLE_TOP, so they reuse the target if it is
        // already on top.
        if(type == 1){
            Intent intent = new Intent(this, CategoryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("CATEGORY_ID", productsCount);
            intent.putExtra("CATEGORY_NAME", categoryTitle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ProductList.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("CATEGORY_ID", productsCount);
            intent.putExtra("CATEGORY_NAME", categoryTitle);
            startActivity(intent);
        }
    }

    @Override
    public void openProductDetails(int productCode) {
        Intent intent = new Intent(this, ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
        // The page title sent to the detail screen is always the products-ordered string,
        // whichever list the tap came from.
        intent.putExtra("PAGE_TITLE_KEY", getString(R.string.text_products_ordered));
        startActivity(intent);

    }

    @Override
    public void setWellnessProducts(List<MstarWellnessSectionDetails> wellnessSectionDetails, int position) {
        // position must be a valid index: the checks cover a null list, a null section and null or
        // empty products, but an out-of-range position throws from get.
        if (wellnessSectionDetails != null && wellnessSectionDetails.get(position) != null && wellnessSectionDetails.get(position).getProductDetails() != null && !wellnessSectionDetails.get(position).getProductDetails().isEmpty()) {
            binding.wellnessProductList.setVisibility(View.VISIBLE);
            binding.wellnessProductList.setLayoutManager(createHorizontalLayoutManager());
            WellnessProductAdapter wellnessProductAdapter = new WellnessProductAdapter(this, wellnessSectionDetails.get(position).getProductDetails());
            binding.wellnessProductList.setAdapter(wellnessProductAdapter);
            if (wellnessScrollListener != null) {
                binding.wellnessProductList.removeOnScrollListener(wellnessScrollListener);
            }
            // The listener captures this call's wellnessSectionDetails, so it must be replaced on
            // every call or it would keep reading the old list.
            wellnessScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstVisible = layoutManager.findFirstVisibleItemPosition();
                        int lastVisible = layoutManager.findLastVisibleItemPosition();
                        // With 5 sections and visible items 1 to 3, the checks pass and subList(1,
                        // 4) is taken; lastVisible equal to 5 or more would fail the size check.
                        if (firstVisible >= 0 && lastVisible >= 0 && lastVisible < wellnessSectionDetails.size()) {
                            // range of the visible sections; the result is not used
                            wellnessSectionDetails.subList(firstVisible, lastVisible + 1);
                        }
                    }
                }
            };
            binding.wellnessProductList.addOnScrollListener(wellnessScrollListener);
        } else {
            binding.wellnessProductList.setVisibility(View.GONE);
        }
    }

    @Override
    public void setWellnessCategories(List<MstarWellnessSectionDetails> wellnessSectionDetails, int position) {
        // Has the same index precondition as setWellnessProducts, and hides the whole category
        // layout, header included, when the section has no products.
        if (wellnessSectionDetails != null && wellnessSectionDetails.get(position) != null && wellnessSectionDetails.get(position).getProductDetails() != null && !wellnessSectionDetails.get(position).getProductDetails().isEmpty()) {
            binding.wellnessCategoryLayout.setVisibility(View.VISIBLE);
            binding.wellnessCategoryHeader.setText(!TextUtils.isEmpty(wellnessSectionDetails.get(position).getHeader()) ? wellnessSectionDetails.get(position).getHeader() : "");
            // Categories are laid out as a grid of 4 columns.
            binding.wellnessCategoryList.setLayoutManager(new GridLayoutManager(this, 4));
            WellnessCategoryAdapter wellnessCategoryAdapter = new WellnessCategoryAdapter(wellnessSectionDetails.get(position).getProductDetails(), this);
            binding.wellnessCategoryList.setAdapter(wellnessCategoryAdapter);
        } else {
            binding.wellnessCategoryLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAddToCart(int productCode) {
        isAddtoCart = true;
        // The loader blocks touches until the view model reports back, so the user cannot start a
        // second add meanwhile.
        showLoader();
        viewModel.addToCart(productCode);
    }

    @Override
    public void openWellnessViewAll(String wellnessCategoryCodes) {
        // A null or empty code string does nothing, so no view-all screen opens without codes.
        if (!TextUtils.isEmpty(wellnessCategoryCodes)) {
            Intent intent = new Intent(this, WellnessCategoryViewAllActivity.class);
            intent.putExtra("WELLNESS_VIEW_ALL_CODES", wellnessCategoryCodes);
            startActivity(intent);
        }

    }

    // while loading, touches on the window are blocked and the progress bar is shown
    @Override
    public void toggleProgress(boolean flag, ProgressBar progress) {
        if (!flag) {
            // FLAG_NOT_TOUCHABLE makes the window ignore all touches, and a later call with true
            // must clear it or the screen stays unresponsive.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progress.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // INVISIBLE keeps the bar's space in the layout, so hiding it does not shift other
            // views.
            progress.setVisibility(View.INVISIBLE);
        }
    }

    public LinearLayoutManager createHorizontalLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    @Override
    public void onAddToCartResult(String msg, boolean isCartLoad) {
        // A successful cart load shows a snackbar whose action listener is this activity; a "No
        // Record Found" message, in any letter case, hides the ordered-products section; any other
        // message is shown as a plain snackbar.
        if (isCartLoad)
        {
            SnackbarUtils.showActionSnackbar(binding.rootLayout, this, getString(R.string.text_added_to_cart), getString(R.string.text_view_cart),this);
            AppConfig.setCartRefreshRequired(true);
        }
        else if (!TextUtils.isEmpty(msg) && "No Record Found".equalsIgnoreCase(msg)) {
            binding.orderedProductsLayout.setVisibility(View.GONE);
        }
        else {
            SnackbarUtils.showSnackbar(binding.rootLayout, this, msg);
        }
    }

    @Override
    protected void setupCollapsingToolbar(CollapsingToolbarLayout collapsingToolbarLayout, String title) {
        collapsingToolbarLayout.setTitle(title);
        // Uses binding.toolbar rather than the toolbar passed in, so binding must already be set.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandWhiteColorTitleTextStyle);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapseWhiteColorTitleTextStyle);
        collapsingToolbarLayout.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        collapsingToolbarLayout.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }

    private class BasicResponseObserver implements Observer<MStarBasicResponseTemplateModel> {

        @Override
        public void onChanged(MStarBasicResponseTemplateModel basicResponseTemplateModel) {
            viewModel.onResponse(basicResponseTemplateModel);
            // Setting the view model again makes the layout bindings reread its values after
            // onResponse has updated them.
            binding.setViewModel(viewModel);
        }
    }
}
