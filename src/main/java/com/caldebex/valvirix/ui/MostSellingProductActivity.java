/*
 * Lists products in one of three modes chosen from launch-intent extras: recently viewed when
 * IS_RECENTLY_VIEWD is true, otherwise most-selling or featured, with the toolbar title picked to
 * match. In recently-viewed mode the list comes from MedicineCartViewModel's recently viewed
 * LiveData and is shown with an AlgoliaResultAdapter. In the other modes
 * MostSellingProductViewModel loads pages, starting again from page one on each onResume, and
 * hands them to onProductsLoaded, which builds one ProductAdapter and feeds later pages into it.
 * Quantity taps on a row go from the adapter to the view model, which reports back through
 * onProductUpdated or onQuantityUpdated so the row shows the new count, while cart changes arrive
 * through CartUpdateObserver.
 */
package com.caldebex.valvirix.ui;

import com.caldebex.valvirix.R;
import viewmodel.MostSellingProductViewModel;

import base.BaseActivity3;
import base.FontUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.AlgoliaHitResults;
import com.obretia.valvirix.base.view.SnackbarUtils;

import java.util.ArrayList;
import java.util.List;

import state.AnalyticsTracker;

import di.ServiceLocator;

import router.AppRouter;


import adapters.AlgoliaResultAdapter;
import adapters.ProductAdapter;

import bindings.MostSellingProductBinding;


import utils.AppPreferences;
import utils.NetworkUtils;

import cart.MedicineCartViewModel;

public class MostSellingProductActivity extends BaseActivity3<MostSellingProductViewModel> implements ProductAdapter.Listener, MostSellingProductViewModel.ViewCallbacks {
    private ProductAdapter adapter;

    private MostSellingProductBinding binding;
    /**
     * Looked up from ServiceLocator when the activity object is constructed, before onCreate, and
     * used only in recently-viewed mode.
     */
    private MedicineCartViewModel medicineCartViewModel = (MedicineCartViewModel) ServiceLocator.get(MedicineCartViewModel.class);
    private MostSellingProductViewModel viewModel;

    /**
     * The toolbar cart item and proceedCheckout both open the cart through this route string and
     * AppRouter.
     */
    private void openCart() {
        AppRouter.navigate(getResources().getString(R.string.route_valvirix_mstar_cart), this);
    }

    private void applySubscriptionFlag() {
        // isSubscription is overwritten only when the extra is present; without it the view model
        // keeps whatever value it already holds.
        if (getIntent() != null && getIntent().hasExtra("Subscription")) {
            this.viewModel.isSubscription = getIntent().getBooleanExtra("Subscription", false);
        }
    }

