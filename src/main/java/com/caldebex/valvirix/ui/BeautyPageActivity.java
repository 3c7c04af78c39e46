/*
 * Screen that shows a beauty storefront of banners and product sections and sends taps to other
 * screens. onCreate binds the layout and passes this activity to BeautyPageViewModel.setup as its
 * Callbacks, and each onResume calls refresh. The Callbacks methods here draw the result: banners,
 * sections, loading and empty states, messages and the toolbar progress. Banner and section
 * adapters call back here for clicks and cart requests; cart changes go to the view model, and the
 * requesting adapter's listener is kept for onProductSelected. The options menu opens the cart,
 * search and offers, and its cart icon follows the saved cart count.
 */
package com.caldebex.valvirix.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cf.AppPreference;
import cf.ImpressionTracker;
import cf.NetworkUtils;

import com.CaldeBex.Valvirix.R;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.BeautyResponseModel;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarBanner;

import df.SnackbarUtils;

import ie.BannerAdapter;
import ie.SectionAdapter;

import ke.BeautyPageBinding;

import pe.BeautyPageViewModel;
import pe.ProductSelectionListener;

import te.StringUtils;

public final class BeautyPageActivity extends BaseViewModelActivity<BeautyPageViewModel> implements BeautyPageViewModel.Callbacks, BannerAdapter.BannerClickListener, SectionAdapter.SectionListener {

    private BeautyPageViewModel mViewModel;

    private BeautyPageBinding mBinding;

    /**
     * Replaced by every add or remove request, so onProductSelected notifies only the listener of
     * the latest request of either kind.
     */
    private ProductSelectionListener mListener;


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isConnected() {
        return NetworkUtils.isOnline(this);
    }

    @Override
    public void setEmptyState(boolean isEmptyState) {
        // The two views are toggled as a pair, so exactly one of emptyState and content is visible
        // afterwards.
        mBinding.emptyState.setVisibility(isEmptyState ? View.VISIBLE : View.GONE);
        mBinding.content.setVisibility(isEmptyState ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // While loading, the loader replaces emptyState; afterwards emptyState shows, the loader
        // hides, and content is left as it was.
        mBinding.emptyState.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        mBinding.loader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBanners(@NonNull MStarBasicResponseTemplateModel model) {
        // A null result, a null banner list or an empty one all hide the strip; otherwise a
        // horizontal list is built from the banners.
        if (model.getResult() == null || (model.getResult().getBeautyBanner() == null || model.getResult().getBeautyBanner().isEmpty())) {
            mBinding.bannerList.setVisibility(View.GONE);
        } else {
            mBinding.bannerList.setVisibility(View.VISIBLE);
            mBinding.bannerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            BannerAdapter bannerAdapter = new BannerAdapter(model.getResult().getBeautyBanner(), "Primary Banners", this, true);
            mBinding.bannerList.setAdapter(bannerAdapter);
            StringUtils.setupRecyclerView(mBinding.bannerList);
            mBinding.bannerList.E1();
            // Impressions are tracked only in this branch, so a hidden strip records none.
            ImpressionTracker.getInstance().track(this, model.getResult().getBeautyBanner(), "home_main", 1);
        }
    }

    @Override
    public void showSections(BeautyResponseModel request) {
        if (request != null) {
            // Sections are bound only for a non-null, non-empty list; otherwise the section list
            // keeps whatever adapter it had.
            if (request.getSectionList() != null && !request.getSectionList().isEmpty()) {
                SectionAdapter sectionAdapter = new SectionAdapter(request.getSectionList(), this);
                mBinding.sectionList.setLayoutManager(new LinearLayoutManager(this));
                mBinding.sectionList.setAdapter(sectionAdapter);
            }
        }
        // A one-second fade on emptyState, started through beginDelayedTransition, animates the
        // visibility change below; it runs whether or not sections were bound.
        Fade logo = new Fade();
        logo.setDuration(1000);
        logo.addTarget(mBinding.emptyState);
        TransitionManager.beginDelayedTransition(mBinding.root, logo);

        mBinding.emptyState.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound before the view model is set up, since every callback method here
        // uses mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_beauty_page);
        setToolbarTitle(mBinding.toolbar.title, getString(R.string.string_beauty));
        setSupportActionBar(mBinding.toolbar.actionBar);
        initViewModel();
    }

    /**
     * ViewModelProvider returns the same instance across configuration changes, so setup runs
     * again on each new activity and the kept view model gets the current Callbacks.
     */
    protected BeautyPageViewModel initViewModel() {
        mViewModel = new ViewModelProvider(this).get(BeautyPageViewModel.class);
        mViewModel.setup(this, AppPreference.getInstance(this));
        setViewModel(mViewModel);
        return mViewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        mViewModel.refresh();
    }

    @Override
    public void openCategory(MStarProductDetails detail) {
        Intent categoryIntent = new Intent(this, CategoryActivity.class);
        categoryIntent.putExtra("CATEGORY_ID", detail.getId());
        categoryIntent.putExtra("CATEGORY_NAME", detail.getName());
        startActivity(categoryIntent);
    }

    @Override
    public void openProductListing(MStarProductDetails details, String type) {
        // The type is matched case-insensitively against CATEGORY, MANUFACTURER and BRAND; an
        // empty or unmatched type does nothing.
        if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("CATEGORY")) {
            int isShowSubCategory = details.getLevel();
            // Levels 0 and 1 open CategoryActivity and any other level opens ProductList, so level
            // 2 sends the same category extras to ProductList.
            Intent intent = new Intent(this, isShowSubCategory == 1 || isShowSubCategory == 0 ? CategoryActivity.class : ProductList.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("CATEGORY_ID", details.getId());
            intent.putExtra("CATEGORY_NAME", details.getName());
            startActivity(intent);
        } else if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("MANUFACTURER")) {
            Intent intent = new Intent(this, ProductList.class);
            intent.putExtra("MANUFACTURER_ID", details.getId());
            intent.putExtra("MANUFACTURER_NAME", details.getName());
            startActivity(intent);
        } else if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("BRAND")) {
            Intent intent = new Intent(this, ProductList.class);
            // A missing URL or name is sent as an empty string.
            intent.putExtra("BRAND_URL", !TextUtils.isEmpty(details.getUrl()) ? details.getUrl() : "");
            intent.putExtra("BRAND_NAME", !TextUtils.isEmpty(details.getName()) ? details.getName() : "");
            intent.putExtra("IS_FOR_BRAND_URL", "url");
            startActivity(intent);
        }
    }

