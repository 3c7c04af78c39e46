/*
 * Shows a payment page in a WebView and sends the user to the right next screen once payment ends.
 * onCreate binds the layout and resolves the Koin view model. createViewModel copies the intent
 * flags and bundles into that view model and attaches this activity as its listener. onCreate then
 * sets up the WebView and registers a JsBridge under the name "android". From then on the view
 * model and the bridge drive the screen through the listener methods: they load a Base64 HTML
 * form, launch an external app whose result goes back to the page, toggle views, and open the
 * confirmation, order-placed, cart or consultation screens. Every view helper reads mBinding,
 * which is only set in onCreate.
 */
package com.obretia.valvirix.payment.ui;

import consultation.ConsultationData;
import consultation.InClinicBookingResponse;

import com.obretia.valvirix.base.ActivityLauncher;
import base.BaseActivity3;

import state.AnalyticsTracker;
import config.AppConfig;
import router.AppRouter;

import utils.AppLogger;
import utils.AppPreferences;
import utils.NetworkUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.caldebex.valvirix.R;

import com.google.gson.Gson;
import com.obretia.valvirix.base.model.ConsultationEvent;
import com.obretia.valvirix.consultation.view.ConsultationFragment;
import com.obretia.valvirix.diagnostics_v2.ui.bookingConfirmation.BookingConfirmationActivity;

