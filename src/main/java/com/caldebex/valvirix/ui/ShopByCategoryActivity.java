/*
 * Shows a scrollable list of wellness sections for shopping by category, and sends taps on
 * banners, products and categories to other screens. In onCreate the layout is bound and the view
 * model is set up. The view model's response LiveData is observed, and each usable response is
 * handed back to the view model. The view model then calls this activity through its listener
 * methods to toggle the loading, empty and progress views and to supply the sections. The adapter
 * built from those sections sends taps back here. Data is reloaded in every onResume, and cart
 * changes are passed to the view model with the product and the callback.
 */
package com.caldebex.valvirix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarBanner;
import com.obretia.valvirix.base.model.MstarShopByCategoryResponse;
import com.obretia.valvirix.base.model.MstarWellnessSectionDetails;

import viewmodel.ProductUpdateCallback;
import viewmodel.ShopByCategoryViewModel;

import java.util.List;

import common.AppUtils;

import utils.AppPreferences;
import utils.NetworkUtils;

import adapter.ArticleAdapter;

import databinding.WellnessLayoutBinding;

public final class ShopByCategoryActivity
    extends BaseViewModelActivity<ShopByCategoryViewModel>
    implements ShopByCategoryViewModel.ShopByCategoryListener, ArticleAdapter.ArticleListener {

    /**
     * Assigned in onCreate; every view update below reads it, so no listener callback may run
     * before the layout is bound.
     */
    private WellnessLayoutBinding wellnessBinding;
    /**
     * Set in initViewModel, which onCreate calls, so it is non-null by the time onResume and the
     * cart methods use it.
     */
    private ShopByCategoryViewModel shopByCategoryViewModel;

    private final class ResponseObserver implements Observer<MstarShopByCategoryResponse> {

        @Override
        public void onChanged(MstarShopByCategoryResponse response) {
            // A null response, or one without a result, is dropped, so the sections already shown
            // stay as they are.
            if (response != null && response.getResult() != null) {
                shopByCategoryViewModel.setShopByCategoryResponse(response);
            }
        }
    }


    @Override
    public void setLoading(boolean isLoading) {
        // setLoading and setEmptyState both set the list's visibility; whichever is called last
        // decides whether it shows.
        wellnessBinding.recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        wellnessBinding.placeholderView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        wellnessBinding.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        wellnessBinding.emptyStateView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgressBar() {
        wellnessBinding.toolbarLayout.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        wellnessBinding.toolbarLayout.progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    protected ShopByCategoryViewModel initViewModel() {
        // ViewModelProvider gives back the same view model across configuration changes. Observing
        // with this activity as owner ties the observer to its lifecycle.
        shopByCategoryViewModel = new ViewModelProvider(this).get(ShopByCategoryViewModel.class);
        shopByCategoryViewModel.getResponseLiveData().observe(this, new ResponseObserver());
        bindRetryButtons(shopByCategoryViewModel);
        return shopByCategoryViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the toolbar calls and initViewModel, since both reach into
        // it.
        wellnessBinding = DataBindingUtil.setContentView(this, R.layout.activity_wellness);
        setupToolbar(wellnessBinding.toolbarLayout.toolbar);
        setupCollapsingToolbar(wellnessBinding.toolbarLayout.collapsingToolbar,
            getString(R.string.text_shop_by_category));
        initViewModel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result from super is not used: true is returned only for the home (up) button, which
        // closes the screen.
        super.onOptionsItemSelected(item);
        boolean isItemSelected = false;
        if (item.getItemId() == android.R.id.home) {
            finish();
            isItemSelected = true;
        }
        return isItemSelected;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, not only on first launch, so the sections are
        // fetched again every time.
        shopByCategoryViewModel.loadData(this, AppPreferences.getInstance(this));
    }

    @Override
    public void onBannerClick(MstarBanner banner) {
        if (banner.getUrl().startsWith("https://")) {
            AppUtils.openBannerUrl(this, banner, this);
        } else {
            Intent intent = new Intent(this, WellnessCategoryViewAllActivity.class);
            intent.putExtra("WELLNESS_VIEW_ALL_CODES", banner.getUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onProductClick(int productId) {
        Intent intent = new Intent(this, ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productId);
        startActivity(intent);
    }

    @Override
    public void onCategoryClick(MStarProductDetails category) {
        Intent intent = new Intent(this, CategoryActivity.class);
        intent.putExtra("CATEGORY_ID", category.getId());
        intent.putExtra("CATEGORY_NAME", category.getName());
        startActivity(intent);
    }

    @Override
    public void openProductListByType(MStarProductDetails productDetails, String productType) {
        // The type is matched without regard to case, so "category" and "Category" both match. Any
        // other or empty type starts nothing.
        if (!TextUtils.isEmpty(productType) && "CATEGORY".equalsIgnoreCase(productType)) {
            // Levels 0 and 1 open CategoryActivity. Deeper levels, for example level 2, open the
            // product list instead.
            Intent intent = new Intent(this, (productDetails.getLevel() == 1 || productDetails.getLevel() == 0)
                ? CategoryActivity.class : ProductList.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("CATEGORY_ID", productDetails.getId());
            intent.putExtra("CATEGORY_NAME", productDetails.getName());
            startActivity(intent);
        } else if (!TextUtils.isEmpty(productType) && "MANUFACTURER".equalsIgnoreCase(productType)) {
            Intent intent = new Intent(this, ProductList.class);
            intent.putExtra("MANUFACTURER_ID", productDetails.getId());
            intent.putExtra("MANUFACTURER_NAME", productDetails.getName());
            startActivity(intent);
        } else if (!TextUtils.isEmpty(productType) && "BRAND".equalsIgnoreCase(productType)) {
            Intent intent = new Intent(this, ProductList.class);
            // An empty or null brand URL or name is sent as "" rather than left out.
            intent.putExtra("BRAND_URL", !TextUtils.isEmpty(productDetails.getUrl()) ? productDetails.getUrl() : "");
            intent.putExtra("BRAND_NAME", !TextUtils.isEmpty(productDetails.getName()) ? productDetails.getName() : "");
            intent.putExtra("IS_FOR_BRAND_URL", "url");
            startActivity(intent);
        }
    }

    @Override
    public void showWellnessSections(List<? extends MstarWellnessSectionDetails> wellnessSectionDetails) {

        // A null or empty list keeps the current adapter, but the list is still made visible
        // below.
        if (wellnessSectionDetails != null && !wellnessSectionDetails.isEmpty()) {
            wellnessBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ArticleAdapter(wellnessSectionDetails, this);
            wellnessBinding.recyclerView.setAdapter(adapter);
        }

        // The one-second fade targets only the header view, inside a delayed transition rooted at
        // the list, and starts as the list becomes visible.
        Fade fade = new Fade();
        fade.setDuration(1000);
        fade.addTarget(wellnessBinding.headerView);
        TransitionManager.beginDelayedTransition(wellnessBinding.recyclerView, fade);
        wellnessBinding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaced with a new adapter each time a non-empty list of sections arrives.
     */
    private ArticleAdapter adapter;

    @Override
    public void onProductUpdated(MStarProductDetails updatedProduct, int productId, ProductUpdateCallback callback) {
    }

    @Override
    public void onProductUpdateFailed(MStarProductDetails updatedProduct, int productId, ProductUpdateCallback callback) {
    }

    @Override
    public void onRefreshed() {
    }

    /** The list's add button: one of the product goes into the cart. */
    @Override
    public void addProductToCart(MStarProductDetails product, int parentPosition, ProductUpdateCallback callback) {
        // The parent position is not used. The view model gets the product, a quantity of 1, and
        // the caller's callback.
        shopByCategoryViewModel.updateCart(product, 1, callback);
    }

    /** The list's + and -: the product carries the quantity asked for. */
    @Override
    public void updateProductQuantity(MStarProductDetails product, int parentPosition, ProductUpdateCallback callback) {
        // The quantity sent is whatever getCartQuantity returns at the time of the tap.
        shopByCategoryViewModel.updateCart(product, product.getCartQuantity(), callback);
    }
}
