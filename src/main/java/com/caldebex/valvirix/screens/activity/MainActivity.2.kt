package com.caldebex.valvirix.screens.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.android.installreferrer.api.InstallReferrerStateListener
import com.fynd.grimlock.network.StateData
import com.caldebex.valvirix.R
import com.caldebex.valvirix.application.ValvirixApplication
import com.caldebex.valvirix.data.network.models.NavigationModel
import com.caldebex.valvirix.databinding.ActivityMainBinding
import com.caldebex.valvirix.databinding.CustomBottomNavLayoutBinding
import com.caldebex.valvirix.grimlock.ViperSDK
import com.caldebex.valvirix.grimlock.fragments.helper.CleverTapAnalyticsHelper
import com.caldebex.valvirix.grimlock.helper.FirebaseAnalyticsHelper
import com.caldebex.valvirix.grimlock.helper.PersistentCookieStore
import com.caldebex.valvirix.grimlock.helper.ThemeFunctions
import com.caldebex.valvirix.grimlock.model.ForcedLogOutEvent
import com.caldebex.valvirix.grimlock.model.LocationRequestType
import com.caldebex.valvirix.grimlock.network.SdkClient
import com.caldebex.valvirix.helpers.NetworkUtils
import com.caldebex.valvirix.helpers.cleanUrlOrNull
import com.caldebex.valvirix.helpers.setVisibility
import com.caldebex.valvirix.screens.pdp.childs.WebViewFragment
import com.pluto.plugins.network.okhttp.PlutoOkhttpInterceptor
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.net.URI
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(),InstallReferrerStateListener{

    val mainActivityViewModel: MainActivityViewModel by viewModels()
    private var mainActivityBinding: ActivityMainBinding? = null
    private var navController: NavController? = null

    val webViewSharedViewModel: WebViewSharedViewModel by viewModels()
    private var cartBinding: CustomBottomNavLayoutBinding? = null

    private val backstackList = mutableListOf<Int>()

    private var pendingCleverTapAdsLoader: CleverTapDeepLinkAdsLoader? = null

    private fun handleLocationType(mainActivity: MainActivity, it: LocationRequestType) {
        // Progress is stopped before any branch, so every request type ends the spinner.
        mainActivity.stopProgress()
        when (it) {
            LocationRequestType.WEB_VIEW -> {
                // No location is passed, so the web page receives null latitude and longitude.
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

    private fun sendLocationToWeb(mainActivity: MainActivity, location: Location? = null) {
        getWebViewFragment(mainActivity)?.setLocation(
            location?.latitude,
            location?.longitude
        )
    }

    internal fun getLottieSplash(lottieUrl: String?) {
        if (!lottieUrl.isNullOrEmpty()) {
            val fileName = getFileNameFromUrl(lottieUrl)
            // The download is requested only when no file with that name exists in filesDir. A
            // null or empty URL is ignored.
            if (!lottieFileExists(fileName)) {
                webViewSharedViewModel.setNewLottieFileUrl(lottieUrl)
            }
        }
    }

    private fun lottieFileExists(fileName: String): Boolean {
        val file = File(ValvirixApplication.instance.filesDir, fileName)
        return file.exists()
    }

    private fun getPersistentCookieStore(): PersistentCookieStore {
        return PersistentCookieStore(ValvirixApplication.appInstance)
    }

    private fun getSelectedTabView(bottomNav: NavigationModel): View {
        val bindingView = CustomBottomNavLayoutBinding.inflate(LayoutInflater.from(this))
        bindingView.tabTextView.text = bottomNav.title
        if (bottomNav.title == "Cart") {
            // INVISIBLE keeps the icon's space in the layout while the cart view is shown.
            bindingView.tabImageView.visibility = View.INVISIBLE
            // The Cart tab's binding is kept so the badge can be updated later. Whichever Cart
            // view was inflated last receives the updates.
            cartBinding = bindingView
            updateCartCount(webViewSharedViewModel.updatedCartCount.value?.first ?: 0)
        } else {
            bindingView.badge.setVisibility(false)
            bindingView.cartView.setVisibility(false)
            bindingView.tabImageView.setVisibility(true)
        }
        ThemeFunctions.setBottomTabSelectedTheme(bindingView.tabTextView)
        if (!bottomNav.image.isNullOrEmpty()) {
            // A selected tab with sub-navigation shows the first sub item's image, and only tabs
            // without sub-navigation get the selected tint.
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
            // The default tint is applied only when sub_navigation is non-null and empty. A null
            // list gets no tint here.
            if (bottomNav.sub_navigation?.isEmpty() == true) ThemeFunctions.setBottomTabDefaultTheme(
                null,
                bindingView.tabImageView
            )
        } else {
            bindingView.tabImageView.background = null
            ThemeFunctions.setBottomTabDefaultTheme(null, null, bindingView.tabImageView)
        }
        return bindingView.root
    }

    /**
     * A 401 from any URL outside the authentication endpoint forces logout, so a failed login
     * attempt does not post ForcedLogOutEvent.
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
     * Returns the index of the first tab whose web_url or tag matches the URL without its query
     * and fragment, or -1 when nothing matches or navigation is not loaded yet.
     */
    private fun getUrlPositionInNavTab(url: String): Int {
        val bottomNavItems = mainActivityViewModel.bottomNavigationLiveData.value
        if (bottomNavItems != null) {
            bottomNavItems.forEachIndexed { index, navigationModel ->
                val entryUrlWithoutQuery = try {
                    val uri = URI(url)
                    URI(uri.scheme, uri.authority, uri.path, null, null).toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the URL cannot be parsed, the full string, query included, is matched
                    // instead.
                    url
                }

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


    private fun handleConfigs() {
        lifecycleScope.launch(ws.a1_2.b()) {
            handleConfigsBody()
        }
    }


    private fun handleNavigation(navigationModel: NavigationModel?) {
        // The last child of the first fragment is the screen currently shown.
        val childFragment =
            supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.lastOrNull()

        // When a WebViewFragment is already on top, its WebView loads the URL in place instead of
        // navigating to a new destination.
        if (childFragment is WebViewFragment) {
            startProgress()
            if (navigationModel != null) {
                val url = navigationModel.arguments.getString("web_url")
                url?.let { childFragment.webViewInstance?.loadUrl(it) }
            } else {
                childFragment.webViewInstance?.loadUrl("https://www.shop.example")
            }

        } else {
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
                // The default route has no tab model, so the tab bar is hidden.
                mainActivityBinding?.tabLayout?.setVisibility(false)
            }
        }
    }

    private fun hideBnb() {
        // Posted to the UI thread so callers on other threads can hide the tab bar.
        runOnUiThread {
            mainActivityBinding?.tabLayout?.visibility = View.GONE
        }
    }

    private fun hideProgressDialog() {
        stopProgress()
    }


    internal fun hideSlashAfterApiCallsCompleted() {
        val isDomainApiCallCompleted =
            mainActivityViewModel.domainTheme?.value?.status != StateData.DataStatus.LOADING
        val isNavigationApiCallCompleted =
            mainActivityViewModel.navigationLiveData?.value?.status != StateData.DataStatus.LOADING
        if (mainActivityViewModel.splashCompleted.value == true && isDomainApiCallCompleted && isNavigationApiCallCompleted) {
            val lottieView = mainActivityBinding?.lottieView
            // The visibility check makes the splash-completed analytics events fire once, even
            // though this method runs after each call finishes.
            if (lottieView != null && lottieView.visibility != View.GONE) {
                lottieView.visibility = View.GONE
                FirebaseAnalyticsHelper.firebaseSplashCompletedEvent(this)
                CleverTapAnalyticsHelper.splashCompleted(this)
            }
        }
        // A queued deep link waits until onboarding is done. It is cleared after loading so later
        // calls do not open it again.
        if (mainActivityViewModel.onBoardCompleted && mainActivityViewModel.queuedDeepLink.isNotEmpty()) {
            loadUrlOnTopFragment(mainActivityViewModel.queuedDeepLink)
            mainActivityViewModel.queuedDeepLink = ""
        }
        tryStartDeliveryLocationWhenReady()
    }

    private fun hideSoftInput() {
        try {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // With nothing focused, a new unattached View supplies the window token.
            val currentFocusedView = currentFocus ?: View(this)
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun onInAppUpdateResult(result: ActivityResult) {
        // A failed or cancelled update is only logged, and the app carries on.
        if (result.resultCode != Activity.RESULT_OK) {
            mu.a_2.a.h("ERROR").c("Update flow failed! Result code: %s", result.resultCode)
        }
    }


    private fun initSDK() {
        // The flag is reset before the client is initialised again.
        SdkClient.dataLoaderInitialized = false
        ViperSDK.apply {
            domain = "https://www.shop.example/api/"
            applicationContext = this@MainActivity
            userAgent = NetworkUtils.provideUserAgent(ValvirixApplication.appInstance)
            ValvirixApplication.instance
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
        mainActivityViewModel.appliedTheme

        mainActivityViewModel.fetchNavigationSchema()
    }



    internal fun initializeBottomTabs(bottomNavigation: ArrayList<NavigationModel>?) {
        bottomNavigation?.forEach {
            // Preloads each tab image and the first sub item's image, so the later loadFromCache
            // calls in the tab builders can find them.
            it.image?.let { image -> preloadImageToCache(this, image) }
            it.sub_navigation?.firstOrNull()?.image?.let { image -> preloadImageToCache(this, image) }
        }

        mainActivityViewModel.bottomNavigationItems = bottomNavigation
        mainActivityViewModel.switchFragment = true
        setUpTabLayout(bottomNavigation)
    }


    /** Resets the delivery location gate when onboarding is done but no saved address has an area code. */
    internal fun invalidateDeliveryLocationGateIfNoSavedAddress() {
        // The gate is left untouched until onboarding is complete.
        if (!dataManager.isOnBoardCompleted()) return
        // A blank area code counts as no saved address.
        val pin = dataManager.selectedAddress?.areaCode?.takeIf { it.isNotBlank() }
        if (pin == null) mainActivityViewModel.deliveryBootstrapGateInvoked = false
    }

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

}
