/*
 * Shows a screen of wellness offer sections in a RecyclerView and turns taps on them into
 * navigation or cart changes. onCreate binds the layout, sets up the toolbars and then creates
 * NewOffersViewModel, whose offers LiveData is observed so that each non-null result is handed
 * back to the view model's processResult. The view model then drives the screen through the
 * listener callbacks here: sections, loader, content, empty state and messages. Every view
 * callback reads wellnessBinding, so the binding has to exist before initViewModel runs. onResume
 * asks the view model to refresh each time the screen comes back to the front, and it also records
 * analytics.
 */
package com.caldebex.valvirix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarBanner;
import com.obretia.valvirix.base.model.MstarWellnessSectionDetails;
import com.webengage.sdk.android.WebEngage;

import viewmodel.NewOffersViewModel;
import viewmodel.ProductUpdateCallback;

import java.util.List;

import common.AppUtils;

import utils.AppPreferences;
import state.AnalyticsTracker;
import utils.NetworkUtils;

import com.obretia.valvirix.base.view.SnackbarUtils;

import adapter.ArticleAdapter;

import databinding.WellnessLayoutBinding;

public final class NewOffersActivity extends BaseViewModelActivity<NewOffersViewModel> implements NewOffersViewModel.Listener, ArticleAdapter.ArticleListener {
    /**
     * Set once in initViewModel. onResume and the LiveData observer, through viewModelOf, both
     * read it, so neither may run before onCreate.
     */
    private NewOffersViewModel mViewModel;
    /**
     * Holds the callback from the most recent addProductToCart or updateProductQuantity call. Each
     * call replaces the previous one.
     */
    private ProductUpdateCallback mListener;
    /**
     * Assigned in onCreate from the data-binding layout. Every view callback below dereferences
     * it.
     */
    private WellnessLayoutBinding wellnessBinding;
    /**
     * Replaced by a new adapter each time showWellnessSections receives a non-empty list.
     */
    private ArticleAdapter adapter;

    /**
     * Static accessor that the inner observer class uses to reach the view model field.
     */
    public static final NewOffersViewModel viewModelOf(NewOffersActivity newOffersActivity) {
        return newOffersActivity.mViewModel;
    }

    private final void openCart() {
        startActivity(new Intent(NewOffersActivity.this, com.caldebex.valvirix.ui.MStarCartActivity.class));
    }

    @Override
    public void addProductToCart(MStarProductDetails mStarProductDetails, int parentPosition, ProductUpdateCallback callback) {
        mListener = callback;

        // The add is delegated to the view model along with the row position, and the callback is
        // passed on so the row can update when the view model reports back.
        mViewModel.addToCart(mStarProductDetails, parentPosition, callback);
    }