    private void setToolbarTitle() {
        if (getSupportActionBar() != null) {
            // The checks run in order, so an intent with both IS_RECENTLY_VIEWD and
            // IS_MOST_SELLING set gets the recently viewed title; with neither set, the featured
            // title is used.
            if (getIntent().getBooleanExtra("IS_RECENTLY_VIEWD", false)) {
                getSupportActionBar().setTitle(getString(R.string.text_recently_viewed));
            } else if (getIntent().getBooleanExtra("IS_MOST_SELLING", false)) {
                getSupportActionBar().setTitle(getString(R.string.subscription_most_selling_products));
            } else {
                getSupportActionBar().setTitle(getString(R.string.txt_featured_products));
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, R.layout.most_selling_activity);
        setSupportActionBar(this.binding.toolbar);
        setToolbarTitle();
        // initViewModel runs after the binding exists, because the recently viewed observer and
        // onProductsLoaded both write into binding.recyclerView.
        initViewModel();
    }

    @Override
    public void showError(String message) {
        SnackbarUtils.showSnackbar(binding.errorMessageView, this, message);
        // After the snackbar, showProgress calls setProgressVisible with true on
        // progressContainer, the same call that ends onProductsLoaded.
        showProgress();
    }

    @Override
    public void onProductUpdated(int quantity) {
        FontUtils.hideKeyboard(this);
        // The row is found by the product code of the view model's selectedProduct, so the view
        // model must have set that product before reporting the update.
        this.adapter.updateQuantity(this.viewModel.selectedProduct.getProductCode(), quantity);
        showProgress();
    }

    @Override
    public void increaseQuantity(MStarProductDetails mStarProductDetails, int position) {
        this.viewModel.increaseQuantity(mStarProductDetails, position);
    }

    @Override
    public void decreaseQuantity(MStarProductDetails mStarProductDetails, int position) {
        this.viewModel.decreaseQuantity(mStarProductDetails, position);
    }

    @Override
    public void onQuantityUpdated(int quantity) {
        MostSellingProductViewModel mostSellingProductViewModel = this.viewModel;
        // Guards against a missing view model, selection or adapter; the adapter is null from each
        // onResume until the first non-empty page arrives, and in that case the row update and
        // keyboard hiding are skipped while showProgress still runs.
        if (!(mostSellingProductViewModel == null || mostSellingProductViewModel.selectedProduct == null || this.adapter == null)) {
            this.adapter.updateQuantity(this.viewModel.selectedProduct.getProductCode(), quantity);
            FontUtils.hideKeyboard(this);
        }
        showProgress();
    }

    @Override
    public void showMaxLimitError() {
        // Reuses showError, so the limit message also ends with showProgress.
        showError(getString(R.string.text_medicine_max_limit));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.default_menu, menu);
        // Index 1 of default_menu is treated as the cart item: a cart count above zero shows
        // ic_cart, and zero or less shows ic_shopping_cart; the menu needs at least two items or
        // getItem throws.
        if (AppPreferences.getInstance(this).getCartCount() > 0) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_cart));
        } else {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        super.onOptionsItemSelected(menuItem);
        int itemId = menuItem.getItemId();
        // Home finishes and records a back press with AnalyticsTracker, the same as onBackPressed;
        // cart opens the cart route; search starts SearchActivity; any other item returns false.
        if (itemId == android.R.id.home) {
            finish();
            AnalyticsTracker.getInstance().setBackPressed(true);
            return true;
        } else if (itemId != R.id.cart) {
            if (itemId != R.id.search) {
                return false;
            }
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        } else {
            openCart();
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        AnalyticsTracker.getInstance().setBackPressed(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dropping the adapter and resetting pageNumber to 1 makes the next onProductsLoaded build
        // a fresh adapter from the first page instead of adding to the old list.
        this.adapter = null;
        this.viewModel.pageNumber = 1;
        // No refresh happens in recently-viewed mode, whose list comes from the LiveData observer
        // registered in initViewModel.
        if (!getIntent().getBooleanExtra("IS_RECENTLY_VIEWD", false)) {
            this.viewModel.refreshProducts();
        }
    }

    public void proceedCheckout(View view) {
        // Opens the same cart route as the toolbar cart item.
        openCart();
    }

    @Override
    public void openProductDetails(int productCode) {
        Intent intent = new Intent(this, ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
        // Every detail screen opened from here gets text_products_ordered as its title, whatever
        // mode this list is in.
        intent.putExtra("PAGE_TITLE_KEY", getString(R.string.text_products_ordered));
        startActivity(intent);
    }

    protected MostSellingProductViewModel initViewModel() {
        this.viewModel = (MostSellingProductViewModel) new ViewModelProvider(this).get(MostSellingProductViewModel.class);
        // The subscription flag is applied before bindBaseViewModel and init, so it is already set
        // when init runs.
        applySubscriptionFlag();
        bindBaseViewModel(this.viewModel);
        this.viewModel.init(AppPreferences.getInstance(getBaseContext()), this);
        if (!getIntent().getBooleanExtra("IS_RECENTLY_VIEWD", false)) {
            // Cart updates from the view model are observed only outside recently-viewed mode.
            this.viewModel.getCartUpdates().observe(this, new CartUpdateObserver());
        } else {
            this.medicineCartViewModel.getRecentlyViewed().observe(this, new Observer<ArrayList<AlgoliaHitResults>>() {
                @Override
                public void onChanged(ArrayList<AlgoliaHitResults> arrayList) {
                    // Each emission builds a new adapter and layout manager, replacing the whole
                    // list rather than updating it.
                    AlgoliaResultAdapter algoliaAdapter = new AlgoliaResultAdapter(arrayList, MostSellingProductActivity.this.getContext());
                    algoliaAdapter.setScreenName(MostSellingProductActivity.this.getScreenName());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MostSellingProductActivity.this);
                    MostSellingProductActivity.this.binding.recyclerView.setLayoutManager(linearLayoutManager);
                    MostSellingProductActivity.this.binding.recyclerView.setAdapter(algoliaAdapter);
                }
            });
            // The load starts after the observer is registered, so its result reaches the observer
            // above.
            this.medicineCartViewModel.loadRecentlyViewed();
        }
        return this.viewModel;
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(getBaseContext());
    }

    @Override
    public void setListVisible(boolean noProducts) {
        // A true argument hides contentView and shows noListView.
        binding.contentView.setVisibility(noProducts ? View.GONE : View.VISIBLE);
        binding.noListView.setVisibility(noProducts ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentVisible(boolean visible) {
        binding.contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.placeholderView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showProgress() {
        setProgressVisible(true, binding.progressContainer);
    }

    @Override
    public void hideProgress() {
        setProgressVisible(false, binding.progressContainer);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public ProductAdapter onProductsLoaded(List<MStarProductDetails> list) {
        // A null or empty result switches to the empty state only when no adapter exists yet, i.e.
        // for the first page; an empty later page leaves the current list as it is.
        if (list == null || list.size() <= 0) {
            if (this.adapter == null) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.emptyStateView.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.adapter == null) {
                this.adapter = new ProductAdapter(list, this);
                this.adapter.setScreenName(getScreenName());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                binding.recyclerView.setLayoutManager(linearLayoutManager);
                binding.recyclerView.setAdapter(this.adapter);
                // Existing scroll listeners are cleared before the view model's listener is added,
                // so rebuilding the adapter after each onResume does not stack several paging
                // listeners on the same RecyclerView.
                binding.recyclerView.clearOnScrollListeners();
                binding.recyclerView.addOnScrollListener(this.viewModel.getScrollListener());
            } else {
                // For later pages the existing adapter receives the list through updateProducts.
                this.adapter.updateProducts(list);
            }
            binding.emptyStateView.setVisibility(View.GONE);
        }
        setProgressVisible(true, binding.progressContainer);
        // Returns null when the first result was empty, because no adapter was created.
        return this.adapter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    private class CartUpdateObserver implements Observer<String> {
        @Override
        public void onChanged(String message) {
            // The view model handles the message first, then it is set on the binding again so the
            // bound views pick up its new state.
            MostSellingProductActivity.this.viewModel.updateCart(message);
            MostSellingProductActivity.this.binding.setViewModel(MostSellingProductActivity.this.viewModel);
        }
    }
}
