package viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import codotp.CodOtpAuthFragment
import com.caldebex.valvirix.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obretia.valvirix.base.api.AccountApi
import com.obretia.valvirix.base.api.ApiClient
import com.obretia.valvirix.base.api.PaymentApi
import com.obretia.valvirix.base.model.AppliedVoucher
import com.obretia.valvirix.base.model.ConsultationEvent
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MStarCartDetails
import com.obretia.valvirix.base.model.MStarCustomerDetails
import com.obretia.valvirix.base.model.MStarProductDetails
import com.obretia.valvirix.base.model.PaymentGatewayList
import com.obretia.valvirix.base.model.PaymentGatewaySubCategory
import com.obretia.valvirix.base.model.WebEngageModel
import com.obretia.valvirix.payment.ui.MaxOrderLimitFragment
import com.obretia.valvirix.payment.ui.PaymentFailureFragment
import common.AppUtils
import common.BaseViewModel
import config.AppConfig
import consultation.CouponItem
import couponcallback.CouponListener
import databinding.ActivityPaymentBinding
import org.json.JSONObject
import paymentmodel.JusPayCreateOrderAndOrderStatusResponse
import paymentmodel.JusPayWalletResponse
import paymentmodel.PaymentDetailItem
import paymentmodel.PaytmRequestParams
import paymentprocess.PaymentProcessViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.AppPreferences

/**
 * The payment page: loads what is paid (the cart, or the diagnostic or consultation amount it was
 * given) and the payment options offered for it, sends the chosen option on to its flow (net
 * banking, Paytm wallet, PayPal, cash on delivery with an OTP, or the gateway SDK), and once the
 * payment's result comes back places the order and hands the outcome to the caller.
 */
class PaymentViewModel(application: Application) : BaseViewModel(application), PaymentProcessViewModel.ResultListener {

    /** The payment page, as the view model drives it. */
    interface Listener : PaymentFailureFragment.Listener, MaxOrderLimitFragment.Listener {
        val activityContext: Context
        val newCardDetailBundle: Bundle?
        val isNetworkAvailable: Boolean
        val grandTotal: Double
        fun resetPaymentList()
        fun setBottomBarVisibility(isPlaceOrderVisible: Boolean)
        fun setProgressVisible(progressVisible: Boolean)
        fun setContentVisible(contentVisible: Boolean)
        fun setLoaderVisible(loaderVisible: Boolean)
        fun getPaymentCartViewModel(): PaymentProcessViewModel
        fun applyPaymentDefaults()
        fun resumePaymentFlow()
        fun showErrorSnackbar(message: String?)
        fun showCouponFragment(voucherDetailList: List<CouponItem>?, downPaymentVoucher: CouponListener?)
        fun showCodOtpAuth(codOtpAuthFragmentListener: CodOtpAuthFragment.Listener)
        fun showVoucherDialog(promoCodeList: List<AppliedVoucher>?)
        fun showPaymentDetails(paymentDetailsList: ArrayList<PaymentDetailItem>)
        fun openHomeNavigation()
        fun showMahaCbPopup(paymentGatewayDetail: PaymentGatewaySubCategory)
        fun setPaymentGateways(list: List<PaymentGatewayList>, isProvisionedAPISuccess: Boolean, cardsValidity: Boolean,
                               isPhonePeActive: Boolean, isDortaRixBankSignActive: Boolean, isDortaRixPaymentLink: Boolean)
        fun openPaypalActivity(orderId: String?, redirectUrl: String?)
        fun openNetBankingScreen()
        fun showDeleteCardConfirm()
        fun onBackRequested()
        fun postConsultationEventAndFinish(consultationEvent: ConsultationEvent?)
        fun showMaxOrderLimitFragment()
        fun openPaytmAddMoney(paytmAddMoneyParams: PaytmRequestParams?, createWalletRequestId: String?)
        fun openLinkWalletForPaytm(paytmPaymentOptionsRequestBodyString: String?, mPaymentSubCategoryParam: PaymentGatewaySubCategory?,
                                   paytmOtpValidationParams: PaytmRequestParams?, createWalletRequestId: String?)
        fun openLinkWalletForDortaRix(params: JusPayWalletResponse?, mPaymentSubCategoryParam: PaymentGatewaySubCategory?,
                                      createWalletRequestId: String?, dortaRixCreateOrderAndOrderStatusResponse: JusPayCreateOrderAndOrderStatusResponse)
        fun processDortaRixOrder(response: JusPayCreateOrderAndOrderStatusResponse)
        fun openOrderPlacedScreen(completeOrderResponse: String?)
        fun openOrderPlacedFinished(completeOrderResponse: String?)
        fun openBookingConfirmation(bookingConfirmation: String)
        fun onPaymentFailure(orderStatus: Int, mPaymentSubCategoryParam: PaymentGatewaySubCategory?, isDortaRixOrderId: Boolean)
        fun onShowOffers()
        fun onProceed()
        fun payOnDelivery()

