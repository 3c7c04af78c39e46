package com.caldebex.valvirix.screens.activity

import android.view.View
import android.webkit.CookieManager
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.galsavik.ds.toast.ToastView
import com.caldebex.valvirix.R
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.databinding.ActivityMainBinding
import com.caldebex.valvirix.grimlock.ViperSDK
import com.caldebex.valvirix.grimlock.events.EventId
import com.caldebex.valvirix.grimlock.events.GrimlockLogOutEvent
import com.caldebex.valvirix.grimlock.model.Notification
import com.caldebex.valvirix.grimlock.model.PinCodeDialogType
import com.caldebex.valvirix.helpers.CaseInsensitiveMap
import com.caldebex.valvirix.helpers.decorator.LocationDetailsInterceptor
import com.caldebex.valvirix.helpers.integrity.PlayIntegrityEvent
import com.caldebex.valvirix.helpers.setVisibility
import com.caldebex.valvirix.notification.NotificationCountUpdate
import com.caldebex.valvirix.screens.address.AddressFragment
import com.sdk.platform.Navigator
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import g6.e0_2
import iu.c_2
import java.util.concurrent.Executor
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast.ToastBar
import app.ui2.ActionType
import app.ui2.Severity
import ws.a1_2
import ws.i_2
import ws.k0_2
import ws.l0_2

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), InstallReferrerStateListener {

    lateinit var dataManager: DataManager

    @Inject
    lateinit var gson: Gson

    lateinit var scope: k0_2

    lateinit var playServiceExecutor: Executor

    @Inject
    lateinit var locationDetailsInterceptor: LocationDetailsInterceptor

    @Inject
    lateinit var viperSDK: Lazy<ViperSDK>
    var navController: e0_2? = null

    lateinit var navigationsMapping: CaseInsensitiveMap

    var mainActivityBinding: ActivityMainBinding? = null

    fun setToCurrentSelectedPageTab(shouldNavigateToCurrentTab: Boolean) {
        mainActivityViewModel.setToCurrentSelectedPageTab = shouldNavigateToCurrentTab
    }

    fun shareFile(base64: String?, fileName: String?, title: String?, text: String?) {
        runOnUiThread {
            shareBase64File(this, base64, fileName, title, text)
        }
    }

    fun showPermissionDeniedToast(errorMessage: String) {
        mainActivityBinding?.tabLayout?.let { view ->
            ToastBar.make(
                view, ToastView.U.b(
                    view, errorMessage, ActionType.Cta, null, null, Severity.Error, getString(R.string.open_settings)
                ) {
                    onOpenSettingsClicked(this@MainActivity)
                }
            ).withDuration(3000).show()
        }
    }

    fun showPinCodePopup(type: String, isGuestUser: Boolean) {
        mainActivityViewModel.detectLocationError.value = false
        mainActivityViewModel.locationPermissionDeniedHint.value = false
        // For the review dialog, the web view is first sent back to the cart page.
        if (type == PinCodeDialogType.REVIEW.value) {
            getWebViewFragment()?.goBack(Navigator.CART.link)
        }

        val pinCode = this.dataManager.pinCode
        val selectedAddress = this.dataManager.getSelectedAddress()
        // An empty id is passed when the selected address is in a different area from the current
        // pin code, for example areaCode "400001" with pinCode "560001".
        val selectedAddressId =
            if (selectedAddress?.areaCode == pinCode) selectedAddress.id.toString() else ""

        // Showing a dialog on a finishing or destroyed activity would fail, so the popup is
        // skipped in those states and when the fragment manager check is true.
        if (!isFinishing && !isDestroyed && !supportFragmentManager.W0()) {
            // Falls back to an empty list when no address response has been loaded.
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
                type
            ).show(supportFragmentManager, "AddressFragment")
        }
    }

    fun showProgressDialog() {
        startProgress()
    }

    fun signOut() {
        val pinCode = dataManager.pinCode
        val city = dataManager.city

        // pinCode and city are read here, before the block below flushes shared prefs, so they can
        // be written back afterwards and passed to setCityAndPinCodeDetails.
        i_2.d(l0_2.a(a1_2.b()), null, null, {
            webViewSharedViewModel.addressUpdatedInWebView = false
            mainActivityViewModel.stackedFragmentList.clear()
            mainActivityViewModel.resetAddressResponse()
            // Read before the flush so that the animation file name survives sign-out.
            val animationFileName = dataManager.animationFileName
            // clearing all shared prefs, keeping the on-boarding state, last user, location and animation file
            dataManager.flushSharedPrefs()
            dataManager.setOnBoardCompleted()
            val userId = grimlockSDK.get().user.id
            // A null or empty user id is stored as an empty string.
            dataManager.previousLoggedInUserId = if (userId.isNullOrEmpty()) "" else userId
            dataManager.city = city
            dataManager.pinCode = pinCode
            dataManager.animationFileName = animationFileName
        })

        clearCookies(persistentCookieStore)

        // Clearing all WebView cookies
        val cookieManager = CookieManager.getInstance()
        // removeAllCookies runs asynchronously when given a null callback, and flush then writes
        // the cookie store to disk.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        selectHomeTab()
        // Uses the values captured before sign-out, so location is kept for the next session.
        setCityAndPinCodeDetails(city, pinCode, null, false)
    }

    fun startInAppReview() {
        // Create an instance of the ReviewManager
        val reviewManager = ReviewManagerFactory.create(this)
        // Request the review flow
        val request = reviewManager.requestReviewFlow()
        // Called on both success and failure, and the task is passed on as it is.
        request.addOnCompleteListener {
            launchInAppReview(reviewManager, this@MainActivity, it)
        }
    }

    fun startProgress() {
        // Progress is only shown when the network is available. Otherwise the controls and loading
        // state are left unchanged.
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

            // A null flag counts as false, so pending JS events are kept.
            if (webViewSharedViewModel.clearJsEventsAtPageLoad.value == true) {
                webViewSharedViewModel.jsEvents.postValue(arrayListOf())
            }
        }
    }

    fun stopProgress() {
        // While an address update from the web view is waiting for its page reload, loading stays
        // on and the search and pin code bar stay disabled.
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

    fun switchFragment(position: Int) {
        startProgress()
        val data = mainActivityViewModel.bottomNavigationLiveData.value
        // An out-of-range position or missing data gives a null model to handleNavigation.
        val navigationModel = data?.getOrNull(position)
        handleNavigation(navigationModel)
    }

    fun updateCartCount(count: Int, animate: Boolean) {
        runOnUiThread {
            applyCartCount(this@MainActivity, animate, count)
        }
    }

    fun updateNoInternetViewVisibility(isVisible: Boolean) {
        if (isVisible) {
            // The no-internet content is only set when it is being shown. The root view and this
            // view always take opposite visibility.
            mainActivityBinding?.noInternetConnection?.setContent {
                NoInternetView()
            }
        }
        mainActivityBinding?.activityRoot?.setVisibility(!isVisible)
        mainActivityBinding?.noInternetConnection?.setVisibility(isVisible)
    }

    fun updateTabPosition(url: String) {
        val position = getUrlPositionInNavTab(url)
        // -1 means the url matches no bottom tab, so the tab selection is left unchanged.
        if (position != -1) {
            mainActivityViewModel.switchFragment = false
            selectTab(position)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(grimLockLogOutEvent: GrimlockLogOutEvent) {
        c_2.c().q(grimLockLogOutEvent)
        // Only a successful logout signs out. Other statuses are ignored.
        if (grimLockLogOutEvent.status == EventId.LOG_OUT_SUCCESS) {
            signOut()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(notification: Notification) {
        c_2.c().q(notification)
        // On the account page, the page is refreshed instead, and no dot is shown or count
        // incremented.
        if (mainActivityViewModel.isAccountPage()) {
            webViewSharedViewModel.pageRefreshLiveData.value = true
            return
        }
        mainActivityBinding?.toolbarLayout?.let { toolbarLayout ->
            toolbarLayout.notificationDotGroup.setVisibility(true)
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

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(notificationCountUpdate: NotificationCountUpdate) {
        c_2.c().q(notificationCountUpdate)
        if (notificationCountUpdate.isCountUpdate()) {
            updateNotificationCount()
        }
    }

    /**
     * With no threadMode this is delivered on the posting thread, so the handling is moved to the
     * UI thread. The event may be null.
     */
    @Subscribe(sticky = true)
    fun onEvent(playIntegrityEvent: PlayIntegrityEvent?) {
        runOnUiThread {
            handlePlayIntegrityEvent(playIntegrityEvent, this)
        }

        c_2.c().q(playIntegrityEvent)
    }

}
