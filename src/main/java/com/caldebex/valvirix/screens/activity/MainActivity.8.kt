package com.caldebex.valvirix.screens.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.fynd.grimlock.network.StateData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.caldebex.valvirix.R
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.data.network.ActionParams
import com.caldebex.valvirix.data.network.models.config.ConfigValues
import com.caldebex.valvirix.databinding.ActivityMainBinding
import com.caldebex.valvirix.grimlock.GrimlockSDK
import com.caldebex.valvirix.grimlock.events.EventId
import com.caldebex.valvirix.grimlock.events.GrimlockCallbackEvent
import com.caldebex.valvirix.grimlock.events.GrimlockLoginEvent
import com.caldebex.valvirix.grimlock.events.GrimlockSignUpEvent
import com.caldebex.valvirix.grimlock.events.GrimlockSkipEvent
import com.caldebex.valvirix.grimlock.model.LocationRequestType
import com.caldebex.valvirix.grimlock.utils.orFalse
import com.caldebex.valvirix.screens.deliverylocation.DeliveryLocationEligibility
import com.caldebex.valvirix.screens.pdp.childs.WebViewFragment
import com.sdk.application.logistic.PincodeData
import com.sdk.application.logistic.PincodeDetailsResult
import com.sdk.application.theme.ThemesSchema
import com.sdk.common.Event
import com.sdk.common.HttpClient
import dagger.hilt.android.AndroidEntryPoint
import io.branch.referral.Branch
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MainActivity : BaseActivity(), InstallReferrerStateListener {

    private var mainActivityBinding: ActivityMainBinding? = null

    @Inject
    lateinit var grimlockSDK: dagger.Lazy<GrimlockSDK>

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var deliveryLocationEligibility: DeliveryLocationEligibility

    var currentToolBarPrams: ActionParams? = null

    private var branchSessionInitialized = false


    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    internal lateinit var inAppUpdate: InAppUpdate
    lateinit var deepLinkToBeHandled: String

    fun onDeliveryGpsOffSheetSubmitPin(pin: String, requestType: LocationRequestType) {
        stopProgress()
        val pinCodeResponse: StateData<Event<PincodeDetailsResult>>? =
            mainActivityViewModel.pinCodeApiResponse?.value
        // A transport error takes precedence over an error in the response body.
        val errorMessage = pinCodeResponse?.fdkError?.message
            ?: pinCodeResponse?.data?.peekContent()?.error?.message
        val pinCodeData: PincodeData? = pinCodeResponse?.data?.peekContent()?.data?.firstOrNull()
        // Reuse the already loaded pin code details when they are valid, otherwise fetch them again
        if (errorMessage == null && pinCodeData != null) {
            applyPinCodeDetailsSuccess(pinCodeData, pin, requestType)
            return
        }
        getPinCodeDetails(pin, requestType)
    }

    override fun onStart() {
        super.onStart()
        mainActivityBinding?.root?.visibility = View.VISIBLE
        // Paired with the unregister in onStop. Sticky events posted in between are delivered
        // here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // inAppUpdate may never be assigned, so every use is guarded.
        if (::inAppUpdate.isInitialized) {
            inAppUpdate.onDestroy()
        }
    }

    /**
     * Sticky, so an event posted while the activity is stopped is delivered on the next onStart
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(grimLockCallbackEvent: GrimlockCallbackEvent) {
        // Removed first so the same callback is not replayed when onStart registers again.
        EventBus.getDefault().removeStickyEvent(grimLockCallbackEvent)
        // Wallet refresh and the crash-report user id run only for AUTH_SUCCESS or
        // SESSION_VALIDATE with a valid user. AUTH_FAILED signs out only when a user is stored.
        if ((grimLockCallbackEvent.requestId == EventId.AUTH_SUCCESS
                    || grimLockCallbackEvent.requestId == EventId.SESSION_VALIDATE)
            && isValidUser(grimLockCallbackEvent.user)
        ) {
            mainActivityViewModel.getUserWalletBalance()
            FirebaseCrashlytics.getInstance()
                .setUserId(grimLockCallbackEvent.user?.id ?: "")
            // A missing bundle or flag reads as false, so no deep link is opened.
            if (grimLockCallbackEvent.bundle?.getBoolean("isDeeplink").orFalse()) {
                // Marks the link as coming from the login callback, not from onCreate.
                mainActivityViewModel.deepLinkOpenFromOnCreate = false
                checkDeepLinkClick(grimLockCallbackEvent.bundle?.getString("deeplink")?.let { Uri.parse(it) })
            }
        } else if (grimLockCallbackEvent.requestId == EventId.AUTH_FAILED && dataManager.user != null) {
            signOut()
        }
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // A RemoteException leaves this null, and the referrer is then skipped.
                    var referrerDetails: ReferrerDetails? = null
                    try {
                        referrerDetails = referrerClient?.installReferrer
                    } catch (_: RemoteException) {
                        //Noop
                    }
                    val referrerUrl = referrerDetails?.installReferrer
                    if (referrerDetails != null && referrerUrl != null) {
                        obtainReferrerDetails(referrerUrl)
                        referrerClient?.endConnection()
                    }
                }

                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    referrerClient?.endConnection()
                }

                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                    referrerClient?.endConnection()
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        referrerClient?.endConnection()
    }

    private var referrerClient: InstallReferrerClient? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys always take the default handling and never reach the WebView.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
            keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
            keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
        ) {
            return super.onKeyDown(keyCode, event)
        }

        if (supportFragmentManager.fragments.isEmpty()) return super.onKeyDown(keyCode, event)
        // Precondition: the fragment at index 0 must be the NavHostFragment. Any other type throws
        // ClassCastException at this cast.
        val navHostFragment = supportFragmentManager.fragments[0] as NavHostFragment?

        if (navHostFragment?.childFragmentManager?.fragments?.isEmpty() == true) return super.onKeyDown(
            keyCode,
            event
        )

        // While a WebViewFragment is the top child, every other key goes to it and is reported as
        // handled, so the activity's default handling never runs.
        if (navHostFragment?.childFragmentManager?.fragments?.first() is WebViewFragment) {
            val webViewFragment =
                (navHostFragment.childFragmentManager.fragments.first() as WebViewFragment)
            webViewFragment.onKeyDown(keyCode)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNetworkStatusChanged(isConnected: Boolean) {
        // Views are changed only on the UI thread.
        runOnUiThread {
            // Acts only when visibility and connectivity disagree, so repeated reports of the same
            // status do nothing.
            if (layoutNoNetwork.visibility == View.GONE && !isConnected) {
                layoutNoNetwork.visibility = View.VISIBLE
                layoutRoot.hideKeyboard()
                binderInternetConnection.imageNoInternet.loadImage(
                    R.drawable.imageview_default,
                    R.drawable.imageview_default
                )
            } else if (layoutNoNetwork.visibility == View.VISIBLE && isConnected) {
                layoutNoNetwork.visibility = View.GONE
                showExpirePharmacySession()
                // On reconnect, only the request type waiting to resync is retried.
                when (mainActivityViewModel.reSyncAbleRequestTypeLiveData.value) {
                    RequestType.MODIFY_ADDRESS, RequestType.ADD_ADDRESS -> {
                        overlayFadeFragment?.state = OverlayFadeState.HIDE
                    }

                    RequestType.PHARMACY_SESSION -> {
                        mainActivityViewModel.createValviRixSession()
                    }

                    else -> {}
                }

            }
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Links in the wzrk_dl extra load directly, and the activity intent is left unchanged.
        if (intent.extras?.containsKey("wzrk_dl") == true) {
            syncOnboardingStateAndStartDeliveryFlowIfNeeded()
            val deepLink = intent.extras?.getString("wzrk_dl")
            if (!deepLink.isNullOrEmpty()) {
                loadDeepLinkUrl(deepLink)
            }
        } else {
            // Replacing the intent lets later getIntent reads, such as the Branch data in
            // onResume, see this link.
            setIntent(intent)
            mainActivityViewModel.deepLinkOpenFromOnCreate = false
            syncOnboardingStateAndStartDeliveryFlowIfNeeded()
            checkDeepLinkClick(intent.data)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // The pending type is cleared before the retry, so each type is retried once per resume.
        // If the retry sets it again, it runs on the next resume.
        mainActivityViewModel.pendingLocationSettingsRetryType?.let { requestType ->
            mainActivityViewModel.pendingLocationSettingsRetryType = null
            getCurrentLocation(requestType)
        }
        syncOnboardingStateAndStartDeliveryFlowIfNeeded()
        // Branch starts at most once per activity instance, and not at all while the intent
        // carries branch_force_new_session=true.
        if (branchSessionInitialized.not() && intent.getBooleanExtra(
                "branch_force_new_session",
                false
            ).not()
        ) {
            // Set before init, so an init that throws is not retried on every resume.
            branchSessionInitialized = true
            try {
                Branch.sessionBuilder(this)
                    .withCallback(Branch.BranchReferralInitListener { referringParams, error ->
                        onResumeLambda(refParams = referringParams, error = error)
                    })
                    .withData(intent?.data)
                    .init()
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        if (::inAppUpdate.isInitialized) {
            inAppUpdate.onResume()
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSignInEvent(loginEvent: GrimlockLoginEvent) {
        EventBus.getDefault().removeStickyEvent(loginEvent)
        setFirebaseCustomData()
        setCityAndPinCodeDetails(
            selectedAddress = dataManager.selectedAddress
        )

        val webViewFragment = getWebViewFragment(this)
        webViewFragment?.webViewInstance?.let {
            it.updateCookies()
            startProgress()
            it.reload()
        }

        // An empty string means no link is queued. A queued link opens once and is then cleared.
        if (mainActivityViewModel.queuedDeepLink.isNotEmpty()) {
            loadUrlOnTopFragment(mainActivityViewModel.queuedDeepLink)
            mainActivityViewModel.queuedDeepLink = ""
        }
        webViewSharedViewModel.addressUpdatedInWebView = false
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSignUpEvent(signUpEvent: GrimlockSignUpEvent) {
        EventBus.getDefault().removeStickyEvent(signUpEvent)
        setFirebaseCustomData()

        val webViewFragment = getWebViewFragment(this)
        webViewFragment?.webViewInstance?.let {
            it.updateCookies()
            startProgress()
            it.reload()
        }

        if (mainActivityViewModel.queuedDeepLink.isNotEmpty()) {
            loadUrlOnTopFragment(mainActivityViewModel.queuedDeepLink)
            mainActivityViewModel.queuedDeepLink = ""
        }
        webViewSharedViewModel.addressUpdatedInWebView = false
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSkipLoginEvent(skipEvent: GrimlockSkipEvent) {
        syncOnboardingStateAndStartDeliveryFlowIfNeeded()
        getWebViewFragment(this)?.webViewInstance?.let {
            // A login opened from the WebView is undone on skip: the WebView goes back one page,
            // or tab 0 is shown when it has no history.
            if (webViewSharedViewModel.openedLoginFromWebView) {
                webViewSharedViewModel.openedLoginFromWebView = false
                if (it.canGoBack()) it.goBack()
                else switchFragment(0)
            } else {
                startProgress()
                it.reload()
            }
        }
        if (mainActivityViewModel.queuedDeepLink.isNotEmpty()) {
            loadUrlOnTopFragment(mainActivityViewModel.queuedDeepLink)
            mainActivityViewModel.queuedDeepLink = ""
        }
        // Unlike the login and sign-up handlers, removal comes after handling, so the event stays
        // sticky until then.
        EventBus.getDefault().removeStickyEvent(skipEvent)
    }

    fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that,
        // nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        val notificationPermission = android.Manifest.permission.POST_NOTIFICATIONS
        if (ContextCompat.checkSelfPermission(
                this, notificationPermission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // requestPermissionLauncher must be assigned before this call, or Kotlin throws
        // UninitializedPropertyAccessException.
        requestPermissionLauncher.launch(notificationPermission)
    }

    fun selectHomeTab() {
        selectTab(0)
    }

    internal fun setDefaultCityPinCode() {
        // Parsing runs on the IO dispatcher. The result is applied on Main because it touches the
        // activity.
        CoroutineScope(Dispatchers.IO).launch {
            val themesSchema = dataManager.themesSchema?.themeSchema?.let {
                Gson().fromJson(
                    it, ThemesSchema::class.java
                )
            }
            themesSchema?.config?.list?.firstOrNull { configuration ->
                (configuration.name ?: false) == (themesSchema.config?.current ?: false)
            }?.let {
                // The JSON round trip converts globalConfig into ConfigValues. A null at any step
                // skips the update.
                HttpClient.gson.fromJson(
                    HttpClient.gson.toJson(it.globalConfig), ConfigValues::class.java
                )?.custom?.props?.let { props ->
                    withContext(Dispatchers.Main) {
                        setDefaultCityPinCodeFromProps(this@MainActivity, props)
                    }
                }
            }
        }
    }

}
