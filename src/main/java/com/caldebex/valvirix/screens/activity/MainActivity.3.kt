package com.caldebex.valvirix.screens.activity

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.android.installreferrer.api.InstallReferrerStateListener
import com.fynd.grimlock.network.StateData
import com.caldebex.valvirix.databinding.ActivityMainBinding
import com.caldebex.valvirix.grimlock.model.LocationRequestType
import com.caldebex.valvirix.notification.MyNotificationFragment
import com.caldebex.valvirix.notification.NotificationFragment
import com.caldebex.valvirix.screens.deliverylocation.DeliveryLocationEligibility
import com.sdk.application.user.UserSchema
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MainActivity :
    Hilt_MainActivity(),
    InstallReferrerStateListener {

    @Inject
    lateinit var deliveryLocationEligibility: DeliveryLocationEligibility

    private var mainActivityBinding: ActivityMainBinding? = null

    private var navController: NavController? = null

    private var deepLinkToBeHandled: String? = null

    private val navListener = NavController.OnDestinationChangedListener { _, _, _ ->
        hideProgressDialog()
        hideSoftInput()
    }

    private fun isValidUser(user: UserSchema?): Boolean {
        // A null user, an empty userId, or active being null or false all give false.
        return !user?.userId.isNullOrEmpty() && user?.active == true
    }

    private fun loadDeepLinkUrl(url: String) {
        val webViewInstance = getWebViewFragment()?.webViewInstance
        // The referer is sent once and then cleared, so later loads don't carry it.
        if (webViewSharedViewModel.referer.isNotEmpty()) {
            webViewInstance?.setDefaultRequestHeaders(mapOf("Referer" to webViewSharedViewModel.referer))
            webViewSharedViewModel.referer = ""
        }
        if (webViewInstance != null) {
            startProgress()
            webViewInstance.loadUrl(url)
            return
        }
        val topFragment = supportFragmentManager.fragments.firstOrNull()
        val currentChild = topFragment?.childFragmentManager?.fragments?.lastOrNull() ?: return
        // Outside the notification screens the link is kept until it can be handled
        if (currentChild !is NotificationFragment && currentChild !is MyNotificationFragment) {
            deepLinkToBeHandled = url
            return
        }
        // Puts the url in the previous entry's saved state under "url" before popping, so the
        // screen returned to can read it.
        navController?.previousBackStackEntry?.savedStateHandle?.set("url", url)
        dataManager.offersNotificationNewCount = 0
        dataManager.ordersNotificationNewCount = 0
        myNotificationFragmentBackStack()
    }

    /**
     * Synchronized so two callers cannot both pass the deliveryBootstrapGateInvoked check before
     * either one sets it.
     */
    @Synchronized
    private fun maybeStartDeliveryLocationInBackground() {
        // The gate is set at both 88 and 91, so the bootstrap below runs at most once for this
        // view model.
        if (mainActivityViewModel.deliveryBootstrapGateInvoked) {
            return
        }
        if (!mainActivityViewModel.onBoardCompleted) {
            return
        }
        val isGuest = dataManager.user == null
        // Guests go ahead without waiting for the splash. Signed-in users wait until
        // splashCompleted is true.
        if (!isGuest && mainActivityViewModel.splashCompleted.value != true) {
            return
        }
        val themeStatus = mainActivityViewModel.domainTheme?.value?.status
        val themeSettled = themeStatus != StateData.DataStatus.LOADING
        val navigationStatus = mainActivityViewModel.navigationLiveData?.value?.status
        // Proceeds only when neither theme nor navigation is still LOADING. A null status counts
        // as settled.
        if (themeSettled && navigationStatus != StateData.DataStatus.LOADING) {
            val areaCode = dataManager.selectedAddress?.areaCode
            // A signed-in user with a saved area code already has a location, so the gate closes
            // without any fetch.
            if (!areaCode.isNullOrBlank() && !isGuest) {
                mainActivityViewModel.deliveryBootstrapGateInvoked = true
                return
            }
            mainActivityViewModel.deliveryBootstrapGateInvoked = true
            lifecycleScope.launch(Dispatchers.IO) {
                val shouldFetchLocation = deliveryLocationEligibility.shouldFetchDeliveryLocation()
                // Device location is considered only for guests.
                val canUseDeviceLocation = isGuest && isLocationPermissionGranted() && isGpsEnabled()
                // Act on the eligibility result on the main thread
                withContext(Dispatchers.Main) {
                    // The default city and pin code are applied only when a fetch is wanted and
                    // device location can't be used.
                    if (shouldFetchLocation && !canUseDeviceLocation) {
                        setDefaultCityPinCode()
                    }
                }
            }
        }
    }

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

    private fun observeViewModel() {
        mainActivityViewModel.originalDeepLinkLiveData?.observe(this) { data ->
            when (data.status) {
                StateData.DataStatus.SUCCESS -> {
                    data.data?.contentIfNotHanlded?.let { shortLink ->
                        val uri = shortLink.url?.original?.let { Uri.parse(it) }
                        webViewSharedViewModel.addressUpdatedInWebView = true
                        webViewSharedViewModel.pageReloadedAfterAddressUpdate = true
                        // Loads at once only after both splash and onboarding. Otherwise the link
                        // waits in queuedDeepLink.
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
        mainActivityViewModel.addressesResponse?.observe(this) { data ->
            val selectedAddress = dataManager.selectedAddress
            val addresses = data?.data?.peekContent()?.address ?: emptyList()
            val isSelectedAddressListed = addresses.any { it.id == selectedAddress?.id }
            // Re-selects only when nothing is selected, a sync was requested, or the selection is
            // missing from the list. An empty list changes nothing.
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
                // The sync request is cleared after one pass.
                mainActivityViewModel.syncDefaultAddress = false
            }
            if (mainActivityViewModel.showAddressPopup) {
                // Cleared before showing, so the popup opens once per request.
                mainActivityViewModel.showAddressPopup = false
                showPinCodePopup(mainActivityViewModel.addressPopupType)
                stopProgress()
            }
        }
        mainActivityViewModel.domainTheme?.observe(this) { data ->
            if (data.status != StateData.DataStatus.LOADING) {
                hideSlashAfterApiCallsCompleted()
            }
            // If contentIfNotHanlded yields null, peekContent is used, so the theme is still
            // applied.
            val themesSchema = data.data?.contentIfNotHanlded ?: data.data?.peekContent()
            val configuration = themesSchema?.config?.list?.firstOrNull {
                (it.name ?: false) == (themesSchema.config?.current ?: false)
            }
            lifecycleScope.launch(Dispatchers.Main) {
                setBackGroundTheme(configuration, themesSchema)
            }
        }
        // Theme, splash and navigation each retry hiding the splash, so whichever settles last can
        // complete it.
        mainActivityViewModel.splashCompleted.observe(this) {
            hideSlashAfterApiCallsCompleted()
        }
        mainActivityViewModel.navigationLiveData?.observe(this) {
            if (it.status != StateData.DataStatus.LOADING) {
                hideSlashAfterApiCallsCompleted()
            }
        }
        mainActivityViewModel.themeApiExceptionLiveData.observe(this) {
            if (it) {
                mainActivityBinding?.oopsRetry?.root?.visibility = View.VISIBLE
            }
        }
        // A theme or navigation failure shows the same retry view. Reload here only hides it.
        mainActivityViewModel.navigationExceptionLiveData.observe(this) {
            if (it) {
                mainActivityBinding?.oopsRetry?.root?.visibility = View.VISIBLE
            }
        }
        mainActivityBinding?.oopsRetry?.reload?.setOnClickListener {
            mainActivityBinding?.oopsRetry?.root?.visibility = View.GONE
        }
    }

}