        /** The failure sheet's and order-limit sheet's "home" and "back" are the page's own; its "Pay on delivery" pays the order cash on delivery. */
        override fun navigateToHome() = openHomeNavigation()
        override fun goBack() = onBackRequested()
        override fun onDone() = payOnDelivery()
    }

    private var listener: Listener? = null
    private var binding: ActivityPaymentBinding? = null
    private var preferences: AppPreferences? = null
    private var isFromPaymentFlow = false
    private var isFromPaymentFailure = false
    private var isM2Order = false
    private lateinit var processViewModel: PaymentProcessViewModel
    private var api: PaymentApi? = null

    private val cartResponse = MutableLiveData<MStarCartDetails?>()
    private val paymentGateways = MutableLiveData<PaymentApi.PaymentGatewayResponse?>()
    private val bindingRefresh = MutableLiveData<Boolean>()
    private val cartItemCount = MutableLiveData<Int?>()
    private val totalAmount = MutableLiveData<Double?>()
    private val appliedVouchers = MutableLiveData<List<AppliedVoucher>?>()

    private var cartDetails: MStarCartDetails? = null
    private var lastSelectedPaymentGateway: PaymentGatewaySubCategory? = null
    private var paymentCompleted = false
    private var retryPayment = false
    private var specialization: String = ""
    private var webEngageModel: WebEngageModel? = null
    private var webEngageProductDetails: MutableList<MStarProductDetails>? = null
    private var selectedCoupon: CouponItem? = null
    private var paymentMode: String = ""
    private var lastFailedCall = RELOAD
    private var gatewayResponse: PaymentApi.PaymentGatewayResponse? = null
    private var undiscountedTotal: Double? = null

    fun setPaymentProcessViewModel(processViewModel: PaymentProcessViewModel) {
        this.processViewModel = processViewModel
        processViewModel.setResultListener(this)
    }

    fun getPaymentProcessViewModel(): PaymentProcessViewModel = processViewModel

    /**
     * A page opened from the cart pays the cart; one given a diagnostic bundle or a consultation's
     * amount pays that. Without a connection the page shows its no-network state.
     */
    fun initialize(listener: Listener, binding: ActivityPaymentBinding, preferences: AppPreferences, context: Context,
                   isFromPaymentFlow: Boolean, isFromPaymentFailure: Boolean, isM2Order: Boolean) {
        this.listener = listener
        this.binding = binding
        this.preferences = preferences
        this.isFromPaymentFlow = isFromPaymentFlow
        this.isFromPaymentFailure = isFromPaymentFailure
        this.isM2Order = isM2Order
        processViewModel.setCustomerDetails(Gson().fromJson(preferences.getCustomerDetails(), MStarCustomerDetails::class.java))
        if (processViewModel.getCustomerDetails()?.mobileNo.isNullOrEmpty() && preferences.isLoggedIn()) keepCustomerDetails(preferences)
        if (!processViewModel.isFromDiagnostic() && !processViewModel.getConsultationId().isNullOrEmpty()) {
            processViewModel.setFromConsultation(true)
            processViewModel.setGrandTotal(processViewModel.getConsultationTotalAmount())
            // A consultation's payment is named by the consultation.
            processViewModel.setOrderId(processViewModel.getConsultationId())
        }
        binding.retryButton.setOnClickListener { retryApiCall(lastFailedCall) }
        binding.proceedButton.setOnClickListener { processPayment() }
        binding.offersButton.setOnClickListener {
            listener.onShowOffers()
            listener.showVoucherDialog(appliedVouchers.value)
        }
        binding.paymentDetailsButton.setOnClickListener { listener.showPaymentDetails(paymentDetails()) }
        retryApiCall(RELOAD)
    }

