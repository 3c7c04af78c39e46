/*
 * Runs the mobile-number OTP verification screen: it shows the masked number, takes a four-digit
 * code and sends it for verification through the screen's view model. The code can also arrive by
 * an SMS event, a clipboard paste or typing, and every path ends in the pin listener's
 * onPinComplete. Results go into the activity-scoped auth view model, either directly or after a
 * profile update for social-login sign-ups, and that model decides where to navigate. Resending
 * uses the old resend token unless an earlier verify error marked it expired, in which case a
 * fresh token is requested. A handler-driven countdown and a CountDownTimer run side by side, and
 * both restart after each resend.
 */
package com.caldebex.valvirix.grimlock.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fynd.grimlock.network.StateData
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.gson.Gson
import com.galsavik.ds.inputcode.PinEditText
import com.caldebex.valvirix.R
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.data.network.models.config.ConfigValues
import com.caldebex.valvirix.databinding.FragmentVerifyOtpBinding
import com.caldebex.valvirix.grimlock.GrimlockSDK
import com.caldebex.valvirix.grimlock.events.EventId
import com.caldebex.valvirix.grimlock.fragments.helper.CleverTapAnalyticsHelper
import com.caldebex.valvirix.grimlock.fragments.helper.SmsBroadcastReceiver
import com.caldebex.valvirix.grimlock.helper.FirebaseAnalyticsHelper
import com.caldebex.valvirix.grimlock.helper.ThemeFunctions
import com.caldebex.valvirix.grimlock.model.AuthData
import com.caldebex.valvirix.grimlock.model.SmsOtpEvent
import com.caldebex.valvirix.grimlock.utils.addTextWatcher
import com.caldebex.valvirix.grimlock.utils.hideKeyboard
import com.caldebex.valvirix.grimlock.utils.isValidOTPText
import com.caldebex.valvirix.grimlock.utils.longPressEvent
import com.caldebex.valvirix.grimlock.utils.orFalse
import com.caldebex.valvirix.grimlock.utils.orZero
import com.caldebex.valvirix.grimlock.showCustomLoader
import com.caldebex.valvirix.grimlock.setCustomFocus
import com.caldebex.valvirix.grimlock.setCustomPin
import com.caldebex.valvirix.grimlock.viewmodel.AuthViewModel
import com.caldebex.valvirix.grimlock.viewmodel.VerifyOtpViewModel
import com.caldebex.valvirix.helpers.InternetHelper
import com.caldebex.valvirix.screens.activity.MainActivityViewModel
import com.sdk.application.cart.GetAddressesResult
import com.sdk.application.theme.ThemesSchema
import com.sdk.application.user.EditProfileMobileSchema
import com.sdk.application.user.EditProfileRequestSchema
import com.sdk.application.user.ProfileEditSuccess
import com.sdk.application.user.SendMobileOtpRequestSchema
import com.sdk.application.user.SendOtp
import com.sdk.application.user.SendOtpRequestSchema
import com.sdk.application.user.VerifyOtpRequestSchema
import com.sdk.application.user.VerifyOtpSuccess
import com.sdk.common.Event
import com.sdk.common.HttpClient
import dagger.hilt.android.AndroidEntryPoint
import pin.PinListener
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Fragment whose dependencies are injected by Hilt; dataManager is only usable after injection,
 * which happens before onViewCreated reads it.
 */
@AndroidEntryPoint
class VerifyOTPFragment : Hilt_VerifyOTPFragment() {

