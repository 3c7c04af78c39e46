package com.caldebex.valvirix.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MStarCartDetails
import com.obretia.valvirix.base.model.MStarProductDetails
import com.obretia.valvirix.base.model.MstarBanner
import viewmodel.HomeViewModelV3
import viewmodel.ProductUpdateCallback
import model.DiagnosticApiFailure
import model.HomeEventData
import utils.AppUtils
import utils.CommonUtils
import adapter.ArticleAdapter
import adapter.BannerListener
import adapter.CategoryAdapter
import adapter.ConcernSlidesAdapter
import adapter.ConsultationMenuAdapter
import adapter.ExtraLimitedDealAdapter
import adapter.HomeGridAdapter
import listener.HomeActionListener
import databinding.HomeFragmentBinding
import analytics.AnalyticsTracker
import analytics.AppLogger
import com.CaldeBex.Valvirix.R

/**
 * The fragment implements these callback interfaces so it can pass itself as the listener to the
 * adapters and dialogs it creates.
 */
class HomeFragmentV3 : BaseViewModelFragment<HomeViewModelV3>(), HomeViewModelV3.HomeViewModelListener,
    PincodeSelectionPopupDialog.PincodeCallback, HomeGridAdapter.HomeGridListener,
    HomeActionListener, ArticleAdapter.ArticleListener, CategoryAdapter.CartActionListener,
    BannerListener.BannerClickListener, ConsultationMenuAdapter.ConsultationMenuListener, ConcernSlidesAdapter.HomeSectionListener {

    companion object

    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var mBinding: HomeFragmentBinding
    private lateinit var mViewModel: HomeViewModelV3
    private lateinit var mExtraLimitedTimeDealAdapter: ExtraLimitedDealAdapter
    private var mListener: ProductUpdateCallback? = null
    private var mIsAllExtraLimitedAdapterInitialized = false

    override fun showEmergencyMessage(mConfigResponse: ConfigurationResponse) {
        //showing the emergency message view
        if (mConfigResponse.result?.configDetails?.isEmergencyMessageHomeEnabled == true) {
            mBinding.emergencyMessageLayout.visibility = View.VISIBLE
            mBinding.emergencyTitle.text = mConfigResponse.result?.configDetails?.emergencyHomeTitle
                    ?: ""
            mBinding.emergencyContent.text = mConfigResponse.result?.configDetails?.emergencyHomeContent
                    ?: ""
        } else mBinding.emergencyMessageLayout.visibility = View.GONE
    }

    override fun createViewModel(): HomeViewModelV3 {
        // The view model is scoped to this fragment, but both observers use the host activity as
        // lifecycle owner. The host must be a NavigationActivity, or the cast throws.
        mViewModel = ViewModelProvider(this)[HomeViewModelV3::class.java]
        //observer for diagnosis apifailure
        mViewModel.diagnosticApiFailureLiveData().observe(activity as NavigationActivity, FirstObserver())
        //observer for viewmodel events
        mViewModel.homeEventLiveData().observe(activity as NavigationActivity, ViewModelObserver())
        return mViewModel
    }

    override fun onAddToCart(updatedProduct: MStarProductDetails, position: Int, callback: ProductUpdateCallback) {
        // The callback is kept so the cart result can be reported back. Each add or remove
        // replaces it, so only the latest caller is held.
        mListener = callback
        mViewModel.addToCart(updatedProduct, position)
    }

    override fun onBannerClick(banner: MstarBanner) {
        AppUtils.navigateToBanner(activity, banner, activity)
    }

    override fun onProductClick(productCode: Int) {
        val intent = Intent(activity, ProductDetail::class.java)
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode)
        startActivity(intent)
    }

    override fun setPromotionBanners(model: MStarBasicResponseTemplateModel?) {
        // A detached fragment or any missing level of the response hides the list rather than
        // showing it empty.
        if (activity == null || model == null || model.result == null || model.result.promotionBanners == null
                || model.result.promotionBanners.productDetails.isNullOrEmpty()) {
            mBinding.promotionBannerList.visibility = View.GONE
        } else {
            mBinding.promotionBannerList.visibility = View.VISIBLE
            // A blank section type falls back to "minibanner". A non-empty type is kept as it is.
            model.result.promotionBanners.secType = if (model.result.promotionBanners.secType.isNullOrEmpty()) "minibanner"
            else model.result.promotionBanners.secType
            // The section object itself is changed, so the tracking flag and event names travel
            // with it into the adapter.
            model.result.promotionBanners.setEnableTracking(true)
            model.result.promotionBanners.promotionalEvent = "home_trending"
            model.result.promotionBanners.onClickEvent = "Secondary Banner"
            mBinding.promotionBannerList.layoutManager = LinearLayoutManager(activity)
            // The adapter gets a one-item list holding the whole promotion section.
            val promotionAdapter = ArticleAdapter(listOf(model.result.promotionBanners), this)
            mBinding.promotionBannerList.adapter = promotionAdapter
        }
    }

    override fun onRemoveFromCart(updatedProduct: MStarProductDetails, position: Int, callback: ProductUpdateCallback) {
        mListener = callback
        mViewModel.removeFromCart(updatedProduct, position)
    }

    override fun setExtraLimitedDealProductAdapter(model: MStarBasicResponseTemplateModel?, details: MStarCartDetails?) {
        try {
            // Progress is hidden first so it clears even when the section ends up hidden or an
            // exception is caught.
            onProgressHidden()
            if (activity == null || model == null || model.result == null || model.result.productDetailsList == null
                    || model.result.productDetailsList.isEmpty()) {
                mBinding.limitedDealLayout.visibility = View.GONE
            } else {
                mBinding.limitedDealLayout.visibility = View.VISIBLE
                mBinding.limitedDealTitle.text = model.result.header

                // hide the view all link when it is empty
                if (model.result.viewAll.isEmpty()) mBinding.limitedDealViewAll.visibility = View.GONE else {
                    mBinding.limitedDealViewAll.visibility = View.VISIBLE
                    mBinding.limitedDealViewAll.setOnClickListener {
                        onSectionTwoClick(this, it)
                    }
                }
                // Cart quantities are copied onto the products that match a cart line, so the deal
                // list shows what is already in the cart. Matching uses contains and indexOf, so
                // it rests on the products' equals, and with duplicate lines the first match wins.
                if (details?.lines != null && details.lines.isNotEmpty()) {
                    for (product in model.result.productDetailsList) {
                        if (details.lines.contains(product)) {
                            product.cartQuantity = details.lines[details.lines.indexOf(product)].cartQuantity
                        }
                    }
                }
                // The adapter is built once. Later calls only swap its list, so the layout
                // manager, adapter and scroll listener are never attached a second time.
                if (this::mExtraLimitedTimeDealAdapter.isInitialized && mIsAllExtraLimitedAdapterInitialized) mExtraLimitedTimeDealAdapter
                        .updateList(model.result.productDetailsList) else {
                    mExtraLimitedTimeDealAdapter = ExtraLimitedDealAdapter(model.result.productDetailsList, this)
                    mIsAllExtraLimitedAdapterInitialized = true
                    mBinding.limitedDealList.layoutManager = createHorizontalLayoutManager()
                    (mBinding.limitedDealList.layoutManager as LinearLayoutManager).A2(0)
                    mBinding.limitedDealList.adapter = mExtraLimitedTimeDealAdapter
                    mBinding.limitedDealList.setNestedScrollingEnabled(false)
                    mBinding.limitedDealList.l(mViewModel.scrollListener())
                }
                // The countdown and animation restart on every call, including calls that only
                // update the list.
                startOfferCountdown(model.result.maxEndDiscountTime, resources.getString(R.string.text_deal_remaining))
                playJsonAnimation(model.result.timerAnimation)
            }
        } catch (e: Exception) {
            mBinding.limitedDealLayout.visibility = View.GONE
            AppLogger.getInstance().logException("setExtraLimitedDealProductAdapter", e.message, e)
        }
    }

    override fun onInstallStateUpdate(state: InstallState) {
        // Any status other than these three is ignored.
        when (state.d()) {
            InstallStatus.DOWNLOADING -> showUpdateProgress()
            InstallStatus.INSTALLED -> appUpdateManager.d(this)
            InstallStatus.DOWNLOADED -> appUpdateManager.b()
        }
    }

    override fun setReferEarnSection(mConfigResponse: ConfigurationResponse) {
        // A missing config hides the section, and so does an explicit false flag. A null flag with
        // config present still shows it.
        if (activity == null
                || mConfigResponse.result?.configDetails?.referEarnEnableFlag == false
                || mConfigResponse.result?.configDetails == null) {
            mBinding.referEarnLayout.visibility = View.GONE
        } else {
            mBinding.referEarnLayout.visibility = View.VISIBLE
            mBinding.referEarnButton.setOnClickListener {
                onReferEarnClick(this, it)
            }
        }
    }

    //this method is used to show the concern section in homepage
    override fun setConcernSection(mConfigResponse: ConfigurationResponse) {
        // hiding concern section when it is disabled or has no slides
        if (activity == null || mConfigResponse.result?.configDetails?.concernConfigs == null
                || !mConfigResponse.result?.configDetails?.concernConfigs?.isEnableFlag!! || mConfigResponse.result?.configDetails?.concernConfigs?.slidesList.isNullOrEmpty()) {
            mBinding.concernLayout.visibility = View.GONE
            mBinding.concernDivider.visibility = View.GONE
            // The diagnosis section is shown in both branches, whether or not the concern section
            // is visible.
            showDiagnosisSection(mConfigResponse)
        } else {
            mBinding.concernLayout.visibility = View.VISIBLE
            mBinding.concernDivider.visibility = View.VISIBLE
            // A missing or empty title shows as empty text.
            mBinding.concernTitle.text = if (mConfigResponse.result?.configDetails?.concernConfigs?.title1.isNullOrEmpty()) "" else mConfigResponse.result?.configDetails?.concernConfigs?.title1
            mBinding.concernList.layoutManager = createHorizontalLayoutManager()
            val concernAdapter = BannerListener(activity, mConfigResponse.result?.configDetails?.concernConfigs?.slidesList, true, false, this)
            mBinding.concernList.adapter = concernAdapter
            mBinding.concernViewAll.setOnClickListener {
                onOfferIconClicked(this, it)
            }
            showDiagnosisSection(mConfigResponse)
        }
    }

    override fun onCurrentLocationClick() {
        if (hasLocationPermission()) {
            checkLocationSettings()
        } else {
            requestLocationPermission()
        }
    }

    private fun openSearch(view: View?) {
        // Only the "Search" and "Medicine" tags are tracked, each under its own category. Any
        // other tag, or no tag, still opens search.
        if (view?.tag != null && !TextUtils.isEmpty(view.tag.toString())) {
            if (view.tag.toString() == "Search") {
                AnalyticsTracker.getInstance().trackEvent(activity, "Navigation", view.tag.toString(), "Home Page")
            } else if (view.tag.toString() == "Medicine") {
                AnalyticsTracker.getInstance().trackEvent(activity, "Category", view.tag.toString(), "Home Page")
            }
        }
        // The search flag is cleared on every launch from here, whatever the tag.
        CommonUtils.setSearchFlag(false)
        val intent = Intent(activity, SearchActivity::class.java)
        intent.putExtra("IS_FROM_HOME_SCREEN", true)
        startActivity(intent)
    }

    private fun openPrescriptionUpload() {
        AnalyticsTracker.getInstance().trackEvent(activity, "Navigation 2",
                "Upload Prescription", "Home Page")
        val intent = Intent(activity, M2AttachPrescriptionActivity::class.java)
        startActivity(intent)
    }

    /**
     * Hides the update and later buttons while the download runs, so neither can be pressed
     * mid-download.
     */
    private fun showUpdateProgress() {
        mBinding.updateProgressLayout.visibility = View.VISIBLE
        mBinding.updateProgressBar.visibility = View.VISIBLE
        mBinding.updateButton.visibility = View.GONE
        mBinding.updateLaterButton.visibility = View.GONE
    }

    /**
     * Every value, null included, is passed straight to the view model.
     */
    private inner class FirstObserver : Observer<DiagnosticApiFailure> {
        override fun onChanged(diagnosticApiFailure: DiagnosticApiFailure?) {
            mViewModel.onDiagnosticApiFailure(diagnosticApiFailure)
        }
    }

    /**
     * Every event, null included, is passed straight to the view model.
     */
    private inner class ViewModelObserver : Observer<HomeEventData> {
        override fun onChanged(homeEventData: HomeEventData?) {
            mViewModel.onHomeEvent(homeEventData)
        }
    }
}
