/*
 * Shows the details of one order and runs the follow-up actions on it: cancel, reorder into the
 * cart, pay now, cash on delivery, invoice download, tracking, returns, refunds and help. The
 * order id and deep link flags are read from the launching intent before the view model is built,
 * and the view model then drives the screen by calling back through the Listener methods here.
 * Three LiveData observers rebind the data-bound layout when order details or the Boomrang
 * response arrive, and open a payment screen on pay now. Dialogs and adapters report back through
 * their listener callbacks, which mostly re-enable the action buttons. State is shared through
 * mOrderId, the view model's pendingOrderId and pendingAction, and static AppConfig,
 * OrderSessionStore and AddedProductsCache values that onResume resets.
 */
package com.caldebex.valvirix.ui;

import com.caldebex.valvirix.R;
import viewmodel.ViewOrderDetailsViewModel;

import common.AppUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.caldebex.valvirix.kPages.escalationform.EscalationFormActivity;
import com.caldebex.valvirix.model.BoomrangResponse;
import com.caldebex.valvirix.model.Message;
import com.caldebex.valvirix.model.ViewOrderPaymentDetailsModel;
import com.obretia.valvirix.base.model.ConfigDetails;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.MStarAddedProductsResult;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarOrderDetail;
import com.obretia.valvirix.base.model.MstarOrderDetailsResult;
import com.obretia.valvirix.base.view.ImagePreviewBottomSheetDialog;
import com.obretia.valvirix.base.view.SnackbarUtils;
import com.obretia.valvirix.payment.ui.JioPaymentActivity;
import com.obretia.valvirix.payment.ui.MaxOrderLimitFragment;
import com.obretia.valvirix.payment.ui.OrderPlacedSuccessfullyActivity;
import com.obretia.valvirix.payment.ui.PaymentActivity;

import cod.CodOtpAuthDialog;

import druglist.DrugListAdapter;

import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import utils.GoogleAnalyticsHelper;
import utils.NetworkUtils;

import di.ServiceLocator;

import router.AppRouter;

import base.BaseActivity3;


import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;


import adapters.PaymentDetailsAdapter;
import adapters.RxIdAdapter;

import config.AppConfig;
import state.AnalyticsTracker;
import session.OrderSessionStore;
import state.AddedProductsCache;

import databinding.ViewOrderDetailsBinding;

/**
 * Every dialog it opens is given this activity as its listener, so each dialog's outcome comes
 * back through one of the overridden callbacks below.
 */
