package com.caldebex.valvirix.screens.activity

import activityresult.ResultLauncher
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.result.IntentSenderRequest
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.caldebex.valvirix.R
import com.caldebex.valvirix.application.ValvirixApplication
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.data.network.ActionParams
import com.caldebex.valvirix.data.network.models.cart.XLocationDetails
import com.caldebex.valvirix.databinding.ActivityMainBinding
import com.caldebex.valvirix.databinding.CustomBottomNavLayoutBinding
import com.caldebex.valvirix.grimlock.GrimlockSDK
import com.caldebex.valvirix.grimlock.ViperSDK
import com.caldebex.valvirix.grimlock.fragments.helper.CleverTapAnalyticsHelper
import com.caldebex.valvirix.grimlock.helper.PersistentCookieStore
import com.caldebex.valvirix.grimlock.model.LocationRequestType
import com.caldebex.valvirix.helpers.CaseInsensitiveMap
import com.caldebex.valvirix.helpers.DownloadHelper
import com.caldebex.valvirix.helpers.LocationUtils
import com.caldebex.valvirix.helpers.decorator.LocationDetailsInterceptor
import com.caldebex.valvirix.helpers.integrity.IntegrityService
import com.caldebex.valvirix.helpers.integrity.PlayIntegrityEvent
import com.caldebex.valvirix.helpers.pdf_preview.PdfPreviewBottomSheetDialog
import com.caldebex.valvirix.screens.deliverylocation.DeliveryLocationEligibility
import com.caldebex.valvirix.viewmodel.webview.WebViewSharedViewModel
import com.sdk.application.logistic.PincodeData
import contracts.IntentSenderContract
import coroutines.CoroutineScope
import coroutines.Dispatchers
import coroutines.coroutineScopeOf
import coroutines.launch
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.Executor
import javax.inject.Inject
import logging.Logger
import navigation.NavigationController
import work.request.Constraints
import work.request.NetworkType
import work.request.OneTimeWorkRequest
import work.request.WorkManager

@AndroidEntryPoint
class MainActivity : AppCompatActivity(), InstallReferrerStateListener {
    private var branchSessionInitialized = false
    private var currentToolBarPrams: ActionParams? = null
    @Inject lateinit var gson: Gson
    @Inject lateinit var dataManager: DataManager
    private lateinit var mainActivityBinding: ActivityMainBinding
    private lateinit var cartBinding: CustomBottomNavLayoutBinding
    @Inject lateinit var deliveryLocationEligibility: DeliveryLocationEligibility
    private lateinit var navController: NavigationController
    private lateinit var requestPermissionLauncher: ResultLauncher<String>

    @Inject lateinit var navigationsMapping: CaseInsensitiveMap
    @Inject lateinit var playServiceExecutor: Executor
    @Inject lateinit var locationDetailsInterceptor: LocationDetailsInterceptor
    /**
     * Lazy defers building each SDK until get() is first called.
     */
    @Inject lateinit var grimlockSDK: Lazy<GrimlockSDK>
    @Inject lateinit var viperSDK: Lazy<ViperSDK>

    val mainActivityViewModel: MainActivityViewModel by viewModels()

    /**
     * Created directly rather than through viewModels(), so this instance is not retained across
     * configuration changes, unlike webViewSharedViewModel.
     */
    private val existingViewModelInstance = WebViewSharedViewModel()

    private val webViewSharedViewModel: WebViewSharedViewModel by viewModels()

    private var deepLinkToBeHandled = ""

    private lateinit var inAppUpdate: InAppUpdate
    private var isFixedForceUpdate  = false
    private var isForceUpdate = false
    @Inject lateinit var scope: CoroutineScope

