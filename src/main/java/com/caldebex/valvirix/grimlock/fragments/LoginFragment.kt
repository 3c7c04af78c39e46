/*
 * Runs the mobile-number login screen. It checks the typed number, sends an OTP request through
 * LoginViewModel, copies the response into the activity-scoped AuthViewModel and then opens
 * verifyOTPFragment. When the view is created it reads the stored theme schema on an IO thread and
 * takes the current theme's props from it. Those props set the terms and privacy URLs on
 * GrimlockSDK, and the button text and terms text are then built on the main thread. If no number
 * is known yet, the phone number hint picker fills the field and triggers the same send path as
 * the button and the keyboard send action.
 */
package com.caldebex.valvirix.grimlock.fragments

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.fynd.grimlock.network.StateData
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.gson.Gson
import com.galsavik.ds.toast.ToastView
import app.toast.ToastBar
import app.ui2.ActionType
import app.ui2.Severity
import com.caldebex.valvirix.R
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.data.network.models.config.ConfigValues
import com.caldebex.valvirix.data.network.models.config.ConfigValues.Props
import com.caldebex.valvirix.databinding.FragmentLoginBinding
import com.caldebex.valvirix.grimlock.AuthActivity
import com.caldebex.valvirix.grimlock.GrimlockSDK
import com.caldebex.valvirix.grimlock.events.EventId
import com.caldebex.valvirix.grimlock.fragments.helper.CleverTapAnalyticsHelper
import com.caldebex.valvirix.grimlock.showCustomLoader
import com.caldebex.valvirix.grimlock.utils.DeviceUtil
import com.caldebex.valvirix.grimlock.utils.hideKeyboardFrom
import com.caldebex.valvirix.grimlock.utils.isValidMobile
import com.caldebex.valvirix.grimlock.utils.orFalse
import com.caldebex.valvirix.grimlock.utils.showKeyboard
import com.caldebex.valvirix.grimlock.utils.spannable
import com.caldebex.valvirix.grimlock.viewmodel.AuthViewModel
import com.caldebex.valvirix.grimlock.viewmodel.LoginViewModel
import com.caldebex.valvirix.helpers.InternetHelper
import com.sdk.application.theme.ThemesSchema
import com.sdk.application.user.SendOtp
import com.sdk.application.user.SendOtpRequestSchema
import com.sdk.common.Event
import com.sdk.common.HttpClient
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * Hilt injects dataManager while the fragment attaches, so onViewCreated can read it.
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {
    /**
     * Scoped to the hosting activity, so the OTP response fields written here outlive this
     * fragment and can be read by anything else sharing that activity.
     */
    private val mAuthSharedViewModel: AuthViewModel by activityViewModels()
    /**
     * Scoped to this fragment; holds the typed mobile number and the config that the layout binds
     * to.
     */
    private val mLoginViewModel: LoginViewModel by viewModels()
    /**
     * showTimer counts down over these 5000 ms, ticking each 1000 ms; onTick shows
     * millisUntilFinished divided by the interval, so a tick at 3200 ms shows 3.
     */
    private val RETRY_DELAY_MS = 5000L
    private val RETRY_INTERVAL_MS = 1000L

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLoginBinding
    @Inject
    lateinit var dataManager: DataManager

    /**
     * Sends the OTP request for the number held in mLoginViewModel and observes the result. On
     * success it fills the shared auth state and navigates; on error it shows a toast.
     */
    private fun callSendOTP() {
        // When the fragment is attached and offline, nothing is sent and the loader is not shown.
        if (this.isAdded && !InternetHelper.isNetworkAvailable(requireContext()))
            return

        binding.buttonSendOtp.showCustomLoader(isLoading = true)

        // The SMS retriever is started before the request goes out, so the OTP message can be
        // caught as soon as it arrives.
        startSMSListener()

        val request = SendOtpRequestSchema()
        request.mobile = mLoginViewModel.mobileNumber.value
        request.countryCode = "91"

        try {
            // Each call observes a new LiveData from loginWithOtp; the observer is bound to the
            // view lifecycle, so it goes away when the view is destroyed.
            mLoginViewModel.loginWithOtp(request).observe(viewLifecycleOwner, Observer {
                when (it?.status) {
                    StateData.DataStatus.SUCCESS -> {
                        binding.buttonSendOtp.showCustomLoader(isLoading = false)
                        CleverTapAnalyticsHelper.otpInitiated("Success", requireContext())
                        // The payload is read as an Event wrapping SendOtp; if it is null, every
                        // assignment below is skipped.
                        val sendOtpResponse = (it.data as Event<SendOtp>?)?.peekContent()
                        mAuthSharedViewModel.apply {
                            // Only non-null response fields overwrite the shared values; a missing
                            // field keeps whatever resetAuthVariables left.
                            sendOtpResponse?.registerToken?.let { registerToken = it }
                            sendOtpResponse?.userExists?.let { userExist = it }
                            sendOtpResponse?.resendToken?.let { resendToken = it }
                            sendOtpResponse?.requestId?.let { requestId = it }
                            sendOtpResponse?.mobile?.let { mobileNumber = it }
                            sendOtpResponse?.email?.let { email = it }
                            sendOtpResponse?.resendTimer?.toInt()?.let { resendTimer = it }
                            // loginType is set on every success, even when the response body is
                            // null.
                            loginType = EventId.VERIFY_OTP_SUCCESS
                        }
                        // Navigation is guarded so a result that arrives after the fragment is
                        // detached does not call findNavController.
                        if (this.isAdded) {
                            findNavController().navigate(R.id.verifyOTPFragment)
                        }
                    }
                    StateData.DataStatus.LOADING -> {
                        binding.buttonSendOtp.showCustomLoader(isLoading = true)
                    }
                    // On error the keyboard is hidden and the loader stopped. The message is
                    // reported (empty if null) and shown as a 3000 ms error toast anchored to the
                    // send button.
                    StateData.DataStatus.ERROR -> {
                        binding.inputMobile.hideKeyboardFrom()
                        CleverTapAnalyticsHelper.otpInitiated(it.message ?: "", requireContext())
                        binding.buttonSendOtp.showCustomLoader(isLoading = false)
                        val buttonSendOtp = binding.buttonSendOtp
                        ToastBar.make(
                            buttonSendOtp,
                            ToastView.make(buttonSendOtp, it.message ?: "", ActionType.None, null, null, Severity.Error)
                        ).withDuration(3000).show()
                    }
                    else -> binding.buttonSendOtp.setLoading(false)
                }
            })
        } catch (ex: Exception) {
            // Exceptions while setting up the request are recorded in Crashlytics and swallowed,
            // so the screen stays open.
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * The view model's config wins over the global GrimlockSDK one; if both are null, orFalse
     * gives false and the input and send button are GONE. The close button is INVISIBLE, so it
     * still takes up layout space.
     */
    private fun handleVisibilityBasedOnConfigs() {
        //If we have to configure ui such that it will not be visible set then set visibility as gone
        binding.apply {
            val isLoginOTPVisible =
                (mLoginViewModel.grimLockConfig ?: GrimlockSDK.grimlockConfig)?.isLoginOTPVisible.orFalse()
            inputMobile.visibility = if (isLoginOTPVisible) View.VISIBLE else View.GONE
            buttonSendOtp.visibility = if (isLoginOTPVisible) View.VISIBLE else View.GONE
            buttonClose.visibility = View.INVISIBLE
            textTermsPrivacy.visibility = View.VISIBLE
            // The keyboard is opened only when online, and posted so it runs once the input is
            // laid out and attached.
            if (isAdded && InternetHelper.isNetworkAvailable(requireContext())) {
                inputMobile.post {
                    inputMobile.showKeyboard()
                }
            }
        }
    }

    /**
     * Registered as a property initializer, because activity result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val phoneNumberHintIntentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            try {
                // When the fragment is attached and offline, the picked number is ignored.
                if (this.isAdded && !InternetHelper.isNetworkAvailable(requireContext()))
                    return@registerForActivityResult
                val mobileNumber =
                    Identity.getSignInClient(requireContext()).getPhoneNumberFromIntent(it.data)
                // Keeps the last ten characters, e.g. "+910123456789" becomes "0123456789". A
                // shorter string throws, and the catch logs it.
                binding.inputMobile.setText(mobileNumber.substring(mobileNumber.length - 10))
                // setText triggers afterTextChanged, which uses postValue; the 100 ms delay lets
                // that posted value reach mobileNumber before callSendOTP reads it.
                Handler(Looper.myLooper()!!).postDelayed({
                    prepareAPICalls();
                }, 100)

            } catch (e: Exception) {
                Timber.tag("PHONE_NUMBER_HINT").d(e, "Phone Number Hint failed")
            }
        }

    /**
     * The send button, the keyboard send action and the hint picker all go through here.
     */
    private fun prepareAPICalls() {
        callSendOTP()
    }

    /**
     * Updates both the button's model flag and its visible state so the two agree.
     */
    private fun resetUIState(isValidMobile: Boolean) {
        binding.buttonSendOtp.model.isEnabled = isValidMobile
        binding.buttonSendOtp.setEnabledState(isValidMobile)
    }

    /**
     * Builds the consent line from spannables, using string resources wherever a prop is null. The
     * two link spans open the in-app web view.
     */
    private fun setTermsAndPrivacyPolicy(props: Props) {
        val txtAgreement =
            requireContext().spannable(props.beforeTermsText ?: getString(R.string.otp_agreement)) {
                textColor = ContextCompat.getColor(requireContext(), R.color.color_palette_mint_light_grey_80)
            }

        val txtTerms = requireContext().spannable(props.termsLinkText ?: getString(R.string.terms_of_service)) {
            textColor = ContextCompat.getColor(requireContext(), R.color.colorLightMint60)
            textAppearanceResId = R.style.TextAppearance_Body_Xxs_Link
            setClickableSpan { openWebPage("termsConditionPolicy", true) }
        }

        val txtAnd = requireContext().spannable("and") {
            textColor = ContextCompat.getColor(requireContext(), R.color.color_palette_mint_light_grey_80)
        }

        val txtPrivacyPolicy = requireContext().spannable(props.privacyLinkText ?: getString(R.string.privacy_policy_legal_policy)) {
            textColor = ContextCompat.getColor(requireContext(), R.color.colorLightMint60)
            textAppearanceResId = R.style.TextAppearance_Body_Xxs_Link
            setClickableSpan { openWebPage("privacyPolicy", false) }
        }

        val txtTermsPrivacy = requireContext().spannable(props.afterTermsText ?: getString(R.string.explicit_consent)) {
            textColor = ContextCompat.getColor(requireContext(), R.color.color_palette_mint_light_grey_80)
        }

        // The leading newline puts the version on its own line below the consent text.
        val versionSpannable = requireContext().spannable("\nVersion ${DeviceUtil.getAppVersionNameAndCode(requireContext())}") {
            textColor = ContextCompat.getColor(requireContext(), R.color.color_palette_mint_light_grey_60)
        }

        binding.textTermsPrivacy.apply {
            // LinkMovementMethod is needed for the clickable spans to react to taps; the
            // transparent highlight stops the tapped span from being tinted.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            // Spaces are added between the first four pieces only, so the after-terms text and the
            // version follow the privacy link directly.
            text = TextUtils.concat(
                txtAgreement, " ",
                txtTerms, " ",
                txtAnd, " ",
                txtPrivacyPolicy,
                txtTermsPrivacy,
                versionSpannable
            )
        }
    }

    /**
     * Opens grimLockWebViewFragment with a title and URL. The title is null if the fragment has no
     * context. The URL comes from GrimlockSDK.tcUrl or privacyUrl, which onViewCreated sets and
     * which are "" when a prop is missing.
     */
    private fun openWebPage(titleId : String, isTermsPage: Boolean){
        var webUrl = GrimlockSDK.linksMapping[titleId] as String?
        val titleKey = Bundle().apply {
            val appContext = context?.applicationContext
            putString("title", if (appContext != null) if (isTermsPage) appContext.getString(R.string.terms_and_condition) else appContext.getString(R.string.privacy_policy) else null)
            putString("web_url", if (isTermsPage) GrimlockSDK.tcUrl else GrimlockSDK.privacyUrl)
        }
        findNavController().navigate(R.id.grimLockWebViewFragment,titleKey)
    }

    /**
     * The timer is not kept in a field, so it runs to the end; both callbacks check isAdded before
     * touching views.
     */
    private fun showTimer() {
        object : CountDownTimer(RETRY_DELAY_MS, RETRY_INTERVAL_MS) {
            override fun onFinish() {
                if (isAdded) {
                    binding.errorLayout.reload.isEnabled = true
                    binding.errorLayout.timer.visibility = View.GONE
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder, so the first tick shows 5 or 4 depending
                // on timing.
                val secondsLeft = millisUntilFinished / RETRY_INTERVAL_MS
                if (isAdded) {
                    try {
                        // Any failure while formatting or setting the label is ignored, and the
                        // countdown goes on.
                        binding.errorLayout.timer.text = getString(R.string.reloading_page_timer, secondsLeft)
                    } catch (e: Exception) {
                    }
                }
            }
        }.start()
    }

    // Starts listening for the incoming OTP SMS
    private fun startSMSListener() {
        // The client is tied to the hosting activity; requireActivity throws if the fragment is
        // detached.
        val client = SmsRetriever.getClient(requireActivity())
        client.startSmsRetriever()
    }

    override fun onActivityCreated() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated through data binding, so layout expressions can read loginViewModel.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        binding.loginViewModel = mLoginViewModel
        // Uses the view lifecycle owner, so LiveData-backed bindings update only while this view
        // exists.
        binding.lifecycleOwner = this.viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Unregistering here releases the hint launcher together with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The hint launcher is unregistered when the fragment is destroyed.
        phoneNumberHintIntentResultLauncher.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Parsing runs on the IO dispatcher; the view-lifecycle scope cancels it if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val json = dataManager.themesSchema?.themeSchema
            val gSon = Gson()
            val themeSchemaParse =
                gSon.fromJson(json ?: "", ThemesSchema::class.java)
            //GlobalConfig Parse
            val mTheme = themeSchemaParse?.config?.list?.let { list ->
                list.firstOrNull { it.name == themeSchemaParse.config?.current }
            }
            if (mTheme != null) {
                // globalConfig is written back to JSON and read again as ConfigValues, turning the
                // generic theme data into the typed props.
                var gConfig: String = HttpClient.gson.toJson(mTheme.globalConfig)
                val mConfig: ConfigValues? = HttpClient.gson
                    .fromJson(gConfig, ConfigValues::class.java)

                if(mConfig != null) {
                    val custom = mConfig.custom

                    if (custom!= null) {
                        val props = custom.props

                        if(props != null) {
                            // Empty strings are stored when a prop is missing, so openWebPage then
                            // passes an empty URL.
                            GrimlockSDK.tcUrl = props.termsConditionPolicy ?: ""
                            GrimlockSDK.privacyUrl = props.privacyPolicy ?: ""
                            // View updates must run on the main thread, hence the switch before
                            // touching binding.
                            withContext(Dispatchers.Main){
                                binding.buttonSendOtp.setText(props.getOtpBtnText ?: getString(R.string.get_otp))
                                setTermsAndPrivacyPolicy(props)
                            }
                        }

                    }
                }

            }


        }

        // Visibility is applied only once the shared view model reports the config as loaded.
        mAuthSharedViewModel.isConfigLoaded.observe(viewLifecycleOwner) {
            if (it) {
                handleVisibilityBasedOnConfigs()
            }
        }

        // The terms text is hidden while the keyboard is shown and shown again when it closes.
        mAuthSharedViewModel.isKeyBoardVisible.observe(viewLifecycleOwner) {
            if(this.isAdded) {
                binding.textTermsPrivacy.visibility = if (it) View.GONE else View.VISIBLE
            }
        }

        binding.buttonClose.setOnClickListener {
            mAuthSharedViewModel.userCancelledLogin()
        }

        binding.buttonSendOtp.setOnClickListener {
            prepareAPICalls()
        }

        // The button starts disabled; afterTextChanged enables it only for a valid number.
        binding.buttonSendOtp.setEnabledState(false)

        binding.inputMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // postValue delivers the number to the LiveData later on the main thread, not
                // right away.
                mLoginViewModel.mobileNumber.postValue(s.toString())
                val isMobileValid = s.toString().isValidMobile()
                resetUIState(isMobileValid)
            }
        })

        // The hint picker is offered only when no number is held yet and the device is online.
        if(mLoginViewModel.mobileNumber.value?.toString().isNullOrEmpty()){

            if(InternetHelper.isNetworkAvailable(requireContext())) {
                phoneSelection()
            }
        }

        // Returning true consumes every editor action, not only the send action, so the keyboard's
        // default handling never runs.
        binding.inputMobile.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if ((mLoginViewModel.mobileNumber.value ?: "").isValidMobile()) {
                    prepareAPICalls()
                }
            }
            true
        }

        // Shared auth values are cleared each time this view is created, before any new OTP
        // response fills them.
        mAuthSharedViewModel.resetAuthVariables()
        mAuthSharedViewModel.navigationLiveData.observe(viewLifecycleOwner) {
            it?.let { resumeEvent ->
                when (resumeEvent) {
                    // Only the value 55 is acted on; it focuses the input when online, and other
                    // values are ignored.
                    55 -> {
                        if (InternetHelper.isNetworkAvailable(requireContext())) {
                            binding.inputMobile.requestFocus()
                        }
                    }
                }
            }
        }

        // Rebinding the view model makes binding expressions read the new config value.
        GrimlockSDK.grimlockConfigLiveData.observe(viewLifecycleOwner) {
            mLoginViewModel.grimLockConfig = it
            binding.loginViewModel = mLoginViewModel
        }

        // The skip text and the reload button both lead to skipLogin.
        binding.txtSkip.setOnClickListener {
            skipLogin()
        }
        binding.errorLayout.reload.setOnClickListener {
            skipLogin()
        }

        val grimlockConfig = GrimlockSDK.grimlockConfig
        grimlockConfig?.let {
            // Literal backslash-n sequences in the config text become line breaks, e.g.
            // "Hello\\nWorld" shows on two lines.
            binding.txtHeader.text = it.display?.replace("\\n", "\n")
            binding.txtDescription.text = it.subtext
        }
    }


    /**
     * Has an effect only when the host is AuthActivity; any other host ignores the tap.
     */
    private fun skipLogin() {
        if( requireActivity() is AuthActivity) {
            var activity = requireActivity() as AuthActivity
            activity?.onLoginSkipped()
        }
    }

    /**
     * Asks the platform for a phone number hint intent and launches it through the registered
     * launcher. Any failure is logged at debug level, and the user sees no message.
     */
    private fun phoneSelection() {
        try {
            val request: GetPhoneNumberHintIntentRequest =
                GetPhoneNumberHintIntentRequest.builder().build()
            Identity.getSignInClient(requireContext())
                .getPhoneNumberHintIntent(request)
                .addOnSuccessListener { result ->
                    try {
                        // When the fragment is attached and offline, the picker is not shown.
                        if (this.isAdded && !InternetHelper.isNetworkAvailable(requireContext())) {
                            return@addOnSuccessListener
                        }

                        phoneNumberHintIntentResultLauncher.launch(
                            IntentSenderRequest.Builder(result.intentSender).build())
                    } catch (e: Exception) {
                        Timber.tag("PHONE_NUMBER_HINT").d(e, "Launching the PendingIntent failed")
                    }
                }
                .addOnFailureListener { e ->
                    Timber.tag("PHONE_NUMBER_HINT").d(e, "Phone Number Hint failed")
                }
        } catch (e: Exception) {
            Timber.tag("PHONE_NUMBER_HINT").d(e, "Phone Number Hint Initialization Failed")
        }
    }
}
