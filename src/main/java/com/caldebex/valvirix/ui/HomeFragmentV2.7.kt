package com.caldebex.valvirix.ui

import android.graphics.Color
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import cf.AnalyticsManager
import cf.AppPreference
import cf.Tracker
import com.CaldeBex.Valvirix.R
import com.google.gson.Gson
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.HomeBannerHealthStore
import com.obretia.valvirix.base.model.MstarBanner
import df.SnackbarUtils
import ie.BannerAdapter
import ie.BrandProductAdapter
import ie.HomeCategoryAdapter
import ie.OfferAdapter
import ie.ProductCardAdapter
import bb.RefreshListener
import ke.FragmentHomeBinding
import pe.HomeViewModel

class HomeFragmentV2 : BaseViewModelFragment<HomeViewModel>(), HomeViewModel.HomeListener, BrandProductAdapter.BrandListener, ProductCardAdapter.Listener, HomeCategoryAdapter.Listener, PincodeSelectionPopupDialog.Listener, OfferAdapter.Listener, RefreshListener, BannerAdapter.Listener {

    private var isTimerCanceled: Boolean = false
    private lateinit var configurationResponse: ConfigurationResponse

    private lateinit var mPreference: AppPreference
    private lateinit var mBinding: FragmentHomeBinding
    private lateinit var mViewModel: HomeViewModel

