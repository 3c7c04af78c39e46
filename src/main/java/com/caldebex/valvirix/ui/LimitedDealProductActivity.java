/*
 * Lists limited-deal products page by page and lets the user add products or change their cart
 * quantities before going to checkout. The activity implements the view model's listener
 * interface: setProducts, the loading and visibility methods and the cart callbacks are how the
 * view model updates the screen. LimitedDealObserver hands each JSON string from the live data
 * back to the view model. Adapter row actions go through onProductAdd and onProductUpdate into the
 * view model. onResume drops the adapter and resets to page 1, so every return rebuilds the list.
 */
package com.caldebex.valvirix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.MStarProductDetails;

import viewmodel.LimitedDealViewModel;
import viewmodel.LimitedDealViewModel.LimitedDealListener;

import java.util.List;

import common.AppUtils;
import common.CartManager;

import utils.AppPreferences;
import utils.NetworkUtils;

import com.obretia.valvirix.base.view.SnackbarUtils;

import adapter.LimitedDealAdapter;
import adapter.LimitedDealAdapter.LimitedDealAdapterListener;

import router.AppRouter;

import databinding.LimitedDealProductBinding;

public class LimitedDealProductActivity extends BaseViewModelActivity<LimitedDealViewModel> implements
        LimitedDealListener, LimitedDealAdapterListener {

    private LimitedDealProductBinding binding;
    private LimitedDealViewModel viewModel;
    private LimitedDealAdapter adapter;
    /**
     * Stays 0 when the intent carries no LTD_SECTION_TYPE, and is passed to each new adapter.
     */
    private int ltdSectionType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.limited_deal_product_activity);
        setupToolbar(binding.toolbar);
        setupActionBar();
        createViewModel();
    }

    private void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.text_offer));
        }
    }

    protected LimitedDealViewModel createViewModel() {
        viewModel = new ViewModelProvider(this).get(LimitedDealViewModel.class);
        bindRetryButtons(viewModel);

        // Must follow the viewModel assignment because it calls setSectionType on it, and must run
        // before any adapter is built, since the adapter reads ltdSectionType.
        readSectionTypeFromIntent();

        viewModel.init(AppPreferences.getInstance(getBaseContext()), this);
        viewModel.getProductsLiveData().observe(this, new LimitedDealObserver());
        return viewModel;
    }

    private void readSectionTypeFromIntent() {
        Intent intent = getIntent();
        // The view model and the field get the same section type; the fallback of 1 never applies
        // because hasExtra has already been checked.
        if (intent != null && intent.getExtras() != null && intent.hasExtra("LTD_SECTION_TYPE")) {
            viewModel.setSectionType(intent.getIntExtra("LTD_SECTION_TYPE", 1));
            ltdSectionType = intent.getIntExtra("LTD_SECTION_TYPE", 1);
        }
    }

    @Override
    public void startLoading() {
        // startLoading and stopLoading differ only in the flag passed to toggleProgress: false
        // here, true in stopLoading.
        toggleProgress(false, binding.progressBar);
    }

    @Override
    public void showCheckout(boolean show) {
        binding.checkoutLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {
        // Also calls stopLoading, so every error ends the loading state.
        SnackbarUtils.show(binding.rootLayout, this, message);
        stopLoading();
    }

    @Override
    public void onCartItemUpdated(int id) {
        AppUtils.hideKeyboard(this, getCurrentFocus());
        // Updates the row of the product the view model last acted on, passing the callback's
        // value as the second argument, then ends loading.
        adapter.updateQuantity(viewModel.selectedProduct.getProductCode(), id);
        stopLoading();
    }

    @Override
    public void onCartItemAdded(int id) {
        adapter.updateQuantity(viewModel.selectedProduct.getProductCode(), id);
        AppUtils.hideKeyboard(this, getCurrentFocus());
        stopLoading();
    }

    @Override
    public void stopLoading() {
        toggleProgress(true, binding.progressBar);
    }

    @Override
    public void toggleContent(boolean show) {
        binding.contentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.noNetworkView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * The first non-empty page creates the adapter, the layout manager and the view model's scroll
     * listener, clearing old listeners first so only one is attached; later pages go to
     * updateList. An empty result shows the empty view only if no adapter exists yet, so an empty
     * later page keeps the rows already shown. Progress is stopped in every case, and the adapter
     * is returned even if null.
     */
    @Override
    public LimitedDealAdapter setProducts(List<MStarProductDetails> limitedDealData) {
        if (limitedDealData != null && limitedDealData.size() > 0) {
            if (adapter == null) {
                adapter = new LimitedDealAdapter(limitedDealData, this, ltdSectionType);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                binding.productList.setLayoutManager(layoutManager);
                binding.productList.setAdapter(adapter);
                binding.productList.clearOnScrollListeners();
                binding.productList.addOnScrollListener(viewModel.getScrollListener());
            } else {
                adapter.updateList(limitedDealData);
            }
            binding.productList.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        } else {
            if (adapter == null) {
                binding.productList.setVisibility(View.GONE);
                binding.checkoutLayout.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
        toggleProgress(true, binding.progressBar);
        return adapter;
    }


    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(getBaseContext());
    }

    @Override
    public void togglePlaceholder(boolean showPlaceHolder) {
        binding.contentLayout.setVisibility(showPlaceHolder ? View.GONE : View.VISIBLE);
        binding.placeholderView.setVisibility(showPlaceHolder ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the cart for refresh on the shared CartManager after finishing this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
        CartManager.getInstance().setCartRefreshNeeded(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the adapter makes the next setProducts build a new one from page 1 instead of
        // passing the data to the old adapter's updateList.
        adapter = null;
        viewModel.currentPage = 1;
        viewModel.loadProducts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            // The pause is forwarded only when an adapter exists.
            adapter.pause();
        }
    }

    /**
     * Navigates to the cart through AppRouter with the route string resource, not with an explicit
     * activity class.
     */
    private void openCart() {
        AppRouter.navigate(getResources().getString(R.string.route_valvirix_mstar_cart), this);
    }

    /**
     * Returns the activity itself as the context required by the listener interface.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Adapter add and update actions are passed unchanged to the view model, along with the chosen
     * quantity.
     */
    @Override
    public void onProductAdd(MStarProductDetails productDetails, int qty) {
        viewModel.onProductAdd(productDetails, qty);
    }

    @Override
    public void onProductUpdate(MStarProductDetails productDetails, int qty) {
        viewModel.onProductUpdate(productDetails, qty);
    }

    @Override
    public void showMaxLimitError() {
        showError(getString(R.string.text_medicine_max_limit));
    }

    /**
     * The received id is sent as the product-code extra, with the products-ordered string as the
     * page title.
     */
    @Override
    public void navigateToProductDetail(int categoryId) {
        Intent intent = new Intent(this, ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", categoryId);
        intent.putExtra("PAGE_TITLE_KEY", getString(R.string.text_products_ordered));
        startActivity(intent);
    }

    /**
     * Takes a View, the shape of a click handler, and only opens the cart.
     */
    public void proceedCheckout(View view) {
        openCart();
    }

    /**
     * Passes each JSON page back to the view model to parse, then rebinds the layout to the view
     * model.
     */
    private class LimitedDealObserver implements Observer<String> {

        @Override
        public void onChanged(String srchRsltJson) {
            viewModel.onProductsResponse(srchRsltJson);
            binding.setViewModel(viewModel);
        }
    }
}
