/*
 * Shows the user's wish list as a product list with empty, loading and message states. onCreate
 * binds the layout and then creates the activity-scoped WishListViewModel, initialising it with
 * the user id from AppPreferences, this activity as its ViewCallback and the shared
 * productDetailList. The view model then drives the screen through the callback methods here. Row
 * actions from WishListAdapter are forwarded to the view model, and onResume asks it to reload the
 * list each time the screen comes to the front.
 */
package com.caldebex.valvirix.ui;

import D9.WishListViewModel;

import router.AppRouter;

import com.obretia.valvirix.base.BaseViewModelActivity;
import base.FontUtils;

import state.AnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.view.SnackbarUtils;

import utils.AppPreferences;
import utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import com.caldebex.valvirix.R;

import q8.WishListAdapter;

import s8.WishListBinding;

public class WishListActivity extends BaseViewModelActivity<WishListViewModel> implements WishListViewModel.ViewCallback, WishListAdapter.ActionListener {

    private WishListViewModel viewModel;
    private WishListAdapter adapter;
    private WishListBinding binding;
    /**
     * Handed to the view model in initViewModel, so the same list instance is shared with it.
     */
    private final List<MStarProductDetails> productDetailList = new ArrayList<>();


    private void openCart() {
        String route = getResources().getString(R.string.route_valvirix_mstar_cart);
        AppRouter.navigate(route, this);
    }

    @Override
    public void onBackPressed() {
        finish();
        AnalyticsTracker.getInstance().setBackPressed(true);
    }

    @Override
    public void setContentVisible(boolean isVisible) {
        binding.contentLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemRemoved(int position) {
        // The product code removed is read from the view model's productDetails field, not from
        // the row at position.
        adapter.removeItem(viewModel.productDetails.getProductCode(), position);
        FontUtils.hideKeyboard(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned first because the toolbar setup and every callback that shows or
        // hides views read it.
        binding = (WishListBinding) DataBindingUtil.setContentView(this, R.layout.activity_wish_list);
        setupToolbar(binding.toolbar);
        // The no-argument overload sets the title only when an action bar exists, so it runs after
        // the toolbar from the binding is set up.
        setupToolbar();
        initViewModel();
    }


    @Override
    public void openProductDetails(int productCode) {
        Intent openProductDetails = new Intent(this, ProductDetail.class);
        // The product code goes as an int extra, and the page title comes from a string resource.
        openProductDetails.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
        openProductDetails.putExtra("PAGE_TITLE_KEY", getString(R.string.text_products_ordered));
        startActivity(openProductDetails);

    }

    @Override
    public void refreshAfterRemove(int position) {
        FontUtils.hideKeyboard(this);
        adapter.removeItem(viewModel.productDetails.getProductCode(), position);
    }

    @Override
    public void increaseQuantity(MStarProductDetails item, int position) {
        viewModel.increaseQuantity(item, position);
    }

    @Override
    public void decreaseQuantity(MStarProductDetails item, int position) {
        viewModel.decreaseQuantity(item, position);
    }

    @Override
    public void onAddToCart(MStarProductDetails item) {
        viewModel.addToCart(item);
    }

    @Override
    public WishListAdapter setupProductList(List<MStarProductDetails> productDetails, String offerCatName) {
        // For a null or empty list no adapter is built and the recycler is left as it was; the
        // previous adapter, or null, is returned.
        if (productDetails != null && productDetails.size() > 0) {
            adapter = new WishListAdapter(productDetails, this, offerCatName);
            adapter.setAdapterListener(getAdapterListener());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            binding.wishListRecycler.setLayoutManager(mLayoutManager);
            binding.wishListRecycler.setAdapter(adapter);
        }
        return adapter;
    }

    @Override
    public void notifyAdapterChanged() {
        // The adapter exists only after a non-empty setupProductList, so it may still be null
        // here.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base result is ignored: only the home button is handled, by closing the screen, and
        // any other item returns false.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * The View argument is not used; the method only opens the cart route.
     */
    public void proceedCheckout(View view) {
        openCart();
    }

    private void setupToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.text_wishlist));
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(getBaseContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so the list is reloaded on the first show as well as on every
        // return to the screen.
        viewModel.refreshWishList();
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(binding.rootLayout, this, message);
    }

    @Override
    public void showEmptyState(boolean status) {
        // The empty container and the list are shown as opposites, and the search button's
        // listener is set again on every call, replacing the earlier one.
        binding.emptyStateLayout.emptyContainer.setVisibility(status ? View.VISIBLE : View.GONE);
        binding.listLayout.setVisibility(!status ? View.VISIBLE : View.GONE);
        binding.emptyStateLayout.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mRoute = getResources().getString(R.string.route_search);
                AppRouter.navigate(mRoute, WishListActivity.this);
            }
        });
    }

    @Override
    public void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    /** The view model takes the rows' removals. */
    private WishListViewModel getAdapterListener() {
        return viewModel;
    }

    protected WishListViewModel initViewModel() {
        // A ViewModelProvider scoped to this activity returns the same instance across
        // configuration changes, while initialize runs again on each onCreate.
        viewModel = new ViewModelProvider(this).get(WishListViewModel.class);
        viewModel.initialize(AppPreferences.getInstance(getBaseContext()).getUserId(), this, productDetailList);
        // The observer is tied to this activity's lifecycle, so messages are only delivered while
        // it is active.
        viewModel.getMessages().observe(this, new WishListActivity.TextObserver());
        return viewModel;
    }

    // Pushes each new message into the view model and rebinds it to the layout.
    private class TextObserver implements Observer<String> {

        @Override
        public void onChanged(String msg) {
            viewModel.updateMessage(msg);
            binding.setViewModel(viewModel);
        }
    }

    @Override
    public void showMaxLimitMessage() {
        showMessage(getString(R.string.text_medicine_max_limit));
    }
}
