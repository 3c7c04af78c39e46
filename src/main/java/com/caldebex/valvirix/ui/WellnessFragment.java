/*
 * Displays a wellness home screen. onCreateView inflates the binding, sets up the toolbar and
 * creates the view model, and ResultObserver passes each LiveData result to that view model's
 * onWellnessDataAvailable. Each onResume calls init on the view model with this fragment as
 * listener, and the view model then drives the screen through the callbacks here: section lists,
 * error and progress views, and snackbar messages. Clicks from the adapter either start other
 * activities or go to the view model as cart changes with a callback. The options menu offers
 * search and cart, and the cart icon depends on the stored cart count.
 */
package com.caldebex.valvirix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.CaldeBex.Valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.BaseViewModelFragment;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarBanner;
import com.obretia.valvirix.base.model.MstarWellnessSectionDetails;
import com.webengage.sdk.android.WebEngage;

import viewmodel.ProductUpdateCallback;
import viewmodel.WellnessViewModel;

import java.util.List;

import base.FontUtils;
import common.AppUtils;

import state.AnalyticsTracker;
import utils.AppPreferences;
import utils.NetworkUtils;

import com.obretia.valvirix.base.view.SnackbarUtils;

import adapter.ArticleAdapter;

import databinding.WellnessLayoutBinding;

/**
 * Serves as the listener for both the view model and the article adapter, so every screen and item
 * callback arrives in this class.
 */
public final class WellnessFragment extends BaseViewModelFragment<WellnessViewModel> implements WellnessViewModel.WellnessListener, ArticleAdapter.ArticleListener {

    /**
     * Assigned only in initViewModel, so every method that uses it depends on onCreateView having
     * run first.
     */
    private WellnessViewModel wellnessViewModel;
    /**
     * Inflated in onCreateView; every UI callback below writes through this binding.
     */
    private WellnessLayoutBinding wellnessBinding;
    /**
     * Overwritten with the callback passed to each add or quantity-change request.
     */
    private ProductUpdateCallback mListener;
    /**
     * Replaced with a new adapter each time showWellnessSections receives a non-empty list.
     */
    private ArticleAdapter adapter;

    /**
     * Passes an add-to-cart request from the adapter to the view model, along with the item's
     * parent position and callback.
     */
    @Override
    public void addProductToCart(MStarProductDetails updatedProduct, int parenPosition, ProductUpdateCallback productUpdateCallback) {
        mListener = productUpdateCallback;
        wellnessViewModel.addToCart(updatedProduct, parenPosition, productUpdateCallback);
    }

