/*
 * Runs a beauty landing screen. onCreateView inflates the layout and installs the toolbar, then
 * creates a BeautyPageViewModel and hands it this fragment and the preferences; every onResume
 * asks the view model to load the page. Results return through the overridden callbacks, which
 * swap the shimmer, content and error views, fill a horizontal banner list and a vertical section
 * list, and show snackbars. Cart changes from the lists go to the view model as quantity increases
 * or decreases, and the outcome is forwarded to the callback stored with the latest request. Taps
 * on banners, products, categories and menu items start other screens.
 */
package com.caldebex.valvirix.ui;

import android.content.Context;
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

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.BaseViewModelFragment;
import com.obretia.valvirix.base.model.BeautyResponseModel;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarBanner;

import viewmodel.BeautyPageViewModel;
import viewmodel.ProductUpdateCallback;

import java.util.Collection;

import common.AppUtils;
import base.FontUtils;

import kotlin.jvm.internal.Intrinsics;

import utils.AppPreferences;
import utils.NetworkUtils;
import helper.ProductNavigator;

import com.obretia.valvirix.base.view.SnackbarUtils;

import adapter.ArticleAdapter;
import adapter.HomeGridAdapter;

import databinding.FragmentBeautyPageBinding;

import kotlin.text.StringsKt;

public final class BeautyPageFragment extends BaseViewModelFragment<BeautyPageViewModel> implements BeautyPageViewModel.BeautyPageListener, HomeGridAdapter.HomeGridListener, ArticleAdapter.ArticleListener {

    /**
     * Set in onCreateView. Every later read is checked and throws
     * UninitializedPropertyAccessException while it is still unset, so no callback that touches
     * the views may run before onCreateView.
     */
    private FragmentBeautyPageBinding mBinding;
    /**
     * Obtained from a ViewModelProvider scoped to this fragment, so the same instance survives a
     * configuration change as long as the fragment does.
     */
    private BeautyPageViewModel mViewModel;
    private AppPreferences mPreference;
    /**
     * Callback from the most recent add or update request, which onProductUpdated reports to. A
     * second request before that report replaces it, so only the later caller hears back.
     */
    private ProductUpdateCallback mListener;

