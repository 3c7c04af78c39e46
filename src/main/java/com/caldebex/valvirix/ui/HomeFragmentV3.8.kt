package com.caldebex.valvirix.ui

import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.HomeBannerHealthStore
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MStarCartDetails
import com.obretia.valvirix.base.model.MStarCustomerDetails
import com.obretia.valvirix.base.model.MStarProductDetails
import com.obretia.valvirix.base.model.MstarBanner
import com.obretia.valvirix.base.model.PrimeContentHome
import viewmodel.HomeViewModel
import data.DiagnosticApiFailure
import data.HomeEventData
import utils.AppUtils
import helper.AppLogger
import helper.AppPreferences
import helper.DateUtils
import widget.SnackbarUtils
import adapter.ArticleAdapter
import adapter.BannerAdapter
import adapter.BannerClickAdapter
import adapter.CartActionAdapter
import adapter.CorporateActionAdapter
import adapter.ExtraLimitedDealAdapter
import adapter.HomeActionAdapter
import databinding.HomeFragmentBinding
import listener.HomeGridListener
import html.HtmlTextHelper
import helper.ProductNavigator
import com.CaldeBex.Valvirix.R

class HomeFragmentV3 : BaseViewModelFragment<HomeViewModel>(), HomeViewModel.HomeViewModelListener,
        PincodeSelectionPopupDialog.PincodeCallback, BannerAdapter.BaseViewListener, HomeGridListener,
        HomeActionAdapter.HomeActionListener, ArticleAdapter.ArticleListener,
        CartActionAdapter.CartActionListener, BannerClickAdapter.BannerClickListener,
        CorporateActionAdapter.CorporateActionListener {

    companion object

    private var consultationLinkType: String? = null

    private lateinit var mViewModel: HomeViewModel
    private lateinit var mBinding: HomeFragmentBinding
    private var mExtraLimitedTimeDealThreeAdapter: ExtraLimitedDealAdapter? = null
    private var mIsAllExtraLimitedThreeAdapterInitialized = false

    /**
     * Forwards diagnostic failures to the view model to handle.
     */
    private inner class FirstObserver : Observer<DiagnosticApiFailure> {
        override fun onChanged(failure: DiagnosticApiFailure) {
            mViewModel.handleFailure(failure)
        }
    }

    /**
     * Forwards home events to the view model to handle.
     */
    private inner class ViewModelObserver : Observer<HomeEventData> {
        override fun onChanged(homeEventData: HomeEventData) {
            mViewModel.handleEventData(homeEventData)
        }
    }

    override fun showExtraLimitedDealThree(template: MStarBasicResponseTemplateModel?, productHistory: MStarCartDetails?) {

        // Any exception while building this section hides it and logs the error rather than
        // leaving it half filled.
        try {
            onProgressHidden()
            template?.result?.run {
                // This return leaves the whole function, because run is inline. With no activity
                // or no products, the countdown and animation are skipped.
                if (activity == null || productDetailsList == null || productDetailsList.isEmpty()) {
                    mBinding.extraLimitedDealThreeLayout.visibility = View.GONE
                    return
                }

                mBinding.extraLimitedDealThreeContent.visibility = View.VISIBLE
                mBinding.extraLimitedDealThreeTitle.text = header
                if (viewAll.isEmpty()) {
                    mBinding.extraLimitedDealThreeViewAll.visibility = View.GONE
                } else {
                    mBinding.extraLimitedDealThreeViewAll.visibility = View.VISIBLE
                    mBinding.extraLimitedDealThreeViewAll.setOnClickListener {
                        onSectionThreeClick(it)
                    }
                }

                // Carry the quantities already in the cart over to the listed products
                productHistory?.takeUnless { it.lines.isNullOrEmpty() }?.run {
                    for (item in template.result.productDetailsList) {
                        // Both contains and indexOf rely on the product's equals against cart
                        // lines. indexOf takes the first match, so a duplicate cart line after it
                        // is ignored.
                        if (this.lines.contains(item)) {
                            // A cart line that is not MStarProductDetails throws here, and the
                            // catch below then hides the whole deal section.
                            val historyItem = this.lines[this.lines.indexOf(item)] as MStarProductDetails
                            item.cartQuantity = historyItem.cartQuantity
                        }
                    }
                }

                // The adapter is built once. After that, each response only swaps its products, so
                // the layout manager, adapter and scroll listener below are set up a single time.
                mExtraLimitedTimeDealThreeAdapter?.takeIf { mIsAllExtraLimitedThreeAdapterInitialized }
                        ?.run {
                            updateProducts(productDetailsList)
                        } ?: run {
                    mExtraLimitedTimeDealThreeAdapter = ExtraLimitedDealAdapter(productDetailsList, this@HomeFragmentV3).also {
                        mIsAllExtraLimitedThreeAdapterInitialized = true
                    }

                    mBinding.extraLimitedDealThreeList.layoutManager = createHorizontalLayoutManager()
                    (mBinding.extraLimitedDealThreeList.layoutManager
                            as LinearLayoutManager).run {
                        this.A2(0)
                    }
                    mBinding.extraLimitedDealThreeList.run {
                        adapter = mExtraLimitedTimeDealThreeAdapter
                        this.setNestedScrollingEnabled(false)
                        this.l(mViewModel.getScrollListener())
                    }
                }

                // This runs on every response, so the countdown and animation restart even when
                // only the products were updated.
                startDealCountdown(maxEndDiscountTime, resources.getString(R.string.text_deal_remaining))
                playSecondJsonAnimation(timerAnimation)
            } ?: kotlin.run {
                mBinding.extraLimitedDealThreeLayout.visibility = View.GONE
            }

        } catch (ex: Exception) {
            mBinding.extraLimitedDealThreeLayout.visibility = View.GONE
            AppLogger.getInstance().logException("setExtraLimitedDealThreeProductAdapter", ex.message, ex)
        }
    }

    override fun showHomeMstarBanners(template: MStarBasicResponseTemplateModel?) {
        // A detached fragment or a missing result hides the banner list instead of binding it.
        activity?.takeUnless { template?.result == null }
                ?.run {
                    val banner: List<MstarBanner>? = template?.result?.homeMstarBanner
                    if (!banner.isNullOrEmpty()) {
                        mBinding.primaryBannerList.visibility = View.VISIBLE
                        mBinding.primaryBannerList.layoutManager = createHorizontalLayoutManager()

                        val bannerAdapter: BannerAdapter = BannerAdapter(banner, "Primary Banners", this@HomeFragmentV3, false)
                        mBinding.primaryBannerList.adapter = bannerAdapter
                        AppUtils.setupBannerList(mBinding.primaryBannerList)
                        mBinding.primaryBannerList.H1()

                        ProductNavigator.getInstance().trackBannerImpressions(this, banner, "home_main", 1)

                    } else {
                        mBinding.primaryBannerList.visibility = View.GONE
                    }
                } ?: kotlin.run {
            mBinding.primaryBannerList.visibility = View.GONE
        }
    }
    override fun showMaxLimitMessage() {
        this.showMessage(getString(R.string.text_medicine_max_limit))
        onProgressHidden()
    }

    override fun onConsultationLinkReceived(linkType: String?) {
        // The link type is stored and the call made only when location is enabled. Otherwise the
        // previous link type stays.
        if (ensureLocationEnabled()){
            consultationLinkType = linkType
            mViewModel.initiateApiCall(3004)
        }
    }

    override fun showPrimeConfig(mConfigResponse: ConfigurationResponse) {

        if (activity == null)
            return
        // A null result from Gson falls through to the plan banner branch below.
        val customerDetails: MStarCustomerDetails? = Gson().fromJson(AppPreferences.getInstance(requireContext()).getCustomerDetails(), MStarCustomerDetails::class.java)

        // The member card needs all of these: the prime flag, an active membership and enabled
        // home content. Otherwise the plan banner is tried, and when its flag is off both layouts
        // are hidden.
        if (customerDetails != null && customerDetails.isPrime == true && AppUtils.isPrimeActive(customerDetails)
                && mConfigResponse.result?.configDetails?.primeContentHome?.enabled == true) {
            with(mBinding) {
                primeMemberLayout.visibility = View.VISIBLE
                primeConfigLayout.visibility = View.GONE
            }
            val primeContentHome: PrimeContentHome = mConfigResponse.result.configDetails.primeContentHome
            with(mBinding) {
                primeMemberTitle.text = primeContentHome.title
                // parseColor throws IllegalArgumentException unless it gets a #RRGGBB or #AARRGGBB
                // string or a known colour name.
                primeMemberTitle.setTextColor(Color.parseColor(primeContentHome.titleColour))

                // The stored time in "yyyy-MM-dd HH:mm:ss" is shown as day-month-year only.
                val validTillTime = DateUtils.getInstance().formatDate(customerDetails.primeValidTillTime, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy")

                primeMemberDescription.text = "${primeContentHome.description} $validTillTime"
                primeMemberCta.text = primeContentHome.ctaText
                primeMemberCta.setTextColor(Color.parseColor(primeContentHome.ctaTextColour))
                primeMemberCta.setOnClickListener { onPrimePlansClick(it) }
            }
        } else {
            if (mConfigResponse.result?.configDetails?.primeConfig?.homePageConfig?.isEnableFlag == true) {
                mBinding.primeConfigLayout.visibility = View.VISIBLE
                mBinding.primeMemberLayout.visibility = View.GONE
                mBinding.primeConfigTitle.text = if (mConfigResponse.result.configDetails.primeConfig.homePageConfig.titleText.isNullOrEmpty()) "" else mConfigResponse.result.configDetails.primeConfig.homePageConfig.titleText

                // Header text holds '|' separated points, shown as a bulleted list
                val headerContentPoints: List<String>? =
                        mConfigResponse.result.configDetails.primeConfig.homePageConfig.headerText?.takeUnless { it.isEmpty() }
                                ?.let {
                                    // For example, "A | B|C" gives the points "A ", " B" and "C",
                                    // and each point is trimmed when it is added.
                                    mConfigResponse.result.configDetails.primeConfig.homePageConfig.headerText.split("|")
                                }

                // With an empty or missing header, the header view keeps whatever text it already
                // had.
                if (!headerContentPoints.isNullOrEmpty()) {
                    var formatedHeaderContent = ""
                    var index = 0
                    headerContentPoints.forEach { primePoint ->
                        formatedHeaderContent += "&#8226; " + primePoint.trim()
                        // The double break goes only between points, so "A|B" becomes "&#8226;
                        // A<br/><br/>&#8226; B" with no trailing gap.
                        if (index != (headerContentPoints.size - 1)) {
                            formatedHeaderContent += "<br/><br/>"
                        }
                        index++
                    }

                    if (formatedHeaderContent.isNotEmpty())
                        mBinding.primeConfigHeader.text = HtmlTextHelper.fromHtml(formatedHeaderContent, Html.FROM_HTML_MODE_LEGACY)
                }

                mBinding.primeConfigDescription.text = if (mConfigResponse.result.configDetails.primeConfig.homePageConfig.description.isNullOrEmpty()) "" else mConfigResponse.result.configDetails.primeConfig.homePageConfig.description
                mBinding.primeConfigButton.text = if (mConfigResponse.result.configDetails.primeConfig.homePageConfig.buttonText.isNullOrEmpty()) "" else mConfigResponse.result.configDetails.primeConfig.homePageConfig.buttonText
                mBinding.primeConfigButton.setOnClickListener { onPrimeBannerClick(it) }
            } else {
                mBinding.primeConfigLayout.visibility = View.GONE
                mBinding.primeMemberLayout.visibility = View.GONE
            }
        }
    }

    override fun showMessage(message: String) {
        SnackbarUtils.showSnackbar(mBinding.rootLayout, activity, if (TextUtils.isEmpty(message)) "" else message)
    }

    override fun showHealthBanner(bannerModel: HomeBannerHealthStore) {
        if (activity != null) {
            mBinding.healthStoreBanner.visibility = View.VISIBLE
            mBinding.healthStoreHeader.text = bannerModel.header ?: ""
            mBinding.healthStoreSubHeader.text = bannerModel.subHeader ?: ""

            // The health banner is wrapped as an MstarBanner so its click takes the same
            // onBannerClick path as the other banners. A missing link type or URL becomes an empty
            // string.
            val clickAction = MstarBanner()
            clickAction.setLinktype(bannerModel.linkType ?: "")
            clickAction.setUrl(bannerModel.appUrl ?: "")
            mBinding.healthStoreBanner.setOnClickListener { onBannerClick(clickAction, it) }
        } else {
            mBinding.healthStoreBanner.visibility = View.GONE
        }
    }
}