    /** A customer signed in by another screen than sign-up: their details (the COD OTP's number) are fetched and kept. */
    private fun keepCustomerDetails(preferences: AppPreferences) {
        ApiClient.create(AccountApi::class.java).getCustomerDetails(preferences.getAccessToken()).enqueue(object : Callback<MStarBasicResponseTemplateModel> {
            override fun onResponse(call: Call<MStarBasicResponseTemplateModel>, response: Response<MStarBasicResponseTemplateModel>) {
                val details = response.body()?.result?.customerDetails ?: return
                preferences.setCustomerDetailsJson(Gson().toJson(details))
                processViewModel.setCustomerDetails(details)
            }

            override fun onFailure(call: Call<MStarBasicResponseTemplateModel>, t: Throwable) = Unit
        })
    }

    fun getCartResponseLiveData(): LiveData<MStarCartDetails?> = cartResponse
    fun getPaymentGatewayLiveData(): LiveData<PaymentApi.PaymentGatewayResponse?> = paymentGateways
    fun getBindingRefreshLiveData(): LiveData<Boolean> = bindingRefresh
    fun getCartItemCountLiveData(): LiveData<Int?> = cartItemCount
    fun getTotalAmountLiveData(): LiveData<Double?> = totalAmount
    fun getAppliedVoucherLiveData(): LiveData<List<AppliedVoucher>?> = appliedVouchers

    /** Repeats a failed step: COMPLETE_ORDER places the order, anything else reloads the page. */
    fun retryApiCall(requestCode: Int) {
        val listener = listener ?: return
        if (!listener.isNetworkAvailable) {
            lastFailedCall = requestCode
            listener.setContentVisible(true)
            return
        }
        listener.setContentVisible(false)
        if (requestCode == COMPLETE_ORDER) {
            completeOrder()
            return
        }
        listener.setProgressVisible(false)
        if (processViewModel.isFromDiagnostic() || processViewModel.isFromConsultation()) {
            totalAmount.value = processViewModel.getGrandTotal()
            loadPaymentGateways()
        } else {
            api().getCart().enqueue(object : Callback<PaymentApi.CartResponse> {
                override fun onResponse(call: Call<PaymentApi.CartResponse>, response: Response<PaymentApi.CartResponse>) {
                    val cart = response.body()?.getResult()
                    if (cart == null) onLoadFailed(RELOAD) else cartResponse.value = cart
                }

                override fun onFailure(call: Call<PaymentApi.CartResponse>, t: Throwable) = onLoadFailed(RELOAD)
            })
        }
    }

    private fun onLoadFailed(requestCode: Int) {
        lastFailedCall = requestCode
        listener?.setContentVisible(true)
    }

    /** The cart's payable amount is what is paid; its lines are counted. */
    fun onCartResponse(cart: MStarCartDetails) {
        cartDetails = cart
        processViewModel.setCartDetails(cart)
        processViewModel.setOrderId(AppConfig.getCartId().toString())
        processViewModel.setGrandTotal(cart.netPayableAmount?.toDouble() ?: 0.0)
        cartItemCount.value = cart.lines?.size ?: 0
        totalAmount.value = processViewModel.getGrandTotal()
        loadPaymentGateways()
    }

    private fun loadPaymentGateways() {
        api().getPaymentGateways(processViewModel.getGrandTotal(), flow()).enqueue(object : Callback<PaymentApi.PaymentGatewayResponse> {
            override fun onResponse(call: Call<PaymentApi.PaymentGatewayResponse>, response: Response<PaymentApi.PaymentGatewayResponse>) {
                val body = response.body()
                if (body?.getResult() == null) onLoadFailed(RELOAD) else paymentGateways.value = body
            }

            override fun onFailure(call: Call<PaymentApi.PaymentGatewayResponse>, t: Throwable) = onLoadFailed(RELOAD)
        })
    }

    /** The options are listed, the page's content replaces its placeholder, and Pay shows. */
    fun onPaymentGatewayResponse(response: PaymentApi.PaymentGatewayResponse?) {
        val list = response?.getResult() ?: return
        gatewayResponse = response
        processViewModel.setPhonePeActive(response.isPhonePeActive())
        listener?.setContentVisible(false)
        listener?.setProgressVisible(true)
        listener?.setPaymentGateways(list, true, response.isCardsValidity(), response.isPhonePeActive(), false, false)
        listener?.setLoaderVisible(false)
    }