    /**
     * Fragment-scoped; holds the entered otp, the token-expired flag and the timer value that the
     * layout binds to.
     */
    private val mVerifyOtpViewModel: VerifyOtpViewModel by viewModels()
    /**
     * Activity-scoped, so the mobile number, tokens, request id and resend timer set on earlier
     * auth screens are read here, and values written here reach later screens.
     */
    private val mAuthSharedViewModel: AuthViewModel by activityViewModels()
    private var clipboardManager: ClipboardManager? = null
    /**
     * When non-empty, this text is put before the dynamic countdown plural; when null or empty,
     * the plain countdown plural is shown.
     */
    internal var waitingOtpText: String? = null
    private lateinit var smsBroadcastReceiver: SmsBroadcastReceiver
    /**
     * Bound to the looper of the thread that builds the fragment, so that thread must have a
     * Looper or the !! throws; it drives the per-second countdown text.
     */
    private val mHandler = Handler(Looper.myLooper()!!)
    /**
     * Guard against overlapping verify calls, since typing, pasting, the SMS event and the button
     * can all reach verifyMobileOTP. It is set when a call starts and cleared on a verify error
     * and on either profile-update outcome.
     */
    private var verifyApiCallsStarted: Boolean = false
    /**
     * When set, this message takes priority over the server message in setUIForOtpError.
     */
    private var incorrectOtpError: String? = null
    lateinit var binding: FragmentVerifyOtpBinding
    /**
     * Obtained with viewModels(), so this instance is scoped to this fragment, not shared with the
     * activity.
     */
    private val mainActivityViewModel: MainActivityViewModel by viewModels()
    @Inject
    lateinit var dataManager: DataManager
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is inflated without attaching to the container; the fragment host adds the
        // returned root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_otp,
            container,
            false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.verifyOtpViewModel = mVerifyOtpViewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending countdown runnable so it cannot touch the binding after the view is
        // gone.
        mHandler.removeCallbacksAndMessages(null)
        // Pairs with the registration made in onViewCreated; the receiver is created there, so
        // this relies on onViewCreated having run.
        requireContext().unregisterReceiver(smsBroadcastReceiver)
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so autoReadSms gets SMS events only between onStart and
        // onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Theme parsing runs on the IO dispatcher, and the result is handed back to the main
        // thread only to apply view props.
        CoroutineScope(Dispatchers.IO).launch {
            // When no schema is stored, the empty string parses to null and nothing below runs.
            val themeResponse = dataManager.themesSchema?.themeSchema ?: ""
            val themesSchema = Gson().fromJson(themeResponse, ThemesSchema::class.java)
            themesSchema?.config?.list?.let {
                // Picks the theme entry whose name equals config.current; if none matches, no
                // props are applied.
                themesSchema.config?.list?.find { it?.name == themesSchema.config?.current }
                    ?.let {
                        // globalConfig is serialized and then parsed again so its untyped
                        // structure can be read as ConfigValues.
                        val jsonElement = HttpClient.gson.toJson(it.globalConfig)
                        val configValues = HttpClient.gson.fromJson(jsonElement,
                            ConfigValues::class.java)
                        configValues?.custom?.props?.let { props ->
                            withContext(Dispatchers.Main) {
                                applyProps(this@VerifyOTPFragment, props)
                            }
                        }
                    }
            }
        }

        // The receiver must exist before the registration further down and before onDestroyView
        // unregisters it.
        smsBroadcastReceiver = SmsBroadcastReceiver()
        setPhoneOtpMessage()
        val pinView = binding.otpView.model.provide()
        // The pin view holds a row of PinEditText cells inside a LinearLayout plus a separate
        // EditText that takes the real input. The cells are cleared, and the input EditText gets
        // the filters and the watcher.
        for (child in pinView?.children.orEmpty()) {
            if (child is LinearLayout) {
                for (pinChild in child.children) {
                    if (pinChild is PinEditText) {
                        pinChild.setText("")
                    }
                }
            }
            if (child is EditText) {
                // accepts digits only
                val inputFilter =
                    InputFilter { source, start, end, dest, dstart, dend ->
                        for (j in start until end) {
                            // Each inserted character is checked on its own against the digit
                            // class; for example, inserting "12a4" reaches "a" and rejects the
                            // whole insertion, not only that character.
                            if (!Pattern.compile("[1234567890]*").matcher(source[j].toString())
                                    .matches()
                            ) {
                                // Returning an empty string drops the entire inserted span.
                                return@InputFilter ""
                            }
                        }
                        // Null keeps the source unchanged, so all-digit input passes to the length
                        // filter, which caps the field at 4 characters.
                        null

                    }

                // On every change, first the listener's onInteractionListener hides the error and
                // disables the button; then, if exactly 4 trimmed characters are present,
                // onPinComplete starts verification. The cell display and cursor are synced
                // afterwards.
                child.addTextWatcher { text, _, _, _ ->
                    val listener =
                        (binding.otpView.model.provide()?.pinListener)
                    listener?.run {
                        this.onInteractionListener()
                        text?.trim()?.length?.takeIf { it == 4 }
                            ?.let {
                                this.onPinComplete(text.toString())
                            }
                    }
                    binding.otpView.model.provide()?.let {
                        setCustomPin(it, text ?: "")
                        // Focus moves to the cell after the last typed digit; for example, with 2
                        // digits the focus index is 2, the third cell.
                        it.focusLength = text?.length ?: 0
                        setCustomFocus(it, text?.length ?: 0)
                    }
                }

                (child as EditText).filters = arrayOf(inputFilter, InputFilter.LengthFilter(4))
                child.setText("")
            }
        }

