package com.caldebex.valvirix.kPages.dynamicPages.productsBasedDynamicListPage;

import H9.ErrorStrings;

import Q9.AnalyticsTracker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import aa.CartState;
import aa.ProductDetails;

import P8.SectionAdapter;

import cart.CartHelper;

import a9.DynamicListViewModel;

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

import ca.ViewUtils;

import com.caldebex.valvirix.ui.ProductDetail;
import com.caldebex.valvirix.ui.MStarCartActivity;

import da.BaseActivity;
import da.ToolbarHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import p8.LayoutResources;
import p8.StringResources;

import s8.LimitedDealProductActivityBinding;

import y8.SectionDetails;
import y8.TemplateDetails;

/**
 * Dynamic landing page for section based on product details
 */
public final class ProductBasedDynamicListPage extends BaseActivity {

    private LimitedDealProductActivityBinding binding;
    /**
     * Built on first use without locking; every access shown comes from activity callbacks on the
     * main thread. The cart helper below uses a synchronized lazy instead.
     */
    private final Lazy<DynamicListViewModel> viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProvider(this, null, null, null));

    private SectionAdapter adapter;

    private final Lazy<CartHelper> cartHelperDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CartHelperProvider(this,null,null));

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, LayoutResources.limited_deal_product_activity);

        ToolbarHelper.setupToolbar(this, binding.toolbarLayout.toolbar, null, null, 6, null);
        setCollapsingToolbarTitle(binding.toolbarLayout.collapsingToolbar, getString(StringResources.text_offer));
    }

    @Override
    protected void observeData() {
        final DynamicListViewModel viewModel = getViewModel();
        // The toolbar progress bar and error views combine the view model state with the cart
        // helper's loading and error state.
        observeLoadingState(viewModel, binding.toolbarLayout.progressBar, getCartHelper().getLoadingState(), getCartHelper().getErrorState());

        viewModel.getSectionDetails().observe(this, new FunctionObserver(new AdapterUpdateFunction(this)));

        binding.proceedLayout.setOnClickListener(this::proceedCheckout);

        // Runs last so the section observer and click listener are in place before the section and
        // cart loads start.
        loadPageFromIntent();
    }

    @Override
    public void setApiErrorVisible(boolean apiErrorVisible) {
        // The content container and the error view are always toggled as opposites.
        ViewUtils.showOrHide(binding.mostSellingCl, !apiErrorVisible);
        ViewUtils.showOrHide(binding.mostSellingApiErrorView, apiErrorVisible);
    }

    @Override
    public void setNetworkErrorVisible(boolean networkErrorVisible) {
        ViewUtils.showOrHide(binding.mostSellingCl, !networkErrorVisible);
        ViewUtils.showOrHide(binding.mostSellingNetworkErrorView, networkErrorVisible);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        super.onOptionsItemSelected(item);
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter exists only after the first non-empty section arrives, so it may still be
        // null here.
        if(adapter != null) adapter.pause();
    }

    public final void proceedCheckout(View v) {
        openCart();
    }

    public final void setAdapter(@NonNull SectionDetails sectionDetails) {
        Collection<TemplateDetails> details = sectionDetails.getItems();

        // Null or empty items show the empty view and leave any existing adapter holding its
        // previous list.
        if(details == null || details.isEmpty()) {
            ViewUtils.showOrHide(binding.emptyView, true);
            ViewUtils.showOrHide(binding.mostSellingCl, false);
            return;
        } else {
            ViewUtils.showOrHide(binding.emptyView, false);
            ViewUtils.showOrHide(binding.mostSellingCl, true);
        }

        // The first non-empty section builds the adapter, layout, scroll listener and cart
        // observer once. Later sections only replace the product list, so the adapter keeps the
        // first SectionDetails.
        if(adapter == null) {
            final Collection<ProductDetails> products = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(details, 10));
            for (TemplateDetails templateDetails : details) {
                products.add(templateDetails.getProduct());
            }
            final List<ProductDetails> detailsList = CollectionsKt.x0(products);

            final FragmentManager manager = getSupportFragmentManager();

            adapter = new SectionAdapter(sectionDetails, detailsList, manager, new NavigateFunction(this));

            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.productList.setLayoutManager(layoutManager);
            binding.productList.setAdapter(adapter);

            binding.productList.n(getViewModel().getScrollListener());

            // Registered only alongside the first adapter, so the proceed button follows the cart
            // only after a non-empty section has loaded.
            getCartHelper().getCartState().observe(this, new FunctionObserver((Function1<CartState, Unit>) cartState -> {
                // The button shows only when the cart has at least one item. A null state or null
                // item list hides it.
                setProceedButtonVisible(cartState != null && cartState.getItems() != null && cartState.getItems().size() > 0);
                return Unit.INSTANCE;
            }));
        } else {
            final ArrayList<ProductDetails> products = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(details, 10));
            for (TemplateDetails templateDetails : details) {
                products.add(templateDetails.getProduct());
            }
            adapter.updateList(products);
        }
    }

    private void setProceedButtonVisible(boolean b) {
        // The label is re-read on every cart change, so it follows the current subscription mode.
        binding.proceedText.setText(getString(AnalyticsTracker.getInstance().isSubscriptionMode() ? ErrorStrings.text_proceed_to_subscription_cart : StringResources.text_proceed_to_cart));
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
        // Both extras must be present and SECTION_ID must be non-empty. Otherwise the API error
        // view is shown and neither the section nor the cart loads.
        if(!intent.hasExtra("PAGE_ID") || !intent.hasExtra("SECTION_ID") || TextUtils.isEmpty(intent.getStringExtra("SECTION_ID"))) {
            setApiErrorVisible(true);
            return;
        }

        // PAGE_ID is read as an int and sent as its decimal string, so 42 becomes "42". An extra
        // stored with a non-int type reads as 0.
        getViewModel().loadSection(String.valueOf(intent.getIntExtra("PAGE_ID", 0)), intent.getStringExtra("SECTION_ID"));
        getCartHelper().fetchCart();
    }

}
