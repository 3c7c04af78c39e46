/*
 * Hosts the My Orders screen: a collapsing toolbar over tabs whose pages are AllOrdersFragment
 * instances. An OrdersViewModel drives the screen and calls back through NavigationListener to
 * show loading, snackbars, and empty and error states, and to open cart, payment, tracking,
 * detail, review and routed screens. onCreateView inflates the binding before initViewModel,
 * because that setup reads the binding, and then handles a pay-now request carried in the activity
 * intent. Several navigation methods first replace the shared CartManager with a fresh one.
 * onResume resets order fields in AppConfig and onStop clears OrderSessionStore.
 */
package com.caldebex.valvirix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.CaldeBex.Valvirix.R;
import com.google.android.material.snackbar.Snackbar;
import com.caldebex.valvirix.model.OrderTab;
import com.obretia.valvirix.base.BaseViewModelFragment;
import com.obretia.valvirix.base.model.MStarAddedProductsResult;
import com.obretia.valvirix.base.model.MstarOrders;
import com.obretia.valvirix.consultation.view.HistoryDetailRevampActivity;
import com.obretia.valvirix.diagnostic.ui.DiagnosticOrderDetailActivity;
import com.obretia.valvirix.diagnostic.ui.DiagnosticTrackOrderActivity;
import com.obretia.valvirix.payment.ui.PaymentActivity;
import com.webengage.sdk.android.WebEngage;

import ff.OrdersViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import router.AppRouter;

import config.AppConfig;
import common.AppUtils;
import base.FontUtils;
import state.AddedProductsCache;
import common.CartManager;
import helper.OrderAction;

import state.AnalyticsTracker;
import tf.AppCache;
import utils.AppPreferences;
import utils.NetworkUtils;

import session.OrderSessionStore;

import xe.OrderTabsAdapter;

import ze.FragmentOrderBinding;

public class OrdersFragment extends BaseViewModelFragment<OrdersViewModel> implements OrdersViewModel.NavigationListener {
    private FragmentOrderBinding binding;
    private OrdersViewModel viewModel;
    private static ViewPagerListener viewPagerListener;

    public interface ViewPagerListener {
    }