import binding.JioPaymentBinding;
import bridge.JsBridge;
import model.JpgResponse;
import model.PaymentMethodInfo;
import payload.PaymentPayload;
import viewmodel.JioPaymentViewModel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class JioPaymentActivity extends BaseActivity3<JioPaymentViewModel> implements JioPaymentViewModel.Listener, JsBridge.Listener, PaymentFailureFragment.Listener, MaxOrderLimitFragment.Listener, ConsultationFragment.Listener {

    /**
     * Assigned once in onCreate; every method that touches webView, formView or placeholderView
     * dereferences it, so none of them may run before onCreate.
     */
    private JioPaymentBinding mBinding;

    // Resolves the view model lazily from the activity's view model store and Koin scope
    private final Lazy mViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<Object>() {
        @Override
        public Object invoke() {
            ComponentActivity activity = JioPaymentActivity.this;
            Qualifier qualifier = null;
            Function0<CreationExtras> extrasProducer = null;
            Function0 parameters = null;
            ViewModelStore viewModelStore = activity.getViewModelStore();
            CreationExtras extras;
            // extrasProducer is a local null, so this branch always falls back to the activity's
            // default creation extras.
            if (extrasProducer == null || (extras = extrasProducer.invoke()) == null) {
                extras = activity.getDefaultViewModelCreationExtras();
            }
            Scope scope = AndroidKoinScopeExtKt.getKoinScope(activity);
            kotlin.reflect.KClass viewModelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(JioPaymentViewModel.class);
            // Because resolution goes through the activity's ViewModelStore, repeated getViewModel
            // calls return the same instance for the life of that store.
            return GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, null, extras, qualifier, scope, parameters);
        }
    });
    public static final Companion Companion = new Companion();

    /**
     * A missing intent or missing IS_M2_ORDER extra gives false; the value seeds the view model
     * and is also sent as M2_FLAG to the order-placed screen.
     */
    private final boolean isM2Order() {
        if (getIntent() == null || !getIntent().hasExtra("IS_M2_ORDER")) {
            return false;
        }
        return getIntent().getBooleanExtra("IS_M2_ORDER", false);
    }

    private final JioPaymentViewModel getViewModel() {
        return (JioPaymentViewModel) this.mViewModel$delegate.getValue();
    }

    @Override
    public void dismissLoading() {
        hideLoader();
    }

    /**
     * Hides the loader after starting the load, but the client installed by loadHtmlForm shows it
     * again on onPageStarted and hides it on onPageFinished.
     */
    @Override
    public void showHtmlForm(String htmlForm) {
        JioPaymentBinding jioPaymentBinding = this.mBinding;
        WebView webView = jioPaymentBinding.webView;
        loadHtmlForm(webView, htmlForm);
        hideLoader();
    }

    /**
     * Only shows the loader; the WebView is not reloaded here.
     */
    @Override
    public void reloadPage() {
        showLoader(this);
    }

    /**
     * Hands PaymentFailureFragment the transaction status as JSON under
     * JPG_TRANSACTION_STATUS_RESPONSE, with an empty JpgResponse when the view model has none. The
     * fragment is added by tag only, with no container view.
     */
    @Override
    public void showPaymentFailure() {
        dismissLoading();
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        JpgResponse transactionStatus = getViewModel().getTransactionStatus();
        bundle.putString("JPG_TRANSACTION_STATUS_RESPONSE",
                gson.toJson(transactionStatus == null ? new JpgResponse() : transactionStatus));
        Fragment paymentFailureFragment = new PaymentFailureFragment();
        paymentFailureFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(paymentFailureFragment, "PAYMENT_FAILURE_FRAGMENT_V2").commit();
    }

    @Override
    public void setPaymentData(PaymentPayload paymentData) {
        getViewModel().setPaymentPayload(paymentData);
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    /**
     * Same pattern as isM2Order, but it also returns false when the intent has no extras bundle;
     * the result is forwarded to the in-clinic confirmation screen.
     */
    private final boolean isFromJpgAggregator() {
        if (getIntent() == null || getIntent().getExtras() == null || !getIntent().hasExtra("IS_FROM_JPG_AGGREGATOR")) {
            return false;
        }
        return getIntent().getBooleanExtra("IS_FROM_JPG_AGGREGATOR", false);
    }

    /**
     * Routes to the navigation activity with NEW_TASK and CLEAR_TOP; unlike most navigation here,
     * this activity is not finished.
     */
    @Override
    public void navigateToHome() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppRouter.navigate(getResources().getString(R.string.route_navigation_activity), intent, this);
    }

    /**
     * Does nothing when the base class has no activityResultLauncher. The result is handled only
     * when its code is -1 (Activity.RESULT_OK) and it carries data; the "response" extra, of any
     * type, is then sent to the page. Other results are ignored, and any exception in the callback
     * is logged under the LogTag class name instead of propagating.
     */
    @Override
    public void launchForResult(Intent intent) {
        ActivityLauncher<Intent, ActivityResult> activityLauncher = this.activityResultLauncher;
        if (activityLauncher != null) {
            activityLauncher.launch(intent, new ActivityLauncher.Callback<ActivityResult>() {
                @Override
                public void onResult(ActivityResult result) {
                    try {
                        if (result.getResultCode() == -1 && result.getData() != null) {
                            Intent data = result.getData();
                            BaseBundle extras;
                            Object response;
                            if (data != null && (extras = data.getExtras()) != null) {
                                response = extras.get("response");
                            } else {
                                response = null;
                            }
                            if (response != null) {
                                View view = mBinding.webView;
                                JioPaymentActivity jioPaymentActivity = JioPaymentActivity.this;
                                Object confirmation = response;
                                // Posting to the WebView runs the JavaScript call on the view's
                                // thread after this callback has returned.
                                view.post(() -> sendPaymentConfirmation(jioPaymentActivity, confirmation));
                            }
                        }
                    } catch (Exception e) {
                        new JioPaymentActivity$LogTag();
                        AppLogger.getInstance().logError(JioPaymentActivity$LogTag.class.getName(), e.getMessage(), e);
                    }
                }
            });
        }
    }

    // Passes the payment app's response to the page's confirmation callback as a quoted JS string
    private static void sendPaymentConfirmation(JioPaymentActivity this$0, Object response) {
        JioPaymentBinding jioPaymentBinding = this$0.mBinding;
        // String.valueOf turns any extra type into text, and JSONObject.quote wraps it as one JS
        // string literal, so a"b is sent as "a\"b"; the evaluation result is discarded.
        jioPaymentBinding.webView.evaluateJavascript(
                "javascript:paymentConfirmationCallBack(" + JSONObject.quote(String.valueOf(response)) + ")", value -> {
                });
    }

    /**
     * Calls the framework back handling directly, skipping this class's onBackPressed, so no cart
     * routing or consultation event happens.
     */
    @Override
    public void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showMaxOrderLimit() {
        // The tag lookup keeps repeated calls from adding a second copy of the fragment.
        if (getSupportFragmentManager().findFragmentByTag("MAX_ORDER_LIMIT_FRAGMENT") == null) {
            MaxOrderLimitFragment maxOrderLimitFragment = new MaxOrderLimitFragment(this);
            getSupportFragmentManager().beginTransaction().add(maxOrderLimitFragment, "MAX_ORDER_LIMIT_FRAGMENT").commit();
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        JioPaymentActivity jioPaymentActivity = this;
        // Sent through runOnUiThread so the view model can call it from any thread; the view
        // changes are in setProgressVisibility.
        runOnUiThread(() -> setProgressVisibility(jioPaymentActivity, visible));
    }

    @Override
    public boolean isPaymentEnabled() {
        // Checked again on every call, so payment counts as enabled only while the device reports
        // a network connection.
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void navigateToInClinicSlotBooking() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TOP plus finish means pressing back on the slot-booking screen does not return to
        // this payment page.
        AppRouter.navigate(getResources().getString(R.string.route_inClinic_slot_booking_activity), intent, this);
        finish();
    }

    @Override
    public void onInClinicBookingSuccess(InClinicBookingResponse inClinicAppointmentBookingResponse) {
        dismissLoading();
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_APPOINTMENT_BOOKING_MODEL", inClinicAppointmentBookingResponse);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("IS_FROM_JPG_AGGREGATOR", isFromJpgAggregator());
        AppRouter.navigate(getString(R.string.route_inClinic_booking_confirmation_page_activity), intent, this);
        finish();
    }

    @Override
    public void handleAfterPayment() {
        resetCartState();
    }

    @Override
    public void setFormVisible(boolean visible) {
        JioPaymentActivity jioPaymentActivity = this;
        // Sent through runOnUiThread like setProgressVisible; the view changes are in
        // setFormVisibility.
        runOnUiThread(() -> setFormVisibility(jioPaymentActivity, visible));
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (AppConfig.isFromCart()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppRouter.navigate(getResources().getString(R.string.route_valvirix_mstar_cart), intent, this);
        } else if (getViewModel().isFromConsultation()) {
            ConsultationEvent consultationEvent = new ConsultationEvent();
            consultationEvent.setStatus(false);
            consultationEvent.setCoupon("");
            EventBus.getDefault().post(consultationEvent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be stored before the WebView setup and bridge registration below, since
        // both read mBinding.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_jiopayment);
        JioPaymentBinding jioPaymentBinding = (JioPaymentBinding) binding;
        this.mBinding = jioPaymentBinding;
        setSupportActionBar(jioPaymentBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.txt_payment));
        }
        JioPaymentBinding jioPaymentBinding2 = this.mBinding;
        // createViewModel also fills the view model from the intent and attaches this listener
        // before the binding receives the instance.
        jioPaymentBinding2.setViewModel(createViewModel());
        JioPaymentBinding jioPaymentBinding3 = this.mBinding;
        setupWebView(jioPaymentBinding3.webView);
        setupJavascriptInterface();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The result from super is discarded; only the single id checked below is consumed, and it
        // behaves like a back press.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == 16908332) {
            onBackPressed();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void navigateToBookingConfirmation(String bookingConfirmation) {
        Intent intent = new Intent(this, BookingConfirmationActivity.class);
        intent.putExtra("BOOKING_CONFIRMATION", bookingConfirmation);
        JpgResponse transactionStatus = getViewModel().getTransactionStatus();
        PaymentMethodInfo paymentMethodInfo;
        String paymentMode;
        if (transactionStatus == null || (paymentMethodInfo = transactionStatus.getPaymentInfo()) == null
                || (paymentMode = paymentMethodInfo.getPaymentMode()) == null) {
            paymentMode = "";
        }
        intent.putExtra("PAYMENT_MODE", paymentMode);
        intent.putExtra("IS_FROM_JPG_AGGREGATOR", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void postConsultationEvent(ConsultationEvent consultationEvent) {
        EventBus.getDefault().post(consultationEvent);
        finish();
    }

    @Override
    public void showConsultationFragment(ConsultationData consultationData) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ConsultationFragment.Companion companion = ConsultationFragment.Companion;
        if (fragmentManager.findFragmentByTag(companion.getTAG()) == null && consultationData != null) {
            ConsultationFragment consultationFragment = new ConsultationFragment(consultationData, true, this);
            getSupportFragmentManager().beginTransaction().add(consultationFragment, companion.getTAG()).commitAllowingStateLoss();
        }
    }

    @Override
    public void navigateToOnlineConsultation() {
        AppRouter.navigate(getResources().getString(R.string.route_revamp_consultation_online_home), this);
        finish();
    }

    protected JioPaymentViewModel createViewModel() {
        // initIntentData must run first, because it seeds the view model and attaches this
        // listener; bindBaseViewModel then hands the same instance to the base class.
        initIntentData();
        bindBaseViewModel(getViewModel());
        return getViewModel();
    }

    private final void setupJavascriptInterface() {
        JioPaymentBinding jioPaymentBinding = this.mBinding;
        WebView webView = jioPaymentBinding.webView;
        // Page scripts reach this bridge as the global object "android"; it is given this activity
        // and the WebView.
        JsBridge jsBridge = new JsBridge(this, this, webView);
        JioPaymentBinding jioPaymentBinding2 = this.mBinding;
        jioPaymentBinding2.webView.addJavascriptInterface(jsBridge, "android");
    }

    /**
     * Same pattern as isM2Order for the IS_FROM_PAYMENT extra.
     */
    private final boolean isFromPayment() {
        if (getIntent() == null || !getIntent().hasExtra("IS_FROM_PAYMENT")) {
            return false;
        }
        return getIntent().getBooleanExtra("IS_FROM_PAYMENT", false);
    }

    private final void initIntentData() {
        // With no intent or no extras, only attach runs and the view model keeps its defaults.
        if (!(getIntent() == null || getIntent().getExtras() == null)) {
            getViewModel().setFromPayment(isFromPayment());
            getViewModel().setM2Order(isM2Order());
            // Consultation data is read when either consultation extra is present, whatever its
            // value.
            if (getIntent().hasExtra("IS_FROM_CONSULTATION") || getIntent().hasExtra("IS_FROM_IN_CLINIC_CONSULTATION")) {
                JioPaymentViewModel viewModel = getViewModel();
                Intent intent = getIntent();
                viewModel.readConsultationIntent(intent);
            }
            if (getIntent().hasExtra("DIAGNOSTIC_PAYMENT_BUNDLE")) {
                Bundle bundleExtra = getIntent().getBundleExtra("DIAGNOSTIC_PAYMENT_BUNDLE");
                if (bundleExtra != null) {
                    getViewModel().setDiagnosticPaymentBundle(bundleExtra);
                }
            }
        }
        // attach always runs last, after the flags and bundles are in place.
        getViewModel().attach(this);
    }

    /**
     * Backs setProgressVisible. true sets the WebView to 0 (VISIBLE) and hides placeholderView;
     * false sets the WebView to 8 (GONE) and shows the placeholder.
     */
    private static final void setProgressVisibility(JioPaymentActivity this$0, boolean visible) {
        int webViewVisibility;
        JioPaymentBinding jioPaymentBinding = this$0.mBinding;
        View webView = jioPaymentBinding.webView;
        if (visible) {
            webViewVisibility = 0;
        } else {
            webViewVisibility = 8;
        }
        webView.setVisibility(webViewVisibility);
        JioPaymentBinding jioPaymentBinding2 = this$0.mBinding;
        jioPaymentBinding2.placeholderView.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Backs setFormVisible, with the opposite pairing to setProgressVisibility. true hides the
     * WebView (8, GONE) and shows formView; false shows the WebView and hides formView.
     */
    private static final void setFormVisibility(JioPaymentActivity this$0, boolean visible) {
        int webViewVisibility;
        JioPaymentBinding jioPaymentBinding = this$0.mBinding;
        View webView = jioPaymentBinding.webView;
        if (visible) {
            webViewVisibility = 8;
        } else {
            webViewVisibility = 0;
        }
        webView.setVisibility(webViewVisibility);
        JioPaymentBinding jioPaymentBinding2 = this$0.mBinding;
        jioPaymentBinding2.formView.setVisibility(!visible ? View.GONE : View.VISIBLE);
    }

    /**
     * A null form decodes as an empty string, so a blank page loads; flag 0 is Base64.DEFAULT. A
     * fresh client is installed on each call so page start and finish drive the loader, and the
     * chrome client ignores progress.
     */
    private final void loadHtmlForm(WebView webView, String htmlForm) {
        // The form arrives Base64 encoded
        byte[] bytes = Base64.decode(htmlForm == null ? "" : htmlForm, 0);
        Charset UTF_8 = StandardCharsets.UTF_8;
        String html = new String(bytes, UTF_8);
        webView.setWebViewClient(new JioPaymentWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        // With a null base URL the decoded markup is loaded with no origin of its own.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void resetCartState() {
        int cartIdNumber = 0;
        AppConfig.setPaymentInProgress(false);
        AppConfig.setCartRefreshRequired(true);
        AppConfig.setOrderListRefreshRequired(true);
        CharSequence cartId = getViewModel().getCartId();
        if (!(cartId == null || cartId.length() == 0)) {
            if (getViewModel().usesSavedCartId()) {
                cartIdNumber = AppPreferences.getInstance(this).getSavedCartId();
            } else {
                String cartIdText = getViewModel().getCartId();
                if (cartIdText != null) {
                    cartIdNumber = Integer.parseInt(cartIdText);
                }
            }
            AppConfig.setCartId(cartIdNumber);
        }
        if (getViewModel().usesSavedCartId()) {
            getViewModel().refreshSavedCart();
        } else {
            getViewModel().refreshCart();
        }
    }

    @Override
    public void navigateToOrderPlaced(String jpgCompleteOrderResponse) {
        dismissLoading();
        Intent intent = new Intent(this, OrderPlacedSuccessfullyActivity.class);
        intent.putExtra("PLACED_SUCCESSFUL_FROM_FLAG", AnalyticsTracker.getInstance().isNewSubOrder() ? "PLACED_SUCCESSFUL_FROM_CREATE_NEW_SUB_ORDER" : "PLACED_SUCCESSFUL_FROM_M1");
        intent.putExtra("DELIVERY_ADDRESS", new Gson().toJson(AppConfig.getDeliveryAddress()));
        intent.putExtra("ORDER_ID", getViewModel().getOrderId());
        intent.putExtra("COMPLETE_ORDER_RESPONSE", jpgCompleteOrderResponse);
        intent.putExtra("M2_FLAG", isM2Order());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Keeps all navigation inside this WebView and ties the activity loader to page loads.
     */
    public final class JioPaymentWebViewClient extends WebViewClient {
        public JioPaymentWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true stops the system from handing the link to
            // another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            JioPaymentActivity activity = JioPaymentActivity.this;
            activity.showLoader(activity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            JioPaymentActivity.this.hideLoader();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