    @Override
    public void onBannerClicked(@NonNull MstarBanner banner) {
        StringUtils.navigateToBanner(this, banner, this);
    }

    @Override
    public void requestAddToCart(@NonNull MStarProductDetails updatedProduct, int position, @NonNull ProductSelectionListener listener) {
        mListener = listener;
        mViewModel.addToCart(updatedProduct, position);
    }

    @Override
    public void requestRemoveFromCart(@NonNull MStarProductDetails updatedProduct, int position, @NonNull ProductSelectionListener listener) {
        mListener = listener;
        mViewModel.removeFromCart(updatedProduct, position);
    }

    @Override
    public void onProductSelected(@NonNull MStarProductDetails mProductDetail, int position) {
        if (mListener != null) {
            mListener.select(mProductDetail, position);
        }
        // The toolbar progress stays on until hideLoader runs, for example through
        // showMaxLimitError.
        showLoader();
    }

    @Override
    public void openProductDetail(int mProductCode) {
        Intent intent = new Intent(this, ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", mProductCode);
        startActivity(intent);
    }


    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.beauty_menu, menu);

        // A count above 0 shows ic_cart, and 0 or less shows ic_shopping_cart. getItem(2) takes
        // the third item by position, so beauty_menu must keep the cart there.
        int counter = AppPreference.getInstance(this).getCartCount();
        MenuItem cartItem = menu.getItem(2);
        Drawable drawable = ContextCompat.getDrawable(this, counter > 0 ? R.drawable.ic_cart : R.drawable.ic_shopping_cart);
        cartItem.setIcon(drawable);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The base class sees every item, but the switch alone decides the result: true for the
        // four handled ids, false otherwise.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.cart:
                startActivity(new Intent(this, MStarCartActivity.class));
                break;
            case R.id.search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.allOffer:
                Intent intent = new Intent(this, OfferActivity.class);
                startActivity(intent);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(mBinding.root, this, message);
    }
    @Override
    public void showLoader() {
        toggleProgressBar(true, mBinding.toolbar.progress);
    }
    @Override
    public void hideLoader() {
        toggleProgressBar(false, mBinding.toolbar.progress);
    }
    @Override
    public void showMaxLimitError() {
        // Also clears the toolbar progress, such as the one onProductSelected starts.
        showMessage(getString(R.string.text_medicine_max_limit));
        hideLoader();
    }
}