    /**
     * Must run after binding is assigned, because bindRetryButtons reads binding.getRoot(). The
     * view model receives the preferences singleton and this fragment as its navigation listener.
     */
    protected OrdersViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(OrdersViewModel.class);
        viewModel.init(AppPreferences.getInstance(getContext()), this);
        // The fragment's view is the lifecycle owner here, so this observer lives as long as
        // this fragment's view.
        viewModel.getStateLiveData().observe(getViewLifecycleOwner(), new ViewModelStateObserver());
        bindRetryButtons(viewModel, binding.getRoot());
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order, container, false);
        // The pay-now flag is cleared on every view creation and set again only by
        // handlePaynowIntent, which runs after initViewModel.
        AppConfig.setPayNowFlow(false);
        initViewModel();
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
        }
        setupToolbarAndTitle();
        handlePaynowIntent();
        return binding.getRoot();
    }

    /**
     * Reads the extraPathParams list from the launching intent, taking index 1 as the order id and
     * index 2 as the action; missing entries become empty strings. For example, [a, 42, PAYNOW]
     * matches ignoring case, sets both pay-now flags and asks the view model to pay order 42,
     * while [a, 42] gives action "" and does nothing.
     */
    private void handlePaynowIntent() {
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null && getActivity().getIntent().hasExtra("extraPathParams")) {
            ArrayList<String> arrayList = (ArrayList<String>) getActivity().getIntent().getExtras().get("extraPathParams");
            String orderId = arrayList != null && arrayList.size() > 1 ? arrayList.get(1) : "";
            String intendAction = arrayList != null && arrayList.size() > 2 ? arrayList.get(2) : "";
            if (intendAction.equalsIgnoreCase("Paynow")) {
                AppConfig.setPayNowFlow(true);
                OrderSessionStore.getInstance().setM2Order(true);
                this.viewModel.initiatePayNow(orderId);
            }
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Declares that this fragment contributes to the options menu.
        setHasOptionsMenu(true);
    }

    private void setupToolbarAndTitle() {
        binding.toolbar.setTitle(getActivity().getString(R.string.text_my_orders));
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        binding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(getActivity(), "font/Lato-Bold.ttf"));
        binding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(getActivity(), "font/Lato-Bold.ttf"));
    }

    /**
     * Callback received when a activity has exited.
     *
     * @param requestCode Original request code
     * @param resultCode  Result code set by child
     * @param data        Data of the request result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tabs are rebuilt only when a screen started with request code 1234 returns result code
        // 270532; the order-details and generic track-order screens are started with that request
        // code. The binding check skips the rebuild when no binding exists.
        if (requestCode == 1234 && resultCode == 270532) {
            if (binding != null) {
                setupTabs();
            }
        }
    }

    /**
     * Builds a new adapter on each call from the orders_tab string array, with one
     * AllOrdersFragment per title that takes its position as argument. It attaches the adapter to
     * the pager and links the tab strip, using the activity's fragment manager. An empty array
     * gives a pager with no tabs.
     */
    @Override
    public void setupTabs() {
        if (getActivity() != null) {
            OrderTabsAdapter adapter = new OrderTabsAdapter(getActivity().getSupportFragmentManager());
            String[] orderTabs = getActivity().getResources().getStringArray(R.array.orders_tab);
            if (orderTabs.length > 0) {
                for (int i = 0; i < orderTabs.length; i++) {
                    adapter.addTab(new OrderTab(orderTabs[i], AllOrdersFragment.newInstance(i)));
                }
            }
            binding.viewPager.setAdapter(adapter);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            // The first colour is used for normal tab text and the second for the selected tab.
            binding.tabLayout.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.colorLightBlueGrey), ContextCompat.getColor(getActivity(), R.color.colorBlueLight));
        }
    }

    @Override
    public void openCart(final Map<String, MStarAddedProductsResult> mstarProductList, final String mstarOrderId) {
        OrderSessionStore.getInstance().clear();
        clearSessionCart();
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), MStarCartActivity.class);
            if (mstarProductList != null && !mstarProductList.isEmpty()) {
                AddedProductsCache.getAddedProducts().putAll(mstarProductList);
            }
            intent.putExtra("MSTAR_ORDER_ID", mstarOrderId);
            startActivity(intent);
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() != null) {
            // Posts to the UI thread, so this can be called from a background thread; hideLoading
            // sets the loader directly and expects to already be on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLoading(true, binding.loaderView);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        setLoading(false, binding.loaderView);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showSnackbar(String msg) {
        // For long snack bar time.
        final Snackbar snackbar = Snackbar.make(binding.rootLayout, AppUtils.formatMessage(msg), 10000);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorDarkBlueGrey));
        TextView txtView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
        // Lets long messages wrap to up to five lines.
        txtView.setMaxLines(5);
        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.colorMediumPink));
        snackbar.show();
    }

    @Override
    public void setProgressVisibility(int visibility) {
        binding.progressBar.setVisibility(visibility);
    }

    @Override
    public void setEmptyState(final boolean showContent) {
        binding.contentLayout.setVisibility(showContent ? View.VISIBLE : View.GONE);
        binding.emptyView.setVisibility(showContent ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setErrorState(final boolean isErrorState) {
        // Toggles content against errorView only; emptyView keeps whatever setEmptyState last set.
        binding.contentLayout.setVisibility(isErrorState ? View.GONE : View.VISIBLE);
        binding.errorView.setVisibility(isErrorState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewDetails(MstarOrders myOrderDetail) {
        if (getActivity() != null) {
            AnalyticsTracker.getInstance().trackEvent(getActivity(), "Navigation 3", "View Details", "My Order");
            String verticalType = "";
            if (myOrderDetail != null && !TextUtils.isEmpty(myOrderDetail.getVerticalType())) {
                verticalType = myOrderDetail.getVerticalType();
            }
            switch (verticalType) {
                case "medicine":
                    clearSessionCart();
                    Intent intent = new Intent(getActivity(), ViewOrderDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("MSTAR_ORDER_ID", !TextUtils.isEmpty(myOrderDetail.getSubOrderId()) ? myOrderDetail.getSubOrderId() : myOrderDetail.getOrderId());
                    intent.putExtra("IS_PRIME_USER", viewModel.isPrimeUser);
                    startActivityForResult(intent, 1234);
                    break;
                case "consultation":
                    if (!TextUtils.isEmpty(myOrderDetail.getConsultationId())) {
                        intent = new Intent(getActivity(), HistoryDetailRevampActivity.class);
                        intent.putExtra("INTENT_KEY_FROM_CONSULTATION_ID", !TextUtils.isEmpty(myOrderDetail.getConsultationId()) ? myOrderDetail.getConsultationId() : "");
                        intent.putExtra("INTENT_KEY_FROM_EHR_AND_ORDERS", true);
                        startActivity(intent);
                    }
                    break;
                case "diagnostics":
                    intent = new Intent(getActivity(), DiagnosticOrderDetailActivity.class);
                    intent.putExtra("DIA_INTENT_FROM_EHR_ORDER_ID", !TextUtils.isEmpty(myOrderDetail.getOrderId()) ? myOrderDetail.getOrderId() : "");
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void openProductReview(final MstarOrders order) {
        clearSessionCart();
        if (getActivity() != null && order != null) {
            Intent intent = new Intent(getActivity(), MyOrdersProductReviewActivity.class);
            intent.putExtra("orderId", order.getOrderId());
            intent.putExtra("id_list", (Serializable) order.getItemsList());
            startActivity(intent);
        }
    }

    @Override
    public void openSearch() {
        // An empty intent serves only as the carrier the router navigates with.
        Intent intent = new Intent();
        if (getActivity() != null) {
            AppRouter.navigate(getString(R.string.route_search), intent, getActivity());
        }
    }

    @Override
    public void openInterCityCart(ArrayList<String> interCityProductList) {
        clearSessionCart();
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), MStarCartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putStringArrayListExtra("INTER_CITY_PRODUCT_LIST", interCityProductList);
            intent.putExtra("IS_OUT_OF_STOCK", false);
            startActivity(intent);
        }
        showLoading();
    }

    @Override
    public void openAddress() {
        clearSessionCart();
        startActivity(new Intent(getContext(), AddressActivity.class));
        // The loader is left on after starting the address screen.
        showLoading();
    }

    @Override
    public void onPayNow() {
        clearSessionCart();
        if (AppConfig.isPaymentNotRequired()) {
            Intent intent = new Intent(getContext(), OrderConfirmationActivity.class);
            intent.putExtra("IS_FROM_PAYMENT", true);
            intent.putExtra("FROM_PAYMENT_FAILURE", false);
            startActivity(intent);
        } else {
            if (getActivity() != null) {
                AnalyticsTracker.getInstance().trackEvent(getActivity(), "Navigation 3", "Pay Now", "My Order");
                Intent intent = new Intent(getActivity(), PaymentActivity.class);
                intent.putExtra("IS_FROM_PAYMENT", true);
                intent.putExtra("FROM_PAYMENT_FAILURE", false);
                intent.putExtra("IS_M2_ORDER", OrderSessionStore.getInstance().isM2Order());
                intent.putExtra("IS_MSTAR_TEMP_ORDER", AppConfig.isMstarTempOrder());
                startActivity(intent);
            }
        }
    }

    @Override
    public void openPrescriptionUpload() {
        clearSessionCart();
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), M2AttachPrescriptionActivity.class));
        }
    }

    @Override
    public void navigateToDestination(int screenID, OrderAction orderAction) {
        if (getActivity() != null) {
            switch (screenID) {
                case 0:
                    AppRouter.navigate(getActivity().getResources().getString(R.string.route_navigation_activity), getActivity());
                    break;
                case 1:
                    AppRouter.navigate(getActivity().getResources().getString(orderAction == OrderAction.VIEW_MORE ? R.string.route_diagnostic_order_history : R.string.route_diagnostic_home), getActivity());
                    break;
                case 2:
                    Intent intent = new Intent();
                    if(orderAction == OrderAction.VIEW_MORE) {
                        intent.putExtra("INTENT_KEY_FROM_CONSULTATION_HOME", true);
                    }
                    AppRouter.navigate(getActivity().getResources().getString(R.string.route_revamp_consultation_home), intent, getActivity());
                    break;
            }
        }
    }

    @Override
    public void openPrimeMembership() {
        if (getActivity() != null) {
            AppRouter.navigate(getActivity().getString(R.string.route_prime_membership_activity), getActivity());
        }
    }

    @Override
    public void openTrackOrder(String mstarOrderId, MstarOrders data) {
        clearSessionCart();
        if (getActivity() != null) {
            AnalyticsTracker.getInstance().trackEvent(getActivity(), "Navigation 3", "Track Order", "My Order");
            if (!TextUtils.isEmpty(data.getVerticalType()) && "diagnostics".equalsIgnoreCase(data.getVerticalType())) {
                Intent intent = new Intent(getActivity(), DiagnosticTrackOrderActivity.class);
                intent.putExtra("ORDER_ID", !TextUtils.isEmpty(data.getOrderId()) ? data.getOrderId() : "");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), TrackOrderDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("MSTAR_ORDER_ID", !TextUtils.isEmpty(data.getSubOrderId()) ? data.getSubOrderId() : !TextUtils.isEmpty(mstarOrderId) ? mstarOrderId : "");
                intent.putExtra("ORDER_DETAILS", data);
                intent.putExtra("ORDER_ITEM_COUNT", data.getItemCount());
                startActivityForResult(intent, 1234);
            }
        }
    }

    /**
     * For each Boolean from the view model's state live data, the view model updates its state and
     * is then set on the binding again so bound views re-read it.
     */
    private class ViewModelStateObserver implements Observer<Boolean> {
        @Override
        public void onChanged(final Boolean event) {
            viewModel.updateState(event);
            binding.setViewModel(viewModel);
        }
    }

    /**
     * Replaces the singleton with a new CartManager instead of emptying the old one; when
     * getInstance returns null, nothing is created.
     */
    private void clearSessionCart() {
        if (CartManager.getInstance() != null) CartManager.setInstance(new CartManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            AnalyticsTracker.getInstance().trackScreenView(getActivity(), "My Orders");
        }
        AppConfig.setPaymentRetry(false);
        AppConfig.setOrderAmount(0.0);
        AppConfig.setOrderReference("");
        AppConfig.setOrderDetails(null);
        AppConfig.setFromOrderHistory(false);
        AppCache.getInstance().getItems().clear();
    }

    @Override
    public void onStop() {
        // Clears the session store, including the M2 flag that handlePaynowIntent sets and
        // onPayNow reads.
        super.onStop();
        OrderSessionStore.getInstance().clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is reported to WebEngage on start, separately from the AnalyticsTracker
        // screen view sent on resume.
        WebEngage.get().analytics().screenNavigated("My Order");
    }

    @Override
    public boolean isLoggedIn() {
        return NetworkUtils.isNetworkAvailable(getContext());
    }
}
