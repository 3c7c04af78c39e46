package com.caldebex.valvirix.screens.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.android.installreferrer.api.InstallReferrerStateListener
import com.clevertap.android.sdk.b_2
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.fynd.grimlock.network.StateData
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.caldebex.valvirix.R
import com.caldebex.valvirix.application.ValvirixApplication
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.data.network.ActionParams
import com.caldebex.valvirix.data.network.models.NavigationModel
import com.caldebex.valvirix.databinding.ActivityMainBinding
import com.caldebex.valvirix.databinding.CustomBottomNavLayoutBinding
import com.caldebex.valvirix.grimlock.ScreenModes
import com.caldebex.valvirix.grimlock.fragments.helper.FirebaseCrashlyticsHelper
import com.caldebex.valvirix.grimlock.model.ForcedLogOutEvent
import com.caldebex.valvirix.grimlock.model.LocationRequestType
import com.caldebex.valvirix.helpers.openAppSettings
import com.caldebex.valvirix.helpers.setVisibility
import com.caldebex.valvirix.screens.address.PinCodeInputFragment
import com.caldebex.valvirix.screens.deliverylocation.DeliveryLocationEligibility
import com.caldebex.valvirix.viewmodel.webview.WebViewSharedViewModel
import com.sdk.application.cart.Address
import dagger.hilt.android.AndroidEntryPoint
import iu.c_2
import iu.l_2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pg.h_2

// Members used below and declared elsewhere in this class, as signatures:
//   val mainActivityViewModel: MainActivityViewModel
//   val webViewSharedViewModel: WebViewSharedViewModel
//   val grimlockSDK: dagger.Lazy<GrimlockSDK>
//   fun loadUrlOnTopFragment(url: String)
//   fun showPinCodePopup(type: String = PinCodeDialogType.HOME.value, isGuestUser: Boolean = false)
//   fun setCityAndPinCodeDetails(String?, String?, Address? = null, Boolean?)
//   fun updateCartCount(count: Int, animate: Boolean = false)
//   fun signOut()
//   fun switchFragment(position: Int)
//   fun hideSlashAfterApiCallsCompleted()
//   fun maybeStartDeliveryLocationInBackground()
//   fun getSelectedTabView(bottomNav: NavigationModel): View
//   fun getTabView(bottomNav: NavigationModel): View
//   fun getFileNameFromUrl(url: String): String
//   fun downloadFileOnUiThread(activity: MainActivity, url: String, base64: String, fileName: String)
//   fun forcedLogoutOnUiThread(activity: MainActivity)
//   fun getCurrentLocationOnUiThread(activity: MainActivity, type: LocationRequestType)
//   suspend fun downloadNewLottieFileTask(url: String, fileName: String, activity: MainActivity)
@AndroidEntryPoint
class MainActivity : BaseNavigationActivity(), InstallReferrerStateListener {

    private var mainActivityBinding: ActivityMainBinding? = null
    val existingViewModelInstance: WebViewSharedViewModel? = null
    private var cartBinding: CustomBottomNavLayoutBinding? = null

    @Inject
    lateinit var deliveryLocationEligibility: DeliveryLocationEligibility

    @Inject
    lateinit var dataManager: DataManager

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    val animationHandler: Handler = Handler(Looper.getMainLooper())

    var currentToolBarPrams: ActionParams? = null
        /**
         * Only this class can change the toolbar params; others can read them.
         */
        private set

    /**
     * If application was opened by a deep link then deeplink will be saved.
     */
    var deepLinkToBeHandled: String? = null
        private set

    /**
     * Marks the user as redirected to settings and opens the app settings
     **/
    private fun showPermissionDeniedToastAction(activity: MainActivity) {
        // The flag is set before leaving for settings, so it is already true when the user comes
        // back.
        activity.mainActivityViewModel.userRedirectedToSettings = true
        activity.openAppSettings()
    }

    private fun openLoginSignUp(activity: MainActivity) {
        activity.grimlockSDK.get().askLoginSignUp(ValvirixApplication.instance, ScreenModes.LOGIN, null)
    }


    private fun applyAddress(activity: MainActivity, address: Address) {
        activity.mainActivityViewModel.updateAddress(address)
    }

    private fun openAddAddressPage(activity: MainActivity) {
        val configValues = activity.mainActivityViewModel.configValues.value
        val addAddressPageURL = configValues?.custom?.props?.addAddressPageURL
        // Nothing is loaded when the config or its URL is null or empty.
        if (!addAddressPageURL.isNullOrEmpty()) {
            val fullUrl = "https://www.shop.example/${addAddressPageURL.removePrefix("/")}"
            activity.loadUrlOnTopFragment(fullUrl)
        }
    }


