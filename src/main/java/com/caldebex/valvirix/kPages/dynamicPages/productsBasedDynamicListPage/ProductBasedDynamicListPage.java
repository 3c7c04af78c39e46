/*
 * Shows one dynamic section as a vertical product list, with a button to the cart while the cart
 * holds items. observeData wires the view model's section stream to setAdapter, then reads the
 * page and section ids from the launching intent and starts both the section load and a cart
 * fetch. The first non-empty section builds the adapter, layout, scroll listener and cart
 * observer; later sections only swap the product list.
 */
package com.caldebex.valvirix.kPages.dynamicPages.productsBasedDynamicListPage;

import com.caldebex.valvirix.R;

import state.AnalyticsTracker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import model.CartState;
import com.obretia.valvirix.base.model.MStarProductDetails;

import adapters.SectionAdapter;

import cart.CartHelper;

import common.DynamicListViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import views.ViewExtensionsKt;

import com.caldebex.valvirix.ui.ProductDetail;
import com.caldebex.valvirix.ui.MStarCartActivity;

import common.BaseActivity;
import base.ToolbarHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


import databinding.LimitedDealProductActivityBinding;

import com.caldebex.valvirix.kModels.SectionDetails;
import com.caldebex.valvirix.kModels.TemplateDetails;

/**
 * Dynamic landing page for section based on product details
 */
public final class ProductBasedDynamicListPage extends BaseActivity {

    private LimitedDealProductActivityBinding binding;
    /**
     * Unsynchronised lazy, resolved on the first getViewModel call; the null qualifier, extras
     * producer and parameters select ViewModelProvider's defaults.
     */
    private final Lazy<DynamicListViewModel> viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProvider(this, null, null, null));

    /**
     * Null until the first section with items arrives; setAdapter uses this to choose between
     * first-time setup and a list update.
     */
    private SectionAdapter adapter;

    private final Lazy<CartHelper> cartHelperDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CartHelperProvider(this,null,null));

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.limited_deal_product_activity);

        ToolbarHelper.setupToolbar(this, binding.toolbarLayout.toolbar);
        setupCollapsingToolbar(binding.toolbarLayout.collapsingToolbar, getString(R.string.text_offer));
    }

    @Override
    protected void observeData() {
        final DynamicListViewModel viewModel = getViewModel();
        // Hands the toolbar progress bar and the cart helper's loading and error streams to the
        // base activity's shared state handling.
        observeLoadingState(viewModel, binding.toolbarLayout.progressBar, getCartHelper().getLoadingState(), getCartHelper().getErrorState());

        viewModel.getSectionDetails().observe(this, new FunctionObserver(new AdapterUpdateFunction(this)));

        binding.proceedLayout.setOnClickListener(this::proceedCheckout);

        loadPageFromIntent();
    }

    @Override
    public void showApiError(boolean apiErrorVisible) {
        // The content container and the API error view are shown inversely; for example, true
        // hides the list and shows the error.
        ViewExtensionsKt.setVisible(binding.mostSellingCl, !apiErrorVisible);
        ViewExtensionsKt.setVisible(binding.mostSellingApiErrorView, apiErrorVisible);
    }

    @Override
    public void showNetworkError(boolean networkErrorVisible) {
        ViewExtensionsKt.setVisible(binding.mostSellingCl, !networkErrorVisible);
        ViewExtensionsKt.setVisible(binding.mostSellingNetworkErrorView, networkErrorVisible);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        super.onOptionsItemSelected(item);
        // The superclass runs for every item, but only the toolbar home item is reported as
        // handled, and it closes the page.
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter exists only after the first non-empty section, so pausing is skipped on an
        // empty or unloaded page.
        if(adapter != null) adapter.pause();
    }

    public final void proceedCheckout(View v) {
        openCart();
    }

    public final void setAdapter(@NonNull SectionDetails sectionDetails) {
        Collection<TemplateDetails> details = sectionDetails.getItems();

        // Null or empty items show the empty view and return before touching the adapter, so an
        // existing adapter keeps its previous list.
        if(details == null || details.isEmpty()) {
            ViewExtensionsKt.setVisible(binding.emptyView, true);
            ViewExtensionsKt.setVisible(binding.mostSellingCl, false);
            return;
        } else {
            ViewExtensionsKt.setVisible(binding.emptyView, false);
            ViewExtensionsKt.setVisible(binding.mostSellingCl, true);
        }

        if(adapter == null) {
            // Sized to the item count; for example, three template items yield three products in
            // the same order.
            final Collection<MStarProductDetails> products = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(details, 10));
            for (TemplateDetails templateDetails : details) {
                products.add(templateDetails.getProduct());
            }
            final List<MStarProductDetails> detailsList = CollectionsKt.toList(products);

            final FragmentManager manager = getSupportFragmentManager();

            adapter = new SectionAdapter(sectionDetails, detailsList, manager, new NavigateFunction(this));

            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.productList.setLayoutManager(layoutManager);
            binding.productList.setAdapter(adapter);

            // The scroll listener and cart observer are added only in this branch, so later
            // sections do not register duplicates.
            binding.productList.addOnScrollListener(getViewModel().getScrollListener());

            getCartHelper().getCartLiveData().observe(this, new FunctionObserver((Function1<CartState, Unit>) cartState -> {
                // The button shows for a cart with at least one product; a null state, a null
                // product list or an empty list hides it.
                setProceedButtonVisible(cartState != null && cartState.getProducts() != null && cartState.getProducts().size() > 0);
                return Unit.INSTANCE;
            }));
        } else {
            final ArrayList<MStarProductDetails> products = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(details, 10));
            for (TemplateDetails templateDetails : details) {
                products.add(templateDetails.getProduct());
            }
            // Later sections only replace the adapter's products; the adapter keeps the
            // SectionDetails it was built with.
            adapter.updateList(products);
        }
    }

    private void setProceedButtonVisible(boolean b) {
        // The label is recomputed on each cart change from the subscription-order flag.
        binding.proceedText.setText(getString(AnalyticsTracker.getInstance().isSubscriptionOrder() ? R.string.text_proceed_to_subscription_cart : R.string.text_proceed_to_cart));
        binding.proceedLayout.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void navigateProductViewActivity(int productCode) {
        final Intent intent = new Intent(this, ProductDetail.class);
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
        startActivity(intent);
    }

    // Lets the function reference reach the private navigation method.
    public static final void openProductDetails(ProductBasedDynamicListPage page, int productCode) {
        page.navigateProductViewActivity(productCode);
    }

    private void openCart() {
        Intent intent = new Intent(this, MStarCartActivity.class);
        startActivity(intent);
    }

    private CartHelper getCartHelper() {
        return cartHelperDelegate.getValue();
    }

    private DynamicListViewModel getViewModel() {
        return viewModelDelegate.getValue();
    }

    private void loadPageFromIntent() {
        final Intent intent = getIntent();
        // Both ids must be present and the section id non-empty; otherwise the API error view
        // replaces the content and nothing is loaded.
        if(!intent.hasExtra("PAGE_ID") || !intent.hasExtra("SECTION_ID") || TextUtils.isEmpty(intent.getStringExtra("SECTION_ID"))) {
            showApiError(true);
            return;
        }

        // The page id is read as an int, defaulting to 0, and passed as its decimal string; for
        // example, 42 becomes "42".
        getViewModel().loadSection(String.valueOf(intent.getIntExtra("PAGE_ID", 0)), intent.getStringExtra("SECTION_ID"));
        // The fetched cart reaches the proceed button once setAdapter has registered the cart
        // observer.
        getCartHelper().fetchCart();
    }

}
