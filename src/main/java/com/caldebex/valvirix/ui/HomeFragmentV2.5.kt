package com.caldebex.valvirix.ui

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import bb.ClickListener
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.HomePageCategorySlide
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MStarProductDetails
import com.obretia.valvirix.base.model.MstarBanner
import cf.AnalyticsManager
import ie.BrandProductAdapter
import ie.BuyAgainAdapter
import ie.HomeCategoryAdapter
import ie.OfferAdapter
import ie.PromotionBannerAdapter
import ie.ReferEarnAdapter
import ke.FragmentHomeBinding
import pe.HomeViewModel
import pe.ProductSelectionListener
import te.MembershipUtils
import te.StringUtils

/**
 * Home screen fragment. It takes view-model callbacks and click events from the home adapters and
 * turns them into section visibility changes or navigation to other screens.
 */
class HomeFragmentV2 : BaseViewModelFragment<HomeViewModel>(), HomeViewModel.HomeViewListener,
    BrandProductAdapter.ClickListener, PromotionBannerAdapter.ClickListener,
    HomeCategoryAdapter.ClickListener, PincodeSelectionPopupDialog.PincodeListener,
    BuyAgainAdapter.ProductActionListener, ClickListener, ReferEarnAdapter.ClickListener {

    private lateinit var mViewModel: HomeViewModel
    private lateinit var mBinding: FragmentHomeBinding
    /**
     * Each add or remove-to-cart call replaces this with its own callback, so only the latest
     * caller's listener is held.
     */
    private var mListener: ProductSelectionListener? = null
    private lateinit var configurationResponse: ConfigurationResponse

    companion object

    /**
     * Only "CATEGORY", "MANUFACTURER" and "BRAND" open a screen, matched case-insensitively; an
     * empty or any other type does nothing.
     */
    override fun openProductListing(details: MStarProductDetails, type: String) {
        val intent: Intent?
        if (!TextUtils.isEmpty(type) && "CATEGORY".equals(type, ignoreCase = true)) {
            // Level-1 categories open CategoryActivity; every other level goes straight to
            // ProductList.
            intent = Intent(
                activity, if (details.level == 1) CategoryActivity::class.java else ProductList::class.java
            )
            // With SINGLE_TOP, an instance of the target that is already on top is reused instead
            // of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("CATEGORY_ID", details.id)
            intent.putExtra("CATEGORY_NAME", details.name)
            startActivity(intent)
        } else if (!TextUtils.isEmpty(type) && "MANUFACTURER".equals(type, ignoreCase = true)) {
            intent = Intent(activity, ProductList::class.java)
            intent.putExtra("MANUFACTURER_ID", details.id)
            intent.putExtra("MANUFACTURER_NAME", details.name)
            startActivity(intent)
        } else if (!TextUtils.isEmpty(type) && "BRAND".equals(type, ignoreCase = true)) {
            intent = Intent(activity, ProductList::class.java)
            // A null or empty url or name is passed as "" so these extras are never null.
            intent.putExtra("BRAND_URL", if (!TextUtils.isEmpty(details.url)) details.url else "")
            intent.putExtra("BRAND_NAME", if (!TextUtils.isEmpty(details.name)) details.name else "")
            intent.putExtra(
                "IS_FOR_BRAND_URL", "url"
            )
            startActivity(intent)
        }
    }

    /**
     * Category slides go through the same banner opener as offers, so the slide's title, type and
     * url are copied into a fresh MstarBanner first.
     */
    override fun onCategorySlideClick(homePageCategorySlide: HomePageCategorySlide) {
        val mstarBanner = MstarBanner()
        AnalyticsManager.getInstance().trackEvent("VIEW CATEGORY", homePageCategorySlide.title)
        mstarBanner.setBannerTitle(homePageCategorySlide.title)
        mstarBanner.setLinktype(homePageCategorySlide.type)
        mstarBanner.setUrl(homePageCategorySlide.newUrl)
        StringUtils.openBanner(requireContext(), mstarBanner, activity)
    }

    override fun onSignInRequired() {
        this.navigateToSignIn()
    }

    override fun onAddToCart(
        updatedProduct: MStarProductDetails, position: Int, callback: ProductSelectionListener
    ) {
        mListener = callback
        mViewModel.addProductToCart(updatedProduct, position)
    }

    override fun onRemoveFromCart(
        updatedProduct: MStarProductDetails, position: Int, callback: ProductSelectionListener
    ) {
        mListener = callback
        mViewModel.removeProductFromCart(updatedProduct, position)
    }

    override fun showPromotionBanners(model: MStarBasicResponseTemplateModel?) {
        // A detached fragment, any null level of the response or an empty banner list hides the
        // whole section rather than showing an empty strip.
        if (activity == null || model == null || model.result?.promotionBanners == null || model.result.promotionBanners.promotionBanners == null || model.result.promotionBanners.promotionBanners.isEmpty()) {
            mBinding.promotionBannerContainer.visibility = View.GONE
        } else {
            mBinding.promotionBannerContainer.visibility = View.VISIBLE
            mBinding.promotionBannerHeader.text = model.result.promotionBanners.header
            mBinding.promotionBannerList.layoutManager = createHorizontalLayoutManager()
            val promotionAdapter = PromotionBannerAdapter(model.result.promotionBanners.promotionBanners, "Secondary Banner", null, this@HomeFragmentV2)
            mBinding.promotionBannerList.adapter = promotionAdapter
            mBinding.promotionBannerList.E1()
            mBinding.promotionBannerList.l(BannersScrollListener(model, this))
        }
    }

    override fun openProductDetail(productCode: Int) {
        val intent = Intent(activity, ProductDetail::class.java)
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode)
        startActivity(intent)
    }

    override fun showBuyAgain(mConfigResponse: ConfigurationResponse) {
        // Buy Again is shown only while the fragment is attached and the config flag is on.
        if (activity != null && mConfigResponse.result != null && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.isBuyAgainAndroidEnableDisable) {
            mBinding.buyAgainSection.visibility = View.VISIBLE
            mBinding.buyAgainButton.setOnClickListener { view1: View ->
                onBuyAgainButtonClick(this, view1)
            }
            mBinding.buyAgainCard.setOnClickListener { view1: View ->
                onBuyAgainCardClick(this, view1)
            }
        } else {
            mBinding.buyAgainContainer.visibility = View.GONE
        }
    }

    override fun showEmergencyMessage(mConfigResponse: ConfigurationResponse) {
        // Null title or content is shown as empty text, so the view never displays "null".
        if (mConfigResponse.result != null && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.isEmergencyMessageHomeEnabled) {
            mBinding.emergencyLayout.visibility = View.VISIBLE
            mBinding.emergencyTitle.text = if (mConfigResponse.result.configDetails.emergencyHomeTitle == null) "" else mConfigResponse.result.configDetails.emergencyHomeTitle
            mBinding.emergencyContent.text =
                if (mConfigResponse.result.configDetails.emergencyHomeContent == null) "" else mConfigResponse.result.configDetails.emergencyHomeContent
        } else {
            mBinding.emergencyLayout.visibility = View.GONE
        }
    }

    override fun onOfferClick(s: String?, banner: MstarBanner?) {
        AnalyticsManager.getInstance().trackEvent("VIEW OFFER", "")
        trackBannerClick(s)
        StringUtils.openBanner(requireContext(), banner, activity)
    }

    override fun showOffers(model: MStarBasicResponseTemplateModel?, mConfigResponse: ConfigurationResponse) {
        // Offers need both the gateway flag in the config and a non-empty offer list. If either is
        // missing, or the fragment is detached, the list is hidden.
        if (activity == null || mConfigResponse.result == null || mConfigResponse.result.configDetails == null || !mConfigResponse.result.configDetails.gatewayOffersActiveFlag || model == null || model.result == null || model.result.offerList == null || model.result.offerList.isEmpty()) {
            mBinding.offersList.visibility = View.GONE
        } else {
            mBinding.offersList.visibility = View.VISIBLE
            mBinding.offersList.layoutManager = createHorizontalLayoutManager()
            val offerAdapter = OfferAdapter(activity, model.result.offerList)
            mBinding.offersList.adapter = offerAdapter
            mBinding.offersList.l(OffersScrollListener(model, this))
        }

        // Fade the content in
        val fade = Fade()
        fade.duration = 1000
        fade.addTarget(mBinding.contentLayout)
        // beginDelayedTransition only animates changes made after it, so it must run before
        // contentLayout is made visible below. The 1000 ms fade targets contentLayout alone.
        TransitionManager.beginDelayedTransition(mBinding.rootLayout, fade)

        // This runs whether or not offers were shown, so the refresh spinner always stops and the
        // content is revealed once this callback fires.
        mBinding.swipeRefresh.isRefreshing = false
        mBinding.contentLayout.visibility = View.VISIBLE
    }

    override fun showOrderMedicine(mConfigResponse: ConfigurationResponse) {
        // The section is hidden when any config level is null or orderMedicineEnableFlag is false.
        // Otherwise each text falls back to "" when null.
        if (mConfigResponse.result == null || mConfigResponse.result.configDetails == null || mConfigResponse.result.configDetails.orderMedicineConfig == null || !mConfigResponse.result.configDetails.orderMedicineConfig.orderMedicineEnableFlag) {
            mBinding.orderMedicineSection.visibility = View.GONE
        } else {
            mBinding.orderMedicineSection.visibility = View.VISIBLE
            mBinding.orderMedicineHeader.text =
                if (mConfigResponse.result.configDetails.orderMedicineConfig.header == null) "" else mConfigResponse.result.configDetails.orderMedicineConfig.header
            mBinding.orderMedicineTitle.text =
                if (mConfigResponse.result.configDetails.orderMedicineConfig.title == null) "" else mConfigResponse.result.configDetails.orderMedicineConfig.title
            mBinding.orderMedicineDiscount.text =
                if (mConfigResponse.result.configDetails.orderMedicineConfig.discount == null) "" else mConfigResponse.result.configDetails.orderMedicineConfig.discount
            mBinding.orderMedicineButton.text =
                if (mConfigResponse.result.configDetails.orderMedicineConfig.buttonText == null) "" else mConfigResponse.result.configDetails.orderMedicineConfig.buttonText
            mBinding.orderMedicineButton.setOnClickListener { view1: View ->
                onBuyClick(this, view1)
            }
        }
    }

    /**
     * Black unless a non-empty colour text is found along the full config path. Prime users read
     * the expiredPrimeUser entry; everyone else reads primeUser. Reading this before
     * configurationResponse is assigned throws, since it is lateinit.
     */
    val primeTextColor: Int
        get() {
            var primeTextColorDescription = Color.BLACK
            if (MembershipUtils.isPrimeUser()) {
                if (configurationResponse.result != null && configurationResponse.result.configDetails != null && configurationResponse.result.configDetails.primeConfig != null && configurationResponse.result.configDetails.primeConfig.firstMembershipConfig != null && configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser != null && configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage != null && !TextUtils.isEmpty(
                        configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage.textColourDescription
                    )
                ) {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException on text it cannot parse.
                    primeTextColorDescription = Color.parseColor(
                        configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage.textColourDescription
                    )
                }
            } else {
                if (configurationResponse.result != null && configurationResponse.result.configDetails != null && configurationResponse.result.configDetails.primeConfig != null && configurationResponse.result.configDetails.primeConfig.firstMembershipConfig != null && configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser != null && configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage != null && !TextUtils.isEmpty(
                        configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage.textColourDescription
                    )
                ) {
                    primeTextColorDescription = Color.parseColor(
                        configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage.textColourDescription
                    )
                }
            }
            return primeTextColorDescription
        }

    override fun onBannerClick(banner: MstarBanner) {
        // Unlike offer and category clicks, which use openBanner, this goes through
        // openBannerInPlace.
        StringUtils.openBannerInPlace(activity, banner, activity)
    }
}