    @Override
    public void onBannerClick(MstarBanner mstarBanner) {
        String imageUrl = mstarBanner.getUrl();
        if (imageUrl.startsWith("https://")) {
            AppUtils.openBannerUrl(this, mstarBanner, this);
        } else {
            Intent intent = new Intent(NewOffersActivity.this, WellnessCategoryViewAllActivity.class);
            intent.putExtra("WELLNESS_VIEW_ALL_CODES", mstarBanner.getUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onProductClick(int productCode) {
        Intent intent = new Intent(this, ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
        startActivity(intent);
    }

    @Override
    public void updateProductQuantity(MStarProductDetails mStarProductDetails, int parentPosition, ProductUpdateCallback callback) {
        mListener = callback;

        // Quantity changes from the adapter are routed to the view model's removeFromCart with the
        // same position and callback.
        mViewModel.removeFromCart(mStarProductDetails, parentPosition, callback);
    }

    @Override
    public void showWellnessSections(List<? extends MstarWellnessSectionDetails> list) {
        boolean noSections;

        // noSections is true when there is nothing to show. A null or empty list keeps the current adapter
        // and its sections.
        if (list != null && !list.isEmpty()) {
            noSections = false;
        } else {
            noSections = true;
        }
        if (!noSections) {
            // A fresh LinearLayoutManager and adapter are installed together, so a second
            // non-empty list fully replaces the earlier sections.
            wellnessBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ArticleAdapter(list, this);
            wellnessBinding.recyclerView.setAdapter(adapter);
        }
        // the list is faded in whether or not it got new sections
        Fade fadeTransition = new Fade();
        // The fade lasts 1000 ms and is limited to headerView as its target.
        // beginDelayedTransition has to be called before the visibility change so that the change
        // is captured and animated.
        fadeTransition.setDuration(1000);
        View nestedScrollView = wellnessBinding.headerView;
        fadeTransition.addTarget(nestedScrollView);
        TransitionManager.beginDelayedTransition(wellnessBinding.recyclerView, fadeTransition);
        wellnessBinding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCategoryClick(MStarProductDetails mStarProductDetails) {
        Intent intent = new Intent(this, CategoryActivity.class);
        intent.putExtra("CATEGORY_ID", mStarProductDetails.getId());
        intent.putExtra("CATEGORY_NAME", mStarProductDetails.getName());
        startActivity(intent);
    }

    protected NewOffersViewModel initViewModel() {
        // ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change. The observer is tied to the activity's lifecycle, so it delivers
        // only while the activity is started.
        mViewModel = new ViewModelProvider(this).get(NewOffersViewModel.class);
        mViewModel.getOffersLiveData().observe(this, new NewOffersResultObserver());
        bindRetryButtons(mViewModel);
        return mViewModel;
    }

    @Override
    public void showContent(boolean visible) {
        ViewGroup viewGroup = wellnessBinding.recyclerView;
        // The list and the placeholder always take opposite states: visible=true shows the list
        // and hides the placeholder, and false does the reverse.
        viewGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        View shimmerFrameLayout = wellnessBinding.placeholderView;
        shimmerFrameLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        ViewGroup viewGroup = wellnessBinding.recyclerView;
        SnackbarUtils.showSnackbar(viewGroup, this, message);
    }

    @Override
    public void showEmptyState(boolean empty) {
        ViewGroup viewGroup = wellnessBinding.recyclerView;
        // empty=true hides the list and shows emptyStateView; false does the opposite.
        viewGroup.setVisibility(empty ? View.GONE : View.VISIBLE);
        View nestedScrollView = wellnessBinding.emptyStateView;
        nestedScrollView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoader() {
        wellnessBinding.toolbarLayout.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        wellnessBinding.toolbarLayout.progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(this);
    }

    @Override
    public void openProductListByType(MStarProductDetails mStarProductDetails, String type) {
        Intent intent;
        // The type is matched ignoring case. A null or empty type, or any value other than
        // CATEGORY, MANUFACTURER or BRAND, starts nothing.
        if (!TextUtils.isEmpty(type) && "CATEGORY".equalsIgnoreCase(type)) {
            // Category levels 0 and 1 open CategoryActivity, and deeper levels open ProductList.
            // For example, level 2 goes to ProductList.
            if (mStarProductDetails.getLevel() == 1 || mStarProductDetails.getLevel() == 0) {
                intent = new Intent(NewOffersActivity.this, CategoryActivity.class);
            } else {
                intent = new Intent(NewOffersActivity.this, ProductList.class);
            }
            // SINGLE_TOP reuses the target activity if it is already on top, instead of stacking a
            // second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("CATEGORY_ID", mStarProductDetails.getId());
            intent.putExtra("CATEGORY_NAME", mStarProductDetails.getName());
            startActivity(intent);
        } else if (!TextUtils.isEmpty(type) && "MANUFACTURER".equalsIgnoreCase(type)) {
            Intent manufacturerIntent = new Intent(NewOffersActivity.this, ProductList.class);
            manufacturerIntent.putExtra("MANUFACTURER_ID", mStarProductDetails.getId());
            manufacturerIntent.putExtra("MANUFACTURER_NAME", mStarProductDetails.getName());
            startActivity(manufacturerIntent);
        } else if (!TextUtils.isEmpty(type) && "BRAND".equalsIgnoreCase(type)) {
            Intent brandIntent = new Intent(NewOffersActivity.this, ProductList.class);
            // A null or empty URL or name is replaced with "", so the brand screen never receives
            // a missing extra.
            String url = !TextUtils.isEmpty(mStarProductDetails.getUrl()) ? mStarProductDetails.getUrl() : "";
            brandIntent.putExtra("BRAND_URL", url);
            String name = !TextUtils.isEmpty(mStarProductDetails.getName()) ? mStarProductDetails.getName() : "";
            brandIntent.putExtra("BRAND_NAME", name);
            brandIntent.putExtra("IS_FOR_BRAND_URL", "url");
            startActivity(brandIntent);
        }
    }

    private final class NewOffersResultObserver implements Observer<MStarBasicResponseTemplateModel> {

        @Override
        public void onChanged(MStarBasicResponseTemplateModel mStarBasicResponseTemplateModel) {
            // A null response, or one with a null result, is ignored and the screen is left as it
            // was.
            if (mStarBasicResponseTemplateModel != null && mStarBasicResponseTemplateModel.getResult() != null) {
                NewOffersViewModel viewModelOf = NewOffersActivity.viewModelOf(NewOffersActivity.this);
                viewModelOf.processResult(mStarBasicResponseTemplateModel.getResult());
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is bound before the toolbar setup and before initViewModel, because both read
        // wellnessBinding.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_wellness);
        wellnessBinding = (WellnessLayoutBinding) binding;
        WellnessLayoutBinding wellnessLayoutBinding = wellnessBinding;
        setupToolbar(wellnessLayoutBinding.toolbarLayout.toolbar);
        WellnessLayoutBinding wellnessLayoutBinding2 = wellnessBinding;
        setupCollapsingToolbar(wellnessLayoutBinding2.toolbarLayout.collapsingToolbar, getString(R.string.text_offer));
        initViewModel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.beauty_menu, menu);
        // When the stored cart count is above zero the item at index 2 shows ic_cart; otherwise it
        // shows ic_shopping_cart. Index 2 is the third item of beauty_menu.
        if (AppPreferences.getInstance(this).getCartCount() > 0) {
            MenuItem item = menu.getItem(2);
            item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_cart));
        } else {
            MenuItem item = menu.getItem(2);
            item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The superclass result is ignored. Home finishes the screen, search opens SearchActivity,
        // cart and allOffer are handled here, and any other id returns false.
        super.onOptionsItemSelected(menuItem);
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId != R.id.search) {
            boolean handled = true;
            if (itemId == R.id.cart) {
                openCart();
            } else if (itemId == R.id.allOffer) {
                startActivity(new Intent(this, OfferActivity.class));
            } else {
                return false;
            }
            return handled;
        } else {
            startActivity(new Intent(this, SearchActivity.class));
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        NewOffersViewModel newOffersViewModel = mViewModel;
        AppPreferences instance = AppPreferences.getInstance(this);
        // The refresh runs on every resume, so returning from the cart or a detail screen reloads
        // the data with the current preferences.
        newOffersViewModel.refreshData(this, instance);
        AnalyticsTracker.getInstance().trackScreenView(this, "Wellness Home");
    }

    @Override
    protected void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Wellness Page");
    }

    @Override
    public void navigateHome() {
        AppUtils.goToHome(this);
    }

    @Override
    public void showMaxLimitMessage() {
        String string = getString(R.string.text_medicine_max_limit);
        // The max-limit text reuses showMessage, so it appears as a snackbar anchored on the list.
        showMessage(string);
    }
}
