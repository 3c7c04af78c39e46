package com.caldebex.valvirix.screens.activity

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.android.installreferrer.api.InstallReferrerStateListener
import com.fynd.grimlock.network.StateData
import com.caldebex.valvirix.databinding.ActivityMainBinding
import com.caldebex.valvirix.helpers.integrity.IntegrityFragment
import com.caldebex.valvirix.helpers.integrity.PlayIntegrityEvent
import com.caldebex.valvirix.helpers.setVisibility
import com.caldebex.valvirix.screens.home.MainPagerTransformations
import com.sdk.application.cart.Address
import com.sdk.application.content.NavigationGetDetails
import com.sdk.common.Event
import dagger.hilt.android.AndroidEntryPoint
import io.branch.referral.BranchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class MainActivity : BaseActivity(), InstallReferrerStateListener {

    private var mainActivityBinding: ActivityMainBinding? = null

    private fun onNavigationDetails(stateData: StateData<Event<NavigationGetDetails>>) {
        // The splash is released on both success and error; only a LOADING state keeps it up.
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
        // The tabs are built on the main thread even if this callback arrives elsewhere.
        lifecycleScope.launch(Dispatchers.Main) {
            setUpNavigationTabs(navigationTransformation)
        }
    }

    private fun applyWindowInsets(
        view: View, insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val keyboardInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val nabBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        // postValue can be called from any thread; observers get the value later on the main
        // thread.
        mainActivityViewModel.isKeyBoardVisible().postValue(imeVisible)
        mainActivityViewModel.setImeInsetsPadding(keyboardInsets.bottom)
        mainActivityBinding?.toolbarLayout?.toolbar?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = systemBars.top
        }

        // Exactly one of margin and padding is non-zero. With the keyboard hidden the view sits
        // above the navigation bar; with it shown the margin is dropped and the padding equals the
        // keyboard height.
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

        // The insets are returned unconsumed so they still reach other views.
        return insets
    }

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
     * A null value counts as not pending; only an explicit false does.
     */
    private fun isSplashAnimationPending(): Boolean = mainActivityViewModel.splashAnimationReady.value == false

    private fun onAddGuestUserClicked(view: View) {
        // A signed-in user gets their addresses loaded; anyone else is asked for a pin code.
        if (dataManager.user != null) {
            showProgressDialog()
            mainActivityViewModel.getAddresses(isFromBnb = true)
            return
        }
        showPinCodePopup(isFromCityPinCodePopup = true)
    }

    private fun observeWebViewViewModelLiveData() {
        webViewSharedViewModel.getNavBarParams().observe(this) { params ->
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
                if (params.isHomePage) {
                    dataManager.saveHomeAppBarParam(params)
                }
                updateAppBarVisibility(params.hide)
                updateToolBarComponents(params)
            }
        }
        // Any wallet balance update also refreshes the cart count, off the main thread.
        mainActivityViewModel.walletBalanceLiveData.observe(this) {
            lifecycleScope.launch(Dispatchers.IO) {
                mainActivityViewModel.fetchCartCount()
            }
        }

        val activityData = intent?.extras
        if (activityData != null) {
            val callactivity = activityData.getString("from")
            if (callactivity != null) {
                setFirebaseCustomData()
                // Only arrival from sign-up or login fetches the wallet balance, which the
                // observer above then follows with a cart count refresh.
                if (callactivity == "sign_up" || callactivity == "login") {
                    mainActivityViewModel.getUserWalletBalance()
                }
            }
        }

    }

    private fun onRetryClicked(view: View?) {
        onRetry()
    }

    private fun onThemeApiException(showRetry: Boolean) {
        // Runs on the UI thread because views change and LiveData.setValue must be called on the
        // main thread.
        runOnUiThread {
            mainActivityBinding?.oopsRetry?.root?.let { root ->
                root.setVisibility(showRetry)
            }
            if (showRetry) {
                mainActivityBinding?.lottieView?.visibility = View.GONE
                // Marking the splash ready lets the retry view show instead of waiting on the
                // animation.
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
        // Example: "a=1&f.utm_campaign=spring" saves "spring". A pair only counts when its key
        // equals the name exactly and its value holds no further "=", and input with neither "&"
        // nor "=" saves nothing.
        if (nullOrBlankReferrerUrl.isNullOrEmpty() || !nullOrBlankReferrerUrl.contains("f.utm_campaign", ignoreCase = true)) {
            return
        }
        if (nullOrBlankReferrerUrl.contains("&", ignoreCase = true)) {
            nullOrBlankReferrerUrl.split("&").forEach {
                if (it.contains("f.utm_campaign", ignoreCase = true)) {
                    val data =
                        it.split("=")
                    if (data.isNotEmpty() && data.size == 2 && data[0].equals(
                            "f.utm_campaign", ignoreCase = true
                        )
                    ) {
                        // Each matching pair is passed on in order, so with duplicates the last
                        // call carries the final value.
                        dataManager.setReferralInstall(data[1])
                    }
                }
            }
        } else if (nullOrBlankReferrerUrl.contains("=", ignoreCase = true)) {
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

    private fun showIntegrityFragment(event: PlayIntegrityEvent?) {
        if (event != null) {
            val mIntegrityCheckFragment = IntegrityFragment(event.errorCode, dataManager)
            // The dialog cannot be dismissed by back press or an outside tap. A null event shows
            // nothing.
            mIntegrityCheckFragment.isCancelable = false
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(mIntegrityCheckFragment, "IntegrityFragment")
            transaction.commit()
        }
    }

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
                        // If the WebView shows another URL, the saved one is loaded instead of
                        // reloading the current page. A null saved URL becomes an empty string.
                        if (webView.url != lastUrl) {
                            webView.loadUrl(lastUrl)
                            // Both branches return early, skipping the toolbar and bottom bar
                            // restore below.
                            return
                        }
                        webViewFragment.lastURLHasAnyError = false
                        webView.reload()
                        return
                    }
                    webViewSharedViewModel.appBarParams.value?.let {
                        updateToolBarComponents(it)
                    }
                    webViewSharedViewModel.getNavBarParams().value?.let {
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

    private fun onRetry() {
        mainActivityBinding?.oopsRetry?.root?.visibility = View.GONE
        mainActivityBinding?.lottieView?.visibility = View.VISIBLE
        mainActivityBinding?.lottieView?.s()
        with(mainActivityViewModel) {
            // Only the requests whose failure flag is true are sent again.
            if (navigationExceptionLiveData.value == true) {
                fetchNavigationSchema()
            }
            if (themeApiExceptionLiveData.value == true) {
                getAppliedTheme()
            }
        }
    }

    private fun refreshDeliveryToolbarFromPrefs() {
        // A blank saved pin code leaves the delivery toolbar unchanged.
        if (dataManager.pinCode.isBlank()) {
            return
        }
        setCityAndPinCodeDetails(dataManager.city, dataManager.pinCode, deliveryPinAutofetched = null)
    }

    private fun selectTab(position: Int) {
        mainActivityBinding?.tabLayout?.let { tabLayout ->
            tabLayout.selectTab(tabLayout.getTabAt(position))
        }
    }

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

}
