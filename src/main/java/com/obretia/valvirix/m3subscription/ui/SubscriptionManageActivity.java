/*
 * Runs the screen for managing one subscription: it inflates the layout with data binding, gets a
 * SubscriptionManageViewModel and, unless sign-in is required, initializes it from the launch
 * intent and preferences. The view model then drives the screen through the ViewCallback methods
 * here: pop-up dialogs, progress, drug and tag lists, total amount, section visibility and
 * navigation to cart, address, order tracking, product detail and home. User actions come back
 * through the dialog and adapter listeners and are either passed to the view model or close the
 * activity. productCode is the one piece of state shared between callbacks: onProductSelected
 * writes it and navigateToProductDetail reads it.
 */
package com.obretia.valvirix.m3subscription.ui;

import base.BaseActivity3;
import base.FontUtils;

import com.caldebex.valvirix.R;

import state.AddedProductsCache;
import state.AnalyticsTracker;
import config.AppConfig;

import router.AppRouter;

import utils.AppPreferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obretia.valvirix.base.model.DrugDetail;
import com.obretia.valvirix.base.model.MStarAddedProductsResult;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.view.ImagePreviewBottomSheetDialog;
import com.obretia.valvirix.base.view.SnackbarUtils;


import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapter.DrugDetailAdapter;
import adapter.ProductTagAdapter;

import databinding.ManageSubscriptionBinding;

import viewmodel.SubscriptionManageViewModel;

public final class SubscriptionManageActivity extends BaseActivity3<SubscriptionManageViewModel> implements SubscriptionManageViewModel.ViewCallback, SubscriptionPopUpDialog.Listener, ReschedulePopUpDialog.Listener, ProductTagAdapter.ItemListener, DrugDetailAdapter.Listener {

    /**
     * Assigned first in onCreate; every callback that touches views relies on it, so none may run
     * before onCreate has inflated the layout.
     */
    private ManageSubscriptionBinding binding;
    private SubscriptionManageViewModel viewModel;
    /**
     * Last code passed to onProductSelected; navigateToProductDetail sends it as is, so without a
     * prior selection it sends the field's default of 0.
     */
    private int productCode;

    /**
     * Looks up the preferences instance on every call instead of caching it in a field.
     */
    private AppPreferences getAppPreferences() {
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        return appPreferences;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must exist before initViewModel and setupToolbar, because the template observer
        // and the toolbar setup both read views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_subscription);
        AnalyticsTracker.getInstance().setCreateFlag(false);
        initViewModel();
        setupToolbar();
    }

