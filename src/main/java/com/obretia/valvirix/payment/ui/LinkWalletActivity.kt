/*
 * Runs a screen where the user links a wallet by entering an OTP, with an optional embedded
 * Dortarix SDK flow chosen by the "is_dortarix" intent extra. onCreate sets up the binding and
 * creates the view model, which reads the intent extras and picks one init path. When the SDK is
 * on, onCreate then prefetches and initiates HyperServices and forwards its process results to the
 * view model. While the screen is resumed on Android O and later, an SMS receiver and the SMS User
 * Consent request run, and the approved message comes back through SmsConsentResultListener to
 * fillOtpField. The view model drives the screen through the Listener callbacks, which load
 * images, show messages, feed payloads to the SDK, open add-money or finish with a result.
 */
package com.obretia.valvirix.payment.ui

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.gson.Gson
import com.obretia.valvirix.base.view.SnackbarUtils
import com.obretia.valvirix.base.BaseViewModelActivity
import com.obretia.valvirix.base.ActivityLauncher
import common.ViewUtils
import databinding.ActivityLinkWalletBinding
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.dortarix.services.HyperServices
import java.util.regex.Matcher
import java.util.regex.Pattern
import model.PaytmAddMoneyParam
import org.json.JSONObject
import payment.PaymentConstants
import payment.R
import utils.AppPreferences
import utils.AppLogger
import viewmodel.LinkWalletViewModel

/**
 * Links a wallet by OTP, optionally through the Dortarix SDK, and always finishes with a result for
 * the caller.
 */
class LinkWalletActivity : BaseViewModelActivity<LinkWalletViewModel>(), LinkWalletViewModel.Listener {

    private lateinit var binding: ActivityLinkWalletBinding
    private lateinit var viewModel: LinkWalletViewModel
    /**
     * Assigned only in initHyperServices, so it exists only when the SDK was enabled at onCreate.
     */
    private lateinit var linkWalletHyperServices: HyperServices

    /**
     * Only events whose "event" field is "process_result" reach the view model. A payload without
     * that key makes getString throw, and the exception is logged instead of propagated.
     */
    private val hyperSdkCallback: HyperPaymentsCallbackAdapter = object : HyperPaymentsCallbackAdapter() {
        override fun onEvent(data: JSONObject, dortarixResponseHandler: DortarixResponseHandler) {
            try {
                if (data.getString("event") == "process_result") viewModel.onProcessResult(data)
            } catch (e: Exception) {
                AppLogger.getInstance().e("HyperSdkCallback", e.message, e)
            }
        }
    }

    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.google.android.gms.auth.api.phone.SMS_RETRIEVED" -> {
                    val extras = intent.extras
                    when ((extras!!["com.google.android.gms.auth.api.phone.EXTRA_STATUS"] as Status).statusCode) {
                        // Success: ask the user for consent to read the OTP message
                        CommonStatusCodes.SUCCESS -> {
                            // The consent result goes to SmsConsentResultListener, which fills the
                            // OTP or falls back to the keyboard.
                            val consentIntent: Intent? = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT")
                            try {
                                activityResultLauncher.launch(consentIntent, SmsConsentResultListener(this@LinkWalletActivity))
                            } catch (e: ActivityNotFoundException) {
                                // No activity can show the consent screen, so the user types the
                                // code.
                                ViewUtils.showKeyboard(binding.otpInput)
                            }
                        }
                        // Timeout: fall back to manual entry
                        CommonStatusCodes.TIMEOUT -> ViewUtils.showKeyboard(binding.otpInput)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before createViewModel, because setupViewModel hands it to the
        // view model's init.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_link_wallet)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // This must run before initHyperServices, which reads the prefetch and initiate payloads
        // from the view model.
        viewModel = createViewModel()
        binding.setViewModel(viewModel)
        if (isDortarixEnabled()) initHyperServices()
        ViewUtils.linkInputToView(binding.otpInput, binding.otpLayout)
    }

