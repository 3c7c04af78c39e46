/*
 * Hosts the app shell: a navigation host whose pages are mostly web views, a bottom tab bar built
 * from server navigation data, a toolbar with a delivery-location bar, and the splash, onboarding,
 * retry and no-network overlays. onCreate configures the SDK client, registers the view-model
 * observers and sets up insets and back handling. API results then arrive through LiveData
 * observers, which hide the splash, build the tabs and keep the selected address, pin code and
 * city in step between DataManager, the toolbar and the web page. Location, pin-code and address
 * sheets feed back into setCityAndPinCodeDetails. EventBus handlers, registered only between
 * onStart and onStop, drive login, logout, notification and integrity handling, and each removes
 * its sticky event once handled. Flags such as isSwitchFragment, deliveryBootstrapGateInvoked and
 * queuedDeepLink carry state between these paths, so the order of calls matters.
 */
package com.caldebex.valvirix.screens.activity

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.toast.ToastBar
import app.ui2.ActionType
import app.ui2.Severity
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.caldebex.valvirix.R
import com.caldebex.valvirix.ValvirixApp
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.data.network.ActionParams
import com.caldebex.valvirix.data.network.models.NavigationModel
import com.caldebex.valvirix.data.network.models.cart.XLocationDetails
import com.caldebex.valvirix.data.network.models.config.ConfigValues
import com.caldebex.valvirix.databinding.ActivityMainBinding
import com.caldebex.valvirix.databinding.CustomBottomNavLayoutBinding
import com.caldebex.valvirix.grimlock.AuthActivity
import com.caldebex.valvirix.grimlock.GrimlockSDK
import com.caldebex.valvirix.grimlock.ScreenModes
import com.caldebex.valvirix.grimlock.ViperSDK
import com.caldebex.valvirix.grimlock.events.EventId
import com.caldebex.valvirix.grimlock.events.GrimlockCallbackEvent
import com.caldebex.valvirix.grimlock.events.GrimlockLogOutEvent
import com.caldebex.valvirix.grimlock.events.GrimlockLoginEvent
import com.caldebex.valvirix.grimlock.events.GrimlockSignUpEvent
import com.caldebex.valvirix.grimlock.events.GrimlockSkipEvent
import com.caldebex.valvirix.grimlock.exitApplication
import com.caldebex.valvirix.grimlock.fragments.helper.CleverTapAnalyticsHelper
import com.caldebex.valvirix.grimlock.fragments.helper.FirebaseCrashlyticsHelper
import com.caldebex.valvirix.grimlock.helper.DataLoaderLoaded
import com.caldebex.valvirix.grimlock.helper.FirebaseAnalyticsHelper
import com.caldebex.valvirix.grimlock.helper.PersistentCookieStore
import com.caldebex.valvirix.grimlock.helper.ThemeFunctions
import com.caldebex.valvirix.grimlock.model.ForcedLogOutEvent
import com.caldebex.valvirix.grimlock.model.LocationRequestType
import com.caldebex.valvirix.grimlock.model.Notification
import com.caldebex.valvirix.grimlock.model.PinCodeDialogType
import com.caldebex.valvirix.grimlock.network.SdkClient
import com.caldebex.valvirix.grimlock.shorten
import com.caldebex.valvirix.grimlock.utils.orFalse
import com.caldebex.valvirix.helpers.AppFunctions
import com.caldebex.valvirix.helpers.CaseInsensitiveMap
import com.caldebex.valvirix.helpers.DownloadHelper
import com.caldebex.valvirix.helpers.LocationUtils
import utils.NetworkUtils
import com.caldebex.valvirix.helpers.PincodeETAManager
import com.caldebex.valvirix.helpers.cleanUrlOrNull
import com.caldebex.valvirix.helpers.decorator.LocationDetailsInterceptor
import com.obretia.valvirix.base.ui.IntegrityFragment
import com.caldebex.valvirix.helpers.integrity.IntegrityService
import com.obretia.valvirix.base.model.PlayIntegrityEvent
import com.caldebex.valvirix.helpers.openAppSettings
import com.obretia.valvirix.base.view.PdfPreviewBottomSheetDialog
import com.caldebex.valvirix.helpers.setVisibility
import com.caldebex.valvirix.notification.MyNotificationFragment
import com.caldebex.valvirix.notification.NotificationCountUpdate
import com.caldebex.valvirix.screens.JsEventsFragment
import com.caldebex.valvirix.screens.address.AddressFragment
import com.caldebex.valvirix.screens.address.PinCodeInputFragment
import com.caldebex.valvirix.screens.activity.NoInternetPage
import com.caldebex.valvirix.screens.deliverylocation.DeliveryLocationEligibility
import com.caldebex.valvirix.screens.deliverylocation.DeliveryLocationGpsOffBottomSheet
import com.caldebex.valvirix.screens.deliverylocation.DeliveryLocationSheetReason
import com.caldebex.valvirix.screens.home.MainPagerTransformations
import com.caldebex.valvirix.screens.on_board.OnBoardFragment
import com.caldebex.valvirix.screens.pdp.childs.WebViewFragment
import com.caldebex.valvirix.viewmodel.webview.WebViewSharedViewModel
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.fynd.grimlock.network.StateData
import com.galsavik.ds.toast.ToastView
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pluto.plugins.network.okhttp.PlutoOkhttpInterceptor
import com.sdk.application.cart.Address
import com.sdk.application.content.NavigationGetDetails
import com.sdk.application.logistic.PincodeData
import com.sdk.application.logistic.PincodeDetailsResult
import com.sdk.application.theme.ThemesSchema
import com.sdk.application.user.UserSchema
import com.sdk.common.Event
import com.sdk.common.HttpClient
import com.sdk.platform.Navigator
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.io.IOException
import java.net.HttpCookie
import java.net.URI
import java.util.concurrent.Executor
import javax.inject.Inject
import jds.JdsTheme
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : BaseActivity(), InstallReferrerStateListener {

    /**
     * Set to true in onResume the first time the Branch session is started, so a session is
     * initialised at most once per activity instance.
     */
    private var branchSessionInitialized = false
    @Inject lateinit var gson: Gson
    @Inject lateinit var dataManager: DataManager
    /**
     * Null until DataBindingUtil.setContentView runs in onCreate; every access goes through ?., so
     * calls made before the layout exists do nothing.
     */
    var mainActivityBinding: ActivityMainBinding? = null
    /**
     * Binding of the Cart tab's custom view. Each time getSelectedTabView or getTabView inflates a
     * Cart tab, this is replaced, so updateCartCountUi always writes to the newest Cart view. It
     * stays null when no tab is titled exactly "Cart".
     */
    private var cartBinding: CustomBottomNavLayoutBinding? = null
    @Inject lateinit var deliveryLocationEligibility: DeliveryLocationEligibility
    /**
     * Taken from the nav host fragment in onCreate. If that fragment is not found it stays null,
     * and every navigate or popBackStack call through ?. is skipped.
     */
    var navController: NavController? = null
    /**
     * Registered in onCreate and launched only by requestNotificationPermission; the permission
     * result is ignored.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    @Inject lateinit var navigationsMapping: CaseInsensitiveMap
    @Inject lateinit var playServiceExecutor: Executor
    @Inject lateinit var locationDetailsInterceptor: LocationDetailsInterceptor
    @Inject lateinit var grimlockSDK: Lazy<GrimlockSDK>
    @Inject lateinit var viperSDK: Lazy<ViperSDK>

    /**
     * Built by the overridden defaultViewModelProviderFactory near the end of the class, which
     * gives MainActivityViewModel its repository.
     */
    val mainActivityViewModel: MainActivityViewModel by viewModels()

    private val existingViewModelInstance = WebViewSharedViewModel()

    /**
     * Shared with the web fragments; it carries cart count, nav bar and app bar params, referer,
     * loading flags and the pending splash-animation URL.
     */
    val webViewSharedViewModel: WebViewSharedViewModel by viewModels()


    /**
     * Lateinit; onResume and onDestroy check isInitialized first because nothing guarantees it has
     * been assigned.
     */
    internal lateinit var inAppUpdate: InAppUpdate
    internal var isFixedForceUpdate  = false
    internal var isForceUpdate = false
    /**
     * Passed to MainActivityRepository when the factory builds MainActivityViewModel.
     */
    @Inject lateinit var scope: CoroutineScope

    companion object {

        private fun deleteOldAnimationFile(mainActivity : MainActivity){
            // Deletes the file named by the name currently recorded in dataManager. It is called
            // only after a new animation has been fully downloaded.
            val file = File(ValvirixApp.instance.filesDir, mainActivity.dataManager.animationFileName)
            file.delete()
        }

        private fun forcedLogout(mainActivity: MainActivity) {
            // After a forced logout the first bottom tab is navigated to.
            mainActivity.switchFragment(0)
        }

        private fun downloadFile(
            activity: MainActivity,
            attachmentUrl: String?,
            fileType: String?,
            fileName: String?,
        ) {
            // Progress starts here and is stopped as the first step of the callback, so it ends on
            // every outcome, including an empty path.
            activity.showProgressDialog()
            DownloadHelper.downloadAttachment(
                attachmentUrl,
                fileType,
                fileName ?: "Report",
                activity,
            ) { localFilePath: String, mimeType: String ->
                activity.hideProgressDialog()
                // An empty local path from the helper means no file was produced; nothing more
                // happens.
                if (localFilePath.isEmpty())
                    return@downloadAttachment

                // Substring checks that ignore case decide the viewer: a mime type containing pdf,
                // jpeg, jpg or png is previewed in-app, for example "application/pdf" or
                // "image/png". Any other type is handed to an external app.
                if (mimeType.contains("pdf", true) || mimeType.contains(
                        "jpeg",
                        true
                    ) ||
                    mimeType.contains("jpg", true) || mimeType.contains("png", true)
                ) {
                    val fm = activity.supportFragmentManager
                    // A dialog fragment cannot be shown once the fragment manager has saved its
                    // state, so the preview is dropped instead of being committed.
                    if (fm.isStateSaved) {
                        Timber.d("State not ready, skipping onboarding show")
                        return@downloadAttachment
                    }
                    // Without a file name the title is "Report." followed by the whole mime type,
                    // for example "Report.image/png".
                    val modalBottomSheet =
                        PdfPreviewBottomSheetDialog(
                            localFilePath,
                            fileName ?: "Report.${mimeType}",
                            mimeType,
                        )
                    modalBottomSheet.show(fm, "")
                } else {
                    val targetIntent = Intent()
                    val file = File(localFilePath)

                    // The file can be missing even though a path came back; in that case nothing
                    // is opened.
                    if (!file.exists())
                        return@downloadAttachment
                    // Wraps the private file in a content URI under the "<package>.provider"
                    // authority, so the receiving app reads it through the grant flags below
                    // rather than through a file path.
                    val intentFileUri =
                        FileProvider.getUriForFile(
                            activity,
                            "${activity.applicationContext.packageName}.provider",
                            file,
                        )

                    targetIntent.action = Intent.ACTION_VIEW
                    targetIntent.putExtra(Intent.EXTRA_STREAM, intentFileUri)
                    targetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    targetIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    targetIntent.setDataAndType(intentFileUri, mimeType)
                    // NEW_TASK is added alongside the read and write URI grants before the
                    // activity is started.
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        // The activity is started only when some app resolves the intent. The
                        // catch handles the case where that app is gone by the time startActivity
                        // runs.
                        if (targetIntent.resolveActivity(activity.packageManager) != null)
                            activity.startActivity(targetIntent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Gets the device location and routes the outcome by request type. GUEST_FLOW, LOGIN_FLOW
         * and USER_INITIATED turn the coordinates into a pin code; WEB_VIEW sends the raw
         * coordinates to the page. Denied permission and an unavailable location each have their
         * own branch.
         */
        fun getCurrentLocation(activity: MainActivity, requestType: LocationRequestType) {
            LocationUtils.getLocation(
                mContext = activity,
                onLocationGranted = { location ->
                    activity.stopProgress()
                    activity.mainActivityViewModel.locationPermissionDenied = false
                    when (requestType) {
                        LocationRequestType.GUEST_FLOW, LocationRequestType.LOGIN_FLOW, LocationRequestType.USER_INITIATED -> {
                            // Reverse-geocodes the coordinates. A null pin code ends the flow
                            // silently, leaving the toolbar unchanged.
                            LocationUtils.getAddress(
                                activity,
                                location.latitude,
                                location.longitude
                            ) { pinCode ->
                                if (pinCode != null) {
                                    // LOGIN_FLOW stores the pin in currentPinCode and looks it up
                                    // now only if addresses have already loaded and no address is
                                    // selected. Otherwise the addressesResponse observer in
                                    // observeViewModel uses currentPinCode when the addresses
                                    // arrive.
                                    if (requestType == LocationRequestType.LOGIN_FLOW) {
                                        activity.mainActivityViewModel.currentPinCode = pinCode
                                        val addressesResponse = activity.mainActivityViewModel.addressesResponse?.value
                                        if (addressesResponse != null && activity.dataManager.selectedAddress == null) {
                                            activity.getPinCodeDetails(pinCode, requestType)
                                        }
                                    } else if (requestType == LocationRequestType.GUEST_FLOW) {
                                        // A guest has no saved addresses, so the detected pin is
                                        // looked up straight away.
                                        activity.getPinCodeDetails(pinCode, requestType)
                                    } else {
                                        // USER_INITIATED first looks for a saved address whose
                                        // area code equals the detected pin. For example, a
                                        // detected pin of 560001 with a saved address at 560001
                                        // selects that address and closes the address sheet
                                        // without a pin lookup.
                                        val address = activity.mainActivityViewModel.addressesResponse?.value?.data?.peekContent()?.address?.find { it.areaCode == pinCode }
                                        if (address != null) {
                                            activity.mainActivityViewModel.updateAddress(address)
                                            // The address sheet is dismissed from a
                                            // Main-dispatcher coroutine because this callback's
                                            // thread is not fixed here.
                                            CoroutineScope(Dispatchers.Main).launch {
                                                updateCurrentLocationAddress(activity)
                                            }
                                        } else {
                                            activity.getPinCodeDetails(pinCode, requestType)
                                        }
                                    }
                                }
                            }
                        }

                        // WEB_VIEW skips geocoding; the page receives the latitude and longitude.
                        LocationRequestType.WEB_VIEW -> sendLocationToWeb(activity, location)
                    }
                },
                onLocationRejected = { shouldShowRationale ->
                    activity.mainActivityViewModel.locationPermissionDenied = true
                    when (requestType) {
                        // For GUEST_FLOW and LOGIN_FLOW a refusal still has to end with a pin. The
                        // default city pin code is applied, then the address sheet opens, in its
                        // guest variant for GUEST_FLOW.
                        LocationRequestType.GUEST_FLOW, LocationRequestType.LOGIN_FLOW -> {
                            activity.stopProgress()
                            // When shouldShowRationale is true, the denial is recorded as
                            // permanent and the hint LiveData is posted. postValue is used because
                            // this may run off the main thread.
                            if (shouldShowRationale) {
                                activity.mainActivityViewModel.locationPermPermanentlyDenied = true
                                activity.mainActivityViewModel.locationPermissionDeniedHint.postValue(true)
                            }
                            activity.setDefaultCityPinCode()
                            activity.showPinCodePopup(isGuestUser = requestType == LocationRequestType.GUEST_FLOW)
                        }

                        // For USER_INITIATED only progress and the denial flags change; the
                        // current delivery location is left as it was.
                        LocationRequestType.USER_INITIATED -> {
                            activity.stopProgress()
                            if (shouldShowRationale) {
                                activity.mainActivityViewModel.locationPermPermanentlyDenied = true
                                activity.mainActivityViewModel.locationPermissionDeniedHint.postValue(true)
                            }
                        }
                        LocationRequestType.WEB_VIEW -> {
                            // The page gets null coordinates so it is not left waiting. The toast
                            // is posted to the UI thread.
                            sendLocationToWeb(activity, null)
                            activity.runOnUiThread {
                                activity.showPermissionDeniedToast(activity.getString(R.string.location_permission_denied))
                            }
                        }
                    }
                },
                onLocationUnavailable =  {
                    onLocationUnavailable(activity, requestType)
                }
            )
        }

        /**
         * These companion helpers forward to instance members so the lambdas in getCurrentLocation
         * can reach private MainActivity methods.
         */
        private fun sendLocationToWeb(activity: MainActivity, location: Location?) =
            activity.sendLocationToWeb(activity, location)

        private fun onLocationUnavailable(activity: MainActivity, requestType: LocationRequestType) =
            activity.handleLocationType(activity, requestType)

        /** The address saved for the current location is applied (updateAddress); the address sheet closes. */
        private fun updateCurrentLocationAddress(activity: MainActivity) {
            (activity.supportFragmentManager.findFragmentByTag("AddressFragment") as? BottomSheetDialogFragment)
                ?.dismissAllowingStateLoss()
        }

        /** Replaces the splash animation with the file at url (saved as fileName), dropping the old one. */
        private suspend fun downloadNewLottieFileTask(url: String, fileName: String, activity: MainActivity) {
            // The whole download is read into memory before the old file is deleted, so a failed
            // download keeps the current animation on disk and leaves the recorded name unchanged.
            try {
                val bytes = java.net.URL(url).openStream().use { it.readBytes() }
                deleteOldAnimationFile(activity)
                File(activity.filesDir, fileName).writeBytes(bytes)
                // The recorded name is the one setupAnimation reads on the next launch.
                activity.dataManager.animationFileName = fileName
            } catch (e: IOException) {
                Timber.e(e, "Splash animation not downloaded")
            }
        }

    }

    /**
     * Returns the version code as text: longVersionCode on API 28 and above, the older versionCode
     * below that. It returns "" if the package lookup fails.
     */
    internal fun getAppVersionCode(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toString()
            } else {
                packageInfo.versionCode.toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    internal fun getApplicationToken() {
        mainActivityViewModel.getApplicationToken()
    }

    private fun clearCookies(persistentCookieStore: PersistentCookieStore) {
        persistentCookieStore.clearPrefs()
    }

    /**
     * Install-referrer connection. The callbacks further down end it, except after a failed
     * referrer read in the OK case.
     */
    private var referrerClient: InstallReferrerClient? = null

    /**
     * Handles two kinds of link. Links on the domain from R.string.deep_link_domain are short
     * links, resolved through getOriginalDeeplinkUrl; the result arrives in the
     * originalDeepLinkLiveData observer. Links on the store host are loaded directly. A null or
     * any other URI is ignored.
     */
    private fun checkDeepLinkClick(intentData: Uri?) {
        if (intentData != null && intentData.toString().startsWith("https://"+ getString(R.string.deep_link_domain), true)) {
            // The last path segment is the short-link key; a link ending in "/ab12" sends "ab12".
            // A link with no path segments stops here.
            val deepLinkToBeHandled = intentData.pathSegments.lastOrNull() ?: return
            val mainActivityViewModel = this.mainActivityViewModel
            mainActivityViewModel.getOriginalDeeplinkUrl(deepLinkToBeHandled)
        } else if (intentData != null && intentData.scheme?.lowercase() in setOf("http", "https") &&
            intentData.host.equals("www.store.example", true)){
            loadDeepLinkUrl(intentData.toString())
        }
    }

    /**
     * True only for http or https with one of the four listed hosts, compared case-insensitively.
     * onNewIntent uses it to filter wzrk_dl links.
     */
    private fun isAppLinkUri(uri: Uri): Boolean =
        uri.scheme?.lowercase() in setOf("http", "https") &&
            uri.host?.lowercase() in setOf(
                "www.shop.example",
                "www.pharmacy.example",
                "www.store.example",
                getString(R.string.deep_link_domain).lowercase()
            )

    /**
     * Once the device check has run, later calls only act on the cached result. If the device did
     * not pass and privacy was not approved, the integrity screen is shown straight away. Before
     * the first check, a WorkManager job is queued instead.
     */
    private fun checkIntegrity() {
        if (dataManager.isDeviceIntegrityChecked) {
            val cached = dataManager.isDeviceIntegrityCleared
            val privacyApproved = dataManager.deviceIntegrityPrivacyApproved
            if (!cached && !privacyApproved) {
                CleverTapAnalyticsHelper.integritySuccessFailure(applicationContext,false)
                // Builds an event and passes it through the same handler that bus-delivered
                // integrity events use, so the screen appears the same way.
                onEvent(PlayIntegrityEvent(true, null))
            }
            return
        }
        // With the connected-network constraint the job waits in the queue while offline instead
        // of failing. The tag names the job in WorkManager.
        val myWork: OneTimeWorkRequest = OneTimeWorkRequest.Builder(IntegrityService::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .addTag("INTEGRITY_SERVICE")
            .build()
        WorkManager.getInstance(this).enqueue(myWork)
    }

    /**
     * Applies a successful pin lookup. The display name is stored as the pin, guests also get
     * XLocationDetails, a city is derived, and then the delivery bar is updated and the address
     * sheet closed.
     */
    private fun applyPinCodeDetailsSuccess(
        pinCodeResponse: PincodeData,
        pinCode: String,
        requestType: LocationRequestType,
    ) {
        // Falls back to the pin that was looked up when the response has no display name.
        val pinCodeDisplayName = pinCodeResponse.displayName ?: pinCode
        dataManager.setPinCode(pinCodeDisplayName)
        if (requestType == LocationRequestType.GUEST_FLOW){
            lifecycleScope.launch(Dispatchers.IO) {
                dataManager.setXLocationDetails(XLocationDetails(pinCodeDisplayName,null,null,null))
            }
        }
        // Picks the city name in this order: the first parent with subType "city", then
        // "locality", then the first parent of any type, then "". For example, parents [locality
        // A, city B] give "B", and a lone parent of type state C gives "C".
        val cityName =
            pinCodeResponse.parents?.firstOrNull { it.subType == "city" }?.displayName
                ?: (pinCodeResponse.parents?.firstOrNull { it.subType == "locality" }?.displayName
                    ?: pinCodeResponse.parents?.firstOrNull()?.displayName ?: "")
        // True for the three location flows. WEB_VIEW leaves it null, and
        // updateCityAndPinCodeViews then keeps the stored isDeliveryPinAutofetched value
        // unchanged.
        var isCurrentLocation : Boolean? = null
         when(requestType){
             LocationRequestType.GUEST_FLOW, LocationRequestType.LOGIN_FLOW, LocationRequestType.USER_INITIATED ->{
                 isCurrentLocation =true
             }
             LocationRequestType.WEB_VIEW -> {}
        }
        lifecycleScope.launch(Dispatchers.Main) {
            setCityAndPinCodeDetails(cityName, pinCodeDisplayName, deliveryPinAutofetched = isCurrentLocation)
            val addressFragment = supportFragmentManager.findFragmentByTag("AddressFragment") as? BottomSheetDialogFragment
            addressFragment?.dismiss()
        }
    }


    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. The result goes through onInAppResult to
     * onInAppUpdateResult.
     */
    private var inAppResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(StartIntentSenderForResult()) { result -> onInAppResult(result) }


    private val backstackList = mutableListOf<Int>()

    private var pendingCleverTapAdsLoader: CleverTapDeepLinkAdsLoader? = null

    /**
     * Runs when no location could be obtained. WEB_VIEW sends null coordinates to the page.
     * LOGIN_FLOW and GUEST_FLOW open the GPS-off sheet. USER_INITIATED first closes the address
     * sheet so the GPS-off sheet is not stacked on top of it.
     */
    private fun handleLocationType(mainActivity: MainActivity, it: LocationRequestType) {
        mainActivity.stopProgress()
        when (it) {
            LocationRequestType.WEB_VIEW -> {
                sendLocationToWeb(mainActivity)
            }

            LocationRequestType.LOGIN_FLOW,
            LocationRequestType.GUEST_FLOW -> {
                showDeliveryLocationGpsOffBottomSheetIfNeeded(it)
            }

            LocationRequestType.USER_INITIATED -> {
                (supportFragmentManager.findFragmentByTag("AddressFragment") as? BottomSheetDialogFragment)?.dismissAllowingStateLoss()
                showDeliveryLocationGpsOffBottomSheetIfNeeded(it)
            }
        }
    }

    /**
     * With the default null location, both latitude and longitude go to the page as null.
     */
    private fun sendLocationToWeb(mainActivity: MainActivity, location: Location? = null) {
        getWebViewFragment(mainActivity)?.setLocation(
            location?.latitude,
            location?.longitude
        )
    }

    /**
     * Records the URL only when no file with that URL's last path segment exists yet;
     * downloadNewLottieFile later consumes and clears it.
     */
    internal fun getLottieSplash(lottieUrl: String?) {
        if (!lottieUrl.isNullOrEmpty()) {
            val fileName = getFileNameFromUrl(lottieUrl)
            if (!lottieFileExists(fileName)) {
                webViewSharedViewModel.newLottieFileUrl = lottieUrl
            }
        }
    }

    /**
     * Checks the same files directory that setupAnimation reads from and the download writes to.
     */
    private fun lottieFileExists(fileName: String): Boolean {
        val file = File(ValvirixApp.instance.filesDir, fileName)
        return file.exists()
    }

    private fun getPersistentCookieStore(): PersistentCookieStore {
        return PersistentCookieStore(ValvirixApp.appInstance)
    }

    /**
     * Builds the highlighted view for a tab. The Cart tab hides its plain icon, becomes the
     * cartBinding and gets the last known cart count at once. Every other tab hides the badge and
     * the cart animation.
     */
    private fun getSelectedTabView(bottomNav: NavigationModel): View {
        val bindingView = CustomBottomNavLayoutBinding.inflate(LayoutInflater.from(this))
        bindingView.tabTextView.text = bottomNav.title
        if (bottomNav.title == "Cart") {
            bindingView.tabImageView.visibility = View.INVISIBLE
            cartBinding = bindingView
            updateCartCount(webViewSharedViewModel.updatedCartCount.value?.first ?: 0)
        } else {
            bindingView.badge.setVisibility(false)
            bindingView.cartView.setVisibility(false)
            bindingView.tabImageView.setVisibility(true)
        }
        ThemeFunctions.setBottomTabSelectedTheme(bindingView.tabTextView)
        // An entry with sub-navigation shows the first sub-item's image while selected. A plain
        // entry shows its own image with the selected tint. An entry with no image gets the
        // default theme.
        if (!bottomNav.image.isNullOrEmpty()) {
            if (bottomNav.sub_navigation.isNullOrEmpty()) {
                bindingView.tabImageView.loadFromCache(bottomNav.image ?: "")
                ThemeFunctions.setBottomTabSelectedTheme(null, bindingView.tabImageView)
            } else {
                bindingView.tabImageView.loadFromCache(
                    bottomNav.sub_navigation?.firstOrNull()?.image ?: ""
                )
            }
        } else {
            ThemeFunctions.setBottomTabDefaultTheme(null, null, bindingView.tabImageView)
        }
        return bindingView.root
    }

    /**
     * Unselected counterpart of getSelectedTabView. It always shows the entry's own image and
     * tints it only when sub_navigation is a non-null, empty list.
     */
    private fun getTabView(bottomNav: NavigationModel): View {
        val bindingView = CustomBottomNavLayoutBinding.inflate(LayoutInflater.from(this))
        bindingView.tabTextView.text = bottomNav.title
        if (bottomNav.title == "Cart") {
            bindingView.tabImageView.visibility = View.INVISIBLE
            cartBinding = bindingView
            updateCartCount(webViewSharedViewModel.updatedCartCount.value?.first ?: 0)
        } else {
            bindingView.badge.setVisibility(false)
            bindingView.cartView.setVisibility(false)
            bindingView.tabImageView.setVisibility(true)
        }
        ThemeFunctions.setBottomTabDefaultTheme(bindingView.tabTextView)
        if (!bottomNav.image.isNullOrEmpty()) {
            bindingView.tabImageView.loadFromCache(bottomNav.image ?: "")
            if (bottomNav.sub_navigation?.isEmpty() == true) ThemeFunctions.setBottomTabDefaultTheme(
                null,
                bindingView.tabImageView
            )
        } else {
            // With no image, the icon's background is cleared before the default theme is applied.
            bindingView.tabImageView.background = null
            ThemeFunctions.setBottomTabDefaultTheme(null, null, bindingView.tabImageView)
        }
        return bindingView.root
    }

    /**
     * Returns the callback handed to the SDK client. A 401 on any URL except the user
     * authentication path posts ForcedLogOutEvent, which forcedLogout handles. For example, a 401
     * from a cart call logs the user out, a 401 from the login call does not, and a 403 never
     * does.
     */
    private fun getUnAuthorizedEventCallback() =
        { url: String, statusCode: Int ->
            if (statusCode == 401 && !url.contains("/service/application/user/authentication")) {
                EventBus.getDefault().post(
                    ForcedLogOutEvent(url, statusCode)
                )
            }
        }

    /**
     * Returns the index of the first bottom tab whose web_url, or one of whose tags, matches url;
     * otherwise -1. showBnb and updateTabPosition use it to highlight a tab without navigating.
     */
    private fun getUrlPositionInNavTab(url: String): Int {
        val bottomNavItems = mainActivityViewModel.bottomNavigationLiveData.value
        if (bottomNavItems != null) {
            bottomNavItems.forEachIndexed { index, navigationModel ->
                val entryUrlWithoutQuery = try {
                    // Drops query and fragment by rebuilding the URI from scheme, authority and
                    // path only. A URL that does not parse is used as it is.
                    val uri = URI(url)
                    URI(uri.scheme, uri.authority, uri.path, null, null).toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    url
                }

                // The tab's web_url and the incoming link are both passed through cleanUrlOrNull
                // before being compared.
                val menuItemUrl = navigationModel.arguments.getString("web_url")?.let { cleanUrlOrNull(it) }
                val deepLinkUrl = cleanUrlOrNull(entryUrlWithoutQuery)
                if (menuItemUrl == deepLinkUrl) {
                    return index
                }
                val tagUrls = navigationModel.tags
                if (tagUrls != null) {
                    tagUrls.forEach {
                        val urlNav = it.removePrefix("https://").removeSuffix("/")
                        if (deepLinkUrl == urlNav) {
                            return index
                        }
                    }
                }
            }
        }
        return -1
    }


    /**
     * Started on IO; handleConfigsBody switches back to Main to register the observers.
     */
    private fun handleConfigs() {
        lifecycleScope.launch(Dispatchers.IO) {
            handleConfigsBody()
        }
    }


    /**
     * If the nav host's top child is already a web view, the tab's page is loaded into it and no
     * navigation happens. Otherwise the app navigates to the tab's destination. A null model means
     * the default home page.
     */
    private fun handleNavigation(navigationModel: NavigationModel?) {
        val childFragment =
            supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.lastOrNull()

        if (childFragment is WebViewFragment) {
            startProgress()
            if (navigationModel != null) {
                val url = navigationModel.arguments.getString("web_url")
                url?.let { childFragment.webViewInstance?.loadUrl(it) }
            } else {
                childFragment.webViewInstance?.loadUrl("https://www.shop.example")
            }

        } else {
            // A missing navigationId falls back to the web view destination. The model's own
            // arguments bundle is changed in place, marking it as the home fragment at tab_pos 0.
            if (navigationModel != null) {
                // all bottom tab items
                navController?.navigate(
                    navigationModel.navigationId ?: (R.id.webViewFragment),
                    navigationModel.arguments.apply {
                        putBoolean(
                            "is_home_fragment",
                            true
                        )
                        putInt("tab_pos", 0)
                    },
                    null
                )
            } else {
                //used for default navigation
                navController?.navigate(
                    R.id.webViewFragment,
                    Bundle().apply {
                        putString("web_url", "https://www.shop.example")
                        putString("title_text", "")
                        putBoolean("is_home_fragment", true)
                        putInt("tab_pos", 0)
                    },
                    null
                )
                // The default path has no tab data behind it, so the tab bar is hidden.
                mainActivityBinding?.tabLayout?.setVisibility(false)
            }
        }
    }

    /**
     * Posted to the UI thread so it can be called from any thread.
     */
    private fun hideBnb() {
        runOnUiThread {
            mainActivityBinding?.tabLayout?.visibility = View.GONE
        }
    }

    private fun hideProgressDialog() {
        stopProgress()
    }


    /**
     * Hides the splash only when splashCompleted is true and neither the theme request nor the
     * navigation request is still loading. A missing LiveData or value counts as finished because
     * null != LOADING. Analytics fire once, because the view is hidden only while it is not
     * already GONE.
     */
    internal fun hideSlashAfterApiCallsCompleted() {
        val isDomainApiCallCompleted =
            mainActivityViewModel.domainTheme?.value?.status != StateData.DataStatus.LOADING
        val isNavigationApiCallCompleted =
            mainActivityViewModel.navigationLiveData?.value?.status != StateData.DataStatus.LOADING
        if (mainActivityViewModel.splashCompleted.value == true && isDomainApiCallCompleted && isNavigationApiCallCompleted) {
            val lottieView = mainActivityBinding?.lottieView
            if (lottieView != null && lottieView.visibility != View.GONE) {
                lottieView.visibility = View.GONE
                FirebaseAnalyticsHelper.firebaseSplashCompletedEvent(this)
                CleverTapAnalyticsHelper.splashCompleted(this)
            }
        }
        // A deep link queued before onboarding finished is loaded now and then cleared, so it
        // loads once.
        if (mainActivityViewModel.onBoardCompleted && mainActivityViewModel.queuedDeepLink.isNotEmpty()) {
            loadUrlOnTopFragment(mainActivityViewModel.queuedDeepLink)
            mainActivityViewModel.queuedDeepLink = ""
        }
        // Each call also checks again whether the background delivery-location flow can start.
        tryStartDeliveryLocationWhenReady()
    }

    /**
     * Uses the focused view's window token, or a new View when nothing has focus. Any exception is
     * only printed.
     */
    private fun hideSoftInput() {
        try {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            val currentFocusedView = currentFocus ?: View(this)
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Only a non-OK result is acted on, by logging its code.
     */
    private fun onInAppUpdateResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            Timber.tag("ERROR").e("Update flow failed! Result code: %s", result.resultCode)
        }
    }


    /**
     * Configures the SDK client and sends the theme and navigation requests; their LiveData
     * observers later hide the splash and build the tabs. dataLoaderInitialized is reset to false
     * before the client is set up.
     */
    private fun initSDK() {
        SdkClient.dataLoaderInitialized = false
        ViperSDK.apply {
            domain = "https://www.shop.example/api/"
            applicationContext = this@MainActivity
            userAgent = NetworkUtils.provideUserAgent(ValvirixApp.appInstance)
            ValvirixApp.instance
            // Wires in the 401 callback and two interceptors: the location-details interceptor and
            // the Pluto network inspector.
            SdkClient.initApplicationClient(
                affiliateId = getString(R.string.affiliate_id),
                accessToken = getString(R.string.affiliate_access_token),
                locale = "en-IN",
                currencyCode = "INR",
                onUnAuthorizedEvent = getUnAuthorizedEventCallback(),
                interceptors = listOf(
                    locationDetailsInterceptor,
                    PlutoOkhttpInterceptor
                )
            )
        }
        mainActivityViewModel.getAppliedTheme()

        mainActivityViewModel.fetchNavigationSchema()
    }


    /**
     * Preloads each tab image and the first sub-navigation image, which is the one
     * getSelectedTabView shows. It then stores the items and builds the tab bar. A null list
     * builds an empty bar.
     */
    internal fun initializeBottomTabs(bottomNavigation: ArrayList<NavigationModel>?) {
        bottomNavigation?.forEach {
            it.image?.let { image -> preloadImageToCache(this, image) }
            it.sub_navigation?.firstOrNull()?.image?.let { image -> preloadImageToCache(this, image) }
        }

        mainActivityViewModel.setBottomNavigationItems(bottomNavigation)
        // Setting this to true makes the next tab selection navigate.
        mainActivityViewModel.isSwitchFragment = true
        setUpTabLayout(bottomNavigation ?: arrayListOf())
    }


    /** Resets the delivery location gate when onboarding is done but no saved address has an area code. */
    internal fun invalidateDeliveryLocationGateIfNoSavedAddress() {
        if (!dataManager.isOnBoardCompleted()) return
        // A blank area code counts as no saved address. Clearing the gate lets
        // maybeStartDeliveryLocationInBackground run again on its next call.
        val pin = dataManager.selectedAddress?.areaCode?.takeIf { it.isNotBlank() }
        if (pin == null) mainActivityViewModel.deliveryBootstrapGateInvoked = false
    }

    /**
     * Any exception from the provider query counts as GPS off.
     */
    private fun isGpsEnabled(): Boolean {
        val lm = getSystemService(LOCATION_SERVICE) as LocationManager
        return try {
            lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (_: Exception) {
            false
        }
    }

    internal fun isLocationPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Every destination change hides progress and the keyboard, so a screen left mid-load does not
     * keep its spinner.
     */
    private val navListener = NavController.OnDestinationChangedListener { _, _, _ ->
        hideProgressDialog()
        hideSoftInput()
    }

    /**
     * A user is valid only with a non-empty userId and active exactly true; a null user is
     * invalid.
     */
    private fun isValidUser(user: UserSchema?): Boolean {
        return !user?.userId.isNullOrEmpty() && user?.active == true
    }

    /**
     * The referer captured in onCreate is sent as a header with the first link loaded and then
     * cleared, so later loads do not carry it.
     */
    private fun loadDeepLinkUrl(url: String) {
        val webViewInstance = getWebViewFragment()?.webViewInstance
        if (webViewSharedViewModel.referer.isNotEmpty()) {
            webViewInstance?.setDefaultRequestHeaders(mapOf("Referer" to webViewSharedViewModel.referer))
            webViewSharedViewModel.referer = ""
        }
        // When a web view exists the link loads there, with progress shown.
        if (webViewInstance != null) {
            startProgress()
            webViewInstance.loadUrl(url)
            return
        }
        val topFragment = supportFragmentManager.fragments.firstOrNull()
        val currentChild = topFragment?.childFragmentManager?.fragments?.lastOrNull() ?: return
        // Outside the notification screens the link is kept until it can be handled
        if (currentChild !is MyNotificationFragment) {
            deepLinkToBeHandled = url
            return
        }
        // On the notification screen the URL is put into the previous back-stack entry's saved
        // state, both unread counters are reset, and the screen is popped so the previous page can
        // pick the URL up.
        navController?.previousBackStackEntry?.savedStateHandle?.set("url", url)
        dataManager.offersNotificationNewCount = 0
        dataManager.ordersNotificationNewCount = 0
        myNotificationFragmentBackStack()
    }

    /**
     * Synchronized, so two callers cannot both pass the gate check; the gate is set before any
     * asynchronous work. A guest does not wait for the splash, but a logged-in user does.
     */
    @Synchronized
    private fun maybeStartDeliveryLocationInBackground() {
        if (mainActivityViewModel.deliveryBootstrapGateInvoked) {
            return
        }
        if (!mainActivityViewModel.onBoardCompleted) {
            return
        }
        val isGuest = dataManager.user == null
        if (!isGuest && mainActivityViewModel.splashCompleted.value != true) {
            return
        }
        val themeStatus = mainActivityViewModel.domainTheme?.value?.status
        val themeSettled = themeStatus != StateData.DataStatus.LOADING
        val navigationStatus = mainActivityViewModel.navigationLiveData?.value?.status
        if (themeSettled && navigationStatus != StateData.DataStatus.LOADING) {
            val areaCode = dataManager.selectedAddress?.areaCode
            // A logged-in user with a saved area code needs nothing; the gate is closed without
            // further work.
            if (!areaCode.isNullOrBlank() && !isGuest) {
                mainActivityViewModel.deliveryBootstrapGateInvoked = true
                return
            }
            mainActivityViewModel.deliveryBootstrapGateInvoked = true
            lifecycleScope.launch(Dispatchers.IO) {
                val shouldFetchLocation = deliveryLocationEligibility.shouldFetchDeliveryLocation()
                // The device location counts as usable only for a guest with permission granted
                // and GPS on. A logged-in user without an address therefore always gets false
                // here.
                val canUseDeviceLocation = isGuest && isLocationPermissionGranted() && isGpsEnabled()
                // Act on the eligibility result on the main thread
                withContext(Dispatchers.Main) {
                    // The default city pin is applied only when eligibility asks for a location
                    // that the device cannot provide. A guest with permission and GPS gets no
                    // default here.
                    if (shouldFetchLocation && !canUseDeviceLocation) {
                        setDefaultCityPinCode()
                    }
                }
            }
        }
    }

    /**
     * Marks the previous entry as returning from notifications before popping, so that entry can
     * read the flag from its saved state.
     */
    private fun myNotificationFragmentBackStack() {
        navController?.let {
            it.previousBackStackEntry?.savedStateHandle?.set("isBackFromNotification", true)
            it.popBackStack()
        }
    }

    // Run from navigateToNotificationPage: the notification page shows the toolbar instead of the tabs
    private fun showToolbarForNotificationPage() {
        mainActivityBinding?.tabLayout?.visibility = View.GONE
        mainActivityBinding?.toolbarLayout?.toolbar?.visibility = View.VISIBLE
    }

    /**
     * Registers activity-scoped observers. LiveData also delivers any value already held, so each
     * handler can run immediately with an earlier result.
     */
    private fun observeViewModel() {
        mainActivityViewModel.originalDeepLinkLiveData?.observe(this) { data ->
            when (data.status) {
                StateData.DataStatus.SUCCESS -> {
                    // contentIfNotHanlded hands the content out once, so a resolved short link is
                    // loaded only once, even if the value is delivered again.
                    data.data?.contentIfNotHanlded?.let { shortLink ->
                        val uri = shortLink.url?.original?.let { Uri.parse(it) }
                        // Both address flags are set to true, which lets stopProgress go ahead
                        // once the resolved page loads.
                        webViewSharedViewModel.addressUpdatedInWebView = true
                        webViewSharedViewModel.pageReloadedAfterAddressUpdate = true
                        // The link loads at once only after the splash and onboarding are done.
                        // Otherwise it is queued, and hideSlashAfterApiCallsCompleted or a login,
                        // sign-up or skip event loads it later.
                        if (mainActivityViewModel.splashCompleted.value == true && mainActivityViewModel.onBoardCompleted) {
                            startProgress()
                            loadUrlOnTopFragment(uri.toString())
                        } else {
                            mainActivityViewModel.queuedDeepLink = uri.toString()
                        }
                    }
                }
                else -> {}
            }
        }
        mainActivityViewModel.credentialsResponse?.observe(this) { data ->
            when (data.status) {
                StateData.DataStatus.SUCCESS -> {
                    // The integrity check starts after new credentials arrive, and only when
                    // SafetyNet is enabled with an API key.
                    if (data.data?.contentIfNotHanlded != null && validateSNTokens()) {
                        checkIntegrity()
                    }
                }
                else -> {}
            }
        }
        webViewSharedViewModel.updatedCartCount.observe(this) { pair ->
            updateCartCount(pair.first, pair.second)
        }
        // After a confirmed update, the new address is saved in the background and shown in the
        // delivery bar.
        mainActivityViewModel.updateAddressResponse?.observe(this) { data ->
            if (data.data?.peekContent()?.isUpdated == true) {
                mainActivityViewModel.updatedAddress?.let { updatedAddress ->
                    CoroutineScope(Dispatchers.IO).launch {
                        dataManager.selectedAddress = updatedAddress
                    }
                    setCityAndPinCodeDetails(address = updatedAddress)
                }
            }
        }
        // Resyncs the selection when the list is non-empty and there is no selection, a sync was
        // requested, or the selected id is not in the list. The default address wins; without one,
        // the detected or saved pin is looked up; with neither and location denied, the default
        // city pin is used. For example, selected id 7 with list [3 (default), 5] selects address
        // 3.
        mainActivityViewModel.addressesResponse?.observe(this) { data ->
            val selectedAddress = dataManager.selectedAddress
            val addresses = data?.data?.peekContent()?.address ?: emptyList()
            val isSelectedAddressListed = addresses.any { it.id == selectedAddress?.id }
            if (addresses.isNotEmpty() &&
                (selectedAddress == null || mainActivityViewModel.syncDefaultAddress || !isSelectedAddressListed)
            ) {
                val defaultAddress = addresses.firstOrNull { it.isDefaultAddress == true }
                if (defaultAddress != null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        dataManager.selectedAddress = defaultAddress
                    }
                    setCityAndPinCodeDetails(address = defaultAddress)
                } else if (mainActivityViewModel.currentPinCode.isNotEmpty() || dataManager.pinCode.isNotBlank()) {
                    val currentPinCode = mainActivityViewModel.currentPinCode
                    getPinCodeDetails(
                        if (currentPinCode.isBlank()) dataManager.pinCode else currentPinCode,
                        LocationRequestType.LOGIN_FLOW
                    )
                } else if (mainActivityViewModel.locationPermissionDenied) {
                    setDefaultCityPinCode()
                }
                // The sync request is consumed whenever the list is non-empty.
                mainActivityViewModel.syncDefaultAddress = false
            }
            // A one-shot popup requested through getAddresses(showAddressPopup = true) is shown
            // once the addresses arrive.
            if (mainActivityViewModel.showAddressPopup) {
                mainActivityViewModel.showAddressPopup = false
                showPinCodePopup(mainActivityViewModel.addressPopupType)
                stopProgress()
            }
        }
        mainActivityViewModel.domainTheme?.observe(this) { data ->
            if (data.status != StateData.DataStatus.LOADING) {
                hideSlashAfterApiCallsCompleted()
            }
            // Unhandled content is preferred; otherwise the last content is used, so the theme is
            // still applied when the value is delivered again.
            val themesSchema = data.data?.contentIfNotHanlded ?: data.data?.peekContent()
            // The active configuration is the entry whose name equals config.current. If both are
            // null, the comparison is false == false, so that entry matches.
            val configuration = themesSchema?.config?.list?.firstOrNull {
                (it.name ?: false) == (themesSchema.config?.current ?: false)
            }
            lifecycleScope.launch(Dispatchers.Main) {
                setBackGroundTheme(configuration, themesSchema)
            }
        }
        mainActivityViewModel.splashCompleted.observe(this) {
            hideSlashAfterApiCallsCompleted()
        }
        mainActivityViewModel.navigationLiveData?.observe(this) {
            if (it.status != StateData.DataStatus.LOADING) {
                hideSlashAfterApiCallsCompleted()
            }
        }
        mainActivityViewModel.themeApiExceptionLiveData.observe(this) {
            if (it == true) {
                mainActivityBinding?.oopsRetry?.root?.visibility = View.VISIBLE
            }
        }
        mainActivityViewModel.navigationExceptionLiveData.observe(this) {
            if (it == true) {
                mainActivityBinding?.oopsRetry?.root?.visibility = View.VISIBLE
            }
        }
        // This listener only hides the retry overlay.
        mainActivityBinding?.oopsRetry?.reload?.setOnClickListener {
            mainActivityBinding?.oopsRetry?.root?.visibility = View.GONE
        }
    }


    /**
     * Any settled state hides the splash. The navigation content is transformed with the user's
     * validity, and the tabs are set up on Main.
     */
    private fun onNavigationDetails(stateData: StateData<Event<NavigationGetDetails>>) {
        if (stateData.status != StateData.DataStatus.LOADING) {
            hideSlashAfterApiCallsCompleted()
        }
        // Prefer unhandled content, fall back to the last delivered one
        val navigationDetails = stateData.data?.getContentIfNotHanlded()
            ?: stateData.data?.peekContent()
            ?: return
        val navigationTransformation = MainPagerTransformations.getNavigationTransformation(
            navigationDetails, dataManager.isValidUser
        )
        lifecycleScope.launch(Dispatchers.Main) {
            setUpNavigationTabs(navigationTransformation)
        }
    }

    /**
     * With the keyboard hidden, the view gets a bottom margin equal to the navigation bar inset
     * and no bottom padding. With it shown, the margin is 0 and the bottom padding equals the
     * keyboard height. For example, nav 48 with ime 0 gives margin 48 and padding 0; ime 900 gives
     * margin 0 and padding 900.
     */
    private fun applyWindowInsets(
        view: View, insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val keyboardInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val nabBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        // Keyboard visibility and height are stored in the view model, visibility posted through
        // LiveData.
        mainActivityViewModel.isKeyBoardVisible.postValue(imeVisible)
        mainActivityViewModel.imeInsetsPadding = keyboardInsets.bottom
        // Moves the toolbar below the status bar by the top system-bar inset.
        mainActivityBinding?.toolbarLayout?.toolbar?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = systemBars.top
        }

        if (keyboardInsets.bottom == 0) {

            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = nabBarInsets.bottom
            }
        } else {
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = 0
            }
        }

        view.setPadding(0, 0, 0, keyboardInsets.bottom)

        return insets
    }

    /**
     * Applies only the top system-bar inset, as padding; the other sides are kept.
     */
    private fun applyStatusBarPadding(
        view: View, v: View, insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
        return insets
    }

    private fun ignoreError(e: Throwable) {
    }

    private fun ignoreResult(result: Boolean) {
    }

    private fun forwardToFunction(function: (Any?) -> Unit, value: Any?) {
        function(value)
    }

    /**
     * Only an explicit false counts as pending; a null value does not.
     */
    private fun isSplashAnimationPending(): Boolean = mainActivityViewModel.splashAnimationReady.value == false

    /**
     * A logged-in user gets the address list fetched, and the addresses observer shows the popup
     * when it arrives. A guest gets the guest popup at once.
     */
    private fun onAddGuestUserClicked(view: View) {
        if (dataManager.user != null) {
            showProgressDialog()
            mainActivityViewModel.getAddresses(showAddressPopup = true)
            return
        }
        showPinCodePopup(isGuestUser = true)
    }

    private fun observeWebViewViewModelLiveData() {
        // Ignored while offline, so the no-internet state keeps the tab bar hidden. Applied only
        // while a web view fragment is present.
        webViewSharedViewModel.navBarParams.observe(this) { params ->
            if (!networkAvailable.value) {
                return@observe
            }
            if (getWebViewFragment() != null) {
                if (params.hide) {
                    hideBnb()
                } else {
                    showBnb()
                }
            }

        }

        webViewSharedViewModel.appBarParams.observe(this) { params ->
            if (getWebViewFragment() != null) {
                // Home-page params are saved so setDefaultToolBar can restore the home toolbar
                // later.
                if (params.isHomePage) {
                    dataManager.saveHomeAppBarParam(params)
                }
                updateAppBarVisibility(params.hide)
                updateToolBarComponents(params)
            }
        }
        // Every wallet balance update also refreshes the cart count.
        mainActivityViewModel.walletBalanceLiveData.observe(this) {
            lifecycleScope.launch(Dispatchers.IO) {
                mainActivityViewModel.fetchCartCount()
            }
        }

        // Any "from" extra logs the user to Crashlytics; "sign_up" or "login" also fetches the
        // wallet balance.
        val activityData = intent?.extras
        if (activityData != null) {
            val callactivity = activityData.getString("from")
            if (callactivity != null) {
                setFirebaseCustomData()
                if (callactivity == "sign_up" || callactivity == "login") {
                    mainActivityViewModel.getUserWalletBalance()
                }
            }
        }

    }

    private fun onRetryClicked(view: View?) {
        onRetry()
    }

    /**
     * When showRetry is true, the retry overlay is shown, the splash animation hidden and
     * splashAnimationReady set to true. False only hides the overlay. onNavigationException does
     * the same for navigation failures.
     */
    private fun onThemeApiException(showRetry: Boolean) {
        runOnUiThread {
            mainActivityBinding?.oopsRetry?.root?.let { root ->
                root.setVisibility(showRetry)
            }
            if (showRetry) {
                mainActivityBinding?.lottieView?.visibility = View.GONE
                mainActivityViewModel.splashAnimationReady.value = true
            }
        }

    }

    private fun onNavigationException(showRetry: Boolean) {
        runOnUiThread {
            mainActivityBinding?.oopsRetry?.root?.let { root ->
                root.setVisibility(showRetry)
            }
            if (showRetry) {
                mainActivityBinding?.lottieView?.visibility = View.GONE
                mainActivityViewModel.splashAnimationReady?.value = true
            }
        }

    }

    // Saves the f.utm_campaign value of the install referrer
    private fun obtainReferrerDetails(nullOrBlankReferrerUrl: String?) {
        // For example, "utm_source=a&f.utm_campaign=summer" splits on & into two parts. Only
        // "f.utm_campaign=summer" holds the key; it splits into ["f.utm_campaign", "summer"], and
        // "summer" is saved. A referrer without the key returns at once.
        if (nullOrBlankReferrerUrl.isNullOrEmpty() || !nullOrBlankReferrerUrl.contains("f.utm_campaign", ignoreCase = true)) {
            return
        }
        if (nullOrBlankReferrerUrl.contains("&", ignoreCase = true)) {
            nullOrBlankReferrerUrl.split("&").forEach {
                if (it.contains("f.utm_campaign", ignoreCase = true)) {
                    val data =
                        it.split("=")
                    // Only an exact name=value pair with the key as its name counts. A value that
                    // itself contains "=" splits into three parts and is ignored.
                    if (data.isNotEmpty() && data.size == 2 && data[0].equals(
                            "f.utm_campaign", ignoreCase = true
                        )
                    ) {
                        dataManager.setReferralInstall(data[1])
                    }
                }
            }
        } else if (nullOrBlankReferrerUrl.contains("=", ignoreCase = true)) {
            // A referrer with no & is treated as a single name=value pair.
            val data =
                nullOrBlankReferrerUrl.split("=")
            if (data.isNotEmpty() && data.size == 2 && data[0].equals(
                    "f.utm_campaign", ignoreCase = true
                )
            ) {
                dataManager.setReferralInstall(data[1])
            }
        }
    }

    /**
     * Adds a non-cancellable integrity dialog fragment carrying the event's error code; a null
     * event is ignored.
     */
    private fun showIntegrityFragment(event: PlayIntegrityEvent?) {
        if (event != null) {
            val mIntegrityCheckFragment = IntegrityFragment(event.errorCode, dataManager)
            mIntegrityCheckFragment.isCancelable = false
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(mIntegrityCheckFragment, "IntegrityFragment")
            transaction.commit()
        }
    }

    /**
     * On reconnect: any pending search text is sent again, the no-internet view is hidden, and the
     * last page is reloaded if it never fully loaded or failed; otherwise the bars are restored
     * and the web view shown. On disconnect the web view, tabs, pin bar and progress bar are
     * hidden.
     */
    private fun onNetworkStatusUpdated(isConnected: Boolean) {
        if (isConnected) {
            if (webViewSharedViewModel.isSearchBarShowing()) {
                val searchText = mainActivityBinding?.toolbarLayout?.editSearch?.text.toString()
                if (searchText.isNotEmpty()) {
                    getWebViewFragment()?.onText(searchText)
                }
            }
            updateNoInternetViewVisibility(false)
        } else {
            updateNoInternetViewVisibility(true)
        }
        val webViewFragment = getWebViewFragment()
        if (webViewFragment != null) {
            if (isConnected) {
                webViewFragment.updateErrorViewVisibility(false)
                val webView = webViewFragment.webViewInstance
                if (webView != null) {
                    val lastUrl = webViewFragment.lastUrl ?: ""
                    // Reload the last page if it never finished loading or failed
                    if (lastUrl != webViewFragment.lastFullLoadedUrl || webViewFragment.lastURLHasAnyError) {
                        startProgress()
                        // If the web view has moved to another URL, lastUrl is loaded again.
                        // Otherwise the error flag is cleared and the same page reloaded.
                        if (webView.url != lastUrl) {
                            webView.loadUrl(lastUrl)
                            return
                        }
                        webViewFragment.lastURLHasAnyError = false
                        webView.reload()
                        return
                    }
                    webViewSharedViewModel.appBarParams.value?.let {
                        updateToolBarComponents(it)
                    }
                    webViewSharedViewModel.navBarParams.value?.let {
                        if (it.hide) {
                            hideBnb()
                        } else {
                            showBnb()
                        }
                    }
                    webViewFragment.webViewInstance?.visibility = View.VISIBLE
                }
            } else {
                webViewFragment.updateErrorViewVisibility(false)
                webViewFragment.webViewInstance?.visibility = View.GONE
                mainActivityBinding?.tabLayout?.visibility = View.GONE
                mainActivityBinding?.lytPinCodeBar?.root?.visibility = View.GONE
                mainActivityBinding?.progressBar?.visibility = View.GONE
            }
        }
    }

    private fun onBranchInitFinished(referringParams: JSONObject?, error: BranchError?) {
    }

    /**
     * Hides the overlay, replays the splash animation and fetches again only the requests whose
     * exception flag is true.
     */
    private fun onRetry() {
        mainActivityBinding?.oopsRetry?.root?.visibility = View.GONE
        mainActivityBinding?.lottieView?.visibility = View.VISIBLE
        mainActivityBinding?.lottieView?.playAnimation()
        with(mainActivityViewModel) {
            if (navigationExceptionLiveData.value == true) {
                fetchNavigationSchema()
            }
            if (themeApiExceptionLiveData.value == true) {
                getAppliedTheme()
            }
        }
    }

    /**
     * When no pin code is saved, nothing is shown.
     */
    private fun refreshDeliveryToolbarFromPrefs() {
        if (dataManager.pinCode.isBlank()) {
            return
        }
        setCityAndPinCodeDetails(dataManager.city, dataManager.pinCode, deliveryPinAutofetched = null)
    }

    /**
     * Selecting a tab fires the tab listener. Callers that must not navigate set isSwitchFragment
     * to false first.
     */
    private fun selectTab(position: Int) {
        mainActivityBinding?.tabLayout?.let { tabLayout ->
            tabLayout.selectTab(tabLayout.getTabAt(position))
        }
    }

    /**
     * Posted to the UI thread, so it is safe to call from IO coroutines such as the startup block
     * in onCreate.
     */
    private fun setCityAndPinCodeDetails(
        city: String? = null,
        pinCode: String? = null,
        address: Address? = null,
        deliveryPinAutofetched: Boolean? = null
    ) {
        runOnUiThread {
            updateCityAndPinCodeViews(address, pinCode, city, deliveryPinAutofetched)
        }
    }


    /**
     * Sends the address, or the fallback pin and city, to the web page, updates the delivery bar
     * and persists the selection. Values are taken from the address first, then from the
     * fallbacks.
     */
    private fun onCityAndPinCodeDetails(
        mainActivity: MainActivity,
        selectedAddress: Address?,
        fallbackPinCode: String?,
        fallbackCity: String?,
        setAsDefaultAddress: Boolean?
    ) {
        // The pin saved before this update, used to detect a change.
        val currentPinCode = mainActivity.dataManager.getPinCode().trim()

        if (selectedAddress != null || fallbackPinCode != null || fallbackCity != null) {
            val webViewFragment = mainActivity.getWebViewFragment()
            webViewFragment?.sendAddressDetails(
                selectedAddress?.areaCode
                    ?: fallbackPinCode,
                selectedAddress?.city
                    ?: fallbackCity,
                selectedAddress?.id,
                selectedAddress?.name
            )
        }

        // Clear cached ETAs only when the pincode changes
        var newPinCode = selectedAddress?.areaCode ?: fallbackPinCode ?: ""
        var city = selectedAddress?.city ?: fallbackCity ?: ""
        val addressName = selectedAddress?.name ?: ""
        // For example, saved 400001 and new 560001 clears the ETA cache. An empty saved pin, as on
        // first use, never clears it.
        if (currentPinCode.isNotEmpty() && currentPinCode != newPinCode.trim()) {
            PincodeETAManager.clearAll()
        }
        // If pin or city is missing, the bar falls back to the saved city and pin and nothing is
        // persisted. A complete pair is persisted through applyAddressSelection on IO, with the
        // pin passed in a Ref holder.
        if (newPinCode.isEmpty() || city.isEmpty()) {
            city = mainActivity.dataManager.getCity()
            newPinCode = mainActivity.dataManager.getPinCode()
        }
        else{
            CoroutineScope(Dispatchers.IO).launch {
                applyAddressSelection(selectedAddress, mainActivity, setAsDefaultAddress, fallbackCity, Ref.ObjectRef<String>().apply {
                    element = newPinCode
                })
            }
        }
        // Adds a "name," prefix only when the address has a name. Limits of 10 and 12 with ".."
        // are passed to shorten for the name and the city.
        val displayAddress =
            (if (addressName.isEmpty()) "" else shorten(addressName, 10, "..") + ",") +
                shorten(city, 12, "..")
        mainActivity.mainActivityBinding?.apply {
            // The select-address prompt appears only when both the display text and the pin are
            // empty. Otherwise the bar shows them and CleverTap receives the pin, city and state,
            // with "" when no state is known.
            if (displayAddress.isEmpty() && newPinCode.isEmpty()){
                lytPinCodeBar.textPinCodePrefix.text =
                    mainActivity.getString(R.string.text_select_delivery_address)
            }
            else{
                lytPinCodeBar.textPinCodePrefix.text = displayAddress
                lytPinCodeBar.textPinCode.text = newPinCode
                CleverTapAnalyticsHelper.setDefaultAddressDetails(mainActivity,newPinCode, city,
                    selectedAddress?.state ?: "")
            }

        }
        applyPinCodeDeliveryEtaBadge(mainActivity)
    }

   /**
    * Restores the home app-bar params saved by the appBarParams observer. Any exception is
    * swallowed, leaving the toolbar as it is.
    */
   private fun setDefaultToolBar() {
        try {
            dataManager.getHomeAppBarParam()?.let { action ->
                updateAppBarVisibility(this, action.hide)
                updateToolBarComponents(this, action)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Configures JdsTheme with the same style in all three slots, then applies its current theme
     * to this activity after the layout has been set.
     */
    private fun setJdsTheme() {
        JdsTheme.configure(
            R.style.AppTheme,
            R.style.AppTheme,
            R.style.AppTheme,
            false,
        )
        // Apply the configured theme to this activity
        setTheme(JdsTheme.currentTheme)
    }

    /**
     * Clears old tabs and listeners before rebuilding, so listeners do not pile up across
     * rebuilds. Index 0 is built in its selected look.
     */
    private fun setTabLayoutButton(bottomNavigation: ArrayList<NavigationModel>?) {
        mainActivityBinding?.tabLayout?.let { tabLayout->
            if (tabLayout.tabCount > 0) {
                tabLayout.clearOnTabSelectedListeners()
                tabLayout.removeAllTabs()
            }
            bottomNavigation?.forEachIndexed { index, bottomNav ->
                val tab = tabLayout.newTab()
                tab.customView = null
                tab.customView = if (index == 0) getSelectedTabView(bottomNav)
                else getTabView(bottomNav)
                tabLayout.addTab(tab)
            }
        }
    }

    /**
     * A long press on the first tab is consumed. Reselecting a tab runs the same handler as
     * selecting it.
     */
    private fun setTabLayoutListener(bottomNavigation: ArrayList<NavigationModel>) {
        mainActivityBinding?.tabLayout?.let { tabLayout->
            val tab = tabLayout.getTabAt(0)
            tab?.view?.setOnLongClickListener { true }
        }

        mainActivityBinding?.tabLayout?.let { tabLayout->
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab) {
                    tabSelected(tab, bottomNavigation)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tabUnselected(tab, bottomNavigation)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    tabSelected(tab, bottomNavigation)
                    mainActivityViewModel.isSwitchFragment = true
                }
            })
        }
    }

    /**
     * Builds, themes, wires and restores the toolbar in that order. It navigates to the first tab
     * only if the web view has no URL yet, so a page that is already open, such as a deep link, is
     * not replaced.
     */
    private fun setUpTabLayout(bottomNavigation: ArrayList<NavigationModel>) {
        showBnb()
        setTabLayoutButton(bottomNavigation)
        ThemeFunctions.setBottomTabTheme(mainActivityBinding?.tabLayout)
        setTabLayoutListener(bottomNavigation)
        setDefaultToolBar()
        val currentUrl = getWebViewFragment()?.webViewInstance?.url
        // Reached only when the web view has no URL yet.
        if (currentUrl.isNullOrEmpty())
            switchFragment(0)
        mainActivityViewModel.isSwitchFragment = true
    }

    /**
     * Highlights the tab that matches the current URL without navigating, by setting
     * isSwitchFragment to false before selectTab. With no match, it walks the web history back
     * from the current entry.
     */
    private fun showBnb() {
        runOnUiThread {
            mainActivityBinding?.tabLayout?.visibility = View.VISIBLE
            val tabPosition = getUrlPositionInNavTab(webViewSharedViewModel.currentUrl)
            if (tabPosition != -1) {
                mainActivityViewModel.isSwitchFragment = false
                selectTab(tabPosition)
                return@runOnUiThread
            }
            webViewSharedViewModel.getWebBackForwardList()?.let { backForwardList ->
                if (backForwardList.size != 0) {
                    var isHighlighted = false
                    // Only the first match counts, which is the history entry closest to the
                    // current page.
                    for (index in backForwardList.currentIndex downTo 0) {
                        val urlPosition =
                            getUrlPositionInNavTab(backForwardList.getItemAtIndex(index).url!!)
                        if (urlPosition != -1 && !isHighlighted) {
                            mainActivityViewModel.isSwitchFragment = false
                            selectTab(urlPosition)
                            isHighlighted = true
                        }
                    }
                }
            }
        }
    }

    /**
     * The tag check stops a second sheet from stacking on an open one. The reason defaults to
     * GPS_OFF.
     */
    private fun showDeliveryLocationGpsOffBottomSheetIfNeeded(
        requestType: LocationRequestType,
        reason: DeliveryLocationSheetReason = DeliveryLocationSheetReason.GPS_OFF
    ) {
        if (supportFragmentManager.findFragmentByTag("DeliveryLocationGpsOffBottomSheet") != null) return
        val sheet = DeliveryLocationGpsOffBottomSheet.newInstance(requestType.name, reason)
        sheet.show(supportFragmentManager, "DeliveryLocationGpsOffBottomSheet")
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setFabTouchListener() {
        return
    }

    /**
     * Drags the view: the offsets are stored on press, the view follows the finger on move, and
     * release opens the JS events sheet after 50 ms. The FloatRefs keep the offsets between
     * events.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun onFabTouch(
        dX: Ref.FloatRef,
        dY: Ref.FloatRef,
        mainActivity: MainActivity,
        fav: View,
        event: MotionEvent,
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dX.element = fav.x - event.rawX
                dY.element = fav.y - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                fav.animate()
                    .x(event.rawX + dX.element)
                    .y(event.rawY + dY.element)
                    .setDuration(0)
                    .start()
            }
            // Release opens the sheet even after a drag. Other actions return false, so they are
            // not consumed.
            MotionEvent.ACTION_UP -> {
                fav.postDelayed(
                    {
                        JsEventsFragment(mainActivity.webViewSharedViewModel).show(
                            mainActivity.supportFragmentManager,
                            "JsEvents",
                        )
                    },
                    50,
                )
            }
            else -> return false
        }
        return true
    }

    /**
     * Runs on IO; any failure is swallowed.
     */
    private fun setFirebaseCustomData() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                dataManager.getUser()?.let { user ->
                    FirebaseCrashlyticsHelper.crashAnalyticsLog(user)
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Reads the saved animation on IO. An empty file name or a read failure yields null, and the
     * view is set up on Main.
     */
    private fun setupAnimation() {
        lifecycleScope.launch(Dispatchers.IO) {
            val fileName = dataManager.getAnimationFileName()
            val content = if (fileName.isNotEmpty()) {
                try {
                    val configSplashLoader =
                        File(ValvirixApp.instance.filesDir, fileName).readText()
                    configSplashLoader
                } catch (_: Exception) {
                    null
                }
            } else null
            withContext(Dispatchers.Main) {
                setupAnimationContent(this@MainActivity, content)
            }
        }
    }

    /**
     * Writes the base64 content to a file through the helper, then shares it through a chooser
     * with a read grant. Title and subject are added only for a non-empty title; the chooser falls
     * back to the file name.
     */
    private fun shareFileWithProgress(
        mainActivity: MainActivity,
        base64: String?,
        fileName: String?,
        shareDialogTitle: String?,
        shareText: String?,
    ) {
        mainActivity.showProgressDialog()
        DownloadHelper.downloadAttachment(null, base64, fileName ?: "Report", mainActivity) { path, mimeType ->
            mainActivity.hideProgressDialog()
            if (path.isEmpty()) {
                return@downloadAttachment
            }

            val pdfFile = File(path)
            if (!pdfFile.exists()) {
                return@downloadAttachment
            }

            val fileProviderAuthority = "${mainActivity.applicationContext.packageName}.provider"
            val uri = FileProvider.getUriForFile(
                mainActivity,
                fileProviderAuthority,
                pdfFile
            )

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = if (mimeType.isEmpty()) "*/*" else mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                shareDialogTitle?.takeIf { it.isNotEmpty() }?.let {
                    putExtra(Intent.EXTRA_TITLE, it)
                    putExtra(Intent.EXTRA_SUBJECT, it)
                }
                shareText?.takeIf { it.isNotEmpty() }?.let {
                    putExtra(Intent.EXTRA_TEXT, it)
                }
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            try {
                mainActivity.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        shareDialogTitle ?: fileName
                    )
                )
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows onboarding over the main layout. Finish and skip both leave through
     * removeFragmentAndHideView; finish also logs "tutorial_complete".
     */
    internal fun showOnBoardFragment() {
        var onBoardFragment: OnBoardFragment? = null

        // Leaves onboarding for the login screen and marks it as done
        fun removeFragmentAndHideView() {
            runOnUiThread {
                mainActivityBinding?.root?.visibility = View.GONE
                startActivity(Intent(this, AuthActivity::class.java))
                onBoardFragment?.let { fragment ->
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                }
                mainActivityBinding?.onboardFrameLayout?.visibility = View.GONE
            }
            // Recorded on the calling thread, not inside the UI block.
            dataManager.setOnBoardCompleted()
        }

        // The fragment is assigned before either callback can run, so the local function sees it
        // when removing.
        onBoardFragment = OnBoardFragment(
            mainActivityViewModel.getOnBoardItems(),
            {
                removeFragmentAndHideView()
                FirebaseAnalyticsHelper.firebaseOnboardEvent("tutorial_complete", this)
            },
            {
                removeFragmentAndHideView()
            },
        )
        mainActivityBinding?.onboardFrameLayout?.visibility = View.VISIBLE
        // Committed with state loss allowed, so onboarding still shows if state has already been
        // saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.onboard_frame_layout, onBoardFragment)
            .commitAllowingStateLoss()
        FirebaseAnalyticsHelper.firebaseOnboardEvent("tutorial_begin", this)
    }


    /**
     * Handler on the main looper.
     */
    val animationHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The last params passed to updateToolBarComponents(params).
     */
    var currentToolBarPrams: ActionParams? = null
        private set

    /**
     * If application was opened by a deep link then deeplink will be saved.
     */
    var deepLinkToBeHandled: String? = null
        /**
         * Set by loadDeepLinkUrl when a link cannot be loaded yet.
         */
        private set

    /**
     * Marks the user as redirected to settings and opens the app settings
     **/
    private fun showPermissionDeniedToastAction(activity: MainActivity) {
        // The flag is set before the settings screen opens.
        activity.mainActivityViewModel.userRedirectedToSettings = true
        activity.openAppSettings()
    }

    private fun openLoginSignUp(activity: MainActivity) {
        // Opens login/sign-up in LOGIN mode with no extra data.
        activity.grimlockSDK.get().askLoginSignUp(ValvirixApp.instance, ScreenModes.LOGIN, null)
    }


    private fun applyAddress(activity: MainActivity, address: Address) {
        activity.mainActivityViewModel.updateAddress(address)
    }

    /**
     * Does nothing unless the config has addAddressPageURL. One leading slash is removed before
     * the path is joined to the site root.
     */
    private fun openAddAddressPage(activity: MainActivity) {
        val configValues = activity.mainActivityViewModel.configValues.value
        val addAddressPageURL = configValues?.custom?.props?.addAddressPageURL
        if (!addAddressPageURL.isNullOrEmpty()) {
            val fullUrl = "https://www.shop.example/${addAddressPageURL.removePrefix("/")}"
            activity.loadUrlOnTopFragment(fullUrl)
        }
    }


    /**
     * USER_INITIATED makes a detected pin prefer a matching saved address.
     */
    private fun requestUserLocation(activity: MainActivity) {
        activity.getCurrentLocation(LocationRequestType.USER_INITIATED)
    }

    /**
     * Show the pin code input dialog
     */
    internal fun showPinCodeInputDialog(activity: MainActivity) {
        // The dialog is shown only while the activity is neither finishing nor destroyed and the
        // fragment manager has not saved its state; otherwise the call does nothing.
        if (!activity.isFinishing && !activity.isDestroyed && !activity.supportFragmentManager.isStateSaved) {
            // A lookup whose display name equals a saved area code selects that address.
            val pinCodeInputFragment = PinCodeInputFragment(activity.mainActivityViewModel) { pinCodeData ->
                val matchedAddress = activity.mainActivityViewModel.addressesResponse?.value
                    ?.data?.peekContent()?.address
                    ?.firstOrNull { it.areaCode == pinCodeData.displayName }

                if (matchedAddress != null) {
                    activity.mainActivityViewModel.updateAddress(matchedAddress)
                } else {
                    // Without a saved match, the city parent is shown with autofetched false. With
                    // no city parent, nothing changes.
                    val city = pinCodeData.parents?.firstOrNull { it.subType == "city" }
                    if (city != null) {
                        activity.setCityAndPinCodeDetails(city.displayName, pinCodeData.displayName, null, false)
                    }
                }
            }
            pinCodeInputFragment.show(activity.supportFragmentManager, "PinCodeInputFragment")
        }
    }

    /**
     * A guest uses GUEST_FLOW and a logged-in user uses LOGIN_FLOW.
     */
    internal fun startBackgroundDeliveryLocationFetch() {
        if (dataManager.getUser() == null) {
            getCurrentLocation(LocationRequestType.GUEST_FLOW)
        } else {
            getCurrentLocation(LocationRequestType.LOGIN_FLOW)
        }
    }

    /**
     * Handles in-app review task completion
     */
    private fun handleInAppReviewTask(reviewManager: ReviewManager, activity: MainActivity, task: Task<ReviewInfo>) {
        // On success the review flow is launched. On failure only a ReviewException is recorded.
        if (task.isSuccessful) {
            val reviewInfo = task.result
            reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
            }
        } else {
            // Retrieve and log the exception
            val exception = task.exception
            if (exception is ReviewException) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    /**
     * Reads the onboarding state from DataManager. If completed, marks it in the view model,
     * makes the main layout visible the first time, and hides the splash once API calls are done.
     */
    private fun syncOnboardingStateAndStartDeliveryFlowIfNeeded() {
        val onboardingCompleted = dataManager.isOnBoardCompleted()
        if (!onboardingCompleted) return
        // Show the main layout as soon as onboarding is complete
        if (!mainActivityViewModel.onBoardCompleted) {
            mainActivityViewModel.onBoardCompleted = true
            mainActivityBinding?.root?.setVisibility(View.VISIBLE)
        }
        hideSlashAfterApiCallsCompleted()
    }

    /**
     * Tab selection logic only
     */
    private fun tabSelected(tab: TabLayout.Tab?, bottomNavigation: ArrayList<NavigationModel>?) {
        // Swaps in the selected look. It navigates only while isSwitchFragment is true, then
        // resets the flag to true, so a false setting suppresses exactly one selection.
        val position = tab?.position ?: 0
        if (tab != null && bottomNavigation != null) {
            bottomNavigation.getOrNull(position)?.let { navItem ->
                tab.customView = null
                tab.customView = getSelectedTabView(navItem)
            }
        }
        if (mainActivityViewModel.isSwitchFragment) {
            switchFragment(tab?.position ?: 0)
        }
        mainActivityViewModel.isSwitchFragment = true
    }

    /**
     * Restores the unselected view of a tab
     */
    private fun tabUnselected(tab: TabLayout.Tab?, bottomNavigation: ArrayList<NavigationModel>?) {
        // An index outside the list is ignored.
        if (tab != null && bottomNavigation != null) {
            bottomNavigation.getOrNull(tab.position)?.let { navItem ->
                tab.customView = null
                tab.customView = getTabView(navItem)
            }
        }
    }

    /**
     * Runs the same readiness checks as maybeStartDeliveryLocationInBackground before calling it,
     * so the synchronized method is entered only when a start is possible.
     */
    private fun tryStartDeliveryLocationWhenReady() {
        if (!mainActivityViewModel.onBoardCompleted) return
        val hasLocalAddress = dataManager.getSelectedAddress()?.areaCode?.isNotBlank() == true
        val isLoggedIn = dataManager.getUser() != null

        // Nothing to start for a logged-in user who already has a selected location
        if (hasLocalAddress && isLoggedIn) return

        // A logged-in user waits for the splash to complete
        if (isLoggedIn && mainActivityViewModel.splashCompleted.value != true) return

        // Also wait for domain theme load and navigation load
        val themeLoading = mainActivityViewModel.domainTheme?.value?.status == StateData.DataStatus.LOADING
        val navigationLoading = mainActivityViewModel.navigationLiveData?.value?.status == StateData.DataStatus.LOADING
        if (themeLoading || navigationLoading) return

        maybeStartDeliveryLocationInBackground()
    }

    /**
     * Logic to set the count on Cart icon
     */
    private fun updateCartCountUi(activity: MainActivity, animate: Boolean, count: Int) {
        // Without a Cart tab there is no binding and nothing happens. A count of 0 always hides
        // the badge and sets its text to "0", even when animate is true.
        activity.cartBinding?.let { cartBinding ->
            if (animate && count != 0) {
                cartBinding.badge.setVisibility(false)
                cartBinding.cartView.playAnimation()
                // The listener removes itself when the animation ends, so later animations do not
                // add more badge updates; the count appears only after the animation.
                cartBinding.cartView.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        cartBinding.cartView.removeAnimatorListener(this)
                        cartBinding.badge.text = count.toString()
                        cartBinding.badge.setVisibility(true)
                    }
                })
            } else if (count != 0) {
                cartBinding.badge.text = count.toString()
                cartBinding.badge.setVisibility(true)
            } else {
                cartBinding.badge.text = "0"
                cartBinding.badge.setVisibility(false)
            }
            cartBinding.cartView.setVisibility(true)
        }
    }

    /**
     * Reads the CleverTap inbox messages in the background and passes them on to the main thread
     */
    private fun updateNotificationCount() {
        try {
            lifecycleScope.launch(Dispatchers.IO) {
                val cleverTapApi = CleverTapAPI.getDefaultInstance(this@MainActivity)
                var inboxMessages: List<CTInboxMessage>? = cleverTapApi?.allInboxMessages
                // Users who are not valid see a count of offer messages only.
                if (!dataManager.isValidUser()) {
                    // Users who aren't valid only get the messages tagged as offers
                    inboxMessages = inboxMessages?.filter { it.data?.optString("tag", "") == "offers" }
                }
                withContext(Dispatchers.Main) {
                    mainActivityViewModel.setNotificationCount(inboxMessages?.size ?: 0)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlyticsHelper.logFireBaseCrashlytics(this, object {}.javaClass.name, e.message, e)
        }
    }

    /**
     * Checks that SafetyNet is enabled and has an API key in the credentials response.
     */
    private fun validateSNTokens(): Boolean {
        val credentialsResponse = mainActivityViewModel.credentialsResponse?.value?.data?.peekContent()
        val snTokens = credentialsResponse?.tokens?.safetynet
        return if (snTokens?.enabled == true && snTokens.credentials?.apiKey != null) {
            true
        } else {
            false
        }
    }

    /**
     * Function to close Full screen Web view fragment dialog
     */
    fun closeWebViewDialog() {
        // The dialog flag is cleared before the dialog is dismissed.
        webViewSharedViewModel.isDialogShowing().value = false
        getWebViewFragment(this)?.dismissDialog()
    }

    // Clears focus and hides the keyboard when a touch ends outside the focused EditText
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            if (event.action == MotionEvent.ACTION_UP) {
                val view = currentFocus
                view?.let {
                    if (it is EditText) {
                        val outRect = Rect()
                        it.getGlobalVisibleRect(outRect)
                        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            it.clearFocus()
                            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(it.windowToken, 0)
                        }
                    }
                }
            }
            return super.dispatchTouchEvent(event)
        } catch (ex: Exception) {
            // The catch covers both keyboard hiding and the dispatch itself. Only
            // IllegalStateException is logged, and the event is then reported as not handled.
            ex.let {
                if (ex is IllegalStateException) {
                    FirebaseCrashlyticsHelper.logFireBaseCrashlytics(
                        this,
                        getString(R.string.hideSoftInputFromWindow),
                        ex.message,
                        ex
                    )
                }
            }
            return false
        }
    }

    /**
     * Runs the file download on the UI thread
     */
    fun downloadFile(url: String, fileName: String, base64: String?) {
        // Forwards to the companion downloadFile on the UI thread.
        runOnUiThread {
            downloadFile(this, url, base64, fileName)
        }
    }

    /**
     * API to set the new lottie file in the app
     */
    fun downloadNewLottieFile() {
        val lottieFileUrl = webViewSharedViewModel.newLottieFileUrl
        if (lottieFileUrl.isEmpty()) return // No URL provided

        // Cleared before the download starts, so a second call does not download the same file
        // again.
        webViewSharedViewModel.newLottieFileUrl = "" // Clear the URL before downloading

        val fileName = getFileNameFromUrl(lottieFileUrl)
        CoroutineScope(Dispatchers.IO).launch {
            downloadNewLottieFileTask(lottieFileUrl, fileName, this@MainActivity)
        }
    }

    /**
     * No thread mode is set, so it runs on the posting thread; only the tab switch is posted to
     * the UI thread.
     */
    @Subscribe
    fun forcedLogout(forcedLogOut: ForcedLogOutEvent) {
        EventBus.getDefault().removeStickyEvent(forcedLogOut)
        signOut()
        runOnUiThread {
            forcedLogout(this)
        }
    }

    /**
     * Posted to the UI thread before the location lookup starts.
     */
    fun getCurrentLocation(requestType: LocationRequestType) {
        runOnUiThread {
            getCurrentLocation(this, requestType)
        }
    }

    /**
     * API to return the current URL
     */
    fun getCurrentUrl(): String {
        // Returns "" when there is no web view or it has no URL.
        return getWebViewFragment(this)?.webViewInstance?.url
            ?: ""
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        injectMembers()

        // Installed before super.onCreate, as the splash library expects. The condition is false,
        // so the splash is not held on screen.
        installSplashScreen().setKeepOnScreenCondition {
            false
        }

        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Global RxJava error handler. NullPointerException and IllegalArgumentException go to the
        // thread's uncaught-exception handler; Undeliverable, IO and IllegalState errors are
        // swallowed; everything else is logged.
        RxJavaPlugins.setErrorHandler { throwable ->
            if (throwable is UndeliverableException) {
                // Ignore
            } else if (throwable is IOException) {
                // No internet connection
            } else if (throwable is NullPointerException || throwable is IllegalArgumentException) {
                // Let the app crash and record this exception
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
            } else if (throwable is IllegalStateException) {
                // Ignore - RxJava bug
            } else {
                Log.i("Minerva: ", throwable.toString())
            }
        }

        // Registered in onCreate, before the activity is started, as the Activity Result API
        // requires.
        requestPermissionLauncher =
            registerForActivityResult(RequestPermission()) { _: Boolean ->
            }
        // Activity.referrer exists from API 22; the referrer is kept for the first link loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            webViewSharedViewModel.referer = referrer?.toString() ?: ""
        }

        // Moves the session cookie stored for the staging host over to the production host
        CoroutineScope(Dispatchers.IO).launch {
            // Copies the "f.session.<host>" cookie stored for the staging host to the production
            // host, then removes it from staging. The domain is changed before each call so the
            // add and the remove each see the domain they expect.
            val uri = URI("https://www.pharmacy-stage.example")
            val cookieStore = PersistentCookieStore(this@MainActivity)
            val cookie: HttpCookie? = cookieStore.getCookieFromSharedPreferences("f.session.${uri.host}")
            cookie?.let {
                val valvirixUrl = URI("https://www.pharmacy.example")
                it.domain = "www.pharmacy.example"
                cookieStore.add(valvirixUrl, it)

                val techUri = URI("https://www.pharmacy-stage.example")
                it.domain = uri.host
                cookieStore.remove(techUri, it)
            }
        }

        // initSDK runs before the layout exists, so the theme and navigation requests are already
        // in flight. isDeepLinkOpenFromOnCreate stays true until onNewIntent or a deep-link auth
        // event clears it.
        initSDK()
        mainActivityViewModel.isDeepLinkOpenFromOnCreate = true
        AppFunctions.setNavigationsMapping(navigationsMapping)
        // From here mainActivityBinding is set, and the ?. calls above and below take effect.
        mainActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        setupAnimation()
        setJdsTheme()

        mainActivityBinding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

                when {
                    // On API 30 and above the root is padded by the status-bar top and
                    // navigation-bar bottom; below that, no padding is applied.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        // Standard Android navigation bar
                        mainActivityBinding?.root?.updatePadding(
                            top = statusBars.top,
                            bottom = navigationBars.bottom
                        )
                    }
                }
                insets
            }
        }

        // Lifts the retry overlay above the system bars through its bottom margin.
        mainActivityBinding?.oopsRetry?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, e ->
                val interfaces = e.getInsets(WindowInsetsCompat.Type.systemBars())
                root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    updateMargins(
                        bottom = interfaces.bottom,
                    )
                }
                e
            }
        }

        val navHostBit: NavHostFragment? = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment?

        navController = navHostBit?.navController
        navController?.addOnDestinationChangedListener(navListener)
        // Runs pending transactions so the start destination exists before getWebViewFragment
        // below.
        navHostBit?.childFragmentManager?.executePendingTransactions()

        // Without a deep link the home page is loaded; with one, the page is left to
        // checkDeepLinkClick.
        if (!com.caldebex.valvirix.grimlock.hasDeepLink(intent)) {
            val webFragment = getWebViewFragment(this)
            webFragment?.webViewInstance?.loadUrl("https://www.pharmacy.example")
        }

        observeViewModel()
        setToolBar(this)
        observeWebViewViewModelLiveData()
        setFabTouchListener()

        // Back press with clearHistory loads the home page. Otherwise a web view goes back in its
        // own history, and the notification screen resets both counters and pops. Any other screen
        // pops the back stack, and the app exits when nothing was popped.
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (webViewSharedViewModel.clearHistory) {
                        loadUrlOnTopFragment("https://www.pharmacy.example")
                    } else {
                        supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.lastOrNull()?.let { fragment ->
                            when {
                                fragment is WebViewFragment -> {
                                    fragment.goBack()
                                }

                                fragment is MyNotificationFragment -> {
                                    dataManager.setOffersNotificationNewCount(0)
                                    dataManager.setOrdersNotificationNewCount(0)
                                    myNotificationFragmentBackStack()
                                }

                                // popBackStack runs as this branch's condition, so the pop happens
                                // only when the two earlier branches did not match.
                                navController?.popBackStack() == false -> exitApplication(this@MainActivity)
                            }
                        }
                    }
                }
            }
        )
        // Tapping the pin bar: a user failing the isNullOrEmptyOrBlank check gets the toolbar
        // updated (its type depends on the view tag) and the delivery-location sheet. Anyone else
        // gets the address_Selection toolbar and the progress sheet.
        mainActivityBinding?.lytPinCodeBar?.root?.setOnClickListener {
            if (dataManager.user.isNullOrEmptyOrBlank()) {
                val toolBarItem = ToolBarItemObject(this)
                updateToolBarComponents(
                    this,
                    type = if (it.tag.isNullOrEmptyOrBlank()) "cart_Search" else "homePageType",
                    toolBarItem
                )
                openDeliveryLocationSheet()
            } else {
                val toolBarItem = ToolBarItemObject(this)
                updateToolBarComponents(this, type = "address_Selection", toolBarItem)
                setProgressBarSheet(null, false, getBottomNavigationView().root.visibility == View.VISIBLE)
            }
        }

        // The launch intent's link is handled after the observers are registered, so the
        // short-link result is observed.
        checkDeepLinkClick(intent?.data)
        setFirebaseCustomData()
        handleConfigs()

        // On startup, a logged-in user with no saved address fetches addresses. With no saved
        // address, the default city pin is applied on Main; otherwise the saved address is shown.
        CoroutineScope(Dispatchers.IO).launch {
            val isGuest = dataManager.user == null
            val selectedAddress = dataManager.selectedAddress
            if (!isGuest && selectedAddress == null) {
                mainActivityViewModel.getAddresses()
            }
            if (selectedAddress == null) {
                withContext(Dispatchers.Main) {
                    setDefaultCityPinCode()
                }
            } else {
                setCityAndPinCodeDetails(address = selectedAddress)
            }
        }
    }

    /**
     * Sticky, so a load that finished before registration is still delivered. The session is
     * validated only for a logged-in user.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDataLoaderLoaded(dataLoaderLoaded: DataLoaderLoaded) {
        // Remove the event so it isn't processed again
        EventBus.getDefault().removeStickyEvent(dataLoaderLoaded)
        if (dataManager.user != null) {
            grimlockSDK.get().validateSession(this)
        }
    }

    /**
     * Returns the last path segment, or "" when there is none; ".../anim/splash.json" gives
     * "splash.json".
     */
    fun getFileNameFromUrl(url: String): String {
        val uri = Uri.parse(url)
        val fileName = uri.lastPathSegment
        return fileName ?: ""
    }

    /**
     * Requests the city for the pin; the result arrives through pinCodeApiResponse.
     */
    internal fun getPinCodeDetails(pinCode: String, requestType: LocationRequestType) {
        CoroutineScope(Dispatchers.Main).launch {
            val observer = object : Observer<StateData<Event<PincodeDetailsResult>>> {
                override fun onChanged(value: StateData<Event<PincodeDetailsResult>>) {
                }
            }
            mainActivityViewModel.pinCodeApiResponse?.observe(this@MainActivity, observer)
        }
        mainActivityViewModel.getPinCodeCity(pinCode, false)
        // Clearing currentPinCode makes the addresses observer fall back to the saved pin on its
        // next pass.
        mainActivityViewModel.currentPinCode = ""
    }

    /**
     * Starts the Play update flow of the given type; its result returns through
     * inAppResultLauncher.
     */
    fun inAppUpdateActivityResultLauncher(
        appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo, type: Int
    ) {
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo, inAppResultLauncher, AppUpdateOptions.newBuilder(type).build()
        )
    }

    /**
     * Progress is shown even when there is no web view to load into.
     */
    fun loadUrlOnTopFragment(url: String) {
        startProgress()
        val webFragment = getWebViewFragment(this)
        webFragment?.webViewInstance?.loadUrl(url)
    }

    /**
     * Switches the toolbar to the notification style on the UI thread, sets the config title and
     * hides search, then navigates.
     */
    fun navigateToNotificationPage() {

        val currentActivity = this

        runOnUiThread {
            val toolBarItem = ToolBarItemObject(currentActivity)
            updateToolBarComponents(currentActivity, type = "NotificationType_myAccount", toolBarItem)
            showToolbarForNotificationPage()
        }

        // The title is set only when the config provides notificationPageTitle.
        val params = ActionParams().apply {
            mainActivityViewModel.configValues.value?.custom?.props?.notificationPageTitle?.let {
                title = it
            }
        }
        params.isHomePage = false
        params.searchBox = false
        params.searchIcon = false
        updateToolBarComponents(currentActivity, params)

        grimlockSDK.get().setNotificationPageSource("My Account option")
        navController?.navigate(R.id.notification_fragment)
    }

    /**
     * Dismissing the GPS-off sheet falls back to the default city pin.
     */
    fun onDeliveryGpsOffSheetDismissWithDefaultPin() {
        stopProgress()
        setDefaultCityPinCode()
    }

    fun onDeliveryGpsOffSheetOpenLocationSettings(
        requestType: LocationRequestType,
        reason: DeliveryLocationSheetReason
    ) {
        stopProgress()
        // The pending type is read and cleared in onResume, so the location request runs again
        // after the user returns from settings.
        mainActivityViewModel.pendingLocationSettingsRetryType = requestType
        try {
            when (reason) {
                DeliveryLocationSheetReason.GPS_OFF -> {
                    startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                }

                DeliveryLocationSheetReason.PERMISSION_DENIED -> {
                    mainActivityViewModel.userRedirectedToSettings = true
                    openAppSettings()
                }
            }
        } catch (e: Exception) {
            // If settings cannot be opened, the pending retry is dropped so onResume does not
            // retry.
            mainActivityViewModel.pendingLocationSettingsRetryType = null
        }
    }


    fun onDeliveryGpsOffSheetSubmitPin(pin: String, requestType: LocationRequestType) {
        stopProgress()
        val pinCodeResponse: StateData<Event<PincodeDetailsResult>>? =
            mainActivityViewModel.pinCodeApiResponse?.value
        // The SDK error takes precedence over an error in the payload.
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
        // Registered only while started; sticky events posted meanwhile are delivered on the next
        // registration.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // inAppUpdate may never have been assigned.
        if (::inAppUpdate.isInitialized) {
            inAppUpdate.onDestroy()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(grimLockCallbackEvent: GrimlockCallbackEvent) {
        EventBus.getDefault().removeStickyEvent(grimLockCallbackEvent)
        // Auth success or session validation with a valid user fetches metadata and wallet balance
        // and sets the Crashlytics user id. A bundle flagged isDeeplink reruns link handling.
        if ((grimLockCallbackEvent.requestId == EventId.AUTH_SUCCESS
                    || grimLockCallbackEvent.requestId == EventId.SESSION_VALIDATE)
            && isValidUser(grimLockCallbackEvent.user)
        ) {
            mainActivityViewModel.fetchUserMetaDetails(grimLockCallbackEvent.user)
            mainActivityViewModel.getUserWalletBalance()
            FirebaseCrashlytics.getInstance()
                .setUserId(grimLockCallbackEvent.user?.id ?: "")
            if (grimLockCallbackEvent.bundle?.getBoolean("isDeeplink").orFalse()) {
                mainActivityViewModel.isDeepLinkOpenFromOnCreate = false
                checkDeepLinkClick(grimLockCallbackEvent.bundle?.getString("deeplink")?.let { Uri.parse(it) })
            }
        } else if (grimLockCallbackEvent.requestId == EventId.AUTH_FAILED && dataManager.user != null) {
            // A failed auth signs out only when a user is stored.
            signOut()
        }
    }

    /**
     * OK reads the referrer, saves the campaign and ends the connection. FEATURE_NOT_SUPPORTED and
     * SERVICE_UNAVAILABLE end it. Any exception is recorded.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    var referrerDetails: ReferrerDetails? = null
                    // A RemoteException leaves the details null, so nothing is saved and the
                    // connection is not ended in this branch.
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

    /**
     * Ends the connection when the referrer service disconnects.
     */
    override fun onInstallReferrerServiceDisconnected() {
        referrerClient?.endConnection()
    }


    /**
     * Volume keys keep their default handling. When the first child is a WebViewFragment it gets
     * every other key and the event is consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
            keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
            keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
        ) {
            return super.onKeyDown(keyCode, event)
        }

        if (supportFragmentManager.fragments.isEmpty()) return super.onKeyDown(keyCode, event)
        val navHostFragment = supportFragmentManager.fragments[0] as NavHostFragment?

        if (navHostFragment?.childFragmentManager?.fragments?.isEmpty() == true) return super.onKeyDown(
            keyCode,
            event
        )

        if (navHostFragment?.childFragmentManager?.fragments?.first() is WebViewFragment) {
            val webViewFragment =
                (navHostFragment.childFragmentManager.fragments.first() as WebViewFragment)
            webViewFragment.onKeyDown(keyCode)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * True when the pending re-sync type is PHARMACY_SESSION.
     */
    override val isPharmacySessionExpired: Boolean
        get() = mainActivityViewModel.reSyncAbleRequestTypeLiveData.value == RequestType.PHARMACY_SESSION

    /**
     * Shows the overlay only on a change to disconnected. On reconnect it hides the overlay and
     * resumes any pending request by type.
     */
    override fun onNetworkStatusChanged(isConnected: Boolean) {
        runOnUiThread {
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


    /**
     * An intent with a wzrk_dl extra does not replace the activity's intent, and its link loads
     * only if isAppLinkUri accepts it. Other intents replace the intent and run short-link
     * handling.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.extras?.containsKey("wzrk_dl") == true) {
            syncOnboardingStateAndStartDeliveryFlowIfNeeded()
            val deepLink = intent.extras?.getString("wzrk_dl")
            if (!deepLink.isNullOrEmpty() && isAppLinkUri(Uri.parse(deepLink))) {
                loadDeepLinkUrl(deepLink)
            }
        } else {
            setIntent(intent)
            mainActivityViewModel.isDeepLinkOpenFromOnCreate = false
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

    /**
     * A pending location retry is cleared before it runs, so it runs once. Branch starts only if
     * not yet started and branch_force_new_session is not true.
     */
    override fun onResume() {
        super.onResume()
        mainActivityViewModel.pendingLocationSettingsRetryType?.let { requestType ->
            mainActivityViewModel.pendingLocationSettingsRetryType = null
            getCurrentLocation(requestType)
        }
        syncOnboardingStateAndStartDeliveryFlowIfNeeded()
        if (branchSessionInitialized.not() && intent.getBooleanExtra(
                "branch_force_new_session",
                false
            ).not()
        ) {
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

    /**
     * Sign-in refreshes Crashlytics data, the delivery bar, and the web view's cookies and page,
     * then loads any queued link.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSignInEvent(loginEvent: GrimlockLoginEvent) {
        EventBus.getDefault().removeStickyEvent(loginEvent)
        setFirebaseCustomData()
        setCityAndPinCodeDetails(
            address = dataManager.selectedAddress
        )

        // The web view picks up the new session cookies before reloading.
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
        // Reset so stopProgress is no longer held back by an address update.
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
            // Login opened from the web view goes back in history, or to the first tab when there
            // is none. Otherwise the page reloads.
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
        EventBus.getDefault().removeStickyEvent(skipEvent)
    }

    /**
     * Requests permission only on API 33 and above, and only when it has not been granted.
     */
    fun requestNotificationPermission() {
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
        requestPermissionLauncher.launch(notificationPermission)
    }

    fun selectHomeTab() {
        selectTab(0)
    }

    /**
     * Reads the cached theme JSON on IO and picks the active configuration the same way as the
     * domainTheme observer. It turns globalConfig into ConfigValues through a JSON round trip and
     * passes the props on Main. With no cached theme or matching config, nothing happens.
     */
    internal fun setDefaultCityPinCode() {
        CoroutineScope(Dispatchers.IO).launch {
            val themesSchema = dataManager.themesSchema?.themeSchema?.let {
                Gson().fromJson(
                    it, ThemesSchema::class.java
                )
            }
            themesSchema?.config?.list?.firstOrNull { configuration ->
                (configuration.name ?: false) == (themesSchema.config?.current ?: false)
            }?.let {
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


    /**
     * Only stores the flag in the view model.
     */
    fun setToCurrentSelectedPageTab(shouldNavigateToCurrentTab: Boolean) {
        mainActivityViewModel.setToCurrentSelectedPageTab = shouldNavigateToCurrentTab
    }

    /**
     * Forwards to shareFileWithProgress on the UI thread.
     */
    fun shareFile(base64: String?, fileName: String?, title: String?, text: String?) {
        runOnUiThread {
            shareBase64File(this, base64, fileName, title, text)
        }
    }

    /**
     * Anchored to the tab bar and shown for 3000 ms; its action opens app settings. Without a tab
     * bar nothing appears.
     */
    fun showPermissionDeniedToast(errorMessage: String) {
        mainActivityBinding?.tabLayout?.let { view ->
            ToastBar.make(
                view, ToastView.make(
                    view, errorMessage, ActionType.Cta, null, null, Severity.Error, getString(R.string.open_settings)
                ) {
                    onOpenSettingsClicked(this@MainActivity)
                }
            ).withDuration(3000).show()
        }
    }

    /**
     * Resets the location error hints first. The REVIEW type sends the web view back to the cart.
     */
    fun showPinCodePopup(type: String = PinCodeDialogType.HOME.value, isGuestUser: Boolean = false) {
        mainActivityViewModel.detectLocationError.value = false
        mainActivityViewModel.locationPermissionDeniedHint.value = false
        if (type == PinCodeDialogType.REVIEW.value) {
            getWebViewFragment()?.goBack(Navigator.CART.link)
        }

        val pinCode = this.dataManager.pinCode
        val selectedAddress = this.dataManager.getSelectedAddress()
        // Preselects only a saved address whose area code equals the saved pin. Pin 560001 with an
        // address at 400001 gives "".
        val selectedAddressId =
            if (selectedAddress?.areaCode == pinCode) selectedAddress.id.toString() else ""

        // Shown only while the activity is alive and state has not been saved.
        if (!isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved) {
            var addresses = mainActivityViewModel.addressesResponse?.value?.data?.peekContent()?.address
                ?: emptyList()
            AddressFragment(mainActivityViewModel,
                {
                    onPinCodePopupClosed(this@MainActivity)
                },
                { address ->
                    onPinCodeAddressSelected(this@MainActivity, address)
                },
                {
                    onPinCodeAddAddress(this@MainActivity)
                },
                {
                    onPinCodeDetectLocation(this@MainActivity)
                },
                {
                    onPinCodeLoginClicked(this@MainActivity)
                },
                isGuestUser,
                addresses,
                selectedAddressId,
                type,
                onEnterPinSelected = { showPinCodeInputDialog(this@MainActivity) }
            ).show(supportFragmentManager, "AddressFragment")
        }
    }

    /**
     * Alias for startProgress.
     */
    fun showProgressDialog() {
        startProgress()
    }

    /**
     * Pin and city are read before the prefs are flushed and written back afterwards. Onboarding
     * state, the previous user id and the animation name are also kept. Both cookie stores are
     * cleared, the home tab is selected and the bar shows the kept values.
     */
    fun signOut() {
        val pinCode = dataManager.pinCode
        val city = dataManager.city

        CoroutineScope(Dispatchers.IO).launch {
            webViewSharedViewModel.addressUpdatedInWebView = false
            mainActivityViewModel.stackedFragmentList.clear()
            mainActivityViewModel.resetAddressResponse()
            val animationFileName = dataManager.animationFileName
            // clearing all shared prefs, keeping the on-boarding state, last user, location and animation file
            dataManager.flushSharedPrefs()
            dataManager.setOnBoardCompleted()
            // The user id comes from the SDK, so it survives the prefs flush.
            val userId = grimlockSDK.get().user.id
            dataManager.previousLoggedInUserId = if (userId.isNullOrEmpty()) "" else userId
            dataManager.city = city
            dataManager.pinCode = pinCode
            dataManager.animationFileName = animationFileName
        }

        clearCookies(getPersistentCookieStore())

        // Clearing all WebView cookies
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        selectHomeTab()
        setCityAndPinCodeDetails(city, pinCode, null, false)
    }

    /**
     * Requests review info; the result goes through launchInAppReview.
     */
    fun startInAppReview() {
        // Create an instance of the ReviewManager
        val reviewManager = ReviewManagerFactory.create(this)
        // Request the review flow
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener {
            launchInAppReview(reviewManager, this@MainActivity, it)
        }
    }

    /**
     * Does nothing offline. Otherwise it blocks the search field and pin bar, shows the bar, posts
     * loading, and clears JS events when that flag is set.
     */
    fun startProgress() {
        if (networkAvailable.value) {
            mainActivityBinding?.toolbarLayout?.editSearch?.apply {
                isClickable = false
                isLongClickable = false
            }
            mainActivityBinding?.lytPinCodeBar?.root?.apply {
                isClickable = false
                isLongClickable = false
            }
            webViewSharedViewModel.pageLoading.postValue(true)
            mainActivityBinding?.progressBar?.setVisibility(View.VISIBLE)

            if (webViewSharedViewModel.clearJsEventsAtPageLoad.value == true) {
                webViewSharedViewModel.jsEvents.postValue(arrayListOf())
            }
        }
    }

    /**
     * Skipped while a web-view address update is pending a reload. For example,
     * addressUpdatedInWebView true with pageReloadedAfterAddressUpdate false keeps the spinner.
     */
    fun stopProgress() {
        if (webViewSharedViewModel.addressUpdatedInWebView.not() || webViewSharedViewModel.pageReloadedAfterAddressUpdate) {
            webViewSharedViewModel.pageLoading.postValue(false)
            mainActivityBinding?.toolbarLayout?.editSearch?.apply {
                isClickable = true
                isLongClickable = true
            }

            mainActivityBinding?.lytPinCodeBar?.root?.apply {
                isClickable = true
                isLongClickable = true
            }

            mainActivityBinding?.progressBar?.setVisibility(View.GONE)
        }
    }

    /**
     * An index outside the tab list gives null, which leads to the default home navigation.
     */
    fun switchFragment(position: Int) {
        startProgress()
        val data = mainActivityViewModel.bottomNavigationLiveData.value
        val navigationModel = data?.getOrNull(position)
        handleNavigation(navigationModel)
    }

    /**
     * Posted to the UI thread.
     */
    fun updateCartCount(count: Int, animate: Boolean = false) {
        runOnUiThread {
            applyCartCount(this@MainActivity, animate, count)
        }
    }

    /**
     * The Compose content is set each time the view is shown. The root and the overlay are toggled
     * opposite to each other.
     */
    fun updateNoInternetViewVisibility(isVisible: Boolean) {
        if (isVisible) {
            mainActivityBinding?.noInternetConnection?.setContent {
                NoInternetPage()
            }
        }
        mainActivityBinding?.activityRoot?.setVisibility(!isVisible)
        mainActivityBinding?.noInternetConnection?.setVisibility(isVisible)
    }

    /**
     * Highlights a matching tab without navigating; -1 leaves the tabs as they are.
     */
    fun updateTabPosition(url: String) {
        val position = getUrlPositionInNavTab(url)
        if (position != -1) {
            mainActivityViewModel.isSwitchFragment = false
            selectTab(position)
        }
    }

    /**
     * Signs out only on LOG_OUT_SUCCESS.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(grimLockLogOutEvent: GrimlockLogOutEvent) {
        EventBus.getDefault().removeStickyEvent(grimLockLogOutEvent)
        if (grimLockLogOutEvent.status == EventId.LOG_OUT_SUCCESS) {
            signOut()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(notification: Notification) {
        EventBus.getDefault().removeStickyEvent(notification)
        // On the account page the page is refreshed instead of showing a dot.
        if (mainActivityViewModel.isAccountPage) {
            webViewSharedViewModel.pageRefreshLiveData.value = true
            return
        }
        mainActivityBinding?.toolbarLayout?.let { toolbarLayout ->
            toolbarLayout.notificationDotGroup.setVisibility(true)
            // Shows the dot and increments one counter: offers always, orders only for a valid
            // user. Any other tag only shows the dot.
            if (notification.tag == "offers") {
                var count = dataManager.offersNotificationNewCount
                count++
                dataManager.offersNotificationNewCount = count
            } else if (dataManager.isValidUser() && notification.tag == "orders") {
                var count = dataManager.ordersNotificationNewCount
                count++
                dataManager.ordersNotificationNewCount = count
            }
        }
    }

    /**
     * The count is recomputed only when the update is flagged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(notificationCountUpdate: NotificationCountUpdate) {
        EventBus.getDefault().removeStickyEvent(notificationCountUpdate)
        if (notificationCountUpdate.isCountUpdate) {
            updateNotificationCount()
        }
    }

    /**
     * No thread mode is set, so it runs on the posting thread; the UI work is posted. The event is
     * removed afterwards.
     */
    @Subscribe(sticky = true)
    fun onEvent(playIntegrityEvent: PlayIntegrityEvent?) {
        runOnUiThread {
            handlePlayIntegrityEvent(playIntegrityEvent, this)
        }

        EventBus.getDefault().removeStickyEvent(playIntegrityEvent)
    }

    /** MainActivityViewModel through the first commit's ViewModelFactory; the other view models as usual. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            // Only MainActivityViewModel gets the custom construction.
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                if (modelClass == MainActivityViewModel::class.java) {
                    // Built with a repository holding dataManager, the injected scope and the
                    // application.
                    ViewModelFactory { MainActivityViewModel(MainActivityRepository(dataManager, scope, application)) }
                        .create(modelClass)
                } else {
                    // Every other view model uses the superclass factory.
                    super@MainActivity.defaultViewModelProviderFactory.create(modelClass, extras)
                }
        }

    /** Shows the page's app bar params on the toolbar; they are kept as currentToolBarPrams. */
    fun updateToolBarComponents(params: ActionParams) {
        // Params are stored before they are shown.
        currentToolBarPrams = params
        showToolBarParams(this, params)
    }

    /** The delivery bar shows the address (or the pin code and city); with neither, the select-address prompt. */
    internal fun updateCityAndPinCodeViews(address: Address?, pinCode: String?, city: String?, deliveryPinAutofetched: Boolean?) {
        // Null leaves the stored autofetched flag unchanged.
        deliveryPinAutofetched?.let { dataManager.isDeliveryPinAutofetched = it }
        if (address == null && pinCode.isNullOrBlank()) {
            // The prompt is shown from a lifecycle coroutine.
            lifecycleScope.launch { showPinCodePrompt() }
            return
        }
        // Passes null for setAsDefaultAddress.
        onCityAndPinCodeDetails(this, address, pinCode, city, null)
    }

    /** Starts observing the navigation and the theme and navigation failures; the requests are sent by initSDK. */
    private suspend fun handleConfigsBody() = withContext(Dispatchers.Main) {
        // LiveData.observe must be called on the main thread, hence withContext(Main).
        mainActivityViewModel.navigationLiveData?.observe(this@MainActivity) { onNavigationDetails(it) }
        mainActivityViewModel.themeApiExceptionLiveData.observe(this@MainActivity) { onThemeApiException(it == true) }
        mainActivityViewModel.navigationExceptionLiveData.observe(this@MainActivity) { onNavigationException(it == true) }
        // Kept where the tabs built later read the count, and shown through its observer.
        mainActivityViewModel.cartCount.observe(this@MainActivity) { webViewSharedViewModel.updatedCartCount.value = Pair(it, false) }
        // The notification dot is shown only for a count above 0.
        mainActivityViewModel.notificationCount.observe(this@MainActivity) {
            mainActivityBinding?.toolbarLayout?.notificationDotGroup?.setVisibility(it > 0)
        }
    }

    /**
     * These one-line members forward to the handlers above.
     */
    private fun onInAppResult(result: ActivityResult) = onInAppUpdateResult(result)

    private fun onResumeLambda(refParams: JSONObject?, error: BranchError?) = onBranchInitFinished(refParams, error)

    private fun launchInAppReview(reviewManager: ReviewManager, activity: MainActivity, task: Task<ReviewInfo>) =
        handleInAppReviewTask(reviewManager, activity, task)

    private fun applyCartCount(activity: MainActivity, animate: Boolean, count: Int) =
        updateCartCountUi(activity, animate, count)

    private fun shareBase64File(activity: MainActivity, base64: String?, fileName: String?, title: String?, text: String?) =
        shareFileWithProgress(activity, base64, fileName, title, text)

    private fun onOpenSettingsClicked(activity: MainActivity) = showPermissionDeniedToastAction(activity)

    private fun handlePlayIntegrityEvent(event: PlayIntegrityEvent?, activity: MainActivity) =
        activity.showIntegrityFragment(event)

    /** The address sheet closed with no choice: the delivery bar shows the saved pin code again. */
    private fun onPinCodePopupClosed(activity: MainActivity) = activity.refreshDeliveryToolbarFromPrefs()

    private fun onPinCodeAddressSelected(activity: MainActivity, address: Address) = applyAddress(activity, address)

    private fun onPinCodeAddAddress(activity: MainActivity) = openAddAddressPage(activity)

    private fun onPinCodeDetectLocation(activity: MainActivity) = requestUserLocation(activity)

    private fun onPinCodeLoginClicked(activity: MainActivity) = openLoginSignUp(activity)
}
