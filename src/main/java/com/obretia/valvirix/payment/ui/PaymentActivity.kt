/*
 * Runs the checkout screen that lists payment gateways, applied vouchers and the total, and sends
 * a chosen method down the matching path: the HyperServices SDK in place, wallet-link, add-money,
 * net-banking or Paypal child screens, a diagnostic booking, or the order-placed screens.
 * PaymentViewModel holds the screen state and calls back into this activity through its Listener
 * interface, while most payment fields live in the PaymentProcessViewModel that initViewModel
 * attaches to it. onCreate must bind the layout, then wire the view models and copy intent extras
 * into them, and only then start the SDK. Child screens report through activityResultLauncher
 * callbacks that pass result codes to the process view model. onSaveInstanceState and
 * onRestoreInstanceState copy that view model's fields through a Bundle under matching keys.
 */
package com.obretia.valvirix.payment.ui

import adapter.AppliedVoucherAdapter
import adapter.PaymentListParentAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.obretia.valvirix.base.ActivityLauncher
import com.obretia.valvirix.base.BaseViewModelActivity
import common.AppUtils
import codotp.CodOtpAuthFragment
import com.google.gson.Gson
import com.obretia.valvirix.base.model.AppliedVoucher
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.ConsultationEvent
import com.obretia.valvirix.base.model.MStarCartDetails
import com.obretia.valvirix.base.model.MStarProductDetails
import com.obretia.valvirix.base.model.PaymentGatewayList
import com.obretia.valvirix.base.model.PaymentGatewaySubCategory
import com.obretia.valvirix.base.model.WebEngageModel
import com.obretia.valvirix.base.view.SnackbarUtils
import com.obretia.valvirix.diagnostics_v2.ui.bookingConfirmation.BookingConfirmationActivity
import com.webengage.sdk.android.WebEngage
import config.AppConfig
import state.AnalyticsTracker
import consultation.AppliedCoupon
import consultation.CouponItem
import consultation.PaymentPackage
import coupon.CouponFragment
import couponcallback.CouponListener
import databinding.ActivityPaymentBinding
import `in`.dortarix.hypersdk.core.DortarixWebViewConfigurationCallback
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.dortarix.services.HyperServices
import router.AppRouter
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import paymentdetails.PaymentDetailsFragment
import paymentmodel.JusPayCreateOrderAndOrderStatusResponse
import paymentmodel.JusPayWalletResponse
import paymentmodel.PaymentDetailItem
import paymentmodel.PaytmRequestParams
import payment.PaymentConstants
import paymentprocess.PaymentProcessViewModel
import com.caldebex.valvirix.R
import utils.AppPreferences
import utils.AppLogger
import utils.FireBaseAnalyticsHelper
import utils.GoogleAnalyticsHelper
import utils.NetworkUtils
import org.greenrobot.eventbus.EventBus
import viewmodel.PaymentViewModel
import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Implements the listener interfaces of the view model, the gateway list adapter, the
 * applied-voucher adapter and each dialog it opens, so all of them call back into this one
 * instance.
 */