    override fun onResume() {
        super.onResume()
        // The receiver and the consent request run only on API 26 and later. Older versions go
        // straight to manual entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerSmsReceiver()
            startSmsRetriever()
        } else ViewUtils.showKeyboard(binding.otpInput)
    }

    override fun onPause() {
        super.onPause()
        // Uses the same version check as onResume, so the receiver listens only while the screen
        // is resumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) unregisterReceiver(smsVerificationReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home item is consumed, and it goes through onBackPressed to produce the
        // same cancel result. Other items return false whatever super returned.
        super.onOptionsItemSelected(item)
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    override fun loadImage(imagePath: String) {
        Glide.with(this).load(imagePath).into(binding.walletImage)
    }

    override fun setMaxOtpLength(length: Int) {
        // Replaces any existing filters with one length cap. For example, a length of 6 stops
        // input after six characters.
        binding.otpInput.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    override fun showMessage(message: String?) {
        SnackbarUtils.showMessage(binding.rootLayout, this, message)
    }

    override fun openAddMoney(paytmAddMoneyParam: PaytmAddMoneyParam?) {
        val addMoneyIntent = Intent(this, PayTmAddMoneyActivity::class.java)
        // Gson serialises a null parameter as the text "null".
        addMoneyIntent.putExtra("paytm_add_money_param", Gson().toJson(paytmAddMoneyParam))
        addMoneyIntent.putExtra("CART_ID", cartId)
        if (viewModel.isFromDiagnosticConsultation()) addMoneyIntent.putExtra("INTENT_KEY_FROM_DIAGNOSTIC_CONSULTATION", true)
        // The child's data intent, possibly null, is passed back with RESULT_OK whatever result
        // code the child returned.
        activityResultLauncher.launch(addMoneyIntent, object : ActivityLauncher.Callback<ActivityResult> {
            override fun onResult(result: ActivityResult) {
                setResultAndFinish(result.data)
            }
        })
    }

    override fun onBackPressed() {
        // The isInitialized check keeps the lateinit SDK from being read when Dortarix is off.
        val isHandled = if (isDortarixEnabled() && ::linkWalletHyperServices.isInitialized) linkWalletHyperServices.onBackPressed() else false
        if (!isHandled) {
            val intent = Intent()
            // Empty or null request and response strings are replaced with "Cancelled By User", so
            // the cancel result always carries text.
            intent.putExtra("PAYMENT_REQUEST", if (TextUtils.isEmpty(viewModel.getPaymentRequest())) "Cancelled By User" else viewModel.getPaymentRequest())
            intent.putExtra("PAYMENT_RESPONSE", if (TextUtils.isEmpty(viewModel.getPaymentResponse())) "Cancelled By User" else viewModel.getPaymentResponse())
            setResult(RESULT_CANCELED, intent)
            finish()
        }
    }

    /**
     * RESULT_OK is used even when success is false. The caller reads the outcome from
     * transaction_status.
     */
    override fun finishWithResult(success: Boolean) {
        val intent = Intent()
        intent.putExtra("transaction_status", success)
        intent.putExtra("PAYMENT_REQUEST", viewModel.getPaymentRequest())
        intent.putExtra("PAYMENT_RESPONSE", viewModel.getPaymentResponse())
        intent.putExtra("PAYTM_CHECK_SUM", viewModel.getPaytmCheckSum())
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onPageLoaded() {
        dismissProgress()
    }

    override fun processPayload(payLoad: JSONObject) {
        // If the SDK is not yet initialised, it is initiated again and this payload is not
        // processed. This relies on Dortarix having been set up in onCreate.
        if (linkWalletHyperServices.isInitialised) linkWalletHyperServices.process(payLoad)
        else linkWalletHyperServices.initiate(viewModel.getInitiatePayload(), hyperSdkCallback)
        // Progress is dismissed on both branches.
        dismissProgress()
    }

    override fun onPaymentCancelled() {
        // Within this class, only onPageLoaded and processPayload dismiss this progress indicator.
        showProgress(this)
    }

    override fun onTransactionComplete(data: Intent) {
        setResult(RESULT_OK, data)
        finish()
    }

    private fun registerSmsReceiver() {
        val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        // Only senders holding the SMS Retriever SEND permission can deliver this exported
        // broadcast.
        ContextCompat.registerReceiver(this, smsVerificationReceiver, intentFilter,
            "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED)
    }

    private fun startSmsRetriever() {
        // With a null sender, a matching message from any number can trigger the consent prompt.
        SmsRetriever.getClient(this).startSmsUserConsent(null)
    }

    private fun fillOtpField(message: String?) {
        if (TextUtils.isEmpty(message)) return
        // Four or six digit OTP depending on the wallet
        val pattern = Pattern.compile(if (viewModel.isFourDigitOtp()) "(|^)\\d{4}" else "(|^)\\d{6}")
        val matcher: Matcher = pattern.matcher(message!!)
        val otp = if (matcher.find()) matcher.group() else ""
        binding.otpInput.setText(otp)
        viewModel.onOtpFilled()
    }

    private fun setupViewModel() {
        // Called from createViewModel before attachViewModel. The getters below supply "" for
        // missing or empty extras.
        val appPreference = AppPreferences.getInstance(this)
        // Exactly one init path runs, chosen by the "is_dortarix" extra.
        if (isDortarixEnabled()) viewModel.initDortarixWallet(binding, appPreference, createWalletResponse,
            paymentSubCategory, isDortarixEnabled(), extraByConstantKey, this)
        else viewModel.initWallet(binding, appPreference, isDortarixEnabled(), this, createWalletResponse,
            paymentSubCategory, paytmOtpParam, cartId)
    }

    /**
     * Each of these getters reads the intent on every access and returns "" when the extra is
     * absent, null or empty.
     */
    private val cartId: String
        private get() = if (intent != null && intent.hasExtra("CART_ID")
            && !TextUtils.isEmpty(intent.getStringExtra("CART_ID"))) intent.getStringExtra("CART_ID")!! else ""

    private val createWalletResponse: String
        private get() = if (intent != null && intent.hasExtra("create_wallet_response")
            && !TextUtils.isEmpty(intent.getStringExtra("create_wallet_response"))) intent.getStringExtra("create_wallet_response")!! else ""

    private val extraByConstantKey: String
        /**
         * Only presence is checked here, so a present but empty value passes through as "".
         */
        private get() = if (intent != null && intent.hasExtra(PaymentConstants.sourceExtraKey))
            intent.getStringExtra(PaymentConstants.sourceExtraKey) ?: "" else ""

    private val paytmOtpParam: String
        private get() = if (intent != null && intent.hasExtra("paytm_otp_param")
            && !TextUtils.isEmpty(intent.getStringExtra("paytm_otp_param"))) intent.getStringExtra("paytm_otp_param")!! else ""

    private val paymentSubCategory: String
        private get() = if (intent != null && intent.hasExtra("payment_sub_category")
            && !TextUtils.isEmpty(intent.getStringExtra("payment_sub_category"))) intent.getStringExtra("payment_sub_category")!! else ""

    private fun initHyperServices() {
        linkWalletHyperServices = HyperServices(this, binding.dortarixContainer)
        HyperServices.preFetch(this, viewModel.getPrefetchPayload())
        linkWalletHyperServices.initiate(viewModel.getInitiatePayload(), hyperSdkCallback)
    }

    private fun isDortarixEnabled(): Boolean {
        // A missing extra means Dortarix is off.
        return intent != null && intent.hasExtra("is_dortarix") && intent.getBooleanExtra("is_dortarix", false)
    }

    /**
     * Used for the add-money result, passing the child's data on unchanged.
     */
    private fun setResultAndFinish(intent: Intent?) {
        setResult(RESULT_OK, intent)
        finish()
    }

    protected fun createViewModel(): LinkWalletViewModel {
        // Assigns the field itself and returns the same instance that onCreate stores again.
        viewModel = ViewModelProvider(this).get(LinkWalletViewModel::class.java)
        setupViewModel()
        attachViewModel(viewModel)
        // The optional extras are applied after the wallet init has run in setupViewModel.
        if (intent != null && intent.hasExtra("INTENT_KEY_FROM_DIAGNOSTIC_CONSULTATION")) viewModel.setFromDiagnosticConsultation(
            intent.getBooleanExtra("INTENT_KEY_FROM_DIAGNOSTIC_CONSULTATION", false))
        if (intent != null && intent.hasExtra("ORDER_ID") && !TextUtils.isEmpty(intent.getStringExtra("ORDER_ID"))) viewModel.setOrderId(
            intent.getStringExtra("ORDER_ID") ?: "")
        if (intent != null && intent.hasExtra("TRANSACTION_AMOUNT")) viewModel.setTransactionAmount(
            intent.getDoubleExtra("TRANSACTION_AMOUNT", 0.0))
        return viewModel
    }

    /**
     * Public entry for SmsConsentResultListener, because fillOtpField is private.
     */
    fun fillOtpFromSms(message: String?) {
        fillOtpField(message)
    }

    fun getBinding(): ActivityLinkWalletBinding {
        return binding
    }
}