    private fun requestUserLocation(activity: MainActivity) {
        activity.getCurrentLocation(LocationRequestType.USER_INITIATED)
    }

    /**
     * Show the pin code input dialog
     */
    private fun showPinCodeInputDialog(activity: MainActivity) {
        // The dialog is shown only while the activity is neither finishing nor destroyed and the
        // W0() check on the fragment manager is false; otherwise the call does nothing.
        if (!activity.isFinishing && !activity.isDestroyed && !activity.supportFragmentManager.W0()) {
            // A saved address whose areaCode equals the entered pin code wins; otherwise the pin
            // code's city parent is used, and if there is no city parent nothing is applied.
            val pinCodeInputFragment = PinCodeInputFragment(activity.mainActivityViewModel) { pinCodeData ->
                val matchedAddress = activity.mainActivityViewModel.addressesResponse?.value
                    ?.data?.peekContent()?.address
                    ?.firstOrNull { it.areaCode == pinCodeData.displayName }

                if (matchedAddress != null) {
                    activity.mainActivityViewModel.updateAddress(matchedAddress)
                } else {
                    val city = pinCodeData.parents?.firstOrNull { it.subType == "city" }
                    if (city != null) {
                        activity.setCityAndPinCodeDetails(city.displayName, pinCodeData.displayName, null, false)
                    }
                }
            }
            pinCodeInputFragment.show(activity.supportFragmentManager, "PinCodeInputFragment")
        }
    }