    companion object {

        /**
         * The delete result is ignored; a missing file is not an error.
         */
        private fun deleteOldAnimationFile(mainActivity : MainActivity){
            val file = File(ValvirixApplication.instance.filesDir, mainActivity.dataManager.animationFileName)
            file.delete()
        }

        private fun forcedLogout(mainActivity: MainActivity) {
            mainActivity.switchFragment(0)
        }

        private fun downloadFile(
            activity: MainActivity,
            attachmentUrl: String?,
            fileType: String?,
            fileName: String?,
        ) {
            activity.showProgressDialog()
            DownloadHelper.downloadAttachment(
                attachmentUrl,
                fileType,
                fileName ?: "Report",
                activity,
            ) { localFilePath: String, mimeType: String ->
                activity.hideProgressDialog()
                // An empty path means the download produced no file; the progress dialog is
                // already hidden, so nothing else is shown.
                if (localFilePath.isEmpty())
                    return@downloadAttachment

                // Case-insensitive substring match, so "image/JPEG" and "application/pdf" both
                // open in the in-app preview; every other type goes to an external viewer.
                if (mimeType.contains("pdf", true) || mimeType.contains(
                        "jpeg",
                        true
                    ) ||
                    mimeType.contains("jpg", true) || mimeType.contains("png", true)
                ) {
                    val fm = activity.supportFragmentManager
                    // Showing a DialogFragment after the state is saved throws
                    // IllegalStateException, so the preview is dropped instead of crashing when
                    // the download finishes while the activity is stopped.
                    if (fm.isStateSaved) {
                        Logger.log("State not ready, skipping onboarding show")
                        return@downloadAttachment
                    }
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

                    if (!file.exists())
                        return@downloadAttachment
                    // The authority must equal the provider declared as "<package>.provider";
                    // getUriForFile throws IllegalArgumentException for a file outside that
                    // provider's configured paths.
                    val intentFileUri =
                        FileProvider.getUriForFile(
                            activity,
                            "${activity.applicationContext.packageName}.provider",
                            file,
                        )

                    targetIntent.action = Intent.ACTION_VIEW
                    targetIntent.putExtra(Intent.EXTRA_STREAM, intentFileUri)
                    // The viewer only receives a content URI, so it needs an explicit grant to
                    // read the file.
                    targetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    targetIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    targetIntent.setDataAndType(intentFileUri, mimeType)
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        // When no installed app handles the MIME type, nothing is opened and the
                        // user sees no message.
                        if (targetIntent.resolveActivity(activity.packageManager) != null)
                            activity.startActivity(targetIntent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        fun getCurrentLocation(activity: MainActivity, requestType: LocationRequestType) {
            LocationUtils.getLocation(
                mContext = activity,
                onLocationGranted = { location ->
                    activity.stopProgress()
                    activity.mainActivityViewModel.setLocationPermissionDenied(false)
                    when (requestType) {
                        // These three types reverse-geocode to a pincode; a null pincode ends the
                        // flow with the progress already stopped.
                        LocationRequestType.GUEST_FLOW, LocationRequestType.LOGIN_FLOW, LocationRequestType.USER_INITIATED -> {
                            LocationUtils.getAddress(
                                activity,
                                location.latitude,
                                location.longitude
                            ) { pinCode ->
                                if (pinCode != null) {
                                    // The current pincode is always stored, but details are
                                    // fetched only once addresses have loaded and none is
                                    // selected, so a chosen address is not replaced.
                                    if (requestType == LocationRequestType.LOGIN_FLOW) {
                                        activity.mainActivityViewModel.setCurrentPinCode(pinCode)
                                        val addressesResponse = activity.mainActivityViewModel.addressesResponse?.value
                                        if (addressesResponse != null && activity.dataManager.selectedAddress == null) {
                                            activity.getPinCodeDetails(pinCode, requestType)
                                        }
                                    } else if (requestType == LocationRequestType.GUEST_FLOW) {
                                        activity.getPinCodeDetails(pinCode, requestType)
                                    } else {
                                        // A saved address whose areaCode equals the pincode wins
                                        // over a lookup; with duplicates the first match is used.
                                        val address = activity.mainActivityViewModel.addressesResponse?.value?.data?.peekContent()?.address?.find { it.areaCode == pinCode }
                                        if (address != null) {
                                            activity.mainActivityViewModel.updateAddress(address)
                                            coroutineScopeOf(Dispatchers.ui).launch {
                                                updateCurrentLocationAddress(activity)
                                            }
                                        } else {
                                            activity.getPinCodeDetails(pinCode, requestType)
                                        }
                                    }
                                }
                            }
                        }

                        // The web page gets the raw coordinates with no geocoding.
                        LocationRequestType.WEB_VIEW -> sendLocationToWeb(activity, location)
                    }
                },
                onLocationRejected = { shouldShowRationale ->
                    activity.mainActivityViewModel.setLocationPermissionDenied(true)
                    when (requestType) {
                        LocationRequestType.GUEST_FLOW, LocationRequestType.LOGIN_FLOW -> {
                            activity.stopProgress()
                            if (shouldShowRationale) {
                                activity.mainActivityViewModel.setLocationPermPermanentlyDenied(true)
                                activity.mainActivityViewModel.locationPermissionDeniedHint.postValue(true)
                            }
                            // Denied guest and login flows fall back to the default city pincode
                            // and then ask for a pincode by hand.
                            activity.setDefaultCityPinCode()
                            activity.showPinCodePopup(isGuestFlow = requestType == LocationRequestType.GUEST_FLOW)
                        }

                        LocationRequestType.USER_INITIATED -> {
                            activity.stopProgress()
                            if (shouldShowRationale) {
                                activity.mainActivityViewModel.setLocationPermPermanentlyDenied(true)
                                activity.mainActivityViewModel.locationPermissionDeniedHint.postValue(true)
                            }
                        }
                        LocationRequestType.WEB_VIEW -> {
                            // The web page is still answered with null so its pending request
                            // completes; the toast is posted to the UI thread.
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

    }

    private fun getAppVersionCode(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists only from API 28; older devices use the int versionCode. A
            // missing package yields "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toString()
            } else {
                packageInfo.versionCode.toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    private fun getApplicationToken() {
        mainActivityViewModel.getApplicationToken()
    }

    private fun clearCookies(persistentCookieStore: PersistentCookieStore) {
        persistentCookieStore.clearPrefs()
    }

    private var referrerClient: InstallReferrerClient? = null

    private fun checkDeepLinkClick(intentData: Uri?) {
        if (intentData != null && intentData.toString().startsWith("https://"+ getString(R.string.deep_link_domain), true)) {
            val deepLinkToBeHandled = intentData.pathSegments[intentData.pathSegments.size - 1]
            val mainActivityViewModel = this.mainActivityViewModel
            mainActivityViewModel.getOriginalDeeplinkUrl(deepLinkToBeHandled)
        } else if (intentData != null && intentData.toString().contains("www.store.example")){
            loadDeepLinkUrl(intentData.toString())
        }
    }

    private fun checkIntegrity() {
        // The check runs once; afterwards a stored failure is reported only while privacy approval
        // is also absent, and no new work is queued.
        if (dataManager.isDeviceIntegrityChecked) {
            val cached = dataManager.isDeviceIntegrityCleared
            val privacyApproved = dataManager.deviceIntegrityPrivacyApproved
            if (!cached && !privacyApproved) {
                CleverTapAnalyticsHelper.integritySuccessFailure(applicationContext,false)
                onEvent(PlayIntegrityEvent(true, null))
            }
            return
        }
        // WorkManager holds the job until a network connection exists; the tag lets the work be
        // found or cancelled later.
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

    private fun applyPinCodeDetailsSuccess(
        pinCodeResponse: PincodeData,
        pinCode: String,
        requestType: LocationRequestType,
    ) {
        // Falls back to the raw pincode when the response has no display name.
        val pinCodeDisplayName = pinCodeResponse.displayName ?: pinCode
        dataManager.setPinCode(pinCodeDisplayName)
        if (requestType == LocationRequestType.GUEST_FLOW){
            // The location header details are written off the main thread and only for guests.
            lifecycleScope.launch(Dispatchers.background) {
                dataManager.setXLocationDetails(XLocationDetails(pinCodeDisplayName,null,null,null))
            }
        }
        // City preference order: a "city" parent, then "locality", then the first parent, else "".
        // E.g. parents [state "Maharashtra", city "Pune"] give "Pune".
        val cityName =
            pinCodeResponse.parents?.firstOrNull { it.subType == "city" }?.displayName
                ?: (pinCodeResponse.parents?.firstOrNull { it.subType == "locality" }?.displayName
                    ?: pinCodeResponse.parents?.firstOrNull()?.displayName ?: "")
        // Stays null for WEB_VIEW, so that request is not marked as the current location.
        var isCurrentLocation : Boolean? = null
         when(requestType){
             LocationRequestType.GUEST_FLOW, LocationRequestType.LOGIN_FLOW, LocationRequestType.USER_INITIATED ->{
                 isCurrentLocation =true
             }
             LocationRequestType.WEB_VIEW -> {}
        }
        // Runs on the UI dispatcher and is cancelled with the activity's lifecycle, so the address
        // sheet is not dismissed on a destroyed activity.
        lifecycleScope.launch(Dispatchers.ui) {
            setCityAndPinCodeDetails(cityName, pinCodeDisplayName, isCurrentLocation = isCurrentLocation)
            val addressFragment = supportFragmentManager.findFragmentByTag("AddressFragment") as? BottomSheetDialogFragment
            addressFragment?.dismiss()
        }
    }

    private val animationHandler = Handler(Looper.getMainLooper())

    private val navListener = NavigationController.DestinationChangedListener { controller, destination, bundle ->
        onNavDestinationChanged(this, controller, destination, bundle)
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED; a property
     * initializer runs during construction, which satisfies that.
     */
    private var inAppResultLauncher: ResultLauncher<IntentSenderRequest> =
        registerForActivityResult(IntentSenderContract()) { result -> onInAppResult(result) }
}