    companion object

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main_menu, menu)
        setupOfferMenuItem(menu)

        val cartCount = AppPreference.get(activity).cartCount
        if (cartCount > 0) {
            // Items are looked up by position, not id, so reordering main_menu changes which item
            // gets the cart icon here and which item is hidden below.
            menu.getItem(2).icon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cart_grey_filled)
        } else {
            menu.getItem(2).icon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cart_grey)
        }
        val menuList: MenuItem = menu.getItem(1)
        val gson = Gson()
        // The menu is re-read from the stored config JSON on every rebuild, so a config saved
        // after the last fetch takes effect on the next invalidateOptionsMenu().
        val configResponse = gson.fromJson(mPreference.configJson, ConfigurationResponse::class.java)
        // Notifications stay hidden unless the stored config explicitly enables them; a missing
        // result or configDetails leaves this false.
        var isNotificationVisible = false
        if (configResponse != null) {
            if (configResponse.result != null) {
                if (configResponse.result.configDetails != null) {
                    isNotificationVisible = configResponse.result.configDetails.isNotificationsEnableAndroid
                }
            }
        }
        menuList.isVisible = isNotificationVisible
        super.onCreateOptionsMenu(menu, inflater)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        setHasOptionsMenu(true)
        mBinding = FragmentHomeBinding.inflate(inflater, container, false)
        val activity = activity as NavigationActivity?

        if (activity != null) {
            activity.setSupportActionBar(mBinding.toolbar)
        }
        // Must run here, before the menu is created, because onCreateOptionsMenu reads the
        // lateinit mPreference.
        initPreference()
        createViewModel()
        setLoading(false)
        return mBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)

        return when (item.itemId) {
            R.id.cart -> {
                Tracker.get().logEvent("VIEW CART", "")
                AnalyticsManager.get().track(activity, "Navigation", "Cart", "Home Page")
                openCart()
                true
            }
            R.id.notifications -> {
                Tracker.get().logEvent("VIEW NOTIFICATION", "")
                openNotifications()
                true
            }
            else -> false
        }
    }

    override fun onPause() {
        super.onPause()
        isTimerCanceled = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        // Denial is checked before the request code, so a denial for any request goes to
        // handlePermissionDenied.
        if (!checkGrantResults(grantResults)) {
            mViewModel.handlePermissionDenied()
            return
        }

        // Only request code 209 continues to the location settings check once granted.
        if (209 == requestCode) {
            checkLocationSettings()
        }
    }

    override fun onResume() {
        super.onResume()
        isTimerCanceled = false
        // Forces onCreateOptionsMenu to run again, so the cart icon reflects a cart count changed
        // while this screen was away.
        activity?.invalidateOptionsMenu()
        // The preference is re-initialised before fetchConfiguration so the fetch uses the current
        // instance.
        initPreference()
        mViewModel.fetchConfiguration(this, mPreference)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun showMessage(message: String) {
        // An empty message is passed through as an empty string, not suppressed.
        SnackbarUtils.show(mBinding.rootLayout, activity, if (message.isEmpty()) "" else message)
    }

    override fun showMaxLimitMessage() {
        showMessage(getString(R.string.text_medicine_max_limit))
        hideTopSection()
    }

    override fun showContent() {
        mBinding.contentLayout.visibility = View.VISIBLE
    }

    override fun setSwipeRefreshing(value: Boolean) {
        mBinding.swipeRefresh.isRefreshing = value
    }

    /**
     * set up home banner
     */
    override fun showHomeBanner(banner: HomeBannerHealthStore) {
        if (activity != null) {
            mBinding.bannerLayout.visibility = View.VISIBLE
            mBinding.bannerHeader.text = banner.header ?: ""
            mBinding.bannerSubHeader.text = banner.subHeader ?: ""
            val data = MstarBanner()
            // Missing banner fields become empty strings, so the click handler never receives null
            // link data.
            data.linktype = banner.linkType ?: ""
            data.url = banner.appUrl ?: ""
            mBinding.bannerLayout.setOnClickListener { onBannerClick(this, data, it) }
        } else {
            mBinding.bannerLayout.visibility = View.GONE
        }
        // A one-second fade on mainContent. The refresh spinner is stopped here because this marks
        // the end of a load.
        val fade = Fade()
        fade.duration = 1000
        fade.addTarget(mBinding.mainContent)
        TransitionManager.beginDelayedTransition(mBinding.rootLayout, fade)
        mBinding.swipeRefresh.isRefreshing = false
        mBinding.mainContent.visibility = View.VISIBLE
    }

    fun resolveDescriptionColor(): Int {
        // Throws if configurationResponse has not been assigned yet, because it is lateinit.
        // Color.parseColor rejects malformed strings, for example a value with no leading '#'.
        val descriptionColor = configurationResponse.result?.configDetails?.primeConfig?.firstMembershipConfig?.nonPrimeUser?.contentOnHomePage?.textColourDescription
        val color = if (!descriptionColor.isNullOrEmpty()) {
            Color.parseColor(descriptionColor)
        } else {
            // White is used when the config gives no description colour or an empty one.
            Color.WHITE
        }
        return color
    }

    fun resolveHeaderColor(): Int {
        val headerColor = configurationResponse.result?.configDetails?.primeConfig?.firstMembershipConfig?.nonPrimeUser?.contentOnHomePage?.textColourHeader
        val color = if (!headerColor.isNullOrEmpty()) {
            Color.parseColor(headerColor)
        } else {
            // Black is used when the config gives no header colour or an empty one.
            Color.BLACK
        }
        return color
    }

    override fun showReferEarn(mConfigResponse: ConfigurationResponse) {
        if (activity != null && mConfigResponse.result != null
                && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.referEarnEnableFlag) {
            mBinding.referEarnLayout.visibility = View.VISIBLE
            mBinding.referEarnButton.setOnClickListener { onReferEarnClick(this, it) }
        } else {
            mBinding.referEarnLayout.visibility = View.GONE
        }
    }

    override fun showPrimeHomeConfig(mConfigResponse: ConfigurationResponse) {
        if (activity != null && mConfigResponse.result != null
                && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.primeConfig != null
                && mConfigResponse.result.configDetails.primeConfig.homePageConfig != null && mConfigResponse.result.configDetails.primeConfig.homePageConfig.isEnableFlag) {
            mBinding.primeHomeLayout.visibility = View.VISIBLE
            val homePageConfig = mConfigResponse.result.configDetails.primeConfig.homePageConfig
            val titleText = homePageConfig.titleText
            mBinding.primeTitle.text = if (titleText.isNullOrEmpty()) "" else titleText
            val headerText = homePageConfig.headerText
            var listPoints: List<String>? = null
            if (!headerText.isNullOrEmpty()) {
                // Each '|' starts a new bullet, for example "Free delivery | Cashback" becomes
                // "&#8226; Free delivery<br/><br/>&#8226; Cashback".
                listPoints = headerText.toString().split("|")
            }
            if (!listPoints.isNullOrEmpty()) {
                var points: String = ""
                // Header points are shown as an HTML bullet list
                listPoints.forEachIndexed { i, s ->
                    points += "&#8226; ${s.trim()}"
                    if (i != listPoints.size - 1) {
                        points += "<br/><br/>"
                    }
                }
                // With an empty headerText this branch is skipped, so primeHeader keeps whatever
                // text it showed before.
                if (points.isNotEmpty()) {
                    mBinding.primeHeader.text = HtmlCompat.fromHtml(points, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
            val description = homePageConfig.description
            mBinding.primeDescription.text = if (description.isNullOrEmpty()) "" else description
            val buttonText = homePageConfig.buttonText
            mBinding.primeButton.text = if (buttonText.isNullOrEmpty()) "" else buttonText
            mBinding.primeButton.setOnClickListener { onExplorePlansClick(this, it) }
        } else {
            mBinding.primeHomeLayout.visibility = View.GONE
        }
    }
}