    /** The options to list: categories without options are left out. */
    fun buildPaymentGatewayList(list: List<PaymentGatewayList>, isProvisionedAPISuccess: Boolean): List<PaymentGatewayList> =
        list.filter { !it.subCategory.isNullOrEmpty() }

    /** An amount of zero needs no option: the order is placed at once. */
    fun handleZeroAmountPayment(isRetry: Boolean, paymentList: RecyclerView) {
        if (processViewModel.getGrandTotal() == 0.0) {
            paymentList.isEnabled = false
            listener?.applyPaymentDefaults()
        }
    }

    fun onPaymentMethodSelected(paymentGateway: PaymentGatewaySubCategory?, paymentLink: String?) {
        paymentMode = paymentGateway?.displayName ?: ""
    }

    fun onPaymentGatewayDetailSelected(paymentGatewayDetail: PaymentGatewaySubCategory) {
        processViewModel.setSelectedPaymentGateway(paymentGatewayDetail)
        listener?.setBottomBarVisibility(false)
    }

    /** A chosen option goes on at once, unless there is no connection. */
    fun initiatePayment() {
        val listener = listener ?: return
        if (!listener.isNetworkAvailable) {
            listener.showErrorSnackbar(getApplication<Application>().getString(R.string.payment_no_network))
            return
        }
        processPayment()
    }

    /**
     * Each category has its own flow: net banking's bank list, the Paytm wallet screen, PayPal's
     * page, cash on delivery after an OTP, and the gateway SDK for cards, UPI and the rest.
     */
    fun processPayment() {
        val listener = listener ?: return
        val gateway = processViewModel.getSelectedPaymentGateway()
        if (gateway == null && !processViewModel.isNewCard()) {
            listener.showErrorSnackbar(getApplication<Application>().getString(R.string.payment_choose_option))
            return
        }
        lastSelectedPaymentGateway = gateway
        listener.onProceed()
        when {
            gateway == null -> createGatewayOrder(CARD_KEY)
            // Net banking pays the order the server makes for the payment, as cards do.
            gateway.parentId == NET_BANKING -> createGatewayOrder(gateway.key ?: "") { listener.openNetBankingScreen() }
            // The wallet pays the order the server makes for the payment, as the gateways do.
            gateway.parentId == WALLET -> createGatewayOrder(gateway.key ?: "") { sendWalletOtp(gateway) }
            gateway.parentId == CASH_ON_DELIVERY -> listener.showCodOtpAuth(object : CodOtpAuthFragment.Listener {
                override fun onOtpVerified() = completeOrder()
                override fun onOtpCancelled() = listener.onRetry()
            })
            PAYPAL_KEY.equals(gateway.key, ignoreCase = true) -> createGatewayOrder(PAYPAL_KEY)
            else -> createGatewayOrder(gateway.key ?: "")
        }
    }