    internal fun startBackgroundDeliveryLocationFetch() {
        // No stored user means the guest flow; any stored user means the login flow.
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
        if (task.isSuccessful) {
            val reviewInfo = task.result
            reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
            }
        } else {
            // Retrieve and log the exception
            val exception = task.exception
            // Failures other than ReviewException are not logged.
            if (exception is ReviewException) {
                h_2.b().e(exception)
            }
        }
    }

    /**
     * Reads the onboarding state from DataManager. If completed, marks it in the view model,
     * makes the main layout visible the first time, and hides the splash once API calls are done.
     */
    private fun syncOnboardingStateAndStartDeliveryFlowIfNeeded() {
        val onboardingCompleted = dataManager.isOnBoardCompleted()
        // Until onboarding is complete, the splash is left as it is.
        if (!onboardingCompleted) return
        // Show the main layout as soon as onboarding is complete
        if (!mainActivityViewModel.getOnBoardCompleted()) {
            mainActivityViewModel.setOnBoardCompleted(true)
            mainActivityBinding?.root?.setVisibility(View.VISIBLE)
        }
        hideSlashAfterApiCallsCompleted()
    }

    /**
     * Tab selection logic only
     */
    private fun tabSelected(tab: TabLayout.g_2?, bottomNavigation: ArrayList<NavigationModel>?) {
        // A null tab is treated as position 0.
        val position = tab?.g() ?: 0
        if (tab != null && bottomNavigation != null) {
            // Views are swapped only when the position exists in bottomNavigation; an out-of-range
            // position leaves the tab unchanged.
            bottomNavigation.getOrNull(position)?.let { navItem ->
                tab.o(null)
                tab.o(getSelectedTabView(navItem))
            }
        }
        // When isSwitchFragment is false, the selection only updates the tab view. The flag is
        // then set back to true, so only that one selection skips switchFragment.
        if (mainActivityViewModel.isSwitchFragment) {
            switchFragment(tab?.g() ?: 0)
        }
        mainActivityViewModel.isSwitchFragment = true
    }

    /**
     * Restores the unselected view of a tab
     */
    private fun tabUnselected(tab: TabLayout.g_2?, bottomNavigation: ArrayList<NavigationModel>?) {
        if (tab != null && bottomNavigation != null) {
            bottomNavigation.getOrNull(tab.g())?.let { navItem ->
                tab.o(null)
                tab.o(getTabView(navItem))
            }
        }
    }

    /**
     * Checks run in order: onboarding done, then not a logged-in user with a selected address,
     * then splash done for logged-in users, then theme and navigation not loading. A guest with a
     * local address still goes on.
     */
    private fun tryStartDeliveryLocationWhenReady() {
        if (!mainActivityViewModel.getOnBoardCompleted()) return
        val hasLocalAddress = dataManager.getSelectedAddress()?.areaCode?.isNotBlank() == true
        val isLoggedIn = dataManager.getUser() != null

        // Nothing to start for a logged-in user who already has a selected location
        if (hasLocalAddress && isLoggedIn) return

        // A logged-in user waits for the splash to complete
        if (isLoggedIn && mainActivityViewModel.getSplashCompleted().value != true) return

        // Also wait for domain theme load and navigation load
        val themeLoading = mainActivityViewModel.domainTheme?.value?.status == StateData.DataStatus.LOADING
        // A null value or null status counts as not loading.
        val navigationLoading = mainActivityViewModel.navigationLiveData?.value?.status == StateData.DataStatus.LOADING
        if (themeLoading || navigationLoading) return

        maybeStartDeliveryLocationInBackground()
    }

    /**
     * Logic to set the count on Cart icon
     */
    private fun updateCartCountUi(activity: MainActivity, animate: Boolean, count: Int) {
        // With animate and a nonzero count, the badge stays hidden until the animation ends and
        // then shows that count. A zero count always hides the badge, while cartView is always
        // made visible.
        activity.cartBinding?.let { cartBinding ->
            if (animate && count != 0) {
                cartBinding.badge.setVisibility(false)
                cartBinding.cartView.s()
                cartBinding.cartView.i(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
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
                val cleverTapApi = b_2.J(this@MainActivity)
                var inboxMessages: List<CTInboxMessage>? = cleverTapApi?.T()
                // With no CleverTap instance or no messages, the count becomes 0.
                if (!dataManager.isValidUser()) {
                    // Users who aren't valid only get the messages tagged as offers
                    inboxMessages = inboxMessages?.filter { it.d().optString("tag", "") == "offers" }
                }
                // The count is set on the main thread, although the messages are read on IO.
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
        // Both the enabled flag and a non-null API key are required; a missing credentials
        // response gives false.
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
        webViewSharedViewModel.isDialogShowing().value = false
        getWebViewFragment(this)?.dismissDialog()
    }

    // Clears focus and hides the keyboard when a touch ends outside the focused EditText
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            // Only the end of a touch is checked, so focus stays while a finger is still down or
            // moving.
            if (event.action == MotionEvent.ACTION_UP) {
                val view = currentFocus
                view?.let {
                    if (it is EditText) {
                        val outRect = Rect()
                        it.getGlobalVisibleRect(outRect)
                        // A touch inside the focused EditText keeps focus and the keyboard.
                        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            it.clearFocus()
                            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(it.windowToken, 0)
                        }
                    }
                }
            }
            // The event is still dispatched normally after any focus change.
            return super.dispatchTouchEvent(event)
        } catch (ex: Exception) {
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
            // On an exception the event is reported as not consumed, and only
            // IllegalStateException is logged.
            return false
        }
    }

    /**
     * Runs the file download on the UI thread
     */
    fun downloadFile(url: String, fileName: String, base64: String) {
        // Callers on any thread get the download started on the UI thread.
        runOnUiThread {
            downloadFileOnUiThread(this, url, base64, fileName)
        }
    }

    /**
     * API to set the new lottie file in the app
     */
    fun downloadNewLottieFile() {
        val lottieFileUrl = webViewSharedViewModel.newLottieFileUrl
        // An empty string means no download is pending.
        if (lottieFileUrl.isEmpty()) return // No URL provided

        // The URL is cleared before the download starts, so a second call finds it empty and does
        // not download the same file again.
        webViewSharedViewModel.newLottieFileUrl = "" // Clear the URL before downloading

        val fileName = getFileNameFromUrl(lottieFileUrl)
        CoroutineScope(Dispatchers.IO).launch {
            downloadNewLottieFileTask(lottieFileUrl, fileName, this@MainActivity)
        }
    }

    @l_2
    fun forcedLogout(forcedLogOut: ForcedLogOutEvent) {
        c_2.c().q(forcedLogOut)
        // Sign-out runs on the calling thread before the UI-thread part of the logout.
        signOut()
        runOnUiThread {
            forcedLogoutOnUiThread(this)
        }
    }

    fun getCurrentLocation(requestType: LocationRequestType) {
        // May be called from any thread; the location request itself always runs on the UI thread.
        runOnUiThread {
            getCurrentLocationOnUiThread(this, requestType)
        }
    }

    /**
     * API to return the current URL
     */
    fun getCurrentUrl(): String {
        // Gives an empty string when there is no web view fragment or no loaded URL.
        return getWebViewFragment(this)?.webViewInstance?.url
            ?: ""
    }

}