        // Every entry path (typing, paste, SMS, resend clearing) runs through this listener, so
        // verification starts here automatically and not only from the button.
        binding.otpView.model.provide()?.setPinListener(object : PinListener {
            override fun onPinComplete(pin: String) {
                mVerifyOtpViewModel.otp.value = pin.trim()
                binding.buttonVerifyOtp.setEnabledState(true)
                verifyMobileOTP()
            }

            // Called on every text change, so a stale error is hidden and the button stays
            // disabled until four digits are present.
            override fun onInteractionListener() {
                binding.txtOtpError.visibility = View.GONE
                binding.buttonVerifyOtp.showCustomLoader(false)
                binding.buttonVerifyOtp.setEnabledState(false)
            }
        })

        // editNumber is called on the shared model before going back, so the previous screen sees
        // the edit request.
        binding.textEditNumber.setOnClickListener {
            mAuthSharedViewModel.editNumber()

            findNavController().navigateUp()
        }

        // Interactions listeners

        binding.textResendOtp.setOnClickListener {
            // The pin is cleared first. The expired flag, set by a verify error with code 400,
            // decides whether a brand-new token is requested or the stored resend token is reused.
            binding.otpView.model.provide()?.setPin("")
            if (mVerifyOtpViewModel.isTokenExpired()) {
                sendOtpAndGenerateToken()
            } else {
                resendMobileOTP()
            }
        }

        binding.buttonVerifyOtp.setOnClickListener {
            // The button only acts on a full 4-character code; verifyMobileOTP's own guard blocks
            // a repeat while a call is running.
            if (mVerifyOtpViewModel.otp.value?.length == 4) verifyMobileOTP()
        }

        // Starts the bound timer value from the shared resendTimer, while resetOtpTimer below
        // drives the visible countdown text.
        setResendTimer()
        binding.buttonVerifyOtp.setEnabledState(false)

        binding.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.txtMobileNumber.text =
            """${resources.getString(R.string.country_code)}${mAuthSharedViewModel.mobileNumber}"""

        // timer start
        resetOtpTimer()

        // listen for the OTP SMS
        startSMSListener()

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // NOT_EXPORTED limits delivery to broadcasts the system or this app may send; the SMS
        // retriever action is sent by Play services to the app that started the retriever.
        ContextCompat.registerReceiver(requireContext(),
            smsBroadcastReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED)
        // A long press on the pin view tries to paste an OTP from the clipboard.
        binding.otpView.longPressEvent(longPressAction = {
            pasteTextFromCLipBoard()
        })