public class ViewOrderDetailsActivity extends BaseActivity3<ViewOrderDetailsViewModel>
        implements ViewOrderDetailsViewModel.Listener, ReviewOrderAgainDialog.Listener,
        CancelOrderDialog.Listener, SnackbarUtils.PermissionRationaleListener,
        M2UpdatedWarningDialog.Listener, RxIdAdapter.Listener, DrugListAdapter.Listener, SubscriptionPopUpDialog.Listener, MaxOrderLimitFragment.Listener {

    private ViewOrderDetailsViewModel mViewModel;
    private ViewOrderDetailsBinding mBinding;
    /**
     * Starts empty. It is filled from the MSTAR_ORDER_ID extra or the first deep link path param,
     * handed to the view model once in initViewModel, and later replaced by showSubscriptionPopup.
     */
    private String mOrderId = "";
    private FireBaseAnalyticsHelper mFirebaseAnalyticsHelper = ServiceLocator.get(FireBaseAnalyticsHelper.class);
    private GoogleAnalyticsHelper mGoogleAnalyticsHelper = ServiceLocator.get(GoogleAnalyticsHelper.class);
    /**
     * True only when a deep link carried a second path param equal to "1"; the view model receives
     * it in initViewModel.
     */
    private boolean mIsPayNowInititatedFromDeeplinking = false;
    private boolean mIsFromDeeplinking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // readIntentExtras must run before initViewModel, because initViewModel copies mOrderId
        // and both deep link flags into the view model; in the other order the view model would
        // get an empty id and false flags.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_view_order_details);
        readIntentExtras();
        mViewModel = initViewModel();
        setupToolbar(mBinding.toolbarContainer.toolbar);
        setToolbarTitle(mBinding.toolbarContainer.toolbarTitle, "Order Details");
        // A new tracker is installed on every create, and onResume reaches it through getInstance,
        // so this line has to run before the first onResume.
        AnalyticsTracker.setInstance(new AnalyticsTracker());
        observeViewModel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.need_help_menu, menu);
        // The first item of need_help_menu is treated as the help entry and is only shown when the
        // view model allows it. OrderDetailObserver calls invalidateOptionsMenu, so this check
        // runs again once order data has loaded.
        MenuItem item = menu.getItem(0);
        if (mViewModel.isNeedHelpVisible()) {
            item.setVisible(true);
            SpannableString s = new SpannableString(getString(R.string.text_need_help_menu));
            // The span covers the whole title, from 0 to its length, so all of the text takes the
            // pink colour.
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.colorMediumPink)), 0, s.length(), 0);
            item.setTitle(s);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.need_help) {
            openNeedHelp(mViewModel.getOrderId());
            return true;
        }

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Returning false leaves any other menu item unhandled here.
        return false;
    }

    @Override
    public void onActionsRestored() {
        setActionsEnabled(true);
    }

    @Override
    public void showImagePreview(String orderID) {
        ImagePreviewBottomSheetDialog rsDialog = new ImagePreviewBottomSheetDialog(orderID);
        getSupportFragmentManager().beginTransaction().add(rsDialog, "ImagePreviewDialog")
                .commit();
    }

    /**
     * Thin wrapper used by the delayed runnable in handleCartProducts.
     */
    private void openCartWithItems(Map<String, MStarAddedProductsResult> reorederProducts,
                                   boolean callGetCartDetails, String orderId) {
        openCartActivity(reorederProducts, callGetCartDetails, orderId);
    }

    private void readDeeplinkParams(Intent intent) {
        // The deep link params are read only when the explicit MSTAR_ORDER_ID extra is absent, as
        // readOrderIdFromIntent decides.
        if(intent.hasExtra("extraPathParams")){
            mIsFromDeeplinking = true;
            // Path params: order id first, then "1" when pay now was requested
            ArrayList<String> deepLinkPathParams = (ArrayList<String>)intent.getExtras().get("extraPathParams");
            // Example: params ["12345", "1"] give order id "12345" with pay now true. ["12345"]
            // falls back to "0", so pay now is false. An empty or null list leaves the order id as
            // "".
            mOrderId = deepLinkPathParams != null && deepLinkPathParams.size() > 0 ? deepLinkPathParams.get(0) : "";
            mIsPayNowInititatedFromDeeplinking = (deepLinkPathParams != null && deepLinkPathParams.size() > 1 ? deepLinkPathParams.get(1) : "0").equals("1");
        }
    }

    private void openCartActivity(Map<String, MStarAddedProductsResult> reorederProducts,
                                  boolean callGetCartDetails, String orderId){
        // The order session is cleared before the cart opens, so the cart starts without the
        // previous order's session data.
        OrderSessionStore.getInstance().clear();
        Intent cartIntent = new Intent(this, MStarCartActivity.class);
        if(reorederProducts!= null && !reorederProducts.isEmpty()) {
            // Reordered products are added with putAll into the map returned by
            // AddedProductsCache, so an entry with the same key replaces the old one. A null or
            // empty map skips this step.
            Map<String, MStarAddedProductsResult> cartProducts = AddedProductsCache.getAddedProducts();
            cartProducts.putAll(reorederProducts);
        }
        // The cart reads callGetCartDetails through this static flag. onResume sets it back to
        // false when this screen returns.
        AppConfig.setFromOrderFlow(callGetCartDetails);
        cartIntent.putExtra("MSTAR_ORDER_ID", orderId);
        startActivity(cartIntent);
    }

    private void setActionsEnabled(boolean enable) {
        mBinding.cancelButton.setEnabled(enable);
        mBinding.cancelButton.setClickable(enable);
        // The review button is toggled only when no secondary action can be shown; otherwise it
        // keeps whatever state it already had.
        if (! mViewModel.canShowSecondaryAction()) {
            mBinding.reviewButton.setEnabled(enable);
            mBinding.reviewButton.setClickable(enable);
        }
        mBinding.needHelpButton.setEnabled(enable);
        mBinding.needHelpButton.setClickable(enable);
    }

    @Override
    public void updateVisibility() {
        // The review button is hidden for completed orders. The returns and refund buttons take
        // their visibility values straight from the view model.
        mBinding.reviewButton.setVisibility(mViewModel.isOrderCompleted() ? View.GONE : View.VISIBLE);
        mBinding.returnsButton.setVisibility(mViewModel.getReturnsVisibility());
        mBinding.trackRefundButton.setVisibility(mViewModel.getTrackRefundVisibility());
        mBinding.footerBar.setVisibility(View.VISIBLE);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if(intent != null && intent.getExtras() != null) {
            readOrderIdFromIntent(intent);
        }
    }

    private void readOrderIdFromIntent(Intent intent) {
        // An explicit order id extra takes priority over deep link params.
        if (intent.hasExtra("MSTAR_ORDER_ID")) {
            mOrderId = intent.getStringExtra("MSTAR_ORDER_ID");
        } else {
            readDeeplinkParams(intent);
        }
    }

    protected ViewOrderDetailsViewModel initViewModel() {
        // ViewModelProvider scopes the view model to this activity. The observers below use this
        // activity as lifecycle owner, so they stop delivering once it is destroyed.
        mViewModel = new ViewModelProvider(this)
                .get(ViewOrderDetailsViewModel.class);
        mViewModel.setOrderId(mOrderId);
        mViewModel.setPayNowFromDeeplink(mIsPayNowInititatedFromDeeplinking);
        mViewModel.setFromDeeplink(mIsFromDeeplinking);
        // init runs after the three setters, so it already sees the order id and the deep link
        // flags.
        mViewModel.init(AppPreferences.getInstance(this), this);
        mViewModel.getOrderDetailsLiveData().observe(this, new OrderDetailObserver());
        mViewModel.getBoomrangLiveData().observe(this, new BoomrangObserver());
        mViewModel.payNowLiveData.observe(this, new PayNowObserver());
        setupDeferredDeepLinks(mViewModel);
        return mViewModel;
    }

    @Override
    public void showReviewOrderAgain(String orderId) {
        // The buttons stay disabled while the dialog is open. A later callback such as
        // onActionCompleted, onActionDismissed, onActionsRestored or enableActions turns them back
        // on.
        setActionsEnabled(false);
        mGoogleAnalyticsHelper.trackEvent("Navigation 2", "Cancel Order", "My Order Details");
        ReviewOrderAgainDialog reviewOrderAgainDialog = new ReviewOrderAgainDialog();
        getSupportFragmentManager().beginTransaction().add(reviewOrderAgainDialog, "REVIEW_ORDER_AGAIN_DIALOG_FRAGMENT")
                .commit();
    }

    private String getTicketIdOrEmpty() {
        String ticketId = "";
        // Only the first ticket message counts. The result is "" when the LiveData or its value is
        // null, the list is empty, or the first ticket id is empty.
        if(mViewModel.getTicketsLiveData() != null && mViewModel.getTicketsLiveData().getValue() != null && mViewModel.getTicketsLiveData().getValue().size() > 0) {
            if(!TextUtils.isEmpty(mViewModel.getTicketsLiveData().getValue().get(0).getTicketId())) {
                ticketId = mViewModel.getTicketsLiveData().getValue().get(0).getTicketId();
            }
        }
        return ticketId;
    }

    @Override
    public void showCancelOrderDialog(String cancelReason) {
        CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(cancelReason);
        getSupportFragmentManager().beginTransaction().add(cancelOrderDialog, "CANCEL_ORDER").commit();
    }

    @Override
    public void showOrderDetails(MstarOrderDetailsResult orderData) {
        // When opened from track order, payment details show only if the first order detail has a
        // non-empty drug list; otherwise the section is hidden. Outside that path, including a
        // null orderData, payment details always show.
        if (orderData != null && mViewModel.isFromTrackOrder()) {
            if (orderData.getOrderdetail() != null && !orderData.getOrderdetail().isEmpty() && orderData.getOrderdetail().get(0).getDrugDetails() != null && !orderData.getOrderdetail().get(0).getDrugDetails().isEmpty()) {
                showPaymentDetails();
            } else {
                mBinding.paymentSection.setVisibility(View.GONE);
            }
        } else {
            showPaymentDetails();
        }
    }

    @Override
    public void showDrugList(final RecyclerView drugDetailsRecycler,
                             MstarOrderDetail orderInfo, Map<String, MStarProductDetails> drugDetails,
                             boolean isCancelled, boolean shouldAddImage, List<Map<String, String>> drugImageUrlList) {
        // Nested scrolling is disabled so the list scrolls with the outer layout instead of on its
        // own.
        DrugListAdapter adapter = new DrugListAdapter(this, orderInfo.getDrugDetails(), drugDetails, isCancelled, mViewModel.isPrimeOrder(), shouldAddImage, drugImageUrlList, this);
        drugDetailsRecycler.setLayoutManager(new LinearLayoutManager(this));
        drugDetailsRecycler.setNestedScrollingEnabled(false);
        drugDetailsRecycler.setAdapter(adapter);
    }

    private void showPaymentDetails() {
        mBinding.paymentSection.setVisibility(View.VISIBLE);
        List<ViewOrderPaymentDetailsModel> viewOrderPaymentDetailsModelArrayList = mViewModel.getPaymentDetails();
        PaymentDetailsAdapter paymentDetailsAdapter = new PaymentDetailsAdapter(viewOrderPaymentDetailsModelArrayList);
        mBinding.paymentRecycler.setAdapter(paymentDetailsAdapter);
        mBinding.paymentRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.paymentRecycler.setNestedScrollingEnabled(false);
    }

    public void observeViewModel() {
        // Each new ticket list rebinds the view model and updates the separator, so the summary
        // follows the ticket data.
        mViewModel.getTicketsLiveData().observe(this, messages -> updateOrderSummary(messages));
        mBinding.helpLayout.helpView.setOnClickListener(v -> onEscalationClicked(v));
    }

    private void updateOrderSummary(List<Message> messages) {
        mBinding.setViewModel(mViewModel);
        // The separator shows only with two or more messages. INVISIBLE keeps its space in the
        // layout, unlike GONE.
        if (messages.size() > 1) {
            mBinding.summaryView.getRootView().findViewById(R.id.view_separator).setVisibility(View.VISIBLE);
        } else {
            mBinding.summaryView.getRootView().findViewById(R.id.view_separator).setVisibility(View.INVISIBLE);
        }
    }

    private void onEscalationClicked(View view) {
        List<Message> messages = mViewModel.getTicketsLiveData().getValue();
        // The escalation form requires a non-null ticket list with at least one message, because
        // the order id is taken from the first message.
        Objects.requireNonNull(messages);
        openEscalationForm(messages.get(0).getOrderId(), getTicketIdOrEmpty());
    }

    public void openEscalationForm(String orderId, String ticketId) {
        Intent escalationFormIntent = new Intent(this, EscalationFormActivity.class);
        escalationFormIntent.putExtra("MSTAR_ORDER_ID", orderId);
        escalationFormIntent.putExtra("TICKET_ID", ticketId);
        startActivity(escalationFormIntent);
    }

    @Override
    public void showCanceledItems(MstarOrderDetailsResult orderData, boolean shouldAddImage) {
        if (orderData != null && orderData.getCanceledItemsDetails() != null && !orderData.getCanceledItemsDetails().isEmpty()) {
            mBinding.canceledSection.setVisibility(View.VISIBLE);
            // Cancelled items are always drawn as cancelled, with a null drug details map and
            // false for adding images, whatever shouldAddImage is.
            DrugListAdapter canceledAdapter = new DrugListAdapter(this, orderData.getCanceledItemsDetails(), null, true, mViewModel.isPrimeOrder(), false, orderData.getDrugImageUrlList(), this);
            mBinding.canceledRecycler.setLayoutManager(new LinearLayoutManager(this));
            mBinding.canceledRecycler.setNestedScrollingEnabled(false);
            mBinding.canceledRecycler.setAdapter(canceledAdapter);
        } else {
            mBinding.canceledSection.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRxDetails(MstarOrderDetailsResult orderData) {
        // The Rx recycler is filled only when there is at least one Rx id; otherwise it keeps its
        // previous contents.
        if (orderData != null && (orderData.getRxId() != null && orderData.getRxId().size() != 0)) {
            RxIdAdapter rxIdAdapter = new RxIdAdapter(orderData.getRxId(), this);
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mBinding.rxRecycler.setLayoutManager(gridLayoutManager);
            mBinding.rxRecycler.setAdapter(rxIdAdapter);
        }
    }

    @Override
    public void enableActions() {
        setActionsEnabled(true);
    }

    @Override
    public void openNeedHelp(String orderId) {
        setActionsEnabled(false);
        mGoogleAnalyticsHelper.trackEvent("Navigation 2", "Need Help", "My Order Details");
        Intent needHelpIntent = new Intent(ViewOrderDetailsActivity.this, NeedHelpActivity.class);
        startActivity(needHelpIntent);
    }

    @Override
    public void openProductOrPrime(int productSo, boolean isPrimeUser) {
        Intent intent;
        // Prime users go to the membership screen without a product code; others go to the product
        // page for productSo.
        if (isPrimeUser) {
            intent = new Intent(ViewOrderDetailsActivity.this, PrimeMemberShipActivity.class);
        } else {
            intent = new Intent(ViewOrderDetailsActivity.this, ProductDetail.class);
            intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productSo);
        }
        startActivity(intent);
    }

    @Override
    public String getStringById(int resourceId) {
        return getString(resourceId);
    }

    @Override
    public void refreshOrderItems(String orderId, int action) {
        // The order id and action are stored on the view model so that retryOrderLoad can repeat
        // the same request later. With zero items the order is retried; otherwise it is refreshed.
        mViewModel.pendingOrderId = orderId;
        mViewModel.pendingAction = action;
        if (0 == mViewModel.getItemCount()) mViewModel.retryOrder(mViewModel.pendingOrderId, mViewModel.pendingAction);
        else mViewModel.refreshOrder();
    }

    @Override
    public void onCodSelected() {
        mGoogleAnalyticsHelper.trackEvent("Navigation 2", "COD", "My Order Details");
        mViewModel.placeCodOrder();
    }

    @Override
    public void showMaxOrderLimitDialog() {
        MaxOrderLimitFragment maxOrderLimitDialog = new MaxOrderLimitFragment(this);
        getSupportFragmentManager().beginTransaction().add(maxOrderLimitDialog, "Max_order_limit_fragment").commit();
    }

    @Override
    public void openAddress() {
        startActivity(new Intent(ViewOrderDetailsActivity.this, AddressActivity.class));
    }

    @Override
    public void handleCartProducts(Map<String, MStarAddedProductsResult> reorederProducts, boolean callGetCartDetails,
                                   String orderId, boolean isDelay, final boolean fromMaxOrderLimitPopup, String outOfStockMessage) {
        // If isDelay is set, a non-empty out-of-stock message is shown first. The cart then opens
        // after 1000 ms only when the call came from the max order limit popup; a delayed call
        // from anywhere else does not open the cart here. If isDelay is not set, the cart opens at
        // once.
        if (isDelay) {
            if(!TextUtils.isEmpty(outOfStockMessage))
                showSnackbarMessage(outOfStockMessage);
            if(fromMaxOrderLimitPopup){
                // A Handler built with no arguments posts to the looper of the calling thread, so
                // the delayed cart launch runs on the same thread that made this call.
                final Handler handler = new Handler();
                handler.postDelayed(() -> openCartWithItems(reorederProducts, callGetCartDetails, orderId), 1000);
            }
        } else {
            openCartActivity(reorederProducts, callGetCartDetails, orderId);
        }
    }

    @Override
    public void openTrackOrder(String orderId) {
        Intent trackOrderDetailsActivity = new Intent(ViewOrderDetailsActivity.this, TrackOrderDetailsActivity.class);
        trackOrderDetailsActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        trackOrderDetailsActivity.putExtra("MSTAR_ORDER_ID", orderId);
        trackOrderDetailsActivity.putExtra("ORDER_ITEM_COUNT", mViewModel.getItemCount());
        // Request code 1234 lets onActivityResult close this screen when tracking returns result
        // 270532.
        startActivityForResult(trackOrderDetailsActivity, 1234);
    }

    @Override
    public void openTrackOrderAtPosition(String orderId, int position) {
        Intent trackOrderDetailsActivity = new Intent(ViewOrderDetailsActivity.this, TrackOrderDetailsActivity.class);
        trackOrderDetailsActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        trackOrderDetailsActivity.putExtra("MSTAR_ORDER_ID", orderId);
        trackOrderDetailsActivity.putExtra("ORDER_ITEM_COUNT", mViewModel.getItemCount());
        trackOrderDetailsActivity.putExtra("TRACK_ORDER_POSITION", position);
        // This variant uses plain startActivity, so its result never reaches onActivityResult.
        startActivity(trackOrderDetailsActivity);
    }

    @Override
    public void openOrderIssues(String orderId) {
        Intent orderDetailIssuesActivity = new Intent(ViewOrderDetailsActivity.this, OrderDetailIssuesActivity.class);
        orderDetailIssuesActivity.putExtra("MSTAR_ORDER_ID", orderId);
        startActivity(orderDetailIssuesActivity);
    }

    @Override
    public void openTrackRefundPage(String orderId, String trackRefundOrderId) {
        // If orderId is empty, the refund order id is used instead, or "" if that is empty too.
        // The id is appended to the configured refund URL; with no URL configured, the page URL is
        // the bare id.
        if (TextUtils.isEmpty(orderId)) {
            orderId = !TextUtils.isEmpty(trackRefundOrderId) ? trackRefundOrderId : "";
        }
        Intent intent = new Intent(ViewOrderDetailsActivity.this, ValvirixWebViewActivity.class);
        intent.putExtra("WEB_PAGE_URL", getTrackRefundUrl() + orderId);
        intent.putExtra("PAGE_TITLE_KEY", "android");
        intent.putExtra("IS_RETURN", true);
        startActivity(intent);
    }

    @Override
    public void showM2UpdatedWarning() {
        // The buttons stay disabled until the warning dialog calls back.
        setActionsEnabled(false);
        M2UpdatedWarningDialog m2UpdatedWarningDialog = new M2UpdatedWarningDialog();
        m2UpdatedWarningDialog.setListener(this);
        getSupportFragmentManager().beginTransaction().add(m2UpdatedWarningDialog, "m2UpdatedWarningDialog").commit();
    }

    @Override
    public void onCancelOrderRequested() {
        // The dialog gets mOrderId, which can differ from the view model's id after
        // showSubscriptionPopup.
        showReviewOrderAgain(mOrderId);
    }

    @Override
    public void goHomeAfterOrder() {
        Intent homeIntent = new Intent();
        homeIntent.putExtra("HOME_FLAG_FROM_ORDER_PLACED_SUCCESSFUL", true);
        // The intent has no target class. AppRouter resolves it from the route string, and
        // the flags clear the task so back cannot return to this order.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // This screen finishes before the router starts home, and the task-clearing flags leave no
        // way back to this order.
        finish();
        String navigationPath = getString(R.string.route_navigation_activity);
        AppRouter.navigate(navigationPath, homeIntent, this);
    }

    @Override
    public void navigateToHome() {
        Intent homeIntent = new Intent(ViewOrderDetailsActivity.this, NavigationActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
        // finishAffinity also closes the activities below this one that share its affinity, so
        // home becomes the only screen left.
        finishAffinity();
    }

    @Override
    public void openOrderPlacedSuccess(String completeOrderResponse) {
        Intent orderSuccessIntent = new Intent(ViewOrderDetailsActivity.this, OrderPlacedSuccessfullyActivity.class);
        orderSuccessIntent.putExtra("PLACED_SUCCESSFUL_FROM_FLAG", "PLACED_SUCCESSFUL_FROM_M1");
        // The current delivery address goes over as a Gson JSON string, because it is not passed
        // as a parcelable extra.
        orderSuccessIntent.putExtra("DELIVERY_ADDRESS", new Gson().toJson(AppConfig.getDeliveryAddress()));
        orderSuccessIntent.putExtra("ORDER_ID", mViewModel.getOrderId());
        orderSuccessIntent.putExtra("COMPLETE_ORDER_RESPONSE", completeOrderResponse);
        // CLEAR_TASK takes effect only with NEW_TASK; together they leave the success screen alone
        // in the task.
        orderSuccessIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(orderSuccessIntent);
        finish();
    }

    @Override
    public void showCodOtpDialog(String orderId, CodOtpAuthDialog.Callback callback) {
        // The tag lookup stops a second OTP dialog from being added while one is already attached.
        if (getSupportFragmentManager().findFragmentByTag("cashOnDeliveryOtpAuthFragment") == null) {
            CodOtpAuthDialog otpDialogFragment = new CodOtpAuthDialog(orderId, this, AppPreferences.getInstance(this), callback);
            getSupportFragmentManager().beginTransaction().add(otpDialogFragment, "cashOnDeliveryOtpAuthFragment").commit();
        }
    }

    @Override
    public void onCodFailed(BigDecimal orderAmount, Integer paymentMode, String paymentOperation, boolean isDirectCod) {
        // The amount, mode and operation arguments are not used. The buttons are re-enabled so
        // that the user can try again.
        setActionsEnabled(true);
        Toast.makeText(ViewOrderDetailsActivity.this, "COD failed, Try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActionCompleted(String action) {
        setActionsEnabled(true);
        // The result code 270532 is the same one onActivityResult waits for from tracking, so a
        // completed action travels back up through chained instances of this screen.
        setResult(270532, new Intent());
        finish();
    }

    @Override
    public void onActionDismissed(String action) {
        setActionsEnabled(true);
    }

    @Override
    public void openAttachPrescription() {
        Intent attachPrescriptionActivity = new Intent(ViewOrderDetailsActivity.this, M2AttachPrescriptionActivity.class);
        startActivity(attachPrescriptionActivity);
    }

    @Override
    public boolean checkStoragePermission() {
        // On API 29 (Q) and above this returns true without asking. Below that it requests both
        // storage permissions with code 190 and returns false; the answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 190);
            return false;
        }
        return true;
    }

    @Override
    public Context getContext() {
        return ViewOrderDetailsActivity.this;
    }

    @Override
    public void showErrorMessage(String message) {
        hideLoadingState();
        SnackbarUtils.show(mBinding.snackbarParent, this, message);
    }

    @Override
    public void showSnackbarMessage(String message) {
        setActionsEnabled(true);
        // The snackbar stays for 10000 ms and shows up to five lines, so long messages are not cut
        // short. Actions are re-enabled first, so the user can act while it is visible.
        Snackbar snackbar = Snackbar.make(mBinding.actionContainer, AppUtils.formatMessage(message), 10000);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkBlueGrey));
        TextView tv = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
        tv.setMaxLines(5);
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorMediumPink));
        snackbar.show();
    }

    @Override
    public void hideLoadingState() {
        setProgressVisible(false, mBinding.toolbarContainer.loadingOverlay);
    }

    @Override
    public void showLoadingState() {
        // runOnUiThread lets the view model call this from a background thread. hideLoadingState
        // does not do this, so it has to be called on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setProgressVisible(true, mBinding.toolbarContainer.loadingOverlay);
            }
        });
    }

    @Override
    public void downloadInvoice(String orderId, String invoiceType) {
        setActionsEnabled(false);
        // The invoice URL is the configured Mstar_custom_api base plus the invoice path and order
        // id. Actions stay disabled until the task calls back.
        new ViewOrderDetailsViewModel.InvoiceDownloadTask(AppConfig.getInstance().getString("Mstar_custom_api") + "api/v1/myorders/invoicedetails?orderId="  + orderId, invoiceType, this).execute();
    }

    @Override
    public void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        this.startActivity(intent);
    }

    @Override
    public void refreshPayment() {
        mViewModel.refreshPaymentStatus();
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void showSubscriptionPopup(String orderId) {
        // mOrderId is replaced so that later callbacks, such as onCancelOrderRequested, use the
        // order id from the popup.
        mOrderId = orderId;
        SubscriptionPopUpDialog dialog = new SubscriptionPopUpDialog(this, true);
        getSupportFragmentManager().beginTransaction().add(dialog, "SubscriptionPopUpDialog").commit();
    }

    @Override
    public int resolveColor(int resId) {
        return ContextCompat.getColor(this, resId);
    }

    @Override
    public void openCartWithInterCityProducts(ArrayList<String> interCityProducts) {
        Intent cartIntent = new Intent(this, MStarCartActivity.class);
        cartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cartIntent.putStringArrayListExtra("INTER_CITY_PRODUCT_LIST", interCityProducts);
        cartIntent.putExtra("IS_OUT_OF_STOCK", false);
        startActivity(cartIntent);
    }

    @Override
    public LinearLayout getLoadingContainer() {
        return mBinding.loadingContainer;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 190) {
            // A denial is judged from the first result only, which is the write permission in the
            // request. In any other case the view model continues with its gallery step.
            if (0 < grantResults.length && PackageManager.PERMISSION_GRANTED != grantResults[0]) {
                SnackbarUtils.show(mBinding.actionContainer, this, getString(R.string.text_gallery_permission_alert));
            } else {
                mViewModel.onGalleryPermissionGranted();
            }
        }
    }

    @Override
    public void setPaymentLoadingState(boolean loadingState) {
        // A true loadingState hides the action and secondary areas and shows the retry container;
        // false does the opposite. The progress view is hidden in both cases.
        mBinding.progressView.setVisibility(View.GONE);
        mBinding.actionContainer.setVisibility(loadingState ? View.GONE : View.VISIBLE);
        mBinding.secondaryContainer.setVisibility(loadingState ? View.GONE : View.VISIBLE);
        mBinding.retryContainer.setVisibility(loadingState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void retryOrderLoad() {
        mViewModel.retryOrder(mViewModel.pendingOrderId, mViewModel.pendingAction);
    }

    @Override
    public void setOrderSectionVisibility(boolean visibility) {
        // A true visibility shows the order actions and hides the error container; false shows
        // only the error.
        mBinding.actionContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mBinding.progressView.setVisibility(View.GONE);
        mBinding.secondaryContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mBinding.errorContainer.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setShimmerVisibility(boolean loadingState) {
        // A true loadingState hides the shimmer and the action areas and shows the progress view;
        // false restores the shimmer and the action areas.
        mBinding.shimmerLayout.setVisibility(loadingState ? View.GONE : View.VISIBLE);
        mBinding.actionContainer.setVisibility(loadingState ? View.GONE : View.VISIBLE);
        mBinding.progressView.setVisibility(loadingState ? View.VISIBLE : View.GONE);
        mBinding.secondaryContainer.setVisibility(loadingState ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setShimmerState(boolean loadingState) {
        mBinding.actionContainer.setVisibility(loadingState ? View.GONE : View.VISIBLE);
        mBinding.secondaryContainer.setVisibility(loadingState ? View.GONE : View.VISIBLE);
        mBinding.shimmerLayout.setVisibility(loadingState ? View.VISIBLE : View.GONE);
        // Starting or stopping the animation follows the visibility set just above, so the shimmer
        // never animates while it is hidden.
        if(loadingState){
            mBinding.shimmerLayout.startShimmer();
        }else{
            mBinding.shimmerLayout.stopShimmer();
        }
    }

    public String getReturnsFlowUrl() {
        Gson gson = new Gson();
        // The stored config JSON is parsed again on every call. Whenever the parse or any level of
        // the result is null, an empty ConfigDetails is used, and "" is returned when no returns
        // URL is configured; the caller appends the order id.
        String defaultJson = AppPreferences.getInstance(this).getConfigJson();
        ConfigurationResponse response = gson.fromJson(defaultJson, ConfigurationResponse.class);
        ConfigDetails configDetails = new ConfigDetails();
        if (response != null && response.getResult() != null && response.getResult().getConfigDetails() != null) {
            configDetails = response.getResult().getConfigDetails();
        }
        if (configDetails != null && !TextUtils.isEmpty(configDetails.getReturnsFlowURL()))
            return configDetails.getReturnsFlowURL();
        return "";
    }

    @Override
    public void openReturnsPage(String orderId, String returnOrderId) {
        if (TextUtils.isEmpty(orderId)) {
            orderId = !TextUtils.isEmpty(returnOrderId) ? returnOrderId : "";
        }
        Intent intent = new Intent(ViewOrderDetailsActivity.this, ValvirixWebViewActivity.class);
        intent.putExtra("WEB_PAGE_URL", getReturnsFlowUrl() + orderId);
        intent.putExtra("PAGE_TITLE_KEY", "android");
        intent.putExtra("IS_RETURN", true);
        startActivity(intent);
    }

    public String getTrackRefundUrl() {
        Gson gson = new Gson();
        // Same parsing and fallback as getReturnsFlowUrl, but reading the track refund URL.
        String defaultJson = AppPreferences.getInstance(this).getConfigJson();
        ConfigurationResponse response = gson.fromJson(defaultJson, ConfigurationResponse.class);
        ConfigDetails configDetails = new ConfigDetails();
        if (response != null && response.getResult() != null && response.getResult().getConfigDetails() != null) {
            configDetails = response.getResult().getConfigDetails();
        }
        if (configDetails != null && !TextUtils.isEmpty(configDetails.getTrackRefundOrderURL()))
            return configDetails.getTrackRefundOrderURL();
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result from openTrackOrder with code 270532 closes this screen, through
        // onActionCompleted, which passes the same code on to this screen's own caller.
        if (requestCode == 1234 && resultCode == 270532) {
            onActionCompleted(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGoogleAnalyticsHelper.trackScreen("Order Details", getClass().getSimpleName());
        // Shared cart and payment state is reset each time this screen comes forward, so values
        // left behind by the cart or payment flows do not carry into the next order action.
        AppConfig.setCartFilter(null);
        AppConfig.setPromoCode(false);
        AppConfig.setOrderNote("");
        AppConfig.setFromOrderFlow(false);
        AppConfig.setStoredOrderId(AppConfig.getStoredOrderId());
        AppPreferences.getInstance(this).setLastOrderId("");
        AnalyticsTracker.getInstance().setEnabled(false);
        AnalyticsTracker.getInstance().setSessionActive(false);
        AppConfig.setCodEnabled(false);
        AppConfig.setWalletAmount(0.0);
        AppConfig.setCouponApplied(false);
        // Buttons disabled before another screen was launched, for example by openNeedHelp or
        // downloadInvoice, are enabled again on return.
        setActionsEnabled(true);
    }

    private class OrderDetailObserver implements Observer<MstarOrderDetailsResult> {
        @Override
        public void onChanged(MstarOrderDetailsResult mstarOrderDetailsResult) {
            // The result is stored on the view model before rebinding, so the layout reads the new
            // data, and the menu is rebuilt to re-check need help visibility.
            mViewModel.setOrderDetails(mstarOrderDetailsResult);
            mBinding.setViewModel(mViewModel);
            invalidateOptionsMenu();
        }
    }

    private class BoomrangObserver implements Observer<BoomrangResponse> {
        @Override
        public void onChanged(BoomrangResponse boomrangResponse) {
            // The Boomrang response is stored before rebinding so the bound layout sees it.
            mViewModel.setBoomrangResponse(boomrangResponse);
            mBinding.setViewModel(mViewModel);
        }
    }

    private class PayNowObserver implements Observer<Integer> {
        @Override
        public void onChanged(Integer paymentMethod) {

            mGoogleAnalyticsHelper.trackEvent("Navigation 2", "Pay Now", "My Order Details");

            Intent payNowIntent = new Intent(ViewOrderDetailsActivity.this,
                    paymentMethod == 2 ? JioPaymentActivity.class : PaymentActivity.class);
            payNowIntent.putExtra("IS_FROM_PAYMENT", true);
            payNowIntent.putExtra("FROM_PAYMENT_FAILURE", false);
            payNowIntent.putExtra("IS_M2_ORDER", OrderSessionStore.getInstance().isM2Order());
            payNowIntent.putExtra("IS_MSTAR_TEMP_ORDER", AppConfig.isMstarTempOrder());
            startActivity(payNowIntent);
        }
    }
}
