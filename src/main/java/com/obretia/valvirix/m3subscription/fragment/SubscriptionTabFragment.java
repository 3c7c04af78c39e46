/*
 * Shows one month's subscription products in a list backed by a view model, with a suggestion list
 * and a most-selling product adapter that the view model supplies. The view model calls back
 * through the Listener methods to drive loaders, messages, list visibility and navigation, and the
 * adapters call back on clicks, selections and add-to-cart. Screens are opened through AppRouter
 * with intent extras, and the shared AnalyticsTracker singleton carries the subscription cart id,
 * scroll state and flags between screens. The view binding must be inflated before the view model
 * is created, because retry buttons and bus messages use the inflated views. A static listener,
 * shared by every instance, is told when a subscription completes.
 */
package com.obretia.valvirix.m3subscription.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseViewModelFragment;
import com.obretia.valvirix.base.model.MStarAddedProductsResult;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.m3subscription.ui.OnBoardingSubscriptionActivity;
import com.obretia.valvirix.m3subscription.ui.SubscriptionManageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import state.AddedProductsCache;
import state.AnalyticsTracker;
import common.AppUtils;

import unnamed.SubscriptionTabFragmentViewModel;
import unnamed.MessageBus;

import databinding.SubscriptionHeaderBinding;

import com.caldebex.valvirix.R;

import adapter.ProductListAdapter;
import adapter.SuggestionAdapter;
import model.ProductItem;
import mostselling.MostSellingProductAdapter;
import router.AppRouter;
import utils.AppPreferences;
import com.obretia.valvirix.base.view.SnackbarUtils;