class PaymentActivity : BaseViewModelActivity<PaymentViewModel>(), PaymentViewModel.Listener,
    PaymentListParentAdapter.Listener, VoucherFragment.Listener, DeleteCardConfirmDialog.Listener,
    PaymentFailureFragment.Listener, MahaCbPopUp.RedeemListener, MaxOrderLimitFragment.Listener,
    AppliedVoucherAdapter.Listener {
    /**
     * Overridden to return the activity itself, which is both the Context and the Listener that
     * the view model and dialogs receive.
     */
    override val activityContext: Context
        get() = this
    /**
     * Assigned by DataBindingUtil.setContentView in onCreate; any earlier access, including
     * through initViewModel, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPaymentBinding
    /**
     * Stays null until setPaymentGateways builds it, so resetPaymentList uses a safe call and does
     * nothing before the list exists.
     */
    private var paymentListParentAdapter: PaymentListParentAdapter? = null
    /**
     * Holds the bundle from onNewCardAdded and is read back through newCardDetailBundle.
     */
    private var newCardDetail: Bundle? = null
    /**
     * Obtained lazily through Koin's viewModel delegate, so the same instance survives a
     * configuration change for this activity.
     */
    private val viewModel: PaymentViewModel by viewModel()
    /**
     * A separate Koin view model. It is reached only through
     * viewModel.getPaymentProcessViewModel() once initViewModel has linked the two.
     */
    private val paymentProcessViewModel: PaymentProcessViewModel by viewModel()
    /**
     * Injected lazily by Koin; used only in onResume to record the screen view.
     */
    private val googleAnalyticsHelper: GoogleAnalyticsHelper by inject()
    /**
     * Injected lazily by Koin; used by trackPaymentMethodSelected for diagnostic click events.
     */
    private val fireBaseAnalyticsHelper: FireBaseAnalyticsHelper by inject()

    /**
     * Assigned in initHyperServices at the end of onCreate. onDestroy checks isInitialized before
     * terminate, so teardown does not throw if onCreate stopped earlier.
     */
    private lateinit var hyperServices: HyperServices

    /**
     * An empty lambda: it is registered with the SDK, but this class makes no change to the SDK's
     * web view setup.
     */
    private var dortaRixWebViewConfigurationCallback: DortarixWebViewConfigurationCallback =
        DortarixWebViewConfigurationCallback {
        }

    /**
     * Receives SDK events. initiate is given this callback both in initHyperServices and in
     * processDortaRixOrder, so results reach the view model either way.
     */
    private val hyperSdkCallback = object : HyperPaymentsCallbackAdapter() {
        override fun onEvent(data: JSONObject, dortarixResponseHandler: DortarixResponseHandler) {
            try {
                // Only "process_result" events are forwarded. getString throws JSONException when
                // the "event" key is missing, and the catch below logs that instead of crashing
                // the SDK callback thread.
                if (data.getString("event") == "process_result") {
                    viewModel.getPaymentProcessViewModel().onDortaRixProcessResult(data)
                }
            } catch (e: Exception) {
                AppLogger.getInstance().logError("hyperSdkCallback", e.message, e)
            }
        }
    }

    /**
     * The container view comes from the binding, so this must run after setContentView. preFetch
     * is issued before initiate. The same callback is reused when processDortaRixOrder re-initiates
     * the SDK.
     */
    private fun initHyperServices() {
        // The SDK is bound to this activity and renders into dortaRixContainer from the layout.
        hyperServices = HyperServices(this, binding.dortaRixContainer)
        // preFetch is a static call on HyperServices and does not need the instance created above.
        HyperServices.preFetch(this, viewModel.getDortaRixPrefetchPayload())
        hyperServices.initiate(viewModel.getDortaRixInitiatePayload(), hyperSdkCallback)
        hyperServices.setWebViewConfigurationCallback(dortaRixWebViewConfigurationCallback)
    }

    /**
     * Order matters: the process view model is attached first because initPaymentRequest writes
     * intent data through getPaymentProcessViewModel(). The observers are registered before
     * onCreate hands the returned view model to the binding. This method is not private.
     */
    fun initViewModel(): PaymentViewModel {
        viewModel.setPaymentProcessViewModel(paymentProcessViewModel)
        initPaymentRequest()
        observeViewModel()
        observeBaseViewModel(viewModel)
        return viewModel
    }

    /**
     * Reads at most one of three payment sources, in priority order: DIAGNOSTIC_PAYMENT_BUNDLE,
     * then ORDER_CREATION_DETAIL, then the loose consultation extras, and the last only when
     * IS_FROM_PAYMENT is not true. For example, an intent carrying both the diagnostic bundle and
     * TOTAL_AMOUNT stores only the bundle.
     */
    private fun initPaymentRequest() {
        if (intent != null && intent.extras != null && intent.hasExtra("DIAGNOSTIC_PAYMENT_BUNDLE")) {
            // getBundleExtra can still return null despite hasExtra, for example when the extra
            // holds another type; let then skips the setter.
            intent.getBundleExtra("DIAGNOSTIC_PAYMENT_BUNDLE")?.let {
                viewModel.getPaymentProcessViewModel().setDiagnosticPaymentBundle(it)
            }
        } else if (intent?.hasExtra("ORDER_CREATION_DETAIL") == true) {
            // A lab booking's review (diagnostic) hands its order on under this name.
            intent.getBundleExtra("ORDER_CREATION_DETAIL")?.let {
                viewModel.getPaymentProcessViewModel().setDiagnosticPaymentBundle(it)
            }
        } else if (!isFromPaymentFlow) {
            readIntentExtras()
        }
        // Runs in every case, after any extras are stored, so initialize sees them. The three
        // flags are recomputed from the intent by their getters and are false when the intent is
        // null.
        viewModel.initialize(this, binding, AppPreferences.getInstance(this), this, this.isFromPaymentFlow, this.isFromPaymentFailure, this.isM2Order)
    }

    /**
     * After 2000 ms on the main thread, either progress is dismissed (DortaRix) or onRetry runs,
     * which also dismisses it. The posted runnable is not tied to the lifecycle and keeps a
     * reference to the activity for up to 2 s, even after finish().
     */
    private fun scheduleDelayedAction(isDortaRix: Boolean) {
        // A new Handler on the main looper is created for each call, so several scheduled actions
        // can be pending at once, each firing 2000 ms after its own call.
        Handler(Looper.getMainLooper()).postDelayed({ runDelayedAction(isDortaRix, this) }, 2000)
    }

    /**
     * The activity is passed in explicitly but is the same instance that scheduled the action; the
     * flag chooses between dismissing progress and onRetry.
     */
    private fun runDelayedAction(isDortaRix: Boolean, activity: PaymentActivity) {
        if (isDortaRix) activity.dismissProgress()
        else activity.onRetry()
    }

    /**
     * True only when IS_M2_ORDER is present and set to true. It is passed to initialize,
     * VoucherFragment and both order-placed intents.
     */
    private val isM2Order: Boolean
        private get() = intent != null && intent.hasExtra("IS_M2_ORDER") && intent.getBooleanExtra("IS_M2_ORDER", false)

    /**
     * Copies consultation extras into the view models one by one. Each setter runs only when its
     * key is present, and for string extras only when the value is non-empty, so the view model
     * keeps its defaults for anything missing.
     */
    private fun readIntentExtras() {
        if (intent != null) {
            if (intent!!.hasExtra("USER_ID") && !TextUtils.isEmpty(intent!!.getStringExtra("USER_ID")))
                viewModel.getPaymentProcessViewModel().setConsultationUserId(intent!!.getStringExtra("USER_ID") ?: "")
            if (intent!!.hasExtra("TOTAL_AMOUNT"))
                viewModel.getPaymentProcessViewModel().setConsultationTotalAmount(DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(intent!!.getDoubleExtra("TOTAL_AMOUNT", 0.0)).toDouble())
            if (intent!!.hasExtra("APPLIED_COUPON") && !TextUtils.isEmpty(intent!!.getStringExtra("APPLIED_COUPON")))
                // Gson parses the JSON string into AppliedCoupon; the non-empty check above keeps
                // an empty string from reaching fromJson.
                viewModel.getPaymentProcessViewModel().setAppliedCoupon(Gson().fromJson(intent?.getStringExtra("APPLIED_COUPON"), AppliedCoupon::class.java))
            if (intent!!.hasExtra("COUPON_TYPE"))
                viewModel.getPaymentProcessViewModel().setCouponType(intent?.getStringExtra("COUPON_TYPE") ?: "")
            if (intent!!.hasExtra("SELECTED_PLAN"))
                viewModel.getPaymentProcessViewModel().setConsultationSelectedPlan(intent!!.getBooleanExtra("SELECTED_PLAN", false))
            if (intent!!.hasExtra("CONSULTATION_ID") && !TextUtils.isEmpty(intent!!.getStringExtra("CONSULTATION_ID")))
                viewModel.getPaymentProcessViewModel().setConsultationId(intent?.getStringExtra("CONSULTATION_ID") ?: "")
            if (intent!!.hasExtra("SYMPTOM") && !TextUtils.isEmpty(intent!!.getStringExtra("SYMPTOM")))
                viewModel.getPaymentProcessViewModel().setSymptom(intent?.getStringExtra("SYMPTOM") ?: "")
            if (intent!!.hasExtra("WHOM_FOR") && !TextUtils.isEmpty(intent!!.getStringExtra("WHOM_FOR")))
                viewModel.getPaymentProcessViewModel().setWhomFor(intent?.getStringExtra("WHOM_FOR") ?: "")
            if (intent!!.hasExtra("INTENT_KEY_EXTRA_OBJECT") && !TextUtils.isEmpty(intent!!.getStringExtra("INTENT_KEY_EXTRA_OBJECT")))
                viewModel.getPaymentProcessViewModel().setConsultationExtraPayload(intent?.getStringExtra("INTENT_KEY_EXTRA_OBJECT") ?: "")
            if (intent!!.hasExtra("INTENT_KEY_SELECTED_PAYMENT_PACKAGE"))
                // Cast with as PaymentPackage?, so an extra stored as null is passed on as null.
                viewModel.getPaymentProcessViewModel().setSelectedConsultationPaymentPackage(intent!!.getSerializableExtra("INTENT_KEY_SELECTED_PAYMENT_PACKAGE") as PaymentPackage?)
            if (intent!!.hasExtra("SPECIALIZATION") && !TextUtils.isEmpty(intent!!.getStringExtra("SPECIALIZATION")))
                // Stored on PaymentViewModel rather than the process view model, unlike the other
                // extras here.
                viewModel.setSpecialization(intent?.getStringExtra("SPECIALIZATION") ?: "")
            if (intent != null && intent!!.hasExtra("consultation_web_engage_model")) {
                // The ?: return leaves readIntentExtras when the model is null. This is the last
                // step, so no other extra is skipped.
                val webEngageModel = intent!!.getSerializableExtra("consultation_web_engage_model") as WebEngageModel? ?: return
                viewModel.setConsultationWebEngageModel(webEngageModel)
            }
        }
    }

    /**
     * The observers are bound to this activity's lifecycle, so updates reach the views only while
     * it is started. Cart and gateway responses go back into the view model first, and then
     * setViewModel is called again so that data-bound views are rebound with the new values.
     */
    private fun observeViewModel() {
        viewModel.getCartResponseLiveData().observe(this) {
            viewModel.onCartResponse(it!!)
            binding.setViewModel(viewModel)
        }

        viewModel.getPaymentGatewayLiveData().observe(this) {
            viewModel.onPaymentGatewayResponse(it)
            binding.setViewModel(viewModel)
        }

        // Lets the view model force a rebind without any payload.
        viewModel.getBindingRefreshLiveData().observe(this) {
            binding.setViewModel(viewModel)
        }

        viewModel.getCartItemCountLiveData().observe(this) {
            // The plural form follows the count: in English, 1 picks the "one" quantity string and
            // 3 picks "other", with the count also filled into the format.
            binding.cartItemCount.text = resources.getQuantityString(R.plurals.payment_cart_item_count, it!!, it)
        }

        viewModel.getTotalAmountLiveData().observe(this) {
            // AppUtils.formatAmount produces the number text that the txt_total template wraps.
            binding.totalAmount.text = String.format(resources.getString(R.string.txt_total), AppUtils.formatAmount(it!!))
        }

        // On a non-empty list, a new vertical LinearLayoutManager and a new adapter are created on
        // each emission and the note is hidden. A null or empty list hides the list and shows the
        // voucher_note text.
        viewModel.getAppliedVoucherLiveData().observe(this) {
            if (!it.isNullOrEmpty()) {
                binding.appliedVoucherList.layoutManager = LinearLayoutManager(this).also { manager ->
                    manager.orientation = LinearLayoutManager.VERTICAL
                }
                binding.appliedVoucherList.adapter = AppliedVoucherAdapter(it, this, 8)
                binding.voucherNote.visibility = View.GONE
                binding.appliedVoucherList.visibility = View.VISIBLE
            } else {
                binding.voucherNote.text = resources.getString(R.string.voucher_note)
                binding.voucherNote.visibility = View.VISIBLE
                binding.appliedVoucherList.visibility = View.GONE
            }
        }
    }

    /**
     * paymentLayout and shimmerLayout always get opposite visibilities: true shows paymentLayout
     * and hides shimmerLayout, false does the reverse.
     */
    private fun setProgressVisibility(visible: Boolean) {
        binding.paymentLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.shimmerLayout.visibility = if (!visible) View.VISIBLE else View.GONE
    }

    /**
     * true hides paymentLayout and shows noNetworkLayout; false shows paymentLayout and hides
     * noNetworkLayout.
     */
    private fun setContentVisibility(visible: Boolean) {
        binding.paymentLayout.visibility = if (visible) View.GONE else View.VISIBLE
        binding.noNetworkLayout.visibility = if (!visible) View.GONE else View.VISIBLE
    }

    override val newCardDetailBundle: Bundle?
        get() = newCardDetail

    /**
     * setLoaderVisible(true) hides proceedLayout before the adapter clears its selection.
     */
    override fun resetPaymentList() {
        setLoaderVisible(true)
        paymentListParentAdapter?.resetSelection(null, -1, -1)
    }

    /**
     * The flag works inversely: true hides bottomLayout and false shows it.
     */
    override fun setBottomBarVisibility(isPlaceOrderVisible: Boolean) {
        if (!isPlaceOrderVisible) binding.bottomLayout.visibility = View.VISIBLE
        else binding.bottomLayout.visibility = View.GONE
    }

    /**
     * runOnUiThread lets the view model call this from a background thread. On the main thread the
     * change runs at once.
     */
    override fun setProgressVisible(progressVisible: Boolean) {
        runOnUiThread { setProgressVisibility(progressVisible) }
    }

    override fun setContentVisible(contentVisible: Boolean) {
        runOnUiThread { setContentVisibility(contentVisible) }
    }

    /**
     * true hides proceedLayout and false shows it.
     */
    override fun setLoaderVisible(loaderVisible: Boolean) {
        binding.proceedLayout.visibility = if (loaderVisible) View.GONE else View.VISIBLE
    }

    /**
     * Returns the same instance that initViewModel attached, not the separately injected property.
     */
    override fun getPaymentCartViewModel(): PaymentProcessViewModel {
        return viewModel.getPaymentProcessViewModel()
    }

    /**
     * Evaluated afresh on each read, so it reflects the connection at the moment of the call.
     */
    override val isNetworkAvailable: Boolean
        get() = NetworkUtils.isNetworkAvailable(this)

    override val grandTotal: Double
        get() = viewModel.getPaymentProcessViewModel().getGrandTotal()

    /**
     * Marks the payment as started in AppConfig before any order call. The customer id is written
     * only when the view model has a non-empty one. A diagnostic flow takes the stored diagnostic
     * customer id, and other flows parse the view model's id, so "1234" becomes 1234. The flow
     * then picks placeDiagnosticOrder or retryApiCall.
     */
    override fun applyPaymentDefaults() {
        AppConfig.setCartPending(false)
        AppConfig.setPaymentInProgress(true)
        AppConfig.setPaymentPageVisited(true)
        if (!viewModel.getCustomerId().isNullOrEmpty())
            AppConfig.setCustomerId(if (viewModel.getPaymentProcessViewModel().isFromDiagnostic()) AppPreferences.getInstance(this).getDiagnosticCustomerId() else viewModel.getCustomerId()?.toInt() ?: -1)
        if (viewModel.getPaymentProcessViewModel().isFromDiagnostic()) viewModel.placeDiagnosticOrder() else viewModel.retryApiCall(50200)
    }

    /**
     * Unlike applyPaymentDefaults, this does not set payment-in-progress and writes the customer
     * id unconditionally, using -1 when a non-diagnostic flow has no id. It restores the last
     * gateway and marks a retry before processPayment, which relies on both.
     */
    override fun resumePaymentFlow() {
        AppConfig.setCartPending(false)
        AppConfig.setPaymentPageVisited(true)
        AppConfig.setCustomerId(if (viewModel.getPaymentProcessViewModel().isFromDiagnostic()) AppPreferences.getInstance(this).getDiagnosticCustomerId() else viewModel.getCustomerId()?.toInt() ?: -1)
        viewModel.getPaymentProcessViewModel().setSelectedPaymentGateway(viewModel.getLastSelectedPaymentGateway())
        viewModel.setRetryPayment(true)
        viewModel.processPayment()
    }

    /**
     * Shows progress until the view model reports back. The !! requires a non-null voucher list.
     */
    override fun applyVouchers(voucherList: List<AppliedVoucher>?) {
        showProgress(this)
        viewModel.updateAppliedVouchers(voucherList!!, true, true)
    }

    /**
     * Also hides proceedLayout through setLoaderVisible(true); the snackbar is anchored to
     * paymentLayout.
     */
    override fun showErrorSnackbar(message: String?) {
        dismissProgress()
        setLoaderVisible(true)
        SnackbarUtils.showSnackbar(binding.paymentLayout, this, message)
    }

    /**
     * Same result as showErrorSnackbar, which calls dismissProgress again itself.
     */
    override fun showErrorMessage(message: String?) {
        dismissProgress()
        showErrorSnackbar(message)
    }

    /**
     * setNewCardFlag(true) also clears the selected gateway. The tracking call then passes a null
     * gateway, so in a diagnostic flow parentId falls back to 0 and the event action is "free".
     */
    override fun onNewCardAdded(newCardDetail: Bundle?) {
        setNewCardFlag(true)
        this.newCardDetail = newCardDetail
        trackPaymentMethodSelected(null, "")
    }

    /**
     * dismissProgress ends the progress shown by onShowOffers once the coupon dialog is added. The
     * dialog receives the currently selected coupon.
     */
    override fun showCouponFragment(voucherDetailList: List<CouponItem>?, downPaymentVoucher: CouponListener?) {
        CouponFragment(voucherDetailList, viewModel.getSelectedCoupon(), downPaymentVoucher, false).also {
            supportFragmentManager.beginTransaction().add(it, CouponFragment.TAG).commit()
        }
        dismissProgress()
    }

    override fun showCodOtpAuth(codOtpAuthFragmentListener: CodOtpAuthFragment.Listener) {
        // The tag check keeps a second OTP dialog from stacking on an existing one. A null
        // customer detail gives an empty mobile number.
        if (supportFragmentManager.findFragmentByTag("cashOnDeliveryOtpAuthFragment") == null) {
            val customerDetails = viewModel.getPaymentProcessViewModel().getCustomerDetails()
            val mobileNo = customerDetails?.mobileNo ?: ""

            CodOtpAuthFragment(mobileNo, this, AppPreferences.getInstance(this), codOtpAuthFragmentListener).also {
                supportFragmentManager.beginTransaction().add(it, "cashOnDeliveryOtpAuthFragment").commit()
            }
        }
    }

    /**
     * Progress is dismissed even when the dialog is already showing. A null promo list becomes
     * empty and missing cart details become a fresh MStarCartDetails.
     */
    override fun showVoucherDialog(promoCodeList: List<AppliedVoucher>?) {
        this.dismissProgress()
        if (supportFragmentManager.findFragmentByTag("VoucherFragment") == null) {
            val promoList: List<AppliedVoucher> = promoCodeList ?: emptyList()
            val grandTotal = viewModel.getPaymentProcessViewModel().getGrandTotal()
            val cartDetails = viewModel.getCartDetails()

            VoucherFragment(this, promoList, grandTotal, isM2Order, cartDetails ?: MStarCartDetails()).also {
                supportFragmentManager.beginTransaction().add(it, "VoucherFragment").commit()
            }
        }
    }

    override fun showPaymentDetails(paymentDetailsList: ArrayList<PaymentDetailItem>) {
        // Nothing is shown if the dialog already exists or the list is empty.
        if (supportFragmentManager.findFragmentByTag("paymentDetailsFragment") == null) {
            if (paymentDetailsList.isEmpty()) {
                return
            }

            PaymentDetailsFragment(paymentDetailsList).also {
                supportFragmentManager.beginTransaction().add(it, "paymentDetailsFragment").commit()
            }
        }
    }

    /**
     * The Intent has no target class; AppRouter resolves the route_navigation_activity string to
     * the screen. This activity is not finished here.
     */
    override fun openHomeNavigation() {
        Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }.also {
            AppRouter.navigate(resources.getString(R.string.route_navigation_activity), it, this@PaymentActivity)
        }
    }

    override fun showMahaCbPopup(paymentGatewayDetail: PaymentGatewaySubCategory) {
        MahaCbPopUp(paymentGatewayDetail, this).also {
            // commitAllowingStateLoss does not throw when called after onSaveInstanceState, but
            // the dialog is then not part of the saved state.
            supportFragmentManager.beginTransaction().add(it, "mahaCbPopUp").commitAllowingStateLoss()
        }
    }

    /**
     * Rebuilds the adapter from the view model's grouped list on every call, replacing any earlier
     * selection state. itemAnimator is set to null so item changes are not animated.
     */
    override fun setPaymentGateways(
        list: List<PaymentGatewayList>,
        isProvisionedAPISuccess: Boolean,
        cardsValidity: Boolean,
        isPhonePeActive: Boolean,
        isDortaRixBankSignActive: Boolean,
        isDortaRixPaymentLink: Boolean
    ) {
        paymentListParentAdapter = PaymentListParentAdapter(this,
            viewModel.buildPaymentGatewayList(list, isProvisionedAPISuccess),
            cardsValidity, isPhonePeActive, isDortaRixBankSignActive, isDortaRixPaymentLink)
        binding.paymentList.itemAnimator = null
        binding.paymentList.layoutManager = LinearLayoutManager(this)
        binding.paymentList.adapter = paymentListParentAdapter

        // One-shot listener: it removes itself first, so the zero-amount check runs once after the
        // list's first layout. For example, vouchers that bring the grand total to exactly 0.0
        // trigger handleZeroAmountPayment with the laid-out list.
        binding.paymentList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.paymentList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (viewModel.getPaymentProcessViewModel().getGrandTotal() == 0.0)
                    viewModel.handleZeroAmountPayment(false, binding.paymentList)
            }
        })

        // Two seconds later onRetry runs, which dismisses the progress still showing from earlier
        // steps.
        scheduleDelayedAction(false)
    }

    /**
     * The view model is told about the selection first and outside the try, so only the analytics
     * part is guarded.
     */
    override fun trackPaymentMethodSelected(paymentGateway: PaymentGatewaySubCategory?, paymentLink: String?) {
        viewModel.onPaymentMethodSelected(paymentGateway, paymentLink)
        try {
            if (viewModel.getPaymentProcessViewModel().isFromDiagnostic()) {
                // Maps parentId to an analytics action: for example 3 gives "dia_Debit_Credit",
                // and a null gateway or unmapped id gives "free".
                val eventAction = when (paymentGateway?.parentId ?: 0) {
                    2 -> " dia_PaytmWallet"
                    3 -> "dia_Debit_Credit"
                    4 -> "dia_Netbanking"
                    5 -> "dia_COD"
                    6 -> "dia_UPI"
                    1 -> "dia_Others"
                    else -> "free"
                }
                // With a null gateway, displayName.toString() yields the text "null" as the label.
                fireBaseAnalyticsHelper.commonDiagnosticsRevampClickEvent(eventAction, "Payment Page",
                    paymentGateway?.displayName.toString(), "")
            }
        } catch (e: Exception) {
            AppLogger.getInstance().logError("commonDiagnosticsRevampClickEvent_Payment Page", e.message, e)
        }
    }

    /**
     * The result code goes to onPaypalResult when the child screen returns. dismissProgress runs
     * right after launching, not after the result.
     */
    override fun openPaypalActivity(orderId: String?, redirectUrl: String?) {
        Intent(this, PaypalActivity::class.java).apply {
            putExtra("orderId :", orderId)
            putExtra("redirectUrl", redirectUrl)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }.also {
            activityResultLauncher.launch(it, object : ActivityLauncher.ResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    viewModel.getPaymentProcessViewModel().onPaypalResult(result.resultCode)
                }
            })
        }
        this.dismissProgress()
    }

    /**
     * The child screen gets the static bank list, and its result code goes to onNetBankingResult.
     */
    override fun openNetBankingScreen() {
        val intent = Intent(this, NetBankingActivity::class.java)
        intent.putStringArrayListExtra("STATIC_BANK_LIST", viewModel.getStaticBankList() as ArrayList<String>)
        activityResultLauncher.launch(intent, object : ActivityLauncher.ResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult) {
                viewModel.getPaymentProcessViewModel().onNetBankingResult(result.resultCode)
            }
        })
    }

    /**
     * The new-card flag is cleared without touching the gateway, and the gateway is set before
     * initiatePayment, which works on the selected gateway.
     */
    override fun selectPaymentCategory(item: PaymentGatewaySubCategory?) {
        setNewCardFlag(false)
        viewModel.getPaymentProcessViewModel().setSelectedPaymentGateway(item)
        viewModel.initiatePayment()
    }

    override fun selectPaymentGatewayDetail(paymentGatewayDetail: PaymentGatewaySubCategory) {
        viewModel.onPaymentGatewayDetailSelected(paymentGatewayDetail)
    }

    override fun showDeleteCardConfirm() {
        // The dialog receives the grand total at the moment it opens, and it is added with
        // commitAllowingStateLoss like the MahaCb popup.
        DeleteCardConfirmDialog(this, viewModel.getPaymentProcessViewModel().getGrandTotal()).also {
            supportFragmentManager.beginTransaction().add(it, "DELETE_CARD_CONFIRM_DILAOG").commitAllowingStateLoss()
        }
    }

    /**
     * Routed through onBackPressed, so the SDK back handling and the consultation failure event
     * apply here too.
     */
    override fun onBackRequested() {
        onBackPressed()
    }

    /**
     * The event is posted before finish, so subscribers receive it while this activity is still
     * being closed.
     */
    override fun postConsultationEventAndFinish(consultationEvent: ConsultationEvent?) {
        EventBus.getDefault().post(consultationEvent)
        finish()
    }

    /**
     * A redeemed amount from the popup takes the same path as picking a gateway detail in the
     * list.
     */
    override fun onAmountRedeemed(mahaCbDetails: PaymentGatewaySubCategory) {
        viewModel.onPaymentGatewayDetailSelected(mahaCbDetails)
    }

    override fun showMaxOrderLimitFragment() {
        MaxOrderLimitFragment(this).also {
            supportFragmentManager.beginTransaction().add(it, "Max_order_limit_fragment").commit()
        }
    }

    /**
     * Parameters travel as JSON text, and Gson writes a null object as "null". The result code and
     * data go to onPaytmResult.
     */
    override fun openPaytmAddMoney(paytmAddMoneyParams: PaytmRequestParams?, createWalletRequestId: String?) {
        Intent(this, PayTmAddMoneyActivity::class.java).apply {
            putExtra("paytm_add_money_param", Gson().toJson(paytmAddMoneyParams))
            putExtra("CART_ID", createWalletRequestId)
            if (viewModel.getPaymentProcessViewModel().isFromDiagnostic() || viewModel.getPaymentProcessViewModel().isFromConsultation())
                putExtra("INTENT_KEY_FROM_DIAGNOSTIC_CONSULTATION", true)
        }.also {
            activityResultLauncher.launch(it, object : ActivityLauncher.ResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    viewModel.getPaymentProcessViewModel().onPaytmResult(result.resultCode, result.data)
                }
            })
        }
    }

    /**
     * is_dortarix=false marks the Paytm variant. Diagnostic and consultation flows also pass the
     * order id and amount.
     */
    override fun openLinkWalletForPaytm(
        paytmPaymentOptionsRequestBodyString: String?,
        mPaymentSubCategoryParam: PaymentGatewaySubCategory?,
        paytmOtpValidationParams: PaytmRequestParams?,
        createWalletRequestId: String?
    ) {
        Intent(this, LinkWalletActivity::class.java).apply {
            putExtra("payment_sub_category", Gson().toJson(mPaymentSubCategoryParam))
            putExtra("create_wallet_response", paytmPaymentOptionsRequestBodyString)
            putExtra("CART_ID", createWalletRequestId)
            putExtra("paytm_otp_param", Gson().toJson(paytmOtpValidationParams))
            putExtra("is_dortarix", false)
            if (viewModel.getPaymentProcessViewModel().isFromDiagnostic() || viewModel.getPaymentProcessViewModel().isFromConsultation()) {
                putExtra("ORDER_ID", viewModel.getPaymentProcessViewModel().getOrderId())
                putExtra("INTENT_KEY_FROM_DIAGNOSTIC_CONSULTATION", true)
                putExtra("TRANSACTION_AMOUNT", viewModel.getPaymentProcessViewModel().getGrandTotal())
            }
        }.also {
            // Both the code and the returned Intent are forwarded, as with add-money.
            activityResultLauncher.launch(it, object : ActivityLauncher.ResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    viewModel.getPaymentProcessViewModel().onPaytmResult(result.resultCode, result.data)
                }
            })
        }
    }

    /**
     * is_dortarix=true, together with the serialized create-order response, marks the DortaRix variant
     * of the same screen.
     */
    override fun openLinkWalletForDortaRix(
        params: JusPayWalletResponse?,
        mPaymentSubCategoryParam: PaymentGatewaySubCategory?,
        createWalletRequestId: String?,
        dortaRixCreateOrderAndOrderStatusResponse: JusPayCreateOrderAndOrderStatusResponse
    ) {
        Intent(this, LinkWalletActivity::class.java).apply {
            putExtra("payment_sub_category", Gson().toJson(mPaymentSubCategoryParam))
            putExtra("create_wallet_response", Gson().toJson(params))
            putExtra("CART_ID", createWalletRequestId)
            putExtra("is_dortarix", true)
            putExtra(PaymentConstants.dortaRixResponseKey(), Gson().toJson(dortaRixCreateOrderAndOrderStatusResponse))
            if (viewModel.getPaymentProcessViewModel().isFromDiagnostic() || viewModel.getPaymentProcessViewModel().isFromConsultation()) {
                putExtra("ORDER_ID", viewModel.getPaymentProcessViewModel().getOrderId())
                putExtra("INTENT_KEY_FROM_DIAGNOSTIC_CONSULTATION", true)
                putExtra("TRANSACTION_AMOUNT", viewModel.getPaymentProcessViewModel().getGrandTotal())
            }
        }.also {
            // Only the result code is forwarded, to the DortaRix-specific handler.
            activityResultLauncher.launch(it, object : ActivityLauncher.ResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    viewModel.getPaymentProcessViewModel().onDortaRixLinkWalletResult(result.resultCode)
                }
            })
        }
    }

    /**
     * An initialised SDK processes the response's SDK payload, and nothing is processed if the
     * result or payload is null. Either way, progress is dismissed two seconds later by the
     * scheduled action.
     */
    override fun processDortaRixOrder(response: JusPayCreateOrderAndOrderStatusResponse) {
        if (hyperServices.isInitialised()) {
            response.getResult()?.getSdkPayload()?.let {
                hyperServices.process(it)
            }
        } else {
            // SDK is not ready yet, so initiate it again instead of processing
            hyperServices.initiate(viewModel.getDortaRixInitiatePayload(), hyperSdkCallback)
        }
        scheduleDelayedAction(true)
    }

    /**
     * Always tagged as a new sub-order, without ORDER_ID or task flags, and this activity stays
     * open.
     */
    override fun openOrderPlacedScreen(completeOrderResponse: String?) {
        val intent = Intent(this, OrderPlacedSuccessfullyActivity::class.java)
        intent.putExtra("PLACED_SUCCESSFUL_FROM_FLAG", "PLACED_SUCCESSFUL_FROM_CREATE_NEW_SUB_ORDER")
        intent.putExtra("DELIVERY_ADDRESS", Gson().toJson(AppConfig.getDeliveryAddress()))
        intent.putExtra("COMPLETE_ORDER_RESPONSE", completeOrderResponse)
        intent.putExtra("M2_FLAG", isM2Order)
        this.startActivity(intent)
    }

    /**
     * When true, initPaymentRequest skips readIntentExtras; the value is also passed to
     * initialize.
     */
    private val isFromPaymentFlow: Boolean
        get() = intent != null && intent!!.hasExtra("IS_FROM_PAYMENT") && intent!!.getBooleanExtra("IS_FROM_PAYMENT", false)

    /**
     * Chooses the origin flag from AnalyticsTracker, adds the order id, clears the task so the new
     * screen becomes the root, and finishes this activity.
     */
    override fun openOrderPlacedFinished(completeOrderResponse: String?) {
        Intent(this, OrderPlacedSuccessfullyActivity::class.java).apply {
            putExtra("PLACED_SUCCESSFUL_FROM_FLAG",
                if (AnalyticsTracker.getInstance().isNewSubOrder()) "PLACED_SUCCESSFUL_FROM_CREATE_NEW_SUB_ORDER"
                else "PLACED_SUCCESSFUL_FROM_M1")
            putExtra("DELIVERY_ADDRESS", Gson().toJson(AppConfig.getDeliveryAddress()))
            putExtra("ORDER_ID", viewModel.getPaymentProcessViewModel().getOrderId())
            putExtra("COMPLETE_ORDER_RESPONSE", completeOrderResponse)
            putExtra("M2_FLAG", isM2Order)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }.also {
            startActivity(it)
            finish()
        }
    }

    /**
     * Passes the booking JSON and the view model's payment mode to the diagnostic confirmation
     * screen, then finishes.
     */
    override fun openBookingConfirmation(bookingConfirmation: String) {
        Intent(this, BookingConfirmationActivity::class.java).apply {
            putExtra("BOOKING_CONFIRMATION", bookingConfirmation)
            putExtra("PAYMENT_MODE", viewModel.getPaymentMode())
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }.also {
            startActivity(it)
            finish()
        }
    }

    /**
     * Only shows progress. showCouponFragment or an error callback dismisses it later.
     */
    override fun onShowOffers() {
        showProgress(this)
    }

    override fun onProceed() {
        showProgress(this)
    }

    override fun payOnDelivery() {
        viewModel.payOnDelivery()
    }

    /**
     * Also the target of the delayed action scheduled by setPaymentGateways.
     */
    override fun onRetry() {
        dismissProgress()
    }

    /**
     * Restarts the whole order step through applyPaymentDefaults, including the AppConfig flags.
     */
    override fun onRetryPayment() {
        applyPaymentDefaults()
    }

    override fun onMessageShown(message: String?) {
    }

    override fun onDismissed() {
    }

    /**
     * Choosing a new card clears the selected gateway so the card and an earlier saved method are
     * not both selected; false leaves the gateway as it is.
     */
    private fun setNewCardFlag(isNewCard: Boolean) {
        viewModel.getPaymentProcessViewModel().setNewCard(isNewCard)
        if (isNewCard) viewModel.getPaymentProcessViewModel().setSelectedPaymentGateway(null)
    }

    /**
     * The view model is reset before the failure dialog is built, so the bundle reads the grand
     * total and diagnostic flag as they stand after resetPaymentState.
     */
    override fun onPaymentFailure(orderStatus: Int, mPaymentSubCategoryParam: PaymentGatewaySubCategory?, isDortaRixOrderId: Boolean) {
        dismissProgress()
        clearPaymentState()
        viewModel.resetPaymentState()
        showPaymentFailureFragment(orderStatus, mPaymentSubCategoryParam, isDortaRixOrderId)
    }

    fun clearPaymentState() {
    }

    /**
     * Values go in as fragment arguments, which the fragment can read again when it is recreated.
     * A null payment mode is serialized as "null".
     */
    private fun showPaymentFailureFragment(orderStatus: Int, paymentMode: PaymentGatewaySubCategory?, isDortaRixOrderId: Boolean) {
        Bundle().apply {
            putInt("dortarix_order_status", orderStatus)
            putDouble("totalAmount", viewModel.getPaymentProcessViewModel().getGrandTotal())
            putBoolean(PaymentConstants.dortaRixOrderIdKey(), isDortaRixOrderId)
            putString("payment_cod_sub_category", Gson().toJson(paymentMode))
            putBoolean("FROM_DIAGNOSTICS", viewModel.getPaymentProcessViewModel().isFromDiagnostic())
        }.also { bundle ->
            PaymentFailureFragment().apply {
                arguments = bundle
            }.also {
                supportFragmentManager.beginTransaction().add(it, "Payment_failure_fragment").commit()
            }
        }
    }

    /**
     * True only when FROM_PAYMENT_FAILURE is present and true; passed to initialize.
     */
    private val isFromPaymentFailure: Boolean
        get() {
            return intent != null && intent.hasExtra("FROM_PAYMENT_FAILURE") && intent.getBooleanExtra("FROM_PAYMENT_FAILURE", false)
        }

    /**
     * Parses the stored configuration JSON on each call and walks result, configDetails,
     * pageHeader and payment before reading header. Any missing level or an empty header yields
     * "", and onCreate then falls back to text_payment_details. For example, a header of "Pay"
     * becomes the title.
     */
    private fun getHeaderText(): String {
        val configResponse: ConfigurationResponse = Gson().fromJson(AppPreferences.getInstance(this).getConfigJson(), ConfigurationResponse::class.java)
        return if (configResponse.result != null && configResponse.result.configDetails != null
            && configResponse.result.configDetails.pageHeader != null && configResponse.result.configDetails.pageHeader.payment != null
            && !configResponse.result.configDetails.pageHeader.payment?.header.isNullOrEmpty()) {
            configResponse.result.configDetails.pageHeader.payment?.header ?: ""
        } else {
            ""
        }
    }

    /**
     * The order matters here: the binding must exist before initViewModel, and initHyperServices
     * comes last so the DortaRix payloads are built from an initialised view model and the container
     * view already exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment)
        // initViewModel runs inside this call, so its observers are registered before the binding
        // first receives the view model.
        binding.setViewModel(initViewModel())
        setupToolbar(binding.toolbar)

        // supportActionBar is set by setupToolbar on the line above; the title is applied only if
        // it exists.
        supportActionBar?.also {
            val headerText = getHeaderText()
            it.setTitle(if (headerText.isEmpty()) getString(R.string.text_payment_details) else headerText)
        }
        initHyperServices()
    }

    /**
     * Up navigation reuses onBackPressed, and any other item returns false whatever super
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    /**
     * The DortaRix SDK gets the back press first, and a true result leaves the activity open.
     * Otherwise, when payment is incomplete and the flow is not diagnostic, a failed
     * ConsultationEvent is posted before finishing. The coupon JSON is sent only when no plan is
     * selected and a coupon is applied, and it is "" otherwise.
     */
    override fun onBackPressed() {
        if (hyperServices.onBackPressed()) return
        if (!viewModel.isPaymentCompleted() && !viewModel.getPaymentProcessViewModel().isFromDiagnostic()) {
            ConsultationEvent().also {
                it.status = false
                it.coupon = if (!viewModel.getPaymentProcessViewModel().isConsultationSelectedPlan() && viewModel.getPaymentProcessViewModel().getAppliedCoupon() != null)
                    Gson().toJson(viewModel.getPaymentProcessViewModel().getAppliedCoupon())
                else
                    ""
                EventBus.getDefault().post(it)
            }
        }
        // Reached whenever the SDK did not consume the press, whether or not an event was posted.
        finish()
    }

    /**
     * Copies the process view model's fields into the Bundle under keys that
     * onRestoreInstanceState must read back unchanged; renaming a key on one side only loses that
     * value.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("APP_FIRST_ORDER", viewModel.getPaymentProcessViewModel().getAppFirstOrder())
        outState.putString("orderId", viewModel.getPaymentProcessViewModel().getOrderId())
        outState.putDouble("GRAND_TOTAL", viewModel.getPaymentProcessViewModel().getGrandTotal())
        outState.putSerializable("CART_DETAILS", viewModel.getPaymentProcessViewModel().getCartDetails())
        // A null gateway is saved as an empty PaymentGatewaySubCategory, so after a restore the
        // gateway is a non-null empty object rather than null.
        outState.putSerializable("PAYMENT_GATEWAY_SUBCATEGORY", viewModel.getPaymentProcessViewModel().getSelectedPaymentGateway() ?: PaymentGatewaySubCategory())
        outState.putString("VALIDATION_YEAR", viewModel.getPaymentProcessViewModel().getValidationYear())
        outState.putString("VALIDATION_MONTH", viewModel.getPaymentProcessViewModel().getValidationMonth())
        outState.putBoolean("IS_NEW_CARD", viewModel.getPaymentProcessViewModel().isNewCard())
        outState.putBundle("NEW_CARD_BUNDLE", viewModel.getPaymentProcessViewModel().getNewCardBundle())
        outState.putString("COMPLETE_ORDER_RESPONSE", viewModel.getPaymentProcessViewModel().getCompleteOrderResponse())
        outState.putString("TRANSACTION_LOG_PAYMENT_RESPONSE", viewModel.getPaymentProcessViewModel().getTransactionLogPaymentResponse())
        outState.putInt("JUS_PAY_ORDER_STATUS", viewModel.getPaymentProcessViewModel().getDortaRixOrderStatus())
        outState.putBoolean("IS_FROM_CONSULTATION", viewModel.getPaymentProcessViewModel().isFromConsultation())
        outState.putBoolean("IS_PHONE_PE_ACTIVE", viewModel.getPaymentProcessViewModel().isPhonePeActive())
        outState.putBoolean("IS_FROM_DIAGNOSTIC", viewModel.getPaymentProcessViewModel().isFromDiagnostic())
        outState.putBoolean("IS_PAYMENT_TRANSACTION_SUCCESS", viewModel.getPaymentProcessViewModel().isPaymentTransactionSuccess())
        outState.putBoolean("IS_CONSULTATION_SELECTED_PLAN", viewModel.getPaymentProcessViewModel().isConsultationSelectedPlan())
        outState.putString("CONSULTATION_ORDER_ID", viewModel.getPaymentProcessViewModel().getConsultationOrderId())
        outState.putString("CONSULTATION_ID", viewModel.getPaymentProcessViewModel().getConsultationId())
        outState.putString("CONSULTATION_USER_ID", viewModel.getPaymentProcessViewModel().getConsultationUserId())
        outState.putDouble("CONSULTATION_TOTAL_AMOUNT", viewModel.getPaymentProcessViewModel().getConsultationTotalAmount())
        outState.putLong("CONSULTATION_ORDER_ID_CREATE_TIME", viewModel.getPaymentProcessViewModel().getConsultationOrderIdCreateTime())
        outState.putString("CONSULTATION_EXTRA_PAYLOAD", viewModel.getPaymentProcessViewModel().getConsultationExtraPayload())
        outState.putSerializable("SELECTED_CONSULTATION_PAYMENT_PACKAGE", viewModel.getPaymentProcessViewModel().getSelectedConsultationPaymentPackage())
        outState.putString("DIAGNOSTIC_ORDER_ID", viewModel.getPaymentProcessViewModel().getDiagnosticOrderId())
        outState.putString("DIAGNOSTIC_COUPON", viewModel.getPaymentProcessViewModel().getDiagnosticCoupon())
        outState.putInt("DIAGNOSTIC_COLLECTION_SHIPPING_CHARGE", viewModel.getPaymentProcessViewModel().getDiagnosticCollectionShippingCharge())
        outState.putDouble("DIAGNOSTIC_TOTAL_AMOUNT", viewModel.getPaymentProcessViewModel().getDiagnosticTotalAmount())
        // A null product list is saved as an empty ArrayList, so the restore cast receives a list.
        outState.putSerializable("WEB_ENGAGE_PRODUCT_DETAIL", (viewModel.getWebEngageProductDetails() ?: ArrayList<MStarProductDetails>()) as Serializable)
        outState.putString("NET_BANKING_REQUEST_ID", viewModel.getPaymentProcessViewModel().getNetBankingRequestId())
        outState.putString("REFRESH_WALLET_REQUEST_ID", viewModel.getPaymentProcessViewModel().getRefreshWalletRequestId())
        outState.putString("CREDIT_DEBIT_CARD_REQUEST_ID", viewModel.getPaymentProcessViewModel().getCreditDebitCardRequestId())
        outState.putString("WALLET_DIRECT_DEBIT_REQUEST_ID", viewModel.getPaymentProcessViewModel().getWalletDirectDebitRequestId())
        outState.putString("JUS_PAY_LINK_WALLET_REQUEST_ID", viewModel.getPaymentProcessViewModel().getDortaRixLinkWalletRequestId())
        outState.putString("CARD_INFO_REQUEST_ID", viewModel.getPaymentProcessViewModel().getCardInfoRequestId())
        outState.putString("CARD_ELIGIBILITY_REQUEST_ID", viewModel.getPaymentProcessViewModel().getCardEligibilityRequestId())
    }

    /**
     * Android calls this after onStart, so values restored here overwrite whatever
     * initPaymentRequest set from the intent in onCreate. Missing numeric keys read back as 0 or
     * false.
     */
    override fun onRestoreInstanceState(savedState: Bundle) {
        super.onRestoreInstanceState(savedState)
        viewModel.getPaymentProcessViewModel().setAppFirstOrder(savedState.getString("APP_FIRST_ORDER"))
        viewModel.getPaymentProcessViewModel().setOrderId(savedState.getString("orderId") ?: "")
        viewModel.getPaymentProcessViewModel().setGrandTotal(savedState.getDouble("GRAND_TOTAL"))
        viewModel.getPaymentProcessViewModel().setCartDetails(savedState.getSerializable("CART_DETAILS") as MStarCartDetails?)
        viewModel.getPaymentProcessViewModel().setSelectedPaymentGateway(savedState.getSerializable("PAYMENT_GATEWAY_SUBCATEGORY") as PaymentGatewaySubCategory?)
        viewModel.getPaymentProcessViewModel().setValidationYear(savedState.getString("VALIDATION_YEAR") ?: "")
        viewModel.getPaymentProcessViewModel().setValidationMonth(savedState.getString("VALIDATION_MONTH") ?: "")
        viewModel.getPaymentProcessViewModel().setNewCard(savedState.getBoolean("IS_NEW_CARD"))
        viewModel.getPaymentProcessViewModel().setNewCardBundle(savedState.getBundle("NEW_CARD_BUNDLE"))
        viewModel.getPaymentProcessViewModel().setCompleteOrderResponse(savedState.getString("COMPLETE_ORDER_RESPONSE"))
        viewModel.getPaymentProcessViewModel().setTransactionLogPaymentResponse(savedState.getString("TRANSACTION_LOG_PAYMENT_RESPONSE") ?: "")
        viewModel.getPaymentProcessViewModel().setDortaRixOrderStatus(savedState.getInt("JUS_PAY_ORDER_STATUS"))
        viewModel.getPaymentProcessViewModel().setFromConsultation(savedState.getBoolean("IS_FROM_CONSULTATION"))
        viewModel.getPaymentProcessViewModel().setPhonePeActive(savedState.getBoolean("IS_PHONE_PE_ACTIVE"))
        viewModel.getPaymentProcessViewModel().setFromDiagnostic(savedState.getBoolean("IS_FROM_DIAGNOSTIC"))
        viewModel.getPaymentProcessViewModel().setPaymentTransactionSuccess(savedState.getBoolean("IS_PAYMENT_TRANSACTION_SUCCESS"))
        viewModel.getPaymentProcessViewModel().setConsultationSelectedPlan(savedState.getBoolean("IS_CONSULTATION_SELECTED_PLAN"))
        viewModel.getPaymentProcessViewModel().setConsultationOrderId(savedState.getString("CONSULTATION_ORDER_ID") ?: "")
        viewModel.getPaymentProcessViewModel().setConsultationId(savedState.getString("CONSULTATION_ID") ?: "")
        viewModel.getPaymentProcessViewModel().setConsultationUserId(savedState.getString("CONSULTATION_USER_ID") ?: "")
        viewModel.getPaymentProcessViewModel().setConsultationTotalAmount(savedState.getDouble("CONSULTATION_TOTAL_AMOUNT"))
        viewModel.getPaymentProcessViewModel().setConsultationOrderIdCreateTime(savedState.getLong("CONSULTATION_ORDER_ID_CREATE_TIME"))
        viewModel.getPaymentProcessViewModel().setConsultationExtraPayload(savedState.getString("CONSULTATION_EXTRA_PAYLOAD") ?: "")
        viewModel.getPaymentProcessViewModel().setSelectedConsultationPaymentPackage(savedState.getSerializable("SELECTED_CONSULTATION_PAYMENT_PACKAGE") as PaymentPackage?)
        viewModel.getPaymentProcessViewModel().setDiagnosticOrderId(savedState.getString("DIAGNOSTIC_ORDER_ID"))
        viewModel.getPaymentProcessViewModel().setDiagnosticCoupon(savedState.getString("DIAGNOSTIC_COUPON"))
        viewModel.getPaymentProcessViewModel().setDiagnosticCollectionShippingCharge(savedState.getInt("DIAGNOSTIC_COLLECTION_SHIPPING_CHARGE"))
        viewModel.getPaymentProcessViewModel().setDiagnosticTotalAmount(savedState.getDouble("DIAGNOSTIC_TOTAL_AMOUNT"))
        viewModel.setWebEngageProductDetails(savedState.getSerializable("WEB_ENGAGE_PRODUCT_DETAIL") as MutableList<MStarProductDetails>?)
        // getString with a default returns "" when the key is missing or holds null.
        viewModel.getPaymentProcessViewModel().setNetBankingRequestId(savedState.getString("NET_BANKING_REQUEST_ID", ""))
        viewModel.getPaymentProcessViewModel().setRefreshWalletRequestId(savedState.getString("REFRESH_WALLET_REQUEST_ID", ""))
        viewModel.getPaymentProcessViewModel().setCreditDebitCardRequestId(savedState.getString("CREDIT_DEBIT_CARD_REQUEST_ID", ""))
        viewModel.getPaymentProcessViewModel().setWalletDirectDebitRequestId(savedState.getString("WALLET_DIRECT_DEBIT_REQUEST_ID", ""))
        viewModel.getPaymentProcessViewModel().setDortaRixLinkWalletRequestId(savedState.getString("JUS_PAY_LINK_WALLET_REQUEST_ID", ""))
        viewModel.getPaymentProcessViewModel().setCardInfoRequestId(savedState.getString("CARD_INFO_REQUEST_ID", ""))
        viewModel.getPaymentProcessViewModel().setCardEligibilityRequestId(savedState.getString("CARD_ELIGIBILITY_REQUEST_ID", ""))
    }

    override fun onStart() {
        super.onStart()
        // Recorded on each start, so returning from a child screen logs the view again.
        WebEngage.get().analytics().screenNavigated("Payment Details Page")
    }

    override fun onResume() {
        super.onResume()
        // Recorded on each resume, including after child screens return.
        googleAnalyticsHelper.trackScreen("Payment Page",
            PaymentActivity::class.simpleName)
    }

    override fun onDestroy() {
        // The SDK is terminated before super.onDestroy; the isInitialized check covers an onCreate
        // that stopped before initHyperServices.
        if (::hyperServices.isInitialized) hyperServices.terminate()
        super.onDestroy()
    }
}