    @Override
    public void onBannerClick(MstarBanner banner) {
        if (banner.getUrl().startsWith("https://")) {
            AppUtils.openBannerUrl(getActivity(), banner, getActivity());
        } else {
            Intent intent = new Intent(getActivity(), WellnessCategoryViewAllActivity.class);
            intent.putExtra("WELLNESS_VIEW_ALL_CODES", banner.getUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onProductClick(int productID) {
        Intent intent = new Intent(getActivity(), ProductDetail.class);
        // The product ID is sent as an int extra.
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productID);
        startActivity(intent);
    }

    /**
     * Uses the same flow as addProductToCart, but for quantity changes.
     */
    @Override
    public void updateProductQuantity(MStarProductDetails updatedProduct, int parenPosition, ProductUpdateCallback productUpdateCallback) {
        mListener = productUpdateCallback;
        wellnessViewModel.updateCartQuantity(updatedProduct, parenPosition, productUpdateCallback);
    }

    @Override
    public void showWellnessSections(List<? extends MstarWellnessSectionDetails> sectionDetails) {
        // On a null or empty list the adapter is left as it was, but the list is still faded in
        // below.
        if (sectionDetails != null && !sectionDetails.isEmpty()) {
            wellnessBinding.wellnessList.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new ArticleAdapter(sectionDetails, this);
            wellnessBinding.wellnessList.setAdapter(adapter);
        }
        Fade fade = new Fade();
        fade.setDuration(1000);
        fade.addTarget(wellnessBinding.wellnessList);
        // This must run before the visibility change so the change is animated. Only the list
        // fades, over 1000 ms (one second).
        TransitionManager.beginDelayedTransition(wellnessBinding.contentLayout, fade);
        wellnessBinding.wellnessList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCategoryClick(MStarProductDetails categoryDetails) {
        Intent intent = new Intent(getActivity(), CategoryActivity.class);
        intent.putExtra("CATEGORY_ID", categoryDetails.getId());
        intent.putExtra("CATEGORY_NAME", categoryDetails.getName());
        startActivity(intent);
    }

    @Override
    public void setContentVisible(boolean showDetail) {
        // With true, the list is shown and the network error hidden; with false, the reverse.
        wellnessBinding.wellnessList.setVisibility(showDetail ? View.VISIBLE : View.GONE);
        wellnessBinding.networkErrorLayout.setVisibility(showDetail ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.showSnackbar(wellnessBinding.wellnessList, getActivity(), message);
    }

    @Override
    public void setErrorVisible(boolean showDetail) {
        // The sense is reversed from setContentVisible: true shows the API error layout and hides
        // the list.
        wellnessBinding.wellnessList.setVisibility(showDetail ? View.GONE : View.VISIBLE);
        wellnessBinding.apiErrorLayout.setVisibility(showDetail ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress() {
        // Loading is shown on the progress bar inside the toolbar's custom layout, through the
        // base class setLoading.
        setLoading(true, wellnessBinding.toolBarCustomLayout.progressBar);
    }

    @Override
    public void hideProgress() {
        setLoading(false, wellnessBinding.toolBarCustomLayout.progressBar);
    }

    @Override
    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(getActivity());
    }

    @Override
    public void openProductListByType(MStarProductDetails imageItem, String bannerType) {
        // Banner types match case-insensitively, so "brand" matches BRAND. TextUtils.isEmpty
        // treats null as empty, and an empty or unknown type starts no activity.
        if (!TextUtils.isEmpty(bannerType) && "CATEGORY".equalsIgnoreCase(bannerType)) {
            // Top-level categories open the category screen, deeper ones the product list
            Intent categoryIntent = new Intent(getActivity(), imageItem.getLevel() == 1 || imageItem.getLevel() == 0 ? CategoryActivity.class : ProductList.class);
            categoryIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            categoryIntent.putExtra("CATEGORY_ID", imageItem.getId());
            categoryIntent.putExtra("CATEGORY_NAME", imageItem.getName());
            startActivity(categoryIntent);
        } else if (!TextUtils.isEmpty(bannerType) && "MANUFACTURER".equalsIgnoreCase(bannerType)) {
            Intent intent = new Intent(getActivity(), ProductList.class);
            intent.putExtra("MANUFACTURER_ID", imageItem.getId());
            intent.putExtra("MANUFACTURER_NAME", imageItem.getName());
            startActivity(intent);
        } else if (!TextUtils.isEmpty(bannerType) && "BRAND".equalsIgnoreCase(bannerType)) {
            Intent intent = new Intent(getActivity(), ProductList.class);
            // A null or empty URL or name is sent as an empty string, so the receiver always gets
            // a non-null extra.
            intent.putExtra("BRAND_URL", !TextUtils.isEmpty(imageItem.getUrl()) ? imageItem.getUrl() : "");
            intent.putExtra("BRAND_NAME", !TextUtils.isEmpty(imageItem.getName()) ? imageItem.getName() : "");
            intent.putExtra("IS_FOR_BRAND_URL", "url");
            startActivity(intent);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The cart icon is picked by index 1, so this depends on cart being the second item in
        // default_menu. A count of 0 or less gives ic_shopping_cart, and with no activity the icon
        // is set to null.
        inflater.inflate(R.menu.default_menu, menu);
        final int cartCount = AppPreferences.getInstance(getContext()).getCartCount();
        if (cartCount > 0) {
            menu.getItem(1).setIcon(getActivity() != null ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_cart) : null);
        } else {
            menu.getItem(1).setIcon(getActivity() != null ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_shopping_cart) : null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        wellnessBinding = WellnessLayoutBinding.inflate(inflater, container, false);
        // The host activity must be a NavigationActivity for this cast to succeed. The null check
        // only covers a fragment with no activity.
        NavigationActivity navigationActivity = (NavigationActivity) getActivity();
        if (navigationActivity != null) {
            navigationActivity.setSupportActionBar(wellnessBinding.toolBarCustomLayout.toolbar);
        }
        setupToolbar(wellnessBinding.toolBarCustomLayout.collapsingToolbar, getString(R.string.text_wellness));
        // Must come after the binding is inflated, since initViewModel binds the retry buttons
        // against its root.
        initViewModel();
        return wellnessBinding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The base result is not used. Search and cart are handled here, and every other ID
        // returns false.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                return true;

            case R.id.cart:
                openCart();
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the view model gets this listener and the preferences again
        // each time the screen comes back to the foreground.
        wellnessViewModel.init(this, AppPreferences.getInstance(getActivity()));
        AnalyticsTracker.getInstance().trackScreenView(getActivity(), "Wellness Home");
    }

    @Override
    public void onStart() {
        super.onStart();
        // This WebEngage event fires on start, separately from the tracker screen view sent on
        // resume.
        WebEngage.get().analytics().screenNavigated("Wellness Page");
    }

    private void openCart() {
        startActivity(new Intent(getActivity(), MStarCartActivity.class));
    }

    /**
     * The expanded and collapsed titles use the same bold font asset and differ only in text
     * appearance style.
     */
    public void setupToolbar(CollapsingToolbarLayout collapsingToolbar, String title) {
        collapsingToolbar.setTitle(title);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(getActivity(), "font/Lato-Bold.ttf"));
        collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(getActivity(), "font/Lato-Bold.ttf"));
    }

    @Override
    public void hideKeyboard() {
        AppUtils.hideKeyboard(getActivity(), wellnessBinding.getRoot());
    }

    protected WellnessViewModel initViewModel() {
        // The provider is scoped to this fragment, so the same view model is returned when the
        // view is recreated. The observer is tied to the view lifecycle, so it stops when the view
        // is destroyed.
        wellnessViewModel = new ViewModelProvider(this).get(WellnessViewModel.class);
        wellnessViewModel.getWellnessLiveData().observe(getViewLifecycleOwner(), new ResultObserver());
        bindRetryButtons(wellnessViewModel, wellnessBinding.getRoot());
        return wellnessViewModel;
    }

    @Override
    public void showMaxLimitMessage() {
        // Goes through showMessage, so the limit text appears as a snackbar anchored on the list.
        showMessage(getString(R.string.text_medicine_max_limit));
    }

    /**
     * Skips a null response or a response with a null result, so onWellnessDataAvailable only
     * receives a present result.
     */
    private final class ResultObserver implements Observer<MStarBasicResponseTemplateModel> {
        @Override
        public void onChanged(MStarBasicResponseTemplateModel mstarHomeDetails) {
            if (mstarHomeDetails != null && mstarHomeDetails.getResult() != null) {
                wellnessViewModel.onWellnessDataAvailable(mstarHomeDetails.getResult());
            }
        }
    }
}
