/*
 * Runs the subscription home screen. It inflates a data-bound layout, gives itself to
 * SubscriptionViewModel as listener, and redraws month tabs, banners, delivery options,
 * most-selling products, cart icons and loading, empty and error views as the view model calls
 * back. onCreate must set binding before initViewModel, because initListeners and most callbacks
 * read it and throw UninitializedPropertyAccessException when it is null. Guest users are routed
 * to sign-in and the activity finishes without observing anything. Much screen state lives in the
 * process-wide AnalyticsTracker singleton (cart id and items, edit mode, selected tab, read-only
 * and last-month flags), which this class both reads and writes.
 */
package com.obretia.valvirix.m3subscription.ui;

import base.BaseActivity3;
import base.FontUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.SubscriptionDeliver;
import com.obretia.valvirix.base.model.SusbcriptionSlide;
import com.obretia.valvirix.base.view.SnackbarUtils;

import utils.AppPreferences;
import utils.AppLogger;
import utils.FireBaseAnalyticsHelper;
import util.WebEngageHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import adapter.BannerAdapter;
import adapter.TabPagerAdapter;

import bindings.ActivitySubscriptionBinding;

import kotlin.jvm.internal.Intrinsics;

import model.TabItem;
import model.SubscriptionMonth;
import model.SubscriptionDetail;
import model.SubscriptionResponse;

import viewmodel.SubscriptionViewModel;

import mostselling.MostSellingAdapter;

import com.obretia.valvirix.m3subscription.fragment.SubscriptionTabFragment;

import kotlin.text.StringsKt;

import com.caldebex.valvirix.R;
import common.AppUtils;

import config.AppConfig;
import state.AnalyticsTracker;

import router.AppRouter;

/**
 * Acts as listener for the view model, the most-selling adapter and every month tab fragment at
 * once; tab fragments receive this instance through newInstance in bindSubscriptionResults.
 */