public final class SubscriptionTabFragment extends BaseViewModelFragment<SubscriptionTabFragmentViewModel> implements
        SubscriptionTabFragmentViewModel.Listener, ProductListAdapter.ProductListListener,
        SuggestionAdapter.SuggestionListener {
    public static final Companion Companion = new Companion();
    private static final String MONTH = "month";
    /**
     * Static, so one listener is shared by every instance of this fragment and outlives any single
     * one; onDestroy clears it only when it is the leaving host.
     */
    private static Listener listener;
    /**
     * Assigned in onCreateView; every view access below assumes it has been inflated.
     */
    private SubscriptionHeaderBinding binding;
    /**
     * Set only by the view model through setMostSellingAdapter; updateMostSellingProduct,
     * notifyMostSellingAdapter and onProductRemoved use it directly.
     */
    private MostSellingProductAdapter mostSellingAdapter;
    private SubscriptionTabFragmentViewModel viewModel;
    /**
     * Kept in a field so onDestroyView can unregister the same instance that registerMessages
     * added.
     */
    private MessageBus.Listener messageListener;

    private final class ViewModelObserver implements Observer<String> {
        @Override
        public void onChanged(String response) {
            // The response goes to the view model first, so its state is updated before the layout
            // variable is set again.
            SubscriptionTabFragment.viewModelOf(SubscriptionTabFragment.this).onResponse(response);
            SubscriptionHeaderBinding bindingOf = SubscriptionTabFragment.bindingOf(SubscriptionTabFragment.this);
            // Setting the variable again on each response makes the layout's binding expressions
            // read the view model's updated state.
            bindingOf.setViewModel(SubscriptionTabFragment.viewModelOf(SubscriptionTabFragment.this));
        }
    }

    /**
     * Static accessors that the inner observer and the bus listener use to reach the enclosing
     * instance's binding and view model.
     */
    public static final SubscriptionHeaderBinding bindingOf(SubscriptionTabFragment subscriptionTabFragment) {
        return subscriptionTabFragment.binding;
    }

    public static final SubscriptionTabFragmentViewModel viewModelOf(SubscriptionTabFragment subscriptionTabFragment) {
        return subscriptionTabFragment.viewModel;
    }

    public static final void setListener(Listener newListener) {
        listener = newListener;
    }

    private final AppPreferences getAppPreferences() {
        return AppPreferences.getInstance(getActivity());
    }

    private final void registerMessages() {
        // A new listener is created each time the view model is set up. Every bus message is shown
        // as a snackbar anchored on the root layout.
        this.messageListener = new MessageBus.Listener() {
            @Override
            public void onMessage(String message) {
                SubscriptionHeaderBinding bindingOf = SubscriptionTabFragment.bindingOf(SubscriptionTabFragment.this);
                SnackbarUtils.show(bindingOf.rootLayout, SubscriptionTabFragment.this.getActivity(), message);
            }
        };
        MessageBus.Companion.register(this.messageListener);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores month under the "month" key that initViewModel reads back.
         */
        public final SubscriptionTabFragment newInstance(String month, Listener listener) {
            SubscriptionTabFragment subscriptionTabFragment = new SubscriptionTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("month", month);
            subscriptionTabFragment.setArguments(bundle);
            // A null listener leaves the static listener as it was, so an earlier caller's
            // listener stays active.
            if (listener != null) {
                SubscriptionTabFragment.setListener(listener);
            }
            return subscriptionTabFragment;
        }
    }

    public interface Listener {
        void onSubscriptionFinished();
    }

    protected SubscriptionTabFragmentViewModel initViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
        // comes back while the fragment lives, even when the view is rebuilt.
        this.viewModel = new ViewModelProvider(this).get(SubscriptionTabFragmentViewModel.class);
        registerMessages();
        // Requires binding to be inflated already, which is why onCreateView inflates before
        // calling this method.
        bindRetryButtons(this.viewModel, this.binding.getRoot());
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // When arguments exist but have no "month" key, init receives a null month; with no
            // arguments, init is not called at all.
            this.viewModel.init(arguments == null ? null : arguments.getString("month"), this, getAppPreferences());
        }
        // Observation is tied to the view's lifecycle, so it stops when the view is destroyed and
        // starts again with the next onCreateView.
        this.viewModel.getResponse().observe(getViewLifecycleOwner(), new ViewModelObserver());
        return this.viewModel;
    }

    @Override
    public Context getContext() {
        // Returns the host activity instead of the attached context; requireActivity throws
        // IllegalStateException when the fragment is detached, so callers never get null.
        return requireActivity();
    }

    @Override
    public void setMostSellingAdapter(MostSellingProductAdapter mostSellingProductAdapter) {
        // A null adapter is ignored, leaving any adapter set earlier in place.
        if (mostSellingProductAdapter != null) {
            this.mostSellingAdapter = mostSellingProductAdapter;
        }
    }

    @Override
    public void navigateToTrackOrder(String orderId) {
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("MSTAR_ORDER_ID", orderId);
            intent.putExtra("FROM_SUBSCRIPTION", orderId);
            // The track screen is opened at position 0.
            intent.putExtra("TRACK_ORDER_POSITION", 0);
            AppRouter.navigate(getString(R.string.route_track_order_detail), intent, getActivity());
        }
    }

    @Override
    public void hideLoader() {
        dismissProgress();
    }

    @Override
    public void showListMessage(String message) {
        SnackbarUtils.show(this.binding.productList, getActivity(), message);
    }

    @Override
    public void showLoader() {
        showProgress(getActivity());
    }

    @Override
    public void onSubscriptionCompleted() {
        if (getActivity() != null) {
            // The cart is refreshed before the listener is told, so the listener reacts after the
            // cart update has started.
            AppUtils.refreshCart(getActivity());
        }
        // The static field is copied to a local before the check and the call.
        Listener listener2 = listener;
        if (listener2 != null && listener2 != null) {
            listener2.onSubscriptionFinished();
        }
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(this.binding.rootLayout, getActivity(), message);
    }

    @Override
    public void onSuggestionMaxLimitReached() {
        showMessage(getString(R.string.text_medicine_max_limit));
    }

    @Override
    public void updateMostSellingProduct(int productCode, int quantity) {
        this.mostSellingAdapter.updateProduct(productCode, quantity);
    }

    @Override
    public void showProductList(boolean visible) {
        // The product list and the empty view always take opposite visibilities.
        this.binding.productList.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.binding.emptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateListVisibility(boolean showList, boolean showSuggestions) {
        this.binding.productList.setVisibility(showList ? View.VISIBLE : View.GONE);
        // Suggestions are shown only when requested; each time they are, a fresh SuggestionAdapter
        // and layout manager replace the old ones.
        this.binding.suggestionList.setVisibility(!showSuggestions ? View.GONE : View.VISIBLE);
        if (showSuggestions) {
            SuggestionAdapter suggestionAdapter = new SuggestionAdapter(requireActivity(), this);
            this.binding.suggestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.binding.suggestionList.setAdapter(suggestionAdapter);
        }
    }

    @Override
    public void setProductList(List<? extends ProductItem> list) {
        if (list == null) {
            // A null list becomes empty, so the adapter always receives a list and the screen
            // shows no rows.
            list = new ArrayList<>();
        }
        // Each call builds a new adapter, which resets the scroll position; this is why the
        // tracker's saved position is applied right after.
        ProductListAdapter productListAdapter = new ProductListAdapter(list, requireActivity(), this);
        this.binding.productList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.binding.productList.setAdapter(productListAdapter);
        // Restore the previously saved list position
        if (AnalyticsTracker.getInstance().shouldRestoreScroll()) {
            this.binding.productList.scrollToPosition(AnalyticsTracker.getInstance().getScrollPosition());
        }
    }

    @Override
    public void onProductClicked(int productCode) {
        Number cartId = AnalyticsTracker.getInstance().getSubscriptionCartId();
        // A cart id of 0 or below, or no attached activity, hands the click to the view model with
        // the flag true. For example, cart id 0 goes to the view model, and cart id 12 with an
        // activity opens product detail for productCode.
        if (cartId.intValue() <= 0 || getActivity() == null) {
            this.viewModel.handleProductClick(true, productCode);
        } else {
            Intent intent = new Intent();
            intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
            AppRouter.navigate(getString(R.string.route_product_detail), intent, getActivity());
        }
    }

    @Override
    public void onProductSelected(MStarProductDetails productDetails, boolean selected) {
        // A null product maps to product code 0 before it reaches the view model.
        this.viewModel.updateProductSelection(productDetails == null ? 0 : productDetails.getProductCode(), selected);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void notifyMostSellingAdapter() {
        MostSellingProductAdapter mostSellingProductAdapter = this.mostSellingAdapter;
        // Refreshes every row, since the view model changed quantities without saying which
        // positions.
        mostSellingProductAdapter.notifyDataSetChanged();
    }

    @Override
    public void navigateToOrderConfirmation() {
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("IS_FROM_PAYMENT", true);
            intent.putExtra("FROM_PAYMENT_FAILURE", false);
            AppRouter.navigate(getString(R.string.route_order_confirmation), intent, getActivity());
        }
    }

    @Override
    public void onAddMoreClicked() {
        // Passes false, unlike suggestion-driven calls, so the view model can tell where the
        // request came from.
        openMostSellingProducts(false);
    }

    @Override
    public void navigateToProductDetail(int productCode) {
        // Unlike the other navigation methods, this one does not check for an attached activity
        // first.
        Intent intent = new Intent();
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
        AppRouter.navigate(getString(R.string.route_product_detail), intent, getActivity());
    }

    @Override
    public void onSuggestionClicked(int productCode) {
        Number cartId = AnalyticsTracker.getInstance().getSubscriptionCartId();
        // Same rule as onProductClicked: without a positive subscription cart id or an activity,
        // the view model handles the click.
        if (cartId.intValue() <= 0 || getActivity() == null) {
            this.viewModel.handleProductClick(true, productCode);
        } else {
            Intent intent = new Intent();
            intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode);
            AppRouter.navigate(getString(R.string.route_product_detail), intent, getActivity());
        }
    }

    @Override
    public void onAddToCart(MStarProductDetails productDetails) {
        // Always adds a quantity of 1, then refreshes the cart badge when an activity is attached.
        this.viewModel.addProductToCart(productDetails, 1);
        if (getActivity() != null) {
            AppUtils.refreshCart(getActivity());
        }
    }

    @Override
    public void onAddSuggestionToCart(MStarProductDetails productDetails) {
        this.viewModel.addProductToCart(productDetails, 1);
        if (getActivity() != null) {
            AppUtils.refreshCart(getActivity());
        }
    }

    @Override
    public void navigateToManageSubscription(String issueId, String primaryOrderId, Integer customerId) {
        // The ids are stored in the shared tracker as well as in the extras, so other screens can
        // read them without this intent.
        AnalyticsTracker.getInstance().setIssueId(issueId);
        AnalyticsTracker.getInstance().setPrimaryOrderId(primaryOrderId);
        Intent intent = new Intent(getActivity(), SubscriptionManageActivity.class);
        intent.putExtra("issueId", issueId);
        intent.putExtra("primaryOrderId", primaryOrderId);
        intent.putExtra("CUSTOMER_ID", customerId);
        startActivity(intent);
    }

    @Override
    public void onProductRemoved(MStarProductDetails productDetails) {
        // A null product maps to code 0; a quantity of -1 is passed to the adapter for the removed
        // product.
        this.mostSellingAdapter.updateProduct(productDetails == null ? 0 : productDetails.getProductCode(), -1);
    }

    @Override
    public void onSuggestionSelected(MStarProductDetails productDetails, boolean selected) {
        this.viewModel.updateProductSelection(productDetails == null ? 0 : productDetails.getProductCode(), selected);
    }

    @Override
    public void navigateToAddress() {
        if (getActivity() != null) {
            AppRouter.navigate(getString(R.string.route_address_activity), new Intent(), getActivity());
        }
    }

    @Override
    public void navigateToSearch() {
        if (getActivity() != null) {
            Intent intent = new Intent();
            // The search screen's tab is reset to 0 before navigating, and the tracker is then
            // flagged so the search knows it came from a subscription.
            AppPreferences.getInstance(getActivity()).setSearchTabPosition(0);
            AppRouter.navigate(getString(R.string.route_search), intent, getActivity());
            AnalyticsTracker.getInstance().setFromSubscription(true);
        }
    }

    @Override
    public void onManageSubscription(String issueId, String primaryOrderId, Integer customerId) {
        this.viewModel.manageSubscription(issueId, primaryOrderId, customerId);
    }

    @Override
    public void showPlaceholder(boolean visible) {
        // The placeholder and the product list always take opposite visibilities.
        this.binding.productList.setVisibility(visible ? View.GONE : View.VISIBLE);
        this.binding.placeholderView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openMostSellingProducts(boolean fromSuggestion) {
        // The flag is set before either branch, so it also holds when the view model loads
        // products.
        AnalyticsTracker.getInstance().setFromSubscription(true);
        Number cartId = AnalyticsTracker.getInstance().getSubscriptionCartId();
        // Navigates directly only when a subscription cart id above zero exists, this tab's month
        // lists products and an activity is attached. Otherwise the view model loads the most
        // selling products.
        if (cartId.intValue() <= 0 || this.viewModel.getMonthProducts().isEmpty() || getActivity() == null) {
            this.viewModel.loadMostSellingProducts(fromSuggestion);
        } else {
            Intent intent = new Intent();
            // The month's products travel as one JSON string under "productList", and the
            // receiving screen must parse it with the same model shape. Example: cart id 7, two
            // month products and an activity gives a JSON array of two items.
            intent.putExtra("productList", new Gson().toJson(this.viewModel.getMonthProducts()));
            intent.putExtra("IS_MOST_SELLING", true);
            intent.putExtra("Subscription", true);
            AppRouter.navigate(getString(R.string.route_most_selling), intent, getActivity());
        }
    }

    @Override
    public void navigateToOnBoarding() {
        // Started as an explicit activity, not through AppRouter.
        startActivity(new Intent(getActivity(), OnBoardingSubscriptionActivity.class));
    }

    @Override
    public void onMaxLimitReached() {
        showMessage(getString(R.string.text_medicine_max_limit));
    }

    @Override
    public void navigateToCart(Map<String, ? extends MStarAddedProductsResult> addedProducts, boolean isOutOfStock, String orderId) {
        if (getActivity() != null) {
            Intent intent = new Intent();
            // Only a non-null, non-empty map is merged into the shared added-products cache;
            // entries already there with the same keys are overwritten.
            if (addedProducts != null && (!addedProducts.isEmpty())) {
                AddedProductsCache.getAddedProducts().putAll(addedProducts);
            }
            intent.putExtra("MSTAR_ORDER_ID", orderId);
            AppRouter.navigate(getString(R.string.route_valvirix_mstar_cart), intent, getActivity());
        }
    }

    @Override
    public void navigateToCartWithInterCityProducts(ArrayList<String> productCodes) {
        if (getActivity() != null) {
            Intent intent = new Intent();
            // An existing cart screen and
            // everything above it in the task is reused instead of stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putStringArrayListExtra("INTER_CITY_PRODUCT_LIST", productCodes);
            intent.putExtra("IS_OUT_OF_STOCK", false);
            AppRouter.navigate(getString(R.string.route_valvirix_mstar_cart), intent, getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false; the fragment manager adds the returned root to the
        // container.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.activity_subscription_header, container, false);
        // Reset before the view model is created, so any update it records comes from this view.
        AnalyticsTracker.getInstance().setSubscriptionUpdated(false);
        // initViewModel both creates the view model and registers the bus listener, so this line
        // must follow inflation.
        this.binding.setViewModel(initViewModel());
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Number cartId = AnalyticsTracker.getInstance().getSubscriptionCartId();
        // Scrolls back to the top on every resume while a positive subscription cart id exists,
        // unless the tracker has locked scrolling. Example: cart id 3 and not locked scrolls to 0;
        // cart id 0 leaves the list as it is.
        if (cartId.intValue() > 0 && !AnalyticsTracker.getInstance().isScrollLocked()) {
            this.binding.productList.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Registered with each view (onCreateView), so released with it.
        MessageBus.Companion.unregister(this.messageListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        FragmentActivity activity = getActivity();
        // The host counts as gone when the activity is absent, finishing or being recreated for a
        // configuration change, or when the parent fragment is being removed.
        boolean hostGone = activity == null || activity.isFinishing() || activity.isChangingConfigurations()
                || (getParentFragment() != null && getParentFragment().isRemoving());
        // The static listener is cleared only when it is this host activity or parent fragment, so
        // a listener set by another host survives. After a configuration change it stays cleared
        // until setListener or newInstance supplies one again.
        if (hostGone && (listener == activity || listener == getParentFragment())) {
            listener = null;
        }
        super.onDestroy();
    }
}