    /**
     * Stores the caller's callback before asking for the increase, so the result reaches that
     * callback in onProductUpdated. Throws UninitializedPropertyAccessException if called before
     * initViewModel.
     */
    @Override
    public void addProductToCart(MStarProductDetails updatedProduct, int quantity, ProductUpdateCallback callback) {
        Intrinsics.checkNotNullParameter(updatedProduct, "updatedProduct");
        Intrinsics.checkNotNullParameter(callback, "callback");
        mListener = callback;
        BeautyPageViewModel beautyPageViewModel = mViewModel;
        if (beautyPageViewModel != null) {
            beautyPageViewModel.increaseQuantity(updatedProduct, quantity);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    @Override
    public void onBannersLoaded(MStarBasicResponseTemplateModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // The banner list is shown only when the result exists and its beauty banner collection is
        // non-empty. A null result or an empty list falls through to the code below that hides it.
        if (model.getResult() != null) {
            Collection<?> beautyBanner = model.getResult().getBeautyBanner();
            if (beautyBanner != null && !beautyBanner.isEmpty()) {
                FragmentBeautyPageBinding mBinding = this.mBinding;
                if (mBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                mBinding.bannerRecycler.setVisibility(View.VISIBLE);
                FragmentBeautyPageBinding mBinding2 = this.mBinding;
                if (mBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                mBinding2.bannerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                HomeGridAdapter primaryBanneradapter = new HomeGridAdapter(model.getResult().getBeautyBanner(), "Primary Banners", this, true);
                FragmentBeautyPageBinding mBinding3 = this.mBinding;
                if (mBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                mBinding3.bannerRecycler.setAdapter(primaryBanneradapter);
                FragmentBeautyPageBinding mBinding4 = this.mBinding;
                if (mBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // setupBannerList is applied after the adapter is set. invalidateItemDecorations
                // then makes the list recompute its decorations for the new items.
                AppUtils.setupBannerList(mBinding4.bannerRecycler);
                FragmentBeautyPageBinding mBinding5 = this.mBinding;
                if (mBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                mBinding5.bannerRecycler.invalidateItemDecorations();
                // Impressions for the whole banner list are recorded under "home_main" with the
                // value 1 each time banners load, so each reload on resume records them again.
                ProductNavigator.getInstance().trackBannerImpressions(getActivity(), model.getResult().getBeautyBanner(), "home_main", 1);
                return;
            }
        }
        FragmentBeautyPageBinding mBinding6 = this.mBinding;
        if (mBinding6 != null) {
            mBinding6.bannerRecycler.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    @Override
    public void onBannerClick(MstarBanner banner) {
        Intrinsics.checkNotNullParameter(banner, "banner");
        AppUtils.openBannerUrl(getActivity(), banner, getActivity());
    }

    @Override
    public void onProductClick(int productCode) {
        // Opens ProductDetail with the tapped product's code as its only extra.
        Intent intent = new Intent(getActivity(), ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
        startActivity(intent);
    }

    @Override
    public void updateProductQuantity(MStarProductDetails updatedProduct, int quantity, ProductUpdateCallback callback) {
        Intrinsics.checkNotNullParameter(updatedProduct, "updatedProduct");
        Intrinsics.checkNotNullParameter(callback, "callback");
        mListener = callback;
        BeautyPageViewModel beautyPageViewModel = mViewModel;
        if (beautyPageViewModel != null) {
            beautyPageViewModel.decreaseQuantity(updatedProduct, quantity);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    @Override
    public void setShimmerVisible(boolean visible) {
        FragmentBeautyPageBinding mBinding = this.mBinding;
        if (mBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Shimmer and content are kept exclusive: showing one hides the other.
        mBinding.contentLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        FragmentBeautyPageBinding mBinding2 = this.mBinding;
        if (mBinding2 != null) {
            mBinding2.shimmerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    @Override
    public void onSectionsLoaded(BeautyResponseModel model) {
        // The section adapter is set only for a non-null model with a non-empty list. The fade-in
        // below runs in every case, even with no sections.
        if (model != null) {
            Collection<?> sectionList = model.getSectionList();
            if (sectionList != null && !sectionList.isEmpty()) {
                ArticleAdapter articleAdapter = new ArticleAdapter(model.getSectionList(), this);
                FragmentBeautyPageBinding mBinding = this.mBinding;
                if (mBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                mBinding.sectionRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                FragmentBeautyPageBinding mBinding2 = this.mBinding;
                if (mBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                mBinding2.sectionRecycler.setAdapter(articleAdapter);
            }
        }
        // beginDelayedTransition must run before the visibility change for the change to be
        // animated. The fade targets only contentLayout and lasts 1000 ms.
        Fade fade = new Fade();
        fade.setDuration(1000);
        FragmentBeautyPageBinding mBinding3 = this.mBinding;
        if (mBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        fade.addTarget(mBinding3.contentLayout);
        FragmentBeautyPageBinding mBinding4 = this.mBinding;
        if (mBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        TransitionManager.beginDelayedTransition(mBinding4.rootLayout, fade);
        FragmentBeautyPageBinding mBinding5 = this.mBinding;
        if (mBinding5 != null) {
            mBinding5.contentLayout.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    @Override
    public void onCategoryClick(MStarProductDetails category) {
        // Opens CategoryActivity whatever the category's level, unlike openProductListByType,
        // which picks the screen by level.
        Intrinsics.checkNotNullParameter(category, "category");
        Intent intent = new Intent(getActivity(), CategoryActivity.class);
        intent.putExtra("CATEGORY_ID", category.getId());
        intent.putExtra("CATEGORY_NAME", category.getName());
        startActivity(intent);
    }

    @Override
    public void onProductUpdated(MStarProductDetails mProductDetail, int quantity) {
        Intrinsics.checkNotNullParameter(mProductDetail, "mProductDetail");
        // With no stored callback the update reaches no one, and only the loading indicator is
        // cleared.
        if (mListener != null) {
            ProductUpdateCallback productUpdateCallback = this.mListener;
            if (productUpdateCallback != null) {
                productUpdateCallback.onUpdated(mProductDetail, quantity);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mListener");
                throw null;
            }
        }
        hideLoading();
    }

    @Override
    public void setContentVisible(boolean visible) {
        FragmentBeautyPageBinding mBinding = this.mBinding;
        if (mBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Content and error view are kept exclusive in the same way as shimmer and content.
        mBinding.contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        FragmentBeautyPageBinding mBinding2 = this.mBinding;
        if (mBinding2 != null) {
            mBinding2.errorView.setVisibility(visible ? View.GONE : View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        FragmentBeautyPageBinding mBinding = this.mBinding;
        if (mBinding != null) {
            SnackbarUtils.showSnackbar(mBinding.rootLayout, getActivity(), message);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(getActivity());
    }

    @Override
    public void showLoading() {
        FragmentBeautyPageBinding mBinding = this.mBinding;
        if (mBinding != null) {
            // Uses the progress bar inside the custom toolbar layout; hideLoading clears the same
            // one.
            setLoading(true, mBinding.toolBarCustomLayout.progressBar);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    @Override
    public void showMaxLimitMessage() {
        // Hides the loading indicator after the message, ending the request the same way
        // onProductUpdated does.
        String maxLimitMessage = getString(R.string.text_medicine_max_limit);
        Intrinsics.checkNotNullExpressionValue(maxLimitMessage, "getString(R.string.text_medicine_max_limit)");
        showMessage(maxLimitMessage);
        hideLoading();
    }

    @Override
    public void openProductListByType(MStarProductDetails productDetails, String type) {
        Class<?> productListClass;
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        Intrinsics.checkNotNullParameter(type, "type");
        // The type is compared ignoring case, so "category" and "Category" both match. An empty or
        // unknown type starts nothing.
        if (!TextUtils.isEmpty(type) && StringsKt.equals("CATEGORY", type, true)) {
            // Levels 0 and 1 open CategoryActivity; any deeper level, such as 2, opens ProductList
            // with the same id and name. SINGLE_TOP reuses the target activity if it is already on
            // top instead of stacking a second copy.
            if (productDetails.getLevel() == 1 || productDetails.getLevel() == 0) {
                productListClass = CategoryActivity.class;
            } else {
                productListClass = ProductList.class;
            }
            Intent intent = new Intent(getActivity(), productListClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("CATEGORY_ID", productDetails.getId());
            intent.putExtra("CATEGORY_NAME", productDetails.getName());
            startActivity(intent);
        } else if (!TextUtils.isEmpty(type) && StringsKt.equals("MANUFACTURER", type, true)) {
            Intent intent2 = new Intent(getActivity(), ProductList.class);
            intent2.putExtra("MANUFACTURER_ID", productDetails.getId());
            intent2.putExtra("MANUFACTURER_NAME", productDetails.getName());
            startActivity(intent2);
        } else if (!TextUtils.isEmpty(type) && StringsKt.equals("BRAND", type, true)) {
            Intent intent3 = new Intent(getActivity(), ProductList.class);
            // A missing URL or name is sent as an empty string rather than null, and
            // IS_FOR_BRAND_URL carries the literal "url".
            intent3.putExtra("BRAND_URL", !TextUtils.isEmpty(productDetails.getUrl()) ? productDetails.getUrl() : "");
            intent3.putExtra("BRAND_NAME", !TextUtils.isEmpty(productDetails.getName()) ? productDetails.getName() : "");
            intent3.putExtra("IS_FOR_BRAND_URL", "url");
            startActivity(intent3);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.beauty_menu, menu);
        // The third menu item (index 2) gets ic_cart while the stored cart count is above zero,
        // and ic_shopping_cart otherwise. With no context the icon is set to null.
        if (AppPreferences.getInstance(getActivity()).getCartCount() > 0) {
            MenuItem item = menu.getItem(2);
            Context context = getContext();
            item.setIcon(context != null ? ContextCompat.getDrawable(context, R.drawable.ic_cart) : null);
            return;
        }
        MenuItem item2 = menu.getItem(2);
        FragmentActivity activity = getActivity();
        item2.setIcon(activity != null ? ContextCompat.getDrawable(activity, R.drawable.ic_shopping_cart) : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // onCreateOptionsMenu is only called once this is switched on.
        setHasOptionsMenu(true);
        FragmentBeautyPageBinding binding = FragmentBeautyPageBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        mBinding = binding;
        NavigationActivity navigationActivity = (NavigationActivity) getActivity();
        // The toolbar is installed as the support action bar only when an activity is attached.
        if (navigationActivity != null) {
            FragmentBeautyPageBinding mBinding = this.mBinding;
            if (mBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            navigationActivity.setSupportActionBar(mBinding.toolBarCustomLayout.toolbar);
        }
        // mPreference and mBinding must both be set before initViewModel, which reads them and
        // throws if either is missing.
        AppPreferences preferences = AppPreferences.getInstance(getActivity());
        Intrinsics.checkNotNullExpressionValue(preferences, "getInstance(activity)");
        mPreference = preferences;
        FragmentBeautyPageBinding mBinding2 = this.mBinding;
        if (mBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        CollapsingToolbarLayout collapsingToolbarLayout = mBinding2.toolBarCustomLayout.collapsingToolbar;
        Intrinsics.checkNotNullExpressionValue(collapsingToolbarLayout, "mBinding.toolBarCustomLayout.collapsingToolbar");
        setupToolbar(collapsingToolbarLayout, getString(R.string.string_beauty));
        initViewModel();
        ViewDataBinding viewDataBinding = this.mBinding;
        if (viewDataBinding != null) {
            View root = viewDataBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The super call runs, but its result is ignored. Only the three handled item ids return
        // true.
        super.onOptionsItemSelected(item);
        int itemId = item.getItemId();
        if (itemId == R.id.allOffer) {
            startActivity(new Intent(getActivity(), OfferActivity.class));
        } else if (itemId == R.id.cart) {
            startActivity(new Intent(getActivity(), MStarCartActivity.class));
        } else if (itemId != R.id.search) {
            return false;
        } else {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        BeautyPageViewModel beautyPageViewModel = mViewModel;
        if (beautyPageViewModel != null) {
            // Runs on every resume, so the page is fetched again each time the screen returns to
            // the foreground, not only on first creation.
            beautyPageViewModel.loadPage();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    @Override
    public void hideLoading() {
        FragmentBeautyPageBinding mBinding = this.mBinding;
        if (mBinding != null) {
            setLoading(false, mBinding.toolBarCustomLayout.progressBar);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Expanded and collapsed titles share the Lato-Bold typeface and differ only in text
     * appearance style.
     */
    public final void setupToolbar(CollapsingToolbarLayout collapsingToolbar, String title) {
        Intrinsics.checkNotNullParameter(collapsingToolbar, "collapsingToolbar");
        collapsingToolbar.setTitle(title);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(getActivity(), "font/Lato-Bold.ttf"));
        collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(getActivity(), "font/Lato-Bold.ttf"));
    }

    /**
     * init must receive this fragment and the preferences before bindRetryButtons is given the
     * view model and the layout root. onCreateView ignores the returned view model and relies on
     * the mViewModel field.
     */
    protected BeautyPageViewModel initViewModel() {
        ViewModel viewModel = new ViewModelProvider(this).get(BeautyPageViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this)[BeautyPageViewModel::class.java]");
        BeautyPageViewModel beautyPageViewModel = (BeautyPageViewModel) viewModel;
        mViewModel = beautyPageViewModel;
        if (beautyPageViewModel != null) {
            AppPreferences appPreferences = mPreference;
            if (appPreferences != null) {
                beautyPageViewModel.init(this, appPreferences);
                BeautyPageViewModel beautyPageViewModel2 = mViewModel;
                if (beautyPageViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
                ViewDataBinding viewDataBinding = mBinding;
                if (viewDataBinding != null) {
                    bindRetryButtons(beautyPageViewModel2, viewDataBinding.getRoot());
                    BeautyPageViewModel beautyPageViewModel3 = mViewModel;
                    if (beautyPageViewModel3 != null) {
                        return beautyPageViewModel3;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mPreference");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }
}