public final class SubscriptionHomeActivity extends BaseActivity3<SubscriptionViewModel> implements
        SubscriptionViewModel.Listener, MostSellingAdapter.Listener, SubscriptionTabFragment.Listener {
    /**
     * Grows by every non-empty list passed to showMostSellingProducts and is never cleared here;
     * the adapter is built on the argument, not on this list.
     */
    private final List<MStarProductDetails> productDetailsList = new ArrayList<>();
    /**
     * Resolved on the first getValue through FireBaseAnalyticsHelperProvider, which asks the
     * activity's Koin scope for the helper; its only access is in initViewModel for non-guest
     * users, so guests never resolve it.
     */
    private final Lazy fireBaseAnalyticsHelperDelegate;
    /**
     * Created on first use by getWebEngageHelper, which happens in initViewModel for non-guest
     * users and otherwise in onResume.
     */
    private final Lazy webEngageHelperDelegate;
    /**
     * Assigned at the start of initViewModel for guests and non-guests alike; readers still check
     * for null and throw UninitializedPropertyAccessException if it is missing.
     */
    private SubscriptionViewModel subscriptionFragmentViewModel;
    /**
     * Assigned in onCreate before initViewModel; the inner observers and DeliverySeekBarListener
     * read it through getBinding.
     */
    private ActivitySubscriptionBinding binding;
    /**
     * Result-list index of the tab for the current month and year, set only in
     * bindSubscriptionResults outside edit mode; it stays 0 until a match is found, and
     * onPageSelected compares it with the selected page to set the read-only flag.
     */
    private int position;
    /**
     * Set together with position and subscriptionDetails only when a month matches today's; while
     * it is null, onPageSelected leaves the last-month flag unchanged.
     */
    private List<? extends SubscriptionMonth> results;
    /**
     * Details of the matched current month; an empty list makes every page read-only in
     * onPageSelected.
     */
    private List<SubscriptionDetail> subscriptionDetails;
    /**
     * Created only when showMostSellingProducts gets a non-empty list; updateMostSellingItem and
     * updateMostSellingProduct throw UninitializedPropertyAccessException if they run before that.
     */
    private MostSellingAdapter mostSellingAdapter;

    /**
     * Both helpers use SYNCHRONIZED laziness, so concurrent first reads resolve a single instance;
     * the providers get no qualifier and no parameters.
     */
    public SubscriptionHomeActivity() {
        LazyThreadSafetyMode localLazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.fireBaseAnalyticsHelperDelegate = LazyKt.lazy(localLazyThreadSafetyMode, new FireBaseAnalyticsHelperProvider(this, null, null));
        this.webEngageHelperDelegate = LazyKt.lazy(localLazyThreadSafetyMode, new WebEngageHelperProvider(this, null, null));
    }

    /**
     * These static accessors let the inner observers, the page listener and
     * DeliverySeekBarListener read private state; they return the raw field, which may still be
     * null, so callers do their own check.
     */
    public static final ActivitySubscriptionBinding getBinding(SubscriptionHomeActivity subscriptionHomeActivity) {
        return subscriptionHomeActivity.binding;
    }

    /**
     * checkNotNullExpressionValue turns a null from AppPreferences.getInstance into a
     * NullPointerException here rather than later inside the view model.
     */
    private final AppPreferences getPreferences() {
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(appPreferences, "getInstance(...)");
        return appPreferences;
    }

    public static final int getPosition(SubscriptionHomeActivity subscriptionHomeActivity) {
        return subscriptionHomeActivity.position;
    }

    public static final List getResults(SubscriptionHomeActivity subscriptionHomeActivity) {
        return subscriptionHomeActivity.results;
    }

    public static final List getSubscriptionDetails2(SubscriptionHomeActivity subscriptionHomeActivity) {
        return subscriptionHomeActivity.subscriptionDetails;
    }

    public static final SubscriptionViewModel getSubscriptionFragmentViewModel(SubscriptionHomeActivity subscriptionHomeActivity) {
        return subscriptionHomeActivity.subscriptionFragmentViewModel;
    }

    private final FireBaseAnalyticsHelper getFireBaseAnalyticsHelper() {
        // The cast reads the lazy value; the first call triggers the Koin lookup.
        return (FireBaseAnalyticsHelper) this.fireBaseAnalyticsHelperDelegate.getValue();
    }

    private final WebEngageHelper getWebEngageHelper() {
        return (WebEngageHelper) this.webEngageHelperDelegate.getValue();
    }

    /**
     * Wires both back controls and the pager's page listener; initViewModel calls it only for
     * non-guest users, after binding exists.
     */
    private final void initListeners() {
        ActivitySubscriptionBinding binding = this.binding;
        ActivitySubscriptionBinding pagerBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        SubscriptionHomeActivity activity = this;
        // The back button and the toolbar arrow run the same steps as onBackPressed.
        binding.backButton.setOnClickListener(view -> initListeners$lambda$0(activity, view));
        ActivitySubscriptionBinding toolbarBinding = this.binding;
        if (toolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            toolbarBinding = null;
        }
        toolbarBinding.backArrow.setOnClickListener(view -> initListeners$lambda$1(activity, view));
        ActivitySubscriptionBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            pagerBinding = currentBinding;
        }
        // Only onPageSelected does work; it keeps the tracker's selected tab, read-only and
        // last-month flags in step with the pager.
        pagerBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int page) {
                // Saved so that bindSubscriptionResults can reopen this tab when the tracker is in
                // edit mode.
                AnalyticsTracker.getInstance().setSelectedTabPosition(page);
                List details = SubscriptionHomeActivity.getSubscriptionDetails2(SubscriptionHomeActivity.this);
                boolean isLastMonth = false;
                List monthList = null;
                // Only the page at position is editable, and no page is when the matched month has
                // no details. Example: position 2 with non-empty details gives read-only false on
                // page 2 and true on page 3. When no month matched, subscriptionDetails is null
                // and position is 0, so page 0 stays editable.
                if (details != null) {
                    List detailList = SubscriptionHomeActivity.getSubscriptionDetails2(SubscriptionHomeActivity.this);
                    if (detailList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subscriptionDetails");
                        detailList = null;
                    }
                    if (detailList.size() == 0) {
                        AnalyticsTracker.getInstance().setReadOnly(true);
                    } else {
                        AnalyticsTracker.getInstance().setReadOnly(SubscriptionHomeActivity.getPosition(SubscriptionHomeActivity.this) != page);
                    }
                } else {
                    AnalyticsTracker.getInstance().setReadOnly(SubscriptionHomeActivity.getPosition(SubscriptionHomeActivity.this) != page);
                }
                // With 4 results, selecting page 3 sets lastMonthSelected to true and pages 0 to 2
                // set it to false; when results is null or empty, the flag keeps its previous
                // value.
                if (SubscriptionHomeActivity.getResults(SubscriptionHomeActivity.this) != null) {
                    Collection collection = SubscriptionHomeActivity.getResults(SubscriptionHomeActivity.this);
                    if (collection == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("results");
                        collection = null;
                    }
                    if (!collection.isEmpty()) {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        List resultList = SubscriptionHomeActivity.getResults(SubscriptionHomeActivity.this);
                        if (resultList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("results");
                        } else {
                            monthList = resultList;
                        }
                        tracker.setLastMonthSelected(page == monthList.size() - 1 ? true : isLastMonth);
                    }
                }
            }
        });
    }

    /**
     * After a subscription deep link, the shared tracker is replaced and the cart route opens
     * before this screen finishes; otherwise the screen just finishes.
     */
    private static final void initListeners$lambda$0(SubscriptionHomeActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A missing extra counts as false, so a normal launch only finishes.
        if (this$0.getIntent().getBooleanExtra("IS_FROM_SUBSCRIPTION_DEEPLINK", false)) {
            if (AnalyticsTracker.getInstance() != null) {
                // Later AnalyticsTracker.getInstance calls return this new object, not the one
                // whose flags this screen set.
                AnalyticsTracker.setInstance(new AnalyticsTracker());
            }
            AppRouter.navigate(this$0.getResources().getString(R.string.route_valvirix_mstar_cart), this$0);
        }
        this$0.finish();
    }

    private static final void initListeners$lambda$1(SubscriptionHomeActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.getIntent().getBooleanExtra("IS_FROM_SUBSCRIPTION_DEEPLINK", false)) {
            if (AnalyticsTracker.getInstance() != null) {
                AnalyticsTracker.setInstance(new AnalyticsTracker());
            }
            AppRouter.navigate(this$0.getResources().getString(R.string.route_valvirix_mstar_cart), this$0);
        }
        this$0.finish();
    }

    /**
     * The snackbar is anchored to rootLayout; showMaxLimitError reuses this path.
     */
    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ActivitySubscriptionBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        SnackbarUtils.showSnackbar(binding.rootLayout, this, message);
    }

    /**
     * A non-empty list shows subscriptionContent and hides both empty views; for example, three
     * months give content VISIBLE and emptyImage and emptyText GONE.
     */
    @Override
    public void updateEmptyState(List<? extends SubscriptionMonth> items) {
        ActivitySubscriptionBinding binding = this.binding;
        ActivitySubscriptionBinding contentBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        View emptyImage = binding.emptyImage;
        int visible = View.VISIBLE;
        // A null or empty list shows the empty image and text and hides the content.
        emptyImage.setVisibility(items != null && !items.isEmpty() ? View.GONE : View.VISIBLE);
        ActivitySubscriptionBinding emptyBinding = this.binding;
        if (emptyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            emptyBinding = null;
        }
        emptyBinding.emptyText.setVisibility(items != null && !items.isEmpty() ? View.GONE : View.VISIBLE);
        ActivitySubscriptionBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            contentBinding = currentBinding;
        }
        contentBinding.subscriptionContent.setVisibility(items == null || items.isEmpty() ? View.GONE : visible);
    }

    /**
     * Routes through openProductDetail, so when there is no subscription cart one is created
     * instead of opening the detail screen.
     */
    @Override
    public void onProductSelected(int productCode) {
        openProductDetail(productCode);
    }

    /**
     * The banner block is shown only when the list is non-empty and isEnabled is true. Each such
     * call builds a new vertical LinearLayoutManager and BannerAdapter. Every other case hides the
     * block.
     */
    @Override
    public void showBanners(List<? extends SusbcriptionSlide> slideList, boolean isEnabled) {
        ActivitySubscriptionBinding bannerBinding = null;
        if (slideList != null && !slideList.isEmpty() && isEnabled) {
            ActivitySubscriptionBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.bannerLayout.setVisibility(View.VISIBLE);
            ActivitySubscriptionBinding listBinding = this.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                listBinding = null;
            }
            listBinding.bannerList.setLayoutManager(new LinearLayoutManager(this));
            BannerAdapter bannerAdapter = new BannerAdapter(this, slideList);
            ActivitySubscriptionBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                bannerBinding = currentBinding;
            }
            bannerBinding.bannerList.setAdapter(bannerAdapter);
        } else {
            ActivitySubscriptionBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                bannerBinding = binding;
            }
            bannerBinding.bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The view model updates the item at position first, then AppUtils.refreshCart runs with this
     * activity.
     */
    @Override
    public void onProductUpdated(MStarProductDetails updatedProduct, int position) {
        Intrinsics.checkNotNullParameter(updatedProduct, "updatedProduct");
        SubscriptionViewModel subscriptionFragmentViewModel = this.subscriptionFragmentViewModel;
        if (subscriptionFragmentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
            subscriptionFragmentViewModel = null;
        }
        subscriptionFragmentViewModel.updateProduct(updatedProduct, position);
        AppUtils.refreshCart(this);
    }

    /**
     * Navigates only when the tracker already holds at least one most-selling product, passing
     * Subscription and IS_MOST_SELLING as true.
     */
    @Override
    public void openMostSelling() {
        if (AnalyticsTracker.getInstance().getMostSellingProducts().size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("Subscription", true);
            intent.putExtra("IS_MOST_SELLING", true);
            AppRouter.navigate(getString(R.string.route_most_selling), intent, this);
        }
    }

    /**
     * Shows the loader before asking the view model to add the product by its code at position;
     * the loader is not hidden here.
     */
    @Override
    public void onAddProduct(MStarProductDetails mStarProductDetails, int position) {
        Intrinsics.checkNotNullParameter(mStarProductDetails, "mStarProductDetails");
        showLoader(this);
        SubscriptionViewModel subscriptionFragmentViewModel = this.subscriptionFragmentViewModel;
        if (subscriptionFragmentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
            subscriptionFragmentViewModel = null;
        }
        subscriptionFragmentViewModel.addProduct(mStarProductDetails.getProductCode(), position);
    }

    @Override
    public void openCart() {
        AppRouter.navigate(getString(R.string.route_valvirix_mstar_cart), new Intent(), this);
    }

    /**
     * Both cart icons get the same drawable: ic_cart when isAvaliable is true, ic_shopping_cart
     * otherwise.
     */
    @Override
    public void updateCartIcon(boolean isAvaliable) {
        ActivitySubscriptionBinding binding = this.binding;
        ActivitySubscriptionBinding toolbarBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.cartIcon.setImageResource(isAvaliable ? R.drawable.ic_cart : R.drawable.ic_shopping_cart);
        ActivitySubscriptionBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            toolbarBinding = currentBinding;
        }
        toolbarBinding.toolbarCartIcon.setImageResource(isAvaliable ? R.drawable.ic_cart : R.drawable.ic_shopping_cart);
    }

    /**
     * A positive cart id marks the cart available, but nothing here sets it back to false. Each
     * icon shows ic_cart only when the cart id is positive and the tracker holds at least one cart
     * item: id 7 with 0 items, or id 0 with items, both give ic_shopping_cart.
     */
    @Override
    public void onCartStateChanged() {
        Number cartId = AnalyticsTracker.getInstance().getSubscriptionCartId();
        Intrinsics.checkNotNullExpressionValue(cartId, "getSubscriptionCartId(...)");
        if (cartId.intValue() > 0) {
            AnalyticsTracker.getInstance().setCartAvailable(true);
        }
        ActivitySubscriptionBinding binding = this.binding;
        ActivitySubscriptionBinding cartBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ImageView toolbarCartIcon = binding.toolbarCartIcon;
        Number toolbarCartId = AnalyticsTracker.getInstance().getSubscriptionCartId();
        Intrinsics.checkNotNullExpressionValue(toolbarCartId, "getSubscriptionCartId(...)");
        toolbarCartIcon.setImageResource(toolbarCartId.intValue() > 0 && AnalyticsTracker.getInstance().getCartItems().size() > 0 ? R.drawable.ic_cart : R.drawable.ic_shopping_cart);
        ActivitySubscriptionBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            cartBinding = currentBinding;
        }
        ImageView cartIcon = cartBinding.cartIcon;
        Number iconCartId = AnalyticsTracker.getInstance().getSubscriptionCartId();
        Intrinsics.checkNotNullExpressionValue(iconCartId, "getSubscriptionCartId(...)");
        cartIcon.setImageResource(iconCartId.intValue() > 0 && AnalyticsTracker.getInstance().getCartItems().size() > 0 ? R.drawable.ic_cart : R.drawable.ic_shopping_cart);
    }

    /**
     * A true argument makes subscriptionSection VISIBLE; false makes it GONE.
     */
    @Override
    public void setSectionVisible(boolean isHide) {
        ActivitySubscriptionBinding sectionBinding = null;
        if (isHide) {
            ActivitySubscriptionBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                sectionBinding = binding;
            }
            sectionBinding.subscriptionSection.setVisibility(View.VISIBLE);
        } else {
            ActivitySubscriptionBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                sectionBinding = binding;
            }
            sectionBinding.subscriptionSection.setVisibility(View.GONE);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when no most-selling list has been shown yet;
     * otherwise the adapter updates the item by code and position.
     */
    @Override
    public void updateMostSellingItem(int productCode, int position) {
        MostSellingAdapter mostSellingAdapter = this.mostSellingAdapter;
        if (mostSellingAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mostSellingAdapter");
            mostSellingAdapter = null;
        }
        mostSellingAdapter.updateItem(productCode, position);
    }

    /**
     * true shows contentView and hides loadingView; false does the reverse.
     */
    @Override
    public void showProgress(boolean result) {
        ActivitySubscriptionBinding binding = this.binding;
        ActivitySubscriptionBinding contentBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        View loadingView = binding.loadingView;
        int visible = View.VISIBLE;
        loadingView.setVisibility(result ? View.GONE : View.VISIBLE);
        ActivitySubscriptionBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            contentBinding = currentBinding;
        }
        contentBinding.contentView.setVisibility(!result ? View.GONE : visible);
    }

    /**
     * With a positive subscription cart id, the product detail route opens with the code as an
     * extra. With 0 or less, the view model is asked to create the subscription cart instead,
     * passing true and the code, and no navigation happens here.
     */
    @Override
    public void openProductDetail(int productCode) {
        Number cartId = AnalyticsTracker.getInstance().getSubscriptionCartId();
        Intrinsics.checkNotNullExpressionValue(cartId, "getSubscriptionCartId(...)");
        if (cartId.intValue() > 0) {
            Intent intent = new Intent();
            intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
            AppRouter.navigate(getString(R.string.route_product_detail), intent, this);
        } else {
            SubscriptionViewModel subscriptionFragmentViewModel = this.subscriptionFragmentViewModel;
            if (subscriptionFragmentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
                subscriptionFragmentViewModel = null;
            }
            subscriptionFragmentViewModel.createSubscriptionCart(true, productCode);
        }
    }

    /**
     * Only hides the loader; it does not close the screen.
     */
    @Override
    public void onNavigateBack() {
        hideLoader();
    }

    /**
     * Only shows the loader; no sign-in navigation happens here.
     */
    @Override
    public void onLoginRequired() {
        showLoader(this);
    }

    /**
     * Same adapter update as updateMostSellingItem, taking the code from productDetails.
     */
    @Override
    public void updateMostSellingProduct(MStarProductDetails productDetails, int position) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        MostSellingAdapter mostSellingAdapter = this.mostSellingAdapter;
        if (mostSellingAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mostSellingAdapter");
            mostSellingAdapter = null;
        }
        mostSellingAdapter.updateItem(productDetails.getProductCode(), position);
    }

    /**
     * Builds one tab per distinct month title, then picks the starting tab; a null response, a
     * null result or an empty result changes nothing.
     */
    @Override
    public void bindSubscriptionResults(SubscriptionResponse subscriptionList) {
        ActivitySubscriptionBinding pagerBinding = null;
        if ((subscriptionList != null ? subscriptionList.getResult() : null) != null && subscriptionList.getResult().size() > 0) {
            List tabTitles = new ArrayList<>();
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            // The title is the part of the month name before '-', cut to three letters and
            // upper-cased, plus a space and the last two characters of the second part when
            // present. Example: 'Sample-1234' gives 'SAM 34'. A first part shorter than three
            // characters makes substring throw.
            for (SubscriptionMonth month : subscriptionList.getResult()) {
                String monthName = month.getMonthName();
                Intrinsics.checkNotNullExpressionValue(monthName, "getMonthName(...)");
                // Limit 0 means no limit, so 'A-B-C' gives three parts and only the first two are
                // used.
                List monthParts = StringsKt.split(monthName, new char[]{'-'}, false, 0);
                String shortName = ((String) monthParts.get(0)).substring(0, 3);
                Intrinsics.checkNotNullExpressionValue(shortName, "substring(...)");
                String title = shortName.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(title, "toUpperCase(...)");
                if (monthParts.size() > 1) {
                    // takeLast returns the whole string when it has fewer than two characters, so
                    // a second part of '7' stays '7'.
                    title = title + " " + StringsKt.takeLast((String) monthParts.get(1), 2);
                }
                // A title already added is skipped, so two results that shorten to the same title
                // yield one tab, and tab indexes then differ from result indexes.
                if (!tabTitles.contains(title)) {
                    tabTitles.add(title);
                    tabPagerAdapter.addTab(new TabItem(title, SubscriptionTabFragment.Companion.newInstance(title, this)));
                }
            }
            ActivitySubscriptionBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.viewPager.setAdapter(tabPagerAdapter);
            Calendar calendar = Calendar.getInstance();
            ActivitySubscriptionBinding tabBinding = this.binding;
            if (tabBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                tabBinding = null;
            }
            TabLayout tabLayout = tabBinding.tabLayout;
            ActivitySubscriptionBinding viewPagerBinding = this.binding;
            if (viewPagerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewPagerBinding = null;
            }
            tabLayout.setupWithViewPager(viewPagerBinding.viewPager);
            ActivitySubscriptionBinding colorBinding = this.binding;
            if (colorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                colorBinding = null;
            }
            // The first color is for unselected tabs, the second for the selected tab.
            colorBinding.tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.colorLightBlueGrey),
                    ContextCompat.getColor(this, R.color.colorDarkBlueGrey));
            // In edit mode, the tab last recorded by onPageSelected is reopened, and results,
            // position and subscriptionDetails are left as they were.
            if (AnalyticsTracker.getInstance().isEditMode()) {
                ActivitySubscriptionBinding currentBinding = this.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    pagerBinding = currentBinding;
                }
                pagerBinding.viewPager.setCurrentItem(AnalyticsTracker.getInstance().getSelectedTabPosition());
            } else {
                // Select the tab of the current month and year
                String displayName = calendar.getDisplayName(2, 2, Locale.getDefault());
                // Calendar field 1 is YEAR. The display name above uses field 2, MONTH, with style
                // 2, LONG, in the default locale. A month matches only when its name splits on '-'
                // into that full month name and this year as text, so the locale's month names
                // must match the names in the results.
                String year = String.valueOf(Calendar.getInstance().get(1));
                int size = subscriptionList.getResult().size();
                int found = 0;
                // The found flag keeps only the first match. A name without '-' whose first part
                // matches the month makes get(1) throw IndexOutOfBoundsException, which is caught
                // and logged, and the loop moves on.
                for (int index = 0; index < size; index++) {
                    String name = ((SubscriptionMonth) subscriptionList.getResult().get(index)).getMonthName();
                    Intrinsics.checkNotNull(name);
                    List nameParts = StringsKt.split(name, new String[]{"-"}, false, 0);
                    if (displayName != null) {
                        try {
                            if (Intrinsics.areEqual(displayName, nameParts.get(0)) && (Intrinsics.areEqual(year, nameParts.get(1)) && found == 0)) {
                                found = 1;
                                List<SubscriptionMonth> resultList = subscriptionList.getResult();
                                Intrinsics.checkNotNullExpressionValue(resultList, "getResult(...)");
                                // results, position and subscriptionDetails are set together here;
                                // when no month matches, they keep earlier values, which on a
                                // first call are null, 0 and null.
                                results = resultList;
                                position = index;
                                ActivitySubscriptionBinding currentBinding = this.binding;
                                if (currentBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    currentBinding = null;
                                }
                                // Opens the matched tab by result index, which equals the tab
                                // index only when no earlier title was skipped as a duplicate.
                                currentBinding.viewPager.setCurrentItem(index);
                                List<SubscriptionDetail> details = ((SubscriptionMonth) subscriptionList.getResult().get(index)).getSubscriptionDetails();
                                Intrinsics.checkNotNullExpressionValue(details, "getSubscriptionDetails(...)");
                                this.subscriptionDetails = details;
                                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                                List<SubscriptionDetail> subscriptionDetails = this.subscriptionDetails;
                                if (subscriptionDetails == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("subscriptionDetails");
                                    subscriptionDetails = null;
                                }
                                // Read-only when the current month has no subscription details.
                                tracker.setReadOnly(subscriptionDetails.size() == 0);
                                found = 1;
                            }
                        } catch (Exception exception) {
                            // Logged under subscriptionHeaderAPI; the exception neither stops the
                            // loop nor reaches the caller.
                            AppLogger.getInstance().e("subscriptionHeaderAPI", exception.getMessage(), exception);
                        }
                    }
                }
            }
        }
    }

    /**
     * true shows loadingView and hides errorView; false shows errorView and hides loadingView.
     */
    @Override
    public void setEmptyStateVisible(boolean isVisible) {
        ActivitySubscriptionBinding binding = this.binding;
        ActivitySubscriptionBinding errorBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        View loadingView = binding.loadingView;
        int gone = View.GONE;
        loadingView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        ActivitySubscriptionBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            errorBinding = currentBinding;
        }
        errorBinding.errorView.setVisibility(!isVisible ? View.VISIBLE : gone);
    }

    /**
     * Starts the onboarding activity with an explicit intent instead of going through AppRouter.
     */
    @Override
    public void openOnBoarding() {
        startActivity(new Intent(this, OnBoardingSubscriptionActivity.class));
    }

    @Override
    public void openSearch() {
        AppRouter.navigate(getString(R.string.route_search), new Intent(), this);
    }

    /**
     * Does not call super.onBackPressed; the screen closes only through finish, after the
     * deep-link cart handling shared with the back controls.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("IS_FROM_SUBSCRIPTION_DEEPLINK", false)) {
            if (AnalyticsTracker.getInstance() != null) {
                AnalyticsTracker.setInstance(new AnalyticsTracker());
            }
            AppRouter.navigate(getResources().getString(R.string.route_valvirix_mstar_cart), this);
        }
        finish();
    }

    /**
     * binding must be assigned before initViewModel, which wires listeners and observers that read
     * it. The pending-refresh flag is cleared even when initViewModel has just finished the
     * activity for a guest.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.fragment_subscription);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(...)");
        // The generic binding returned for fragment_subscription is cast to the generated
        // ActivitySubscriptionBinding type.
        binding = (ActivitySubscriptionBinding) dataBinding;
        initViewModel();
        AnalyticsTracker.getInstance().setPendingRefresh(false);
    }

    /**
     * The cart-updated flag is cleared before refreshing with 50005, so that refresh runs once per
     * update. Edit mode triggers a refresh with 80000 only when the first condition fails. With no
     * cart update and no edit mode, nothing is reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWebEngageHelper().trackSubscriptionPage();
        Number cartId = AnalyticsTracker.getInstance().getSubscriptionCartId();
        Intrinsics.checkNotNullExpressionValue(cartId, "getSubscriptionCartId(...)");
        int cartIdValue = cartId.intValue();
        SubscriptionViewModel viewModel = null;
        if (cartIdValue > 0 && AnalyticsTracker.getInstance().isCartUpdated()) {
            AnalyticsTracker.getInstance().setCartUpdated(false);
            SubscriptionViewModel subscriptionFragmentViewModel = this.subscriptionFragmentViewModel;
            if (subscriptionFragmentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
            } else {
                viewModel = subscriptionFragmentViewModel;
            }
            viewModel.refreshData(50005);
        } else if (AnalyticsTracker.getInstance().isEditMode()) {
            SubscriptionViewModel subscriptionFragmentViewModel = this.subscriptionFragmentViewModel;
            if (subscriptionFragmentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
            } else {
                viewModel = subscriptionFragmentViewModel;
            }
            viewModel.refreshData(80000);
        }
    }

    /**
     * Refreshes the cart, then sets both icons with the same rule as onCartStateChanged, without
     * touching the cart-available flag.
     */
    @Override
    public void onSubscriptionFinished() {
        AppUtils.refreshCart(this);
        ActivitySubscriptionBinding binding = this.binding;
        ActivitySubscriptionBinding toolbarBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ImageView cartIcon = binding.cartIcon;
        Number cartId = AnalyticsTracker.getInstance().getSubscriptionCartId();
        Intrinsics.checkNotNullExpressionValue(cartId, "getSubscriptionCartId(...)");
        cartIcon.setImageResource(cartId.intValue() > 0 && AnalyticsTracker.getInstance().getCartItems().size() > 0 ? R.drawable.ic_cart : R.drawable.ic_shopping_cart);
        ActivitySubscriptionBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            toolbarBinding = currentBinding;
        }
        ImageView toolbarCartIcon = toolbarBinding.toolbarCartIcon;
        Number toolbarCartId = AnalyticsTracker.getInstance().getSubscriptionCartId();
        Intrinsics.checkNotNullExpressionValue(toolbarCartId, "getSubscriptionCartId(...)");
        toolbarCartIcon.setImageResource(toolbarCartId.intValue() > 0 && AnalyticsTracker.getInstance().getCartItems().size() > 0 ? R.drawable.ic_cart : R.drawable.ic_shopping_cart);
    }

    /**
     * Hides subscriptionContent and shows the empty image and text, the same result
     * updateEmptyState gives for an empty list.
     */
    @Override
    public void showContentState() {
        ActivitySubscriptionBinding binding = this.binding;
        ActivitySubscriptionBinding emptyBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.subscriptionContent.setVisibility(View.GONE);
        ActivitySubscriptionBinding imageBinding = this.binding;
        if (imageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            imageBinding = null;
        }
        imageBinding.emptyImage.setVisibility(View.VISIBLE);
        ActivitySubscriptionBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            emptyBinding = currentBinding;
        }
        emptyBinding.emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Empty input hides the most-selling block and leaves any existing adapter in place. Each
     * non-empty call appends to productDetailsList and builds a new adapter on the given list, so
     * repeated calls add duplicates to the field.
     */
    @Override
    public void showMostSellingProducts(List<? extends MStarProductDetails> productDetailsList) {
        Intrinsics.checkNotNullParameter(productDetailsList, "productDetailsList");
        boolean hasProducts = !productDetailsList.isEmpty();
        ActivitySubscriptionBinding listBinding = null;
        if (hasProducts) {
            this.productDetailsList.addAll(productDetailsList);
            ActivitySubscriptionBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.mostSellingLayout.setVisibility(View.VISIBLE);
            this.mostSellingAdapter = new MostSellingAdapter((List) productDetailsList, this, this);
            ActivitySubscriptionBinding layoutBinding = this.binding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                layoutBinding = null;
            }
            // The layout is not reversed.
            layoutBinding.mostSellingList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            ActivitySubscriptionBinding adapterBinding = this.binding;
            if (adapterBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                adapterBinding = null;
            }
            RecyclerView mostSellingList = adapterBinding.mostSellingList;
            MostSellingAdapter mostSellingAdapter = this.mostSellingAdapter;
            if (mostSellingAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mostSellingAdapter");
                mostSellingAdapter = null;
            }
            mostSellingList.setAdapter(mostSellingAdapter);
            ActivitySubscriptionBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                listBinding = currentBinding;
            }
            // With nested scrolling off, the horizontal list does not take part in the parent's
            // nested scrolling.
            listBinding.mostSellingList.setNestedScrollingEnabled(false);
        } else {
            ActivitySubscriptionBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                listBinding = binding;
            }
            listBinding.mostSellingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * ViewModelProvider(this) returns the activity's existing SubscriptionViewModel if one was
     * kept across a configuration change, or a new one otherwise. Guests get loginSource set to
     * guestsubscription, the sign-in route and finish, with no init or observers, yet the model is
     * still returned.
     */
    protected SubscriptionViewModel initViewModel() {
        this.subscriptionFragmentViewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);
        boolean isGuest = AppPreferences.getInstance(this).isGuestUser();
        SubscriptionViewModel viewModel = null;
        if (isGuest) {
            AppConfig.loginSource = "guestsubscription";
            AppRouter.navigate(getResources().getString(R.string.route_sign_in_activity), this);
            finish();
        } else {
            SubscriptionViewModel subscriptionFragmentViewModel = this.subscriptionFragmentViewModel;
            if (subscriptionFragmentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
                subscriptionFragmentViewModel = null;
            }
            // init receives the activity as listener plus the preferences and both helpers, which
            // resolves the lazy helpers here; it runs before the observers are attached, so any
            // forwarded response reaches an initialized model.
            subscriptionFragmentViewModel.init(this, getPreferences(), getFireBaseAnalyticsHelper(), getWebEngageHelper());
            SubscriptionViewModel observedViewModel = this.subscriptionFragmentViewModel;
            if (observedViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
                observedViewModel = null;
            }
            bindBaseViewModel(observedViewModel);
            // Marks the shared tracker as inside the subscription flow; nothing here clears the
            // flag.
            AnalyticsTracker.getInstance().setInSubscriptionFlow(true);
            initListeners();
            SubscriptionViewModel subscriptionViewModel = this.subscriptionFragmentViewModel;
            if (subscriptionViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
                subscriptionViewModel = null;
            }
            // Each observer is bound to this activity's lifecycle, so LiveData stops delivering to
            // it once the activity is destroyed.
            subscriptionViewModel.getSubscriptionLiveData().observe(this, new SubscriptionDataObserver());
            SubscriptionViewModel configurationViewModel = this.subscriptionFragmentViewModel;
            if (configurationViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
                configurationViewModel = null;
            }
            configurationViewModel.getConfigurationLiveData().observe(this, new SubscriptionHomeActivity.ConfigurationObserver());
            SubscriptionViewModel searchViewModel = this.subscriptionFragmentViewModel;
            if (searchViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
                searchViewModel = null;
            }
            searchViewModel.getSearchLiveData().observe(this, new SubscriptionHomeActivity.SearchObserver());
        }
        SubscriptionViewModel subscriptionFragmentViewModel = this.subscriptionFragmentViewModel;
        if (subscriptionFragmentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
        } else {
            viewModel = subscriptionFragmentViewModel;
        }
        return viewModel;
    }

    /**
     * Fills up to three delivery labels from the first three entries; missing entries give empty
     * text and null entries give null text. A null or empty list changes nothing, including the
     * seek bar listener.
     */
    @Override
    public void showDeliveryOptions(List<? extends SubscriptionDeliver> deliverList) {
        if (deliverList != null && !deliverList.isEmpty()) {
            deliverList.size();
            ActivitySubscriptionBinding binding = this.binding;
            ActivitySubscriptionBinding seekBarBinding = null;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            TextView firstLabel = binding.firstDeliveryLabel;
            SubscriptionDeliver firstDeliver = deliverList.get(0);
            firstLabel.setText(firstDeliver != null ? firstDeliver.getDeliveriesLabel() : null);
            ActivitySubscriptionBinding secondBinding = this.binding;
            if (secondBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                secondBinding = null;
            }
            TextView secondLabel = secondBinding.secondDeliveryLabel;
            int size = deliverList.size();
            String thirdText = "";
            String secondText;
            if (size > 1) {
                SubscriptionDeliver secondDeliver = deliverList.get(1);
                secondText = secondDeliver != null ? secondDeliver.getDeliveriesLabel() : null;
            } else {
                secondText = "";
            }
            secondLabel.setText(secondText);
            ActivitySubscriptionBinding thirdBinding = this.binding;
            if (thirdBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                thirdBinding = null;
            }
            TextView thirdLabel = thirdBinding.thirdDeliveryLabel;
            if (deliverList.size() > 2) {
                SubscriptionDeliver thirdDeliver = deliverList.get(2);
                thirdText = thirdDeliver != null ? thirdDeliver.getDeliveriesLabel() : null;
            }
            thirdLabel.setText(thirdText);
            // Move the seek bar to the default plan and show its savings
            for (SubscriptionDeliver deliver : deliverList) {
                // Progress is set from the default entry's delivery count: 3 gives 0, 6 gives 1
                // and 12 gives 2. Any other count leaves progress as it is, though the savings
                // text is still written. With several default entries, the last one wins.
                if (deliver != null && deliver.getIsDefault()) {
                    int noOfDelivers = deliver.getNoOfDelivers();
                    if (noOfDelivers != 3) {
                        if (noOfDelivers != 6) {
                            if (noOfDelivers == 12) {
                                ActivitySubscriptionBinding progressBinding = this.binding;
                                if (progressBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    progressBinding = null;
                                }
                                progressBinding.deliverySeekBar.setProgress(2);
                            }
                        } else {
                            ActivitySubscriptionBinding progressBinding = this.binding;
                            if (progressBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                progressBinding = null;
                            }
                            progressBinding.deliverySeekBar.setProgress(1);
                        }
                    } else {
                        ActivitySubscriptionBinding progressBinding = this.binding;
                        if (progressBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            progressBinding = null;
                        }
                        progressBinding.deliverySeekBar.setProgress(0);
                    }
                    ActivitySubscriptionBinding savingsBinding = this.binding;
                    if (savingsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        savingsBinding = null;
                    }
                    // The savings text comes straight from the default entry, formatted by
                    // FontUtils.formatAmount.
                    savingsBinding.savingsText.setText(FontUtils.formatAmount(deliver.getSavingsAmount()));
                }
            }
            ActivitySubscriptionBinding listenerBinding = this.binding;
            if (listenerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                seekBarBinding = listenerBinding;
            }
            // The listener is attached after setProgress, so on a first call the initial position
            // does not go through DeliverySeekBarListener; the savings text is written directly
            // above. The listener maps progress to list position, so the two agree only when
            // entries come in the order 3, 6, 12.
            seekBarBinding.deliverySeekBar.setOnSeekBarChangeListener(new DeliverySeekBarListener(deliverList, this));
        }
    }

    /**
     * Shows the text_medicine_max_limit string in the same snackbar as showMessage.
     */
    @Override
    public void showMaxLimitError() {
        String message = getString(R.string.text_medicine_max_limit);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        showMessage(message);
    }

    /**
     * Returns the activity itself.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Forwards each configuration to the view model, then sets the same view model on the binding
     * again so its bound expressions are re-evaluated; it throws if either field is null.
     */
    private final class ConfigurationObserver implements Observer<ConfigurationResponse> {
        public ConfigurationObserver() {
        }

        @Override
        public void onChanged(ConfigurationResponse configuration) {
            SubscriptionViewModel viewModel = SubscriptionHomeActivity.getSubscriptionFragmentViewModel(SubscriptionHomeActivity.this);
            SubscriptionViewModel boundViewModel = null;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
                viewModel = null;
            }
            viewModel.onConfigurationResponse(configuration);
            ActivitySubscriptionBinding binding = SubscriptionHomeActivity.getBinding(SubscriptionHomeActivity.this);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            SubscriptionViewModel currentViewModel = SubscriptionHomeActivity.getSubscriptionFragmentViewModel(SubscriptionHomeActivity.this);
            if (currentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
            } else {
                boundViewModel = currentViewModel;
            }
            binding.setViewModel(boundViewModel);
        }
    }

    /**
     * Uses the same forward-then-rebind steps as ConfigurationObserver, for search text.
     */
    private final class SearchObserver implements Observer<String> {
        public SearchObserver() {
        }

        @Override
        public void onChanged(String search) {
            SubscriptionViewModel viewModel = SubscriptionHomeActivity.getSubscriptionFragmentViewModel(SubscriptionHomeActivity.this);
            SubscriptionViewModel boundViewModel = null;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
                viewModel = null;
            }
            viewModel.onSearchResponse(search);
            ActivitySubscriptionBinding binding = SubscriptionHomeActivity.getBinding(SubscriptionHomeActivity.this);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            SubscriptionViewModel currentViewModel = SubscriptionHomeActivity.getSubscriptionFragmentViewModel(SubscriptionHomeActivity.this);
            if (currentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
            } else {
                boundViewModel = currentViewModel;
            }
            binding.setViewModel(boundViewModel);
        }
    }

    /**
     * Uses the same forward-then-rebind steps for subscription responses.
     */
    private final class SubscriptionDataObserver implements Observer<SubscriptionResponse> {
        public SubscriptionDataObserver() {
        }

        @Override
        public void onChanged(SubscriptionResponse subscriptionResponse) {
            SubscriptionViewModel viewModel = SubscriptionHomeActivity.getSubscriptionFragmentViewModel(SubscriptionHomeActivity.this);
            SubscriptionViewModel boundViewModel = null;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
                viewModel = null;
            }
            viewModel.onSubscriptionResponse(subscriptionResponse);
            ActivitySubscriptionBinding binding = SubscriptionHomeActivity.getBinding(SubscriptionHomeActivity.this);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            SubscriptionViewModel currentViewModel = SubscriptionHomeActivity.getSubscriptionFragmentViewModel(SubscriptionHomeActivity.this);
            if (currentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionFragmentViewModel");
            } else {
                boundViewModel = currentViewModel;
            }
            binding.setViewModel(boundViewModel);
        }
    }
}
