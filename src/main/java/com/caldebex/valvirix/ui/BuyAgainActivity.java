/*
 * Lists products the user has ordered before, so they can be viewed or added to the cart again.
 * Guest users are sent to sign-in instead. BuyAgainViewModel drives the screen through its
 * Listener callbacks: it asks this activity to create the adapter, to update single rows and to
 * refresh the floating cart button. The cart count stored in AppPreferences controls the cart
 * button and the toolbar cart icon. The list is refreshed on every onResume, so changes made on
 * other screens show up when the user returns.
 */
package com.caldebex.valvirix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.view.SnackbarUtils;

import java.util.List;

import adapter.BuyAgainAdapter;
import base.BaseActivity3;
import databinding.ActivityBuyAgainBinding;
import di.ServiceLocator;
import utils.AppPreferences;
import utils.GoogleAnalyticsHelper;
import utils.NetworkUtils;
import viewmodel.BuyAgainViewModel;

public class BuyAgainActivity extends BaseActivity3<BuyAgainViewModel> implements BuyAgainViewModel.Listener {

    private ActivityBuyAgainBinding buyAgainBinding;
    private BuyAgainViewModel buyAgainViewModel;
    private BuyAgainAdapter buyAgainAdapter;
    /**
     * Parsed from the basic-response JSON saved in preferences and handed to each new adapter.
     */
    private MStarBasicResponseTemplateModel model;
    /**
     * Set the first time the cart button animates, so the slide-up plays at most once per activity
     * instance.
     */
    private boolean isBtnAnimate;
    private final GoogleAnalyticsHelper googleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buyAgainBinding = DataBindingUtil.setContentView(this, R.layout.activity_buy_again);
        setSupportActionBar(buyAgainBinding.toolbar);
        setToolbarTitle();

        // A guest is redirected to SignInActivity, and this activity is asked to finish.
        if (AppPreferences.getInstance(this).isGuestUser()) {
            startActivity(new Intent(this, SignInActivity.class));
            finish();
        }

        buyAgainBinding.setViewModel(initViewModel());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.default_menu, menu);
        if (AppPreferences.getInstance(this).getCartCount() > 0) {
            // Assumes default_menu has at least two items, the second being the cart. A filled
            // cart icon means the stored count is above zero.
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_cart));
        } else {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart));
        }
        return true;
    }

    protected BuyAgainViewModel initViewModel() {
        buyAgainViewModel = new ViewModelProvider(this).get(BuyAgainViewModel.class);
        // Reads the stored JSON before the adapter is created, since createBuyAgainAdapter passes
        // this model on.
        model = new Gson().fromJson(AppPreferences.getInstance(this).getBasicResponseJson(), MStarBasicResponseTemplateModel.class);
        buyAgainViewModel.init(this, AppPreferences.getInstance(this));
        bindBaseViewModel(buyAgainViewModel);
        buyAgainBinding.setViewModel(buyAgainViewModel);
        return buyAgainViewModel;
    }

    @Override
    public void setLoading(boolean isLoading) {
        buyAgainBinding.productList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        // While loading, the cart button is hidden only if the cart is empty. Otherwise it stays
        // visible.
        buyAgainBinding.cartButton.setVisibility(isLoading && AppPreferences.getInstance(this).getCartCount() == 0 ? View.GONE : View.VISIBLE);
        buyAgainBinding.loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateEmptyView(String message) {
        // An empty message shows the empty layout and hides the cart button. The button is shown
        // only when a message is present and the cart has items.
        boolean isCartVisible = !TextUtils.isEmpty(message) && AppPreferences.getInstance(this).getCartCount() > 0;
        buyAgainBinding.cartButton.setVisibility(isCartVisible ? View.VISIBLE : View.GONE);

        buyAgainBinding.emptyLayout.setVisibility(TextUtils.isEmpty(message) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAddedToCart(String message) {
        SnackbarUtils.show(buyAgainBinding.rootLayout, this, getString(R.string.text_added_to_cart));
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(buyAgainBinding.rootLayout, this, message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideProgress() {
        buyAgainBinding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        buyAgainBinding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isConnected(this);
    }

    @Override
    public void updateProduct(MStarProductDetails mStarProductDetails, int position) {
        // Does nothing until createBuyAgainAdapter has run. The position must match the list given
        // to that adapter.
        if (buyAgainAdapter != null) {
            buyAgainAdapter.updateItem(position, mStarProductDetails);
        }
    }

    @Override
    public void navigateToProductDetails(int productCode) {
        Intent intent = new Intent(BuyAgainActivity.this, ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
        // The product-detail screen gets the same "products ordered" title as this list.
        intent.putExtra("PAGE_TITLE_KEY", getString(R.string.text_products_ordered));
        startActivity(intent);
    }

    @Override
    public void setContentVisible(boolean isError) {
        buyAgainBinding.productList.setVisibility(isError ? View.VISIBLE : View.GONE);
        buyAgainBinding.errorLayout.setVisibility(isError ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refreshCartButton() {
        // Only the first refresh animates. Later refreshes just update visibility from the current
        // cart count.
        if (!isBtnAnimate) {
            animateButton();
        }
        buyAgainBinding.cartButton.setVisibility(AppPreferences.getInstance(this).getCartCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public BuyAgainAdapter createBuyAgainAdapter(List<MStarProductDetails> mStarProductDetails, BuyAgainAdapter.Listener listener) {
        buyAgainBinding.productList.setLayoutManager(new LinearLayoutManager(this));
        // The view model reshapes the raw list before display, and the adapter holds that prepared
        // list, not the raw one.
        List<MStarProductDetails> pojos = buyAgainViewModel.prepareProductList(mStarProductDetails);
        // Replaces any earlier adapter, so later updateProduct calls reach the newest list.
        buyAgainAdapter = new BuyAgainAdapter(pojos, model, listener, false);
        buyAgainAdapter.setFragmentManager(getSupportFragmentManager());
        buyAgainBinding.productList.setAdapter(buyAgainAdapter);
        if (!isBtnAnimate) {
            animateButton();
        }
        buyAgainBinding.cartButton.setVisibility(AppPreferences.getInstance(this).getCartCount() > 0 ? View.VISIBLE : View.GONE);
        return buyAgainAdapter;
    }

    private void setToolbarTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.text_products_ordered));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        googleAnalyticsHelper.trackScreen("Products Ordered", getClass().getSimpleName());
        // Runs on every return to the screen, including the first one right after onCreate.
        buyAgainViewModel.refresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handler runs first, but its return value is ignored. Items not handled here
        // return false.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.cart) {
            navigateToCart();
            return true;
        }
        if (id == R.id.search) {
            startActivity(new Intent(BuyAgainActivity.this, SearchActivity.class));
            return true;
        }
        return false;
    }

    @Override
    public void navigateToCart() {
        Intent intent = new Intent(BuyAgainActivity.this, MStarCartActivity.class);
        startActivity(intent);
    }

    private void animateButton() {
        isBtnAnimate = true;
        Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        // A 700 ms slide-up applied to the cart button, which plays as soon as it starts.
        bottomUp.setDuration(700);
        buyAgainBinding.cartButton.setAnimation(bottomUp);
        bottomUp.start();
    }
}
