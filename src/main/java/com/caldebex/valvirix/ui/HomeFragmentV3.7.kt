package com.caldebex.valvirix.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.transition.Fade
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.CaldeBex.Valvirix.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.HomePageCategorySlide
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MStarCartDetails
import com.obretia.valvirix.base.model.MStarProductDetails
import com.obretia.valvirix.base.model.MstarBanner
import com.obretia.valvirix.base.model.MstarValvirixOffer
import com.obretia.valvirix.base.model.MstarWellnessSectionDetails
import ff.HomeViewModel
import hg.HomeEventData
import hg.UserDataResponse
import ib.e_2
import jf.AppUtils
import jf.CartManager
import of.ConfigHelper
import tf.AccountManager
import tf.AnalyticsTracker
import tf.AppLogger
import tf.AppPreferences
import x9.g_2
import xe.ArticleAdapter
import xe.BannerListener
import xe.CategoryAdapter
import xe.ConcernSlidesAdapter
import xe.ConsultationMenuAdapter
import xe.ExtraLimitedDealAdapter
import xe.HomeGridAdapter
import xe.OfferAdapter
import za.b_2
import ze.HomeFragmentBinding

class HomeFragmentV3 : BaseViewModelFragment<HomeViewModel>(), HomeViewModel.HomeViewModelListener,
    PincodeSelectionPopupDialog.PincodeCallback, HomeGridAdapter.HomeGridListener, b_2, ArticleAdapter.ArticleListener,
    CategoryAdapter.CartActionListener, BannerListener.BannerClickListener, ConsultationMenuAdapter.ConsultationMenuListener,
    ConcernSlidesAdapter.HomeSectionListener {
    private var isExtraTimerCanceled: Boolean = false
    private var isExtraTimerThreeCanceled: Boolean = false
    private lateinit var mPreference: AppPreferences
    private lateinit var mViewModel: HomeViewModel
    private lateinit var mBinding: HomeFragmentBinding
    private var isTimerCanceled = false

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var appUpdateInfoTask: e_2<AppUpdateInfo>


    companion object

    /**
     * The model is also kept in mViewModel. ViewModelProvider returns the same instance for this
     * owner, so calling this again does not create a second model.
     */
    override fun createViewModel(): HomeViewModel? {
        val viewModelFactory = HomeViewModelFactory(requireActivity().application, this)
        val viewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
        mViewModel = viewModel
        return viewModel
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        mBinding = HomeFragmentBinding.inflate(inflater, container, false)
        (activity as NavigationActivity?)?.setSupportActionBar(mBinding.toolbar)
        initPreference()
        createViewModel()
        onPincodeUpdated(false)
        return mBinding.root
    }

    fun initPreference() {
        mPreference = AppPreferences.getInstance(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
        appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateManager.a(this)
        fusedLocationClient = g_2.a(requireActivity())
        // Store an empty user record when none is saved yet
        if (TextUtils.isEmpty(mPreference.getUserData())) {
            val result = UserDataResponse()
            mPreference.setUserData(Gson().toJson(result))
        }
        setupClickListeners()
    }

    private inner class ViewModelObserver : Observer<HomeEventData?> {
        override fun onChanged(event: HomeEventData?) {
            mViewModel.onEvent(event)
        }
    }

    override fun onCancelled() {
        mBinding.cancelledLayout.setVisibility(View.VISIBLE)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main_menu, menu)
        setupOfferMenuItem(menu)
        // Menu items are looked up by position: index 2 must be the cart and index 1 the
        // notifications item in main_menu. Reordering that menu changes which icon is swapped or
        // hidden.
        if (AppPreferences.getInstance(activity).getCartCount() > 0) menu.getItem(2)
            .setIcon(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cart_grey_filled))
        else menu.getItem(2)
            .setIcon(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cart_grey))
        val menuNotifications = menu.getItem(1)
        // Notifications stay hidden unless the stored configuration has a result with
        // configDetails and the Android flag set.
        var isNotificationsEnable = false
        val response = Gson().fromJson(mPreference.getConfiguration(), ConfigurationResponse::class.java)
        if (response?.result != null) {
            if (response.result.configDetails != null) {
                isNotificationsEnable =
                    response.result.configDetails.isNotificationsEnableAndroid
            }
        }
        menuNotifications.isVisible = isNotificationsEnable
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.cart -> {
                AccountManager.getInstance().logEvent("VIEW CART", "")
                AnalyticsTracker.getInstance().trackEvent(activity, "Navigation", "Cart", "Home Page")
                // Only an existing CartManager is replaced with a new one. When none exists, none
                // is created here.
                if (CartManager.getInstance() != null) {
                    CartManager.setInstance(CartManager())
                }
                openMStarCart()
            }

            R.id.notifications -> {
                AccountManager.getInstance().logEvent("VIEW NOTIFICATION", "")
                openNotifications()
            }

            else -> return false
        }
        return true
    }


    override fun requireNavigationContext(): Context = activity as NavigationActivity


    override fun onPause() {
        super.onPause()
        // These flags are the only stop signal the countdowns get while the fragment is paused.
        // onResume clears them again.
        isTimerCanceled = true
        isExtraTimerCanceled = true
        isExtraTimerThreeCanceled = true

    }


    override fun onResume() {
        super.onResume()
        if (CartManager.getInstance() != null)
            CartManager.setInstance(CartManager())
        isTimerCanceled = false
        isExtraTimerCanceled = false
        isExtraTimerThreeCanceled = false
        resetExtraSections()
        // Rebuilding the menu reruns onCreateOptionsMenu, so the cart icon reflects the current
        // cart count after returning.
        activity?.invalidateOptionsMenu()
        initPreference()
        setValvirixLogo()
        onPincodeUpdated(false)
        // Home data is reloaded on every resume, not only on first creation.
        mViewModel.loadHomeData(this, mPreference)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray,
    ) {
        // Any denied permission reports a denial, whatever the request code. A full grant only
        // acts for code 209.
        if (allPermissionsGranted(grantResults)) {
            when (requestCode) {
                209 -> {
                    checkLocationSettings()
                }
            }
        } else {
            mViewModel.onPermissionDenied()
        }
    }


    /**
     * Turns the offer list's horizontal scroll distance into a position on offerPager. Every 210
     * px counts as one step, so 450 px accumulated gives position 2.
     */
    private class PaymentScrollListener(private val model: MStarBasicResponseTemplateModel, private val fragmentData: HomeFragmentV3) :
        RecyclerView.OnScrollListener() {

        var scrollDx = 0
        var framedData: ArrayList<MstarValvirixOffer> = arrayListOf()
        var dataSet = model.result.offerList
            get() {
                var newList = ArrayList<MstarValvirixOffer>()
                for (i in 1..(Integer.MAX_VALUE / field.size)) {
                    newList.addAll(field)
                }
                framedData = newList
                return framedData
            }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollDx += dx
            // Integer division drops the remainder, so the pager only moves once a full 210 px
            // step has been scrolled.
            var positionValue = (scrollDx / 210)
            if (positionValue % (dataSet.size) == 0) {
                scrollDx = 0
            } else {
                var curentPosition = positionValue % dataSet.size
                fragmentData.mBinding.offerPager.currentItem = curentPosition
            }

        }

    }

    override fun setOffers(
        model: MStarBasicResponseTemplateModel?,
        mConfigResponse: ConfigurationResponse,
    ) {
        // The offer row shows only when the gateway offers flag is on and the offer list is
        // non-empty. Any missing config or result hides it.
        if (activity != null && mConfigResponse.result != null && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.gatewayOffersActiveFlag && model?.result != null && model?.result?.offerList != null && model.result.offerList.isNotEmpty()) {
            mBinding.offerList.visibility = View.VISIBLE
            mBinding.offerList.layoutManager = createHorizontalLayoutManager()
            mBinding.offerList.adapter =
                OfferAdapter(activity, model.result.offerList)
            // Each call adds another scroll listener to the same list.
            mBinding.offerList.l(PaymentScrollListener(model, this));
        } else {
            mBinding.offerList.visibility = View.GONE
        }
    }

    override fun setMStarLimitedDealBanner(model: MStarBasicResponseTemplateModel?) {
        try {
            if (activity != null && model?.result != null) {
                val dealProducts = model.result
                // The banner needs a positive scroll time and at least one banner. Every other
                // path, including an exception, hides the layout.
                if (dealProducts.bannerScrollTime > 0 && dealProducts.bannerList != null && dealProducts.bannerList.isNotEmpty()) {
                    mBinding.limitedDealBannerLayout.setVisibility(View.VISIBLE)
                    mBinding.searchView.setHint(dealProducts.serachHintText)
                    mBinding.bannerSlider.setBannerList(
                        dealProducts.bannerList,
                        this,
                        dealProducts.bannerScrollTime,
                        false
                    )
                    mBinding.bannerSlider.setIndicatorLayout(
                        mBinding.bannerIndicator,
                        dealProducts.bannerList.size,
                        0
                    )
                    // Returning early keeps the layout visible. The fall-through below is the hide
                    // path.
                    return
                }
            }
            mBinding.limitedDealBannerLayout.setVisibility(View.GONE)
        } catch (e1: Exception) {
            mBinding.limitedDealBannerLayout.setVisibility(View.GONE)
            AppLogger.getInstance().logException("setMStarLimitedDealBanner", e1.message, e1)
        }
    }

    override fun setMStarHomePageCategoryList(model: MStarBasicResponseTemplateModel?) {
        if (activity != null && model != null && model.result != null && model.result.categoryList != null && model.result.categoryList.isNotEmpty()) {
            mBinding.categoryLayout.visibility = View.VISIBLE
            val categoryAdapter =
                of.CategoryAdapter(
                    model.result.categoryList,
                    AppPreferences.getInstance(requireContext()).getCategoryImageUrl()
                )
            mBinding.categoryList.layoutManager = createHorizontalLayoutManager()
            mBinding.categoryList.adapter = categoryAdapter
        } else {
            mBinding.categoryLayout.visibility = View.GONE
        }
    }

    override fun onCategorySlideClick(healthStoreCategorySlide: HomePageCategorySlide) {
        val banner = MstarBanner()
        AccountManager.getInstance().logEvent("VIEW CATEGORY", healthStoreCategorySlide.title)
        banner.setBannerTitle(healthStoreCategorySlide.title)
        banner.setLinktype(healthStoreCategorySlide.type)
        banner.setUrl(healthStoreCategorySlide.url)
        AppUtils.openBanner(requireContext(), banner, activity)
    }

    override fun showHomeContent() {
        val fade: Fade = Fade()
        fade.duration = 1000;
        fade.addTarget(mBinding.homeContent)
        // The transition has to be started before the visibility change below, otherwise the
        // content appears without the 1000 ms fade.
        TransitionManager.beginDelayedTransition(mBinding.homeContainer, fade)
        // Stops the pull-to-refresh spinner once content is shown.
        mBinding.swipeRefresh.setRefreshing(false)
        mBinding.homeContent.visibility = View.VISIBLE
    }

    override fun setArticles(
        model: MStarBasicResponseTemplateModel?,
        mConfigResponse: ConfigurationResponse,
    ) {
        if (activity != null && mConfigResponse.result != null && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.featuredArticleFlag && model != null && model.result != null && model.result.articleList != null && model.result.articleList.isNotEmpty()) {
            mBinding.articleList.visibility = View.VISIBLE
            val wellnessSectionDetails = MstarWellnessSectionDetails()
            wellnessSectionDetails.secType = "beautyarticles"
            wellnessSectionDetails.viewAll = ConfigHelper.getInstance().getString("Health_Library_Url")
            wellnessSectionDetails.bgColor = "#ef4281"
            wellnessSectionDetails.designType = "horizontal"
            wellnessSectionDetails.headerTextColor = model.result.headerTextColor
            // This overwrites header on the shared response model, so later readers of
            // model.result see newHeader.
            model.result.header = model.result.newHeader
            wellnessSectionDetails.articleResponse = model.result

            val articleAdapter =
                ArticleAdapter(listOf(wellnessSectionDetails), this)
            mBinding.articleList.layoutManager =
                LinearLayoutManager(activity)
            mBinding.articleList.adapter = articleAdapter
        } else {
            mBinding.articleList.visibility = View.GONE
        }
    }

    override fun openProductListing(productDetails: MStarProductDetails, type: String) {
        val productListing = ProductList::class.java
        val categoryProductListing =
            CategoryActivity::class.java
        // Type matching ignores case. An empty or unrecognised type starts nothing.
        if (!TextUtils.isEmpty(type) && "CATEGORY".equals(
                type,
                ignoreCase = true
            )
        ) {
            val intent = Intent(
                activity,
                if (productDetails.level == 1) categoryProductListing else productListing
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("CATEGORY_ID", productDetails.id)
            intent.putExtra("CATEGORY_NAME", productDetails.name)
            startActivity(intent)
        } else if (!TextUtils.isEmpty(type) && "MANUFACTURER".equals(
                type,
                ignoreCase = true
            )
        ) {
            val intent = Intent(
                activity,
                productListing
            )
            intent.putExtra("MANUFACTURER_ID", productDetails.id)
            intent.putExtra("MANUFACTURER_NAME", productDetails.name)
            startActivity(intent)
        } else if (!TextUtils.isEmpty(type) && "BRAND".equals(type, ignoreCase = true)) {
            val iBrand = Intent(activity, productListing)
            iBrand.putExtra(
                "BRAND_URL",
                if (!TextUtils.isEmpty(productDetails.url)) productDetails.url else ""
            )
            iBrand.putExtra(
                "BRAND_NAME",
                if (!TextUtils.isEmpty(productDetails.name)) productDetails.name else ""
            )
            iBrand.putExtra("IS_FOR_BRAND_URL", "url")
            startActivity(iBrand)
        }
    }

    override fun setLimitedDealProducts(
        dealProducts: MStarBasicResponseTemplateModel?,
        cartDetails: MStarCartDetails?,
    ) {
        try {
            if (activity != null && dealProducts?.result != null && dealProducts.result.productDetailsList != null && !dealProducts.result.productDetailsList.isEmpty()) {
                mBinding.limitedDealLayout.visibility = View.VISIBLE
                mBinding.limitedDealTitle.text = dealProducts.result.header
                // viewAll is read without a null check. A null value ends in the catch block,
                // which hides the section.
                if (dealProducts.result.viewAll.isEmpty()) {
                    mBinding.limitedDealViewAll.setVisibility(View.GONE)
                } else {
                    mBinding.limitedDealViewAll.visibility = View.VISIBLE
                    mBinding.limitedDealViewAll.setOnClickListener { view1: View -> onSectionOneClick(view1) }
                }
                var temp: MutableList<*>? = null
                if (cartDetails != null) {
                    temp = cartDetails.lines
                    if (temp != null && !temp.isEmpty()) {
                        // Copy the cart quantities onto the deal products already in the cart
                        for (product in dealProducts.result.productDetailsList) {
                            // Matching uses equals of MStarProductDetails through contains and
                            // indexOf. For example, a cart line equal to a deal product with
                            // cartQuantity 3 makes that deal product show 3.
                            if (temp.contains(product)) {
                                val prod = temp[temp.indexOf(product)] as MStarProductDetails?
                                product.cartQuantity = prod!!.cartQuantity
                            }
                        }
                    }
                }
                val extraLimitedDealAdapter =
                    ExtraLimitedDealAdapter(
                        dealProducts.result.productDetailsList,
                        this
                    )
                mBinding.limitedDealList.layoutManager = createHorizontalLayoutManager()
                mBinding.limitedDealList.adapter = extraLimitedDealAdapter
                mBinding.limitedDealList.isNestedScrollingEnabled = false
                // The countdown runs from maxEndDiscountTime and honours the pause flags cleared
                // in onResume.
                startFlashCountdown(dealProducts.result.maxEndDiscountTime, resources.getString(R.string.text_deal_remaining))
                playLottieAnimation(dealProducts.result.timerAnimation)
            } else {
                mBinding.limitedDealLayout.visibility = View.GONE
            }
        } catch (e1: Exception) {
            // Any failure while building the section hides it completely, so a partly filled deal
            // row is never left on screen.
            mBinding.limitedDealLayout.visibility = View.GONE
            AppLogger.getInstance().logException("setLimitedDealProductAdapter", e1.message, e1)
        }
    }

}