        // navigation ids are shared through the auth view model
        mAuthSharedViewModel.navigationLiveData.observe(viewLifecycleOwner) {
            // Only navigation value 56 triggers the address fetch; other values are left to other
            // observers.
            if (it == 56) {
                mainActivityViewModel.getAddresses()
            }
        }
        // Any status other than SUCCESS, loading included, sets navigation to 33 at once; on
        // success the default address is applied in the background and 33 is set without waiting
        // for it.
        mainActivityViewModel.addressesResponse?.observe(viewLifecycleOwner) { result ->
            if (result?.status == StateData.DataStatus.SUCCESS) {
                // The first address flagged as default is used; if there is none, null is passed
                // on.
                val addressData =
                    ((result.data as? Event<*>)?.peekContent() as? GetAddressesResult)?.address?.find { it.isDefaultAddress == true }
                CoroutineScope(Dispatchers.IO).launch {
                    applyDefaultAddress(addressData,
                        this@VerifyOTPFragment)
                }
                mAuthSharedViewModel._navigationLiveData.value = 33

            } else
                mAuthSharedViewModel._navigationLiveData.value = 33
        }
    }

    private fun pasteTextFromCLipBoard() {
        try {
            clipboardManager =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Only the first clip item is read, and only text that passes isValidOTPText is set as
            // the pin, which then runs through the pin listener like typed input.
            val clip: ClipData? = clipboardManager?.primaryClip
            if (clip != null && clip.itemCount > 0) {
                val item: ClipData.Item = clip.getItemAt(0)
                val text = item.text.toString()
                if (text.isValidOTPText()) {
                    binding.otpView.model.provide()?.setPin(text)
                }
            }
        } catch (e: Exception) {
            // Clipboard failures are only logged; the screen state stays as it was.
            Timber.tag("Error").e(e.message.toString())
        }

    }

    private fun resendMobileOTP() {
        if (!InternetHelper.isNetworkAvailable(requireContext())) return
        val mobileRequest = SendMobileOtpRequestSchema()
        mobileRequest.mobile = mAuthSharedViewModel.mobileNumber
        // The resend request uses a fixed country code and the stored resend token; the SMS hash
        // lets the retriever match the incoming message.
        mobileRequest.countryCode = "91"
        mobileRequest.action = "resend"
        mobileRequest.token = mAuthSharedViewModel.resendToken
        mobileRequest.androidHash = GrimlockSDK.configData?.smsHash ?: ""
        try {
            mVerifyOtpViewModel.sendMobileOTP(mobileRequest)
                .observe(viewLifecycleOwner) { result ->
                when (result?.status) {
                    // A successful resend restarts both the visible countdown and the bound timer
                    // value.
                    StateData.DataStatus.SUCCESS -> {
                        resetOtpTimer()
                        setResendTimer()
                    }
                    StateData.DataStatus.ERROR -> {
                        ThemeFunctions.setBottomSnackBarTheme(requireView())
                    }
                    else -> Unit
                }

            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The resend link is hidden while the countdown runs; for example, with resendTimer unset the
     * count starts at 30, drops by one each second and shows the link after 30 seconds.
     */
    private fun resetOtpTimer() {
        binding.textResendOtp.visibility = View.GONE
        binding.textOtpTimer.visibility = View.VISIBLE

        var timerSec: Int = mAuthSharedViewModel.resendTimer ?: 30
        binding.textOtpTimer.text = String.format(
            if (waitingOtpText.isNullOrEmpty()) resources.getQuantityString(R.plurals.otp_countdown,
                timerSec,
                timerSec) else "${waitingOtpText} ${
                resources.getQuantityString(R.plurals.otp_countdown_dynamic,
                    timerSec,
                    timerSec)
            }")
        // The runnable reposts itself each second; onDestroyView removes it via
        // removeCallbacksAndMessages.
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                // timerSec is captured from the enclosing scope, so each run changes the same
                // counter.
                timerSec--
                if (timerSec <= 0) {
                    binding.textOtpTimer.visibility = View.GONE
                    binding.textResendOtp.visibility = View.VISIBLE
                    return
                }

                binding.textOtpTimer.text = String.format(
                    if (waitingOtpText.isNullOrEmpty()) resources.getQuantityString(R.plurals.otp_countdown,
                        timerSec,
                        timerSec) else "${waitingOtpText} ${
                        resources.getQuantityString(R.plurals.otp_countdown_dynamic,
                            timerSec,
                            timerSec)
                    }")
                mHandler.postDelayed(this, 1000L)
            }
        }, 1000L)
    }

    /**
     * Used when the stored token has expired. It restarts the SMS retriever and asks for a new OTP
     * without a resend token, so a new token set is issued.
     */
    private fun sendOtpAndGenerateToken() {
        if (!InternetHelper.isNetworkAvailable(requireContext())) return
        startSMSListener()
        val mobileRequest = SendOtpRequestSchema()
        mobileRequest.mobile = mAuthSharedViewModel.mobileNumber
        mobileRequest.countryCode = "91"
        try {
            mVerifyOtpViewModel.sendOtpAndGenerateNewToken(mobileRequest)
                .observe(viewLifecycleOwner) { result ->
                when (result?.status) {
                    StateData.DataStatus.SUCCESS -> {
                        // Only non-null response fields overwrite the shared values, so missing
                        // fields keep the values from the earlier send.
                        val res = ((result.data as? Event<*>)?.peekContent() as? SendOtp)
                        res?.registerToken?.let { registerToken ->
                            mAuthSharedViewModel.registerToken = registerToken
                        }
                        res?.userExists?.also { userExists ->
                            mAuthSharedViewModel.userExist = userExists
                        }

                        res?.resendToken?.let { resendToken ->
                            mAuthSharedViewModel.resendToken = resendToken
                        }
                        res?.requestId?.let { requestId ->
                            mAuthSharedViewModel.requestId = requestId
                        }
                        res?.mobile?.let { mobile ->
                            mAuthSharedViewModel.mobileNumber = mobile
                        }
                        res?.email?.let { email ->
                            mAuthSharedViewModel.email = email
                        }
                        // The new resend timer is stored before setResendTimer reads it; for
                        // example, 45 becomes a 45000 ms bound countdown.
                        res?.resendTimer?.let { resendTimer ->
                            mAuthSharedViewModel.resendTimer = resendTimer.toInt()
                        }
                        setResendTimer()
                        // Clearing the flag makes the next resend click reuse the resend token
                        // that was just stored.
                        mVerifyOtpViewModel.setTokenExpired(false)
                    }
                    StateData.DataStatus.ERROR -> {
                        ThemeFunctions.setBottomSnackBarTheme(requireView())
                    }
                    else -> Unit
                }

            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Fills txtOtpError with the instruction message; the same view later shows errors, and
     * onInteractionListener hides it.
     */
    private fun setPhoneOtpMessage() {
        // masks all but the last four characters of the number
        val number: String? = mAuthSharedViewModel.mobileNumber
            ?.replace(Regex("\\w(?=\\w{4})"), "*")
        number?.let {
            binding.txtOtpError.text = requireActivity().getString(R.string.otp_enter_message, it)
        }
    }

    private fun setResendTimer() {
        // Seconds are converted to milliseconds; a null or zero resendTimer gives 0, so the timer
        // finishes at once and the value is 0.
        val resendTimer: Int = (mAuthSharedViewModel.resendTimer?.orZero() ?: 0) * 1000
        mVerifyOtpViewModel.currentTimerValue.value = resendTimer.toLong()

        // Ticks every 1000 ms and writes the remaining milliseconds into the view model for the
        // layout to observe.
        object : CountDownTimer(mVerifyOtpViewModel.currentTimerValue.value.orZero().toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mVerifyOtpViewModel.currentTimerValue.value = millisUntilFinished
            }

            override fun onFinish() {
                mVerifyOtpViewModel.currentTimerValue.value = 0L
            }
        }.start()
    }

    private fun setUIForOtpError(msg: String?) {
        binding.buttonVerifyOtp.showCustomLoader(false)
        // Priority is incorrectOtpError, then the server message, then the generic oops string.
        binding.txtOtpError.text =
            if (!incorrectOtpError.isNullOrEmpty()) incorrectOtpError else if (!msg.isNullOrEmpty()) msg else getString(
                R.string.oops)
        binding.txtOtpError.visibility = View.VISIBLE
    }

    /**
     * Starts listening for one matching SMS; the retrieved message is delivered to the broadcast
     * receiver registered in onViewCreated.
     */
    private fun startSMSListener() {
        val task = SmsRetriever
            .getClient(requireActivity())
            .startSmsRetriever()

        task.addOnSuccessListener { _ ->
        }

        task.addOnFailureListener { _ ->
        }
    }

    private fun verifyMobileOTP() {
        // Returns without a call when offline or when a call is already in flight; the flag is set
        // right after, so repeated triggers within one attempt are ignored.
        if (!InternetHelper.isNetworkAvailable(requireContext()) || verifyApiCallsStarted) return
        verifyApiCallsStarted = true
        binding.buttonVerifyOtp.showCustomLoader(true)
        val verifyOtpRequestSchema = VerifyOtpRequestSchema()
        verifyOtpRequestSchema.otp = mVerifyOtpViewModel.otp.value
        verifyOtpRequestSchema.requestId = mAuthSharedViewModel.requestId
        verifyOtpRequestSchema.registerToken = mAuthSharedViewModel.registerToken
        try {
            mVerifyOtpViewModel.verifyMobileOTP(verifyOtpRequestSchema)
                .observe(viewLifecycleOwner) { result ->
                when (result?.status) {
                    StateData.DataStatus.LOADING -> {
                        binding.buttonVerifyOtp.showCustomLoader(true)
                    }
                    StateData.DataStatus.SUCCESS -> {
                        // Unlike the other handlers here, which use peekContent, this one reads
                        // the event through getContentIfNotHanlded.
                        val response =
                            (result.data as? Event<*>)?.getContentIfNotHanlded() as? VerifyOtpSuccess
                        response?.let {
                            // An existing user who started sign-up through either social-login
                            // event id gets a profile update first; every other success goes
                            // straight to the shared auth model.
                            if (it.userExists.orFalse() && mAuthSharedViewModel.loginFlow == "sign_up") {
                                if (mAuthSharedViewModel.loginType == EventId.GOOGLE_LOGIN_SUCCESS)
                                    updateProfileAndProceed(it, verifyOtpRequestSchema)
                                else if (mAuthSharedViewModel.loginType == EventId.FACEBOOK_LOGIN_SUCCESS)
                                    updateProfileAndProceed(it, verifyOtpRequestSchema)
                                else
                                    handleVerifyResponseAndNavigate(it, verifyOtpRequestSchema)
                            } else
                                handleVerifyResponseAndNavigate(it, verifyOtpRequestSchema)
                        }
                    }
                    StateData.DataStatus.ERROR -> {
                        // The guard is cleared so the user can try again after an error.
                        verifyApiCallsStarted = false
                        FirebaseAnalyticsHelper.firebaseOtpFailedEvent(result.message.orEmpty(),
                            requireContext())
                        CleverTapAnalyticsHelper.cleverTapOtpFailedEvent(requireContext(),
                            result.message.orEmpty())
                        binding.buttonVerifyOtp.showCustomLoader(false)
                        // Error code 400 marks the token as expired, so the next resend requests a
                        // fresh token instead of resending.
                        if (result.errorCode == 400)
                            mVerifyOtpViewModel.setTokenExpired(true)
                        setUIForOtpError(msg = result.message)

                        val meta = result.fdkError?.meta
                        if (meta != null) {
                            // If the error metadata carries is_deleted as a Boolean true, the
                            // shared model is told the user is locked.
                            if (meta.containsKey("is_deleted")) {
                                val isDeleted = meta["is_deleted"]
                                if (isDeleted is Boolean && isDeleted.orFalse())
                                    mAuthSharedViewModel.userIsLocked()
                            }
                        } else
                            setUIForOtpError(msg = result.message)
                    }
                    else -> {
                        binding.buttonVerifyOtp.showCustomLoader(false)
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Only calls the superclass; no state is set up here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated() {
    }

    /**
     * Copies the non-null verify fields into the shared model and then hands an AuthData to
     * validateAuthResponseForProceed. Inside apply, the assignments target AuthData's own
     * properties, not the view model's.
     */
    private fun handleVerifyResponseAndNavigate(
        response: VerifyOtpSuccess,
        req: VerifyOtpRequestSchema,
    ) {
        with(mAuthSharedViewModel) {
            response.registerToken?.let { registerToken = it }
            response.userExists?.let { userExist = it }
            response.user?.firstName?.let { firstName = it }
            response.user?.lastName?.let { lastName = it }

            validateAuthResponseForProceed(AuthData().apply {
                registerToken = response.registerToken
                requestId = req.requestId
                user = response.user
                userExists = response.userExists
            })
        }
    }

    /**
     * Same steps as the verify overload, but for the profile-edit response, which may be null;
     * null fields are then passed on as null.
     */
    private fun handleVerifyResponseAndNavigate(
        response: ProfileEditSuccess?,
        req: VerifyOtpRequestSchema,
    ) {
        with(mAuthSharedViewModel) {
            response?.registerToken?.let { registerToken = it }
            response?.userExists?.let { userExist = it }
            response?.user?.firstName?.let { firstName = it }
            response?.user?.lastName?.let { lastName = it }

            validateAuthResponseForProceed(AuthData().apply {
                registerToken = response?.registerToken
                requestId = req.requestId
                user = response?.user
                userExists = response?.userExists
            })
        }
    }

    /**
     * Builds a profile update from the verified user: the primary email, the primary phone with a
     * fixed country code, the SMS hash and the configured default picture. Navigation proceeds
     * whether the update succeeds or fails.
     */
    private fun updateProfileAndProceed(
        response: VerifyOtpSuccess,
        req: VerifyOtpRequestSchema,
    ) {
        if (!InternetHelper.isNetworkAvailable(requireContext())) return
        val body = EditProfileRequestSchema()
        body.firstName = response.user?.firstName
        body.lastName = response.user?.lastName
        // Only an entry whose primary flag is true is taken; if no entry is primary, the field
        // stays null.
        body.email = response.user?.emails?.find { it?.primary.orFalse() }?.email
        body.androidHash = GrimlockSDK.configData?.smsHash ?: ""
        body.gender = response.user?.gender
        val phoneSchema = EditProfileMobileSchema()
        phoneSchema.phone = response.user?.phoneNumbers?.find { it?.primary.orFalse() }?.phone
        phoneSchema.countryCode = "91"
        body.mobile = phoneSchema
        body.profilePicUrl = GrimlockSDK.configData?.defaultProfilePic
        try {
            mAuthSharedViewModel.updateProfile(body).observe(viewLifecycleOwner) { result ->
                when (result?.status) {
                    StateData.DataStatus.SUCCESS -> {
                        binding.buttonVerifyOtp.showCustomLoader(false)
                        // This local response shadows the parameter only inside the SUCCESS
                        // branch, so the ProfileEditSuccess overload is chosen here.
                        val response = (result.data as? Event<*>)?.peekContent() as? ProfileEditSuccess
                        handleVerifyResponseAndNavigate(response, req)
                        verifyApiCallsStarted = false
                    }
                    StateData.DataStatus.ERROR -> {
                        verifyApiCallsStarted = false
                        binding.buttonVerifyOtp.showCustomLoader(false)
                        // Here response is still the VerifyOtpSuccess parameter, so the verify
                        // overload runs and the flow continues with the original verify data.
                        handleVerifyResponseAndNavigate(response, req)
                    }
                    else -> Unit
                }

            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @Subscribe
    fun autoReadSms(smsOtpEvent: SmsOtpEvent) {
        // The event is removed from the sticky store so it is not delivered again; the pin is then
        // set, which triggers verification through the pin listener.
        EventBus.getDefault().removeStickyEvent(smsOtpEvent)
        binding.otpView.model.provide()?.setPin(smsOtpEvent.otp)
        activity?.let {
            hideKeyboard(it)
        }
    }
}