    /**
     * When sign-in is required it opens the sign-in route and finishes, returning a view model
     * that was never initialized or observed; otherwise it initializes it, observes template
     * updates and starts the base class's periodic cart-count fetch with it.
     */
    protected SubscriptionManageViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(SubscriptionManageViewModel.class);
        if (AppPreferences.getInstance(this).isSignInRequired()) {
            AppRouter.navigate(getResources().getString(R.string.route_sign_in_activity), this);
            finish();
        } else {
            viewModel.initialize(this, getIntent(), getAppPreferences());
            viewModel.getTemplateLiveData().observe(this, new TemplateObserver());
            startPeriodicFetchingOfMyCartCount(viewModel);
        }
        return viewModel;
    }

    /**
     * Returns true only for the home/up item, which closes the screen; any other item is reported
     * unhandled whatever the superclass call did.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        boolean isHandled = false;
        if (item.getItemId() == android.R.id.home) {
            finish();
            isHandled = true;
        }
        return isHandled;
    }

    @Override
    protected void onResume() {
        // Every return to the foreground resets the shared pending data, flag, text and reference,
        // and the tracker's resume flag.
        super.onResume();
        AppConfig.setPendingData(null);
        AppConfig.setPendingFlag(false);
        AppConfig.setPendingText("");
        AppPreferences.getInstance(this).setPendingReference("");
        AnalyticsTracker.getInstance().setResumeFlag(false);
    }

    @Override
    public void showSkipPopUp() {
        // The second constructor argument separates this skip dialog (false) from the cancel
        // dialog (true); commitAllowingStateLoss lets the dialog be added even after state was
        // saved, though it may not survive a restore.
        SubscriptionPopUpDialog dialog = new SubscriptionPopUpDialog(this, false, false);
        getSupportFragmentManager().beginTransaction().add(dialog, "skipPopUpDialog").commitAllowingStateLoss();
    }

    @Override
    public void showReschedulePopUp() {
        ReschedulePopUpDialog dialog = new ReschedulePopUpDialog(this);
        getSupportFragmentManager().beginTransaction().add(dialog, "ReschedulePopUpDialog").commitAllowingStateLoss();
    }

    @Override
    public void showSnackbar(String message) {
        SnackbarUtils.show(binding.footerLayout, this, message);
    }

    @Override
    public void showCancelPopUp() {
        SubscriptionPopUpDialog dialog = new SubscriptionPopUpDialog(this, true, false);
        getSupportFragmentManager().beginTransaction().add(dialog, "cancelPopUpDialog").commitAllowingStateLoss();
    }

    @Override
    public void showImagePreview(String url) {
        // The tag lookup keeps a second tap from stacking another preview while one is already
        // shown.
        if (getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog") == null) {
            ImagePreviewBottomSheetDialog imagePreviewDialog = new ImagePreviewBottomSheetDialog(url);
            getSupportFragmentManager().beginTransaction().add(imagePreviewDialog, "ImagePreviewDialog").commitAllowingStateLoss();
        }
    }

    @Override
    public void navigateToCart() {
        Intent intent = new Intent();
        AppRouter.navigate(getString(R.string.route_valvirix_mstar_cart), intent, this);
    }

    /**
     * Finishes after routing so that back from the tracking screen does not return here.
     */
    @Override
    public void navigateToTrackOrder(String orderId) {
        Intent intent = new Intent();
        intent.putExtra("MSTAR_ORDER_ID", orderId);
        intent.putExtra("FROM_SUBSCRIPTION", orderId);
        intent.putExtra("TRACK_ORDER_POSITION", 0);
        AppRouter.navigate(getString(R.string.route_track_order_detail), intent, this);
        finish();
    }

    @Override
    public void navigateToAddress() {
        Intent intent = new Intent();
        AppRouter.navigate(getString(R.string.route_address_activity), intent, this);
    }

    @Override
    public void navigateToProductDetail() {
        Intent intent = new Intent();
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
        AppRouter.navigate(getString(R.string.route_product_detail), intent, this);
    }

    @Override
    public void onQuantityChanged(int productCode, boolean isIncrease) {
        viewModel.updateQuantity(productCode, isIncrease);
    }

    /**
     * An empty list leaves drugList as it was, keeping any earlier adapter; otherwise a new
     * vertical list is built, with nested scrolling off so it scrolls together with the enclosing
     * layout.
     */
    @Override
    public void showDrugDetails(List<? extends DrugDetail> drugDetails, Map<String, ? extends MStarProductDetails> productCodeWithPriceMap) {
        if (!drugDetails.isEmpty()) {
            binding.drugList.setLayoutManager(new LinearLayoutManager(this));
            binding.drugList.setNestedScrollingEnabled(false);
            binding.drugList.setAdapter(new DrugDetailAdapter(this, drugDetails, false, false, productCodeWithPriceMap, this));
        }
    }

    @Override
    public void showTags(List<String> drugDetails) {
        ProductTagAdapter adapter = new ProductTagAdapter(drugDetails, this);
        binding.tagList.setLayoutManager(createLinearLayoutManager());
        binding.tagList.setAdapter(adapter);
        binding.tagList.setLayoutManager(createLinearLayoutManager());
        binding.tagList.setAdapter(adapter);
    }

    /**
     * Builds a new horizontal layout manager on each call, because one instance can be attached to
     * only one RecyclerView.
     */
    private LinearLayoutManager createLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * Dismissal, close and back from the pop-up dialogs all end the activity the same way.
     */
    @Override
    public void onDismiss() {
        finish();
    }

    @Override
    public void onCloseRequested() {
        finish();
    }

    @Override
    public void onBackRequested() {
        finish();
    }

    @Override
    public void showProgressBar() {
        setProgressVisible(true, binding.progressView);
    }

    @Override
    public void hideProgressBar() {
        setProgressVisible(false, binding.progressView);
    }

    /**
     * Locks all four action buttons while an operation is in progress; onPaymentCompleted is what
     * turns them back on.
     */
    @Override
    public void disableButtons() {
        binding.orderButton.setEnabled(false);
        binding.skipButton.setEnabled(false);
        binding.rescheduleButton.setEnabled(false);
        binding.cancelButton.setEnabled(false);
    }

    /**
     * Re-enables the buttons before opening order confirmation, marked as coming from a successful
     * payment.
     */
    @Override
    public void onPaymentCompleted() {
        binding.orderButton.setEnabled(true);
        binding.skipButton.setEnabled(true);
        binding.rescheduleButton.setEnabled(true);
        binding.cancelButton.setEnabled(true);
        Intent intent = new Intent();
        intent.putExtra("IS_FROM_PAYMENT", true);
        intent.putExtra("FROM_PAYMENT_FAILURE", false);
        AppRouter.navigate(getString(R.string.route_order_confirmation), intent, SubscriptionManageActivity.this);
    }

    /**
     * Maps the toggle state onto the view model's separate enable and disable calls.
     */
    @Override
    public void onAutoRefillChanged(boolean isChecked) {
        if (isChecked) {
            viewModel.enableAutoRefill();
        } else {
            viewModel.disableAutoRefill();
        }
    }

    /**
     * Keeps the code for a later navigateToProductDetail call.
     */
    @Override
    public void onProductSelected(int productCode, boolean isAddNote) {
        viewModel.setProductSelected(isAddNote);
        this.productCode = productCode;
    }

    @Override
    public void setTotalAmount(BigDecimal totalAmount) {
        binding.totalAmountText.setText(FontUtils.formatAmount(totalAmount));
    }

    /**
     * The flag has the opposite meaning for content: true shows the footer and hides the content,
     * false hides the footer and shows the content.
     */
    @Override
    public void setContentVisible(boolean showHeader) {
        setFooterVisible(showHeader);
        binding.contentLayout.setVisibility(showHeader ? View.GONE : View.VISIBLE);
    }

    /**
     * The footer gets the opposite state of the header, so whichever of this and setContentVisible
     * runs last sets the footer.
     */
    @Override
    public void setHeaderVisible(boolean showHeader) {
        binding.headerLayout.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        setFooterVisible(!showHeader);
    }

    @Override
    public void setFooterVisible(boolean isVisible) {
        binding.footerLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings back an existing cart activity in the task and removes
     * whatever was above it, instead of stacking a new one.
     */
    @Override
    public void navigateToCartWithProducts(ArrayList<String> productIds) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putStringArrayListExtra("INTER_CITY_PRODUCT_LIST", productIds);
        intent.putExtra("IS_OUT_OF_STOCK", false);
        AppRouter.navigate(getString(R.string.route_valvirix_mstar_cart), intent, this);
    }

    /**
     * Non-empty results are merged into the shared AddedProductsCache before routing, so the cart
     * reads them from there and not from the intent; a null or empty map leaves the cache as it
     * was.
     */
    @Override
    public void navigateToCartWithAddedProducts(Map<String, ? extends MStarAddedProductsResult> addedProducts, boolean isPartial, String orderId) {
        Intent intent = new Intent();
        if (addedProducts != null && !addedProducts.isEmpty()) {
            AddedProductsCache.getAddedProducts().putAll(addedProducts);
        }
        intent.putExtra("MSTAR_ORDER_ID", orderId);
        AppRouter.navigate(getString(R.string.route_valvirix_mstar_cart), intent, this);
    }

    /**
     * The combined flags clear the whole task so home starts as its only activity, with the extra
     * that marks a placed refill.
     */
    @Override
    public void navigateToHomeAfterRefill() {
        Intent intent = new Intent();
        intent.putExtra("HOME_FLAG_FROM_REFILL_PLACED_SUCCESSFUL", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        AppRouter.navigate(getString(R.string.route_navigation_activity), intent, this);
    }

    /**
     * Same clear-task routing to home as after a refill, but with the extra that marks a placed
     * subscription order.
     */
    @Override
    public void navigateToHomeAfterOrderPlaced() {
        Intent intent = new Intent();
        intent.putExtra("HOME_FLAG_FROM_SUBSCRIPTION_ORDER_PLACED_SUCCESSFUL", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        AppRouter.navigate(getString(R.string.route_navigation_activity), intent, this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Receives each template emitted by the view model's LiveData, replacing null with an empty
     * model so the view model never gets null.
     */
    private final class TemplateObserver implements Observer<MStarBasicResponseTemplateModel> {

        TemplateObserver() {
            super();
        }

        @Override
        public void onChanged(final MStarBasicResponseTemplateModel mStarBasicResponseTemplateModel) {
            viewModel.setTemplate(mStarBasicResponseTemplateModel == null ? new MStarBasicResponseTemplateModel() : mStarBasicResponseTemplateModel);
            // Binding the view model again on each emission makes the layout re-read its bound
            // values from the new template.
            binding.setViewModel(viewModel);
        }
    }

    /**
     * Uses the bound toolbar as the action bar and gives the collapsing toolbar the manage-refill
     * title, with text styles and the same bold typeface for both its expanded and collapsed
     * states.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        binding.collapsingToolbar.setTitle(getString(R.string.text_manage_refill));
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        binding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        binding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }
}