    /** The wallet sends its OTP first; its answer (the pending link's state, the number) opens the link screen. */
    private fun sendWalletOtp(gateway: PaymentGatewaySubCategory) {
        api().resendOtp("").enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val created = response.body()
                if (created?.has("state") != true) showError() else listener?.openLinkWalletForPaytm(created.toString(), gateway,
                    PaytmRequestParams(processViewModel.getOrderId(), processViewModel.getGrandTotal().toString(),
                        processViewModel.getCustomerDetails()?.mobileNo ?: ""), processViewModel.getOrderId())
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) = showError()
        })
    }

    private fun createGatewayOrder(gatewayKey: String, then: (() -> Unit)? = null) {
        api().createGatewayOrder(gatewayKey, processViewModel.getOrderId(), processViewModel.getGrandTotal(), flow())
            .enqueue(object : Callback<JusPayCreateOrderAndOrderStatusResponse> {
                override fun onResponse(call: Call<JusPayCreateOrderAndOrderStatusResponse>,
                                        response: Response<JusPayCreateOrderAndOrderStatusResponse>) {
                    val order = response.body()
                    if (order?.result == null) {
                        showError()
                        return
                    }
                    // The order the server made for the payment is the one whose status says paid.
                    order.result.orderId?.let { processViewModel.setOrderId(it) }
                    if (then != null) {
                        then()
                    } else if (gatewayKey == PAYPAL_KEY) {
                        listener?.openPaypalActivity(order.result.orderId, order.result.redirectUrl)
                    } else {
                        listener?.processDortaRixOrder(order)
                    }
                }

                override fun onFailure(call: Call<JusPayCreateOrderAndOrderStatusResponse>, t: Throwable) = showError()
            })
    }

    private fun showError() {
        listener?.showErrorSnackbar(getApplication<Application>().getString(R.string.payment_server_error))
    }

    /**
     * A step's own answer (a bank picked, a gateway's screen closed) is not the payment: the
     * server's status of the payment says paid, and places the order; otherwise the failure sheet
     * shows.
     */
    override fun onPaymentResult(paid: Boolean, fromGatewaySdk: Boolean) {
        // The failure sheet offers paying on delivery with the page's cash-on-delivery option.
        val failed = { listener?.onPaymentFailure(processViewModel.getDortaRixOrderStatus(), codOption(), fromGatewaySdk) }
        api().transactionStatus(processViewModel.getOrderId() ?: "").enqueue(object : Callback<PaymentApi.StatusResponse> {
            override fun onResponse(call: Call<PaymentApi.StatusResponse>, response: Response<PaymentApi.StatusResponse>) {
                if (response.body()?.txnStatus == "TXN_SUCCESS") completeOrder() else failed()
            }

            override fun onFailure(call: Call<PaymentApi.StatusResponse>, t: Throwable) {
                failed()
            }
        })
    }

    /**
     * A consultation's payment goes back to the consultation as a paid event (cash on delivery once
     * the server has it); a diagnostic booking
     * and a cart order are placed on the server, then their confirmation shows.
     */
    private fun completeOrder() {
        val listener = listener ?: return
        if (processViewModel.isFromConsultation()) {
            // Cash on delivery is placed at the server under the consultation's id, so its chat counts it paid.
            if (lastSelectedPaymentGateway?.parentId == CASH_ON_DELIVERY) {
                api().completeOrder(AppConfig.getCustomerId(), processViewModel.getOrderId(), lastSelectedPaymentGateway?.key ?: "", flow(), 0)
                    .enqueue(orderCallback { listener.postConsultationEventAndFinish(ConsultationEvent().also { it.status = true }) })
                return
            }
            paymentCompleted = true
            listener.postConsultationEventAndFinish(ConsultationEvent().also { it.status = true })
            return
        }
        if (processViewModel.isFromDiagnostic()) {
            placeDiagnosticOrder()
            return
        }
        api().completeOrder(AppConfig.getCustomerId(), processViewModel.getOrderId(), lastSelectedPaymentGateway?.key ?: "", flow(), AppConfig.getSelectedAddress()?.id ?: 0)
            .enqueue(orderCallback { listener.openOrderPlacedFinished(it) })
    }

    fun placeDiagnosticOrder() {
        val listener = listener ?: return
        api().completeOrder(AppConfig.getCustomerId(), processViewModel.getDiagnosticOrderId(), lastSelectedPaymentGateway?.key ?: "", flow(), 0)
            .enqueue(orderCallback { listener.openBookingConfirmation(it) })
    }

    private fun orderCallback(onPlaced: (String) -> Unit) = object : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            val body = response.body()
            if (body == null) {
                lastFailedCall = COMPLETE_ORDER
                showError()
            } else {
                paymentCompleted = true
                // The placed order's id (not the cart's) is the one the confirmation names.
                (body.get("result") as? JsonObject)?.get("order_id")?.let { processViewModel.setOrderId(it.asString) }
                processViewModel.setCompleteOrderResponse(body.toString())
                onPlaced(body.toString())
            }
        }

        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            lastFailedCall = COMPLETE_ORDER
            showError()
        }
    }

    /** The cash-on-delivery option the server offered on this page; null when it offered none. */
    private fun codOption(): PaymentGatewaySubCategory? = gatewayResponse?.getResult().orEmpty()
        .flatMap { it.subCategory.orEmpty() }.firstOrNull { it.parentId == CASH_ON_DELIVERY }

    /** The failure sheet's "Pay on delivery": the same order goes to cash on delivery, after its OTP. */
    fun payOnDelivery() {
        processViewModel.setSelectedPaymentGateway(codOption() ?: return)
        processPayment()
    }

    /** After a failed payment nothing is chosen; the options are loaded again, and Pay shows once they are listed. */
    fun resetPaymentState() {
        processViewModel.setSelectedPaymentGateway(null)
        processViewModel.setPaymentTransactionSuccess(false)
        listener?.resetPaymentList()
        loadPaymentGateways()
    }

    /** Applied vouchers lower the amount paid; the options are loaded again for the new amount. */
    fun updateAppliedVouchers(voucherList: List<AppliedVoucher>, refreshGateways: Boolean, refreshTotal: Boolean) {
        appliedVouchers.value = voucherList
        if (refreshTotal) {
            val discount = voucherList.filter { it.isApplied }.sumOf { it.amount }
            val base = cartDetails?.netPayableAmount?.toDouble()
                ?: (undiscountedTotal ?: processViewModel.getGrandTotal().also { undiscountedTotal = it })
            processViewModel.setGrandTotal(maxOf(0.0, base - discount))
            totalAmount.value = processViewModel.getGrandTotal()
        }
        if (refreshGateways) loadPaymentGateways()
        listener?.onRetry()
    }

    private fun paymentDetails(): ArrayList<PaymentDetailItem> {
        val app = getApplication<Application>()
        val details = ArrayList<PaymentDetailItem>()
        cartDetails?.subTotalAmount?.let { details.add(PaymentDetailItem(app.getString(R.string.payment_sub_total), AppUtils.formatAmount(it.toDouble()))) }
        cartDetails?.shippingChargesFinal?.let { details.add(PaymentDetailItem(app.getString(R.string.payment_delivery_charges), AppUtils.formatAmount(it.toDouble()))) }
        details.add(PaymentDetailItem(app.getString(R.string.payment_total_payable), AppUtils.formatAmount(processViewModel.getGrandTotal())))
        return details
    }

    private fun flow(): String = when {
        processViewModel.isFromDiagnostic() -> "diagnostic"
        processViewModel.isFromConsultation() -> "consultation"
        isM2Order -> "m2"
        else -> "m1"
    }

    /** The gateway SDK's payloads name this app's merchant and the customer paying. */
    fun getDortaRixInitiatePayload(): JSONObject = JSONObject().apply {
        put("action", "initiate")
        put("merchantId", AppConfig.getInstance().getString("Dortarix_merchant_id") ?: "")
        put("customerId", getCustomerId() ?: "")
    }

    fun getDortaRixPrefetchPayload(): JSONObject = JSONObject().apply {
        put("service", "in.dortarix.hyperpay")
    }

    fun getCustomerId(): String? = preferences?.getUserId()
    fun getCartDetails(): MStarCartDetails? = cartDetails
    fun getLastSelectedPaymentGateway(): PaymentGatewaySubCategory? = lastSelectedPaymentGateway
    fun getPaymentMode(): String = paymentMode
    fun getSelectedCoupon(): CouponItem? = selectedCoupon
    fun isPaymentCompleted(): Boolean = paymentCompleted
    fun setRetryPayment(retryPayment: Boolean) {
        this.retryPayment = retryPayment
    }

    fun setSpecialization(specialization: String) {
        this.specialization = specialization
    }

    fun setConsultationWebEngageModel(webEngageModel: WebEngageModel) {
        this.webEngageModel = webEngageModel
    }

    fun getWebEngageProductDetails(): MutableList<MStarProductDetails>? = webEngageProductDetails
    fun setWebEngageProductDetails(details: MutableList<MStarProductDetails>?) {
        webEngageProductDetails = details
    }

    /** The banks net banking lists first: the net-banking options the server offered on this page. */
    fun getStaticBankList(): List<String> = ArrayList(gatewayResponse?.getResult().orEmpty()
        .flatMap { it.subCategory.orEmpty() }.filter { it.parentId == NET_BANKING }.mapNotNull { it.displayName })

    private fun api(): PaymentApi = api ?: ApiClient.create(PaymentApi::class.java).also { api = it }

    companion object {
        const val RELOAD = 0
        const val COMPLETE_ORDER = 50200
        const val WALLET = 2
        const val NET_BANKING = 4
        const val CASH_ON_DELIVERY = 5
        const val PAYPAL_KEY = "paypal"
        const val CARD_KEY = "card"
    }
}
