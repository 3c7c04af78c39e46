package com.caldebex.valvirix.ui

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.CaldeBex.Valvirix.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MStarProductDetails

import viewmodel.HomeViewModel

import event.HomeEventData

import deeplink.DeepLinkUtils
import deeplink.NavigationUtils

import x2.q

import adapter.ConcernSlidesAdapter
import adapter.BannerListener
import adapter.CategoryAdapter
import adapter.ConsultationMenuAdapter
import adapter.ExtraTrendingNowAdapter
import adapter.ArticleAdapter
import adapter.HomeGridAdapter
import adapter.ProductCardStyle

import databinding.HomeFragmentBinding

import util.AppLogger
import util.NetworkUtils
import o3.j
import v2.a_2
import listener.HomeActionListener

class HomeFragmentV3 :
    BaseViewModelFragment<HomeViewModel>(),
    HomeViewModel.HomeViewModelListener,
    PincodeSelectionPopupDialog.PincodeCallback,
    HomeGridAdapter.HomeGridListener,
    HomeActionListener,
    ArticleAdapter.ArticleListener,
    CategoryAdapter.CartActionListener,
    BannerListener.BannerClickListener,
    ConsultationMenuAdapter.ConsultationMenuListener,
    ConcernSlidesAdapter.HomeSectionListener {
    private lateinit var mBinding: HomeFragmentBinding
    private lateinit var mViewModel: HomeViewModel
    private var mExtraTrendingNowAdapter: ExtraTrendingNowAdapter? = null
    private var mIsAllExtraTrendingAdapterInitialized: Boolean = false
    private var consultationLinkType: String? = null

    override fun showConcernSlides(mConfigResponse: ConfigurationResponse) {
        activity?.takeIf {
            // The section is shown only while the fragment has an activity and the top menu is
            // enabled with slides. A detached fragment or missing config hides it.
            mConfigResponse.result != null && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.topMenuHome != null && mConfigResponse.result.configDetails.topMenuHome.isEnableFlag && mConfigResponse.result.configDetails.topMenuHome.slidesList.isNotEmpty()
        }?.apply {
            mBinding.concernSlidesList.visibility = View.VISIBLE
            val mConcernSlidesAdapter =
                ConcernSlidesAdapter(mConfigResponse.result.configDetails.topMenuHome.slidesList, this@HomeFragmentV3)
            // The span count equals the number of slides, so every slide sits in one row; four
            // slides give four columns. The enable check above guarantees at least one slide, and
            // GridLayoutManager rejects a span count below one.
            mBinding.concernSlidesList.layoutManager =
                GridLayoutManager(activity, mConfigResponse.result.configDetails.topMenuHome.slidesList.size)
            mBinding.concernSlidesList.adapter = mConcernSlidesAdapter
        } ?: run {
            mBinding.concernSlidesList.visibility = View.GONE
        }
    }

    override fun showFreeHomeDeliveryBanner(mConfigResponse: ConfigurationResponse) {
        // Only the first product's image is loaded, so the first element must be non-null as well
        // as the list being non-empty.
        activity?.takeIf { mConfigResponse.result != null && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.freeHomeDeliBannerConfig != null && mConfigResponse.result.configDetails.freeHomeDeliBannerConfig.productDetails != null && !mConfigResponse.result.configDetails.freeHomeDeliBannerConfig.productDetails.isNullOrEmpty() && mConfigResponse.result.configDetails.freeHomeDeliBannerConfig.productDetails.get(0) != null }?.apply {
            mBinding.freeDeliveryBanner.visibility = View.VISIBLE
            Glide.with(this@HomeFragmentV3.requireActivity())
                .load((mConfigResponse.result.configDetails.freeHomeDeliBannerConfig.productDetails[0] as MStarProductDetails).product_image_path)
                .z0(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        exception: q?,
                        model: Any,
                        target: j<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed image load hides the banner so no empty slot is left on the
                        // page. Returning false leaves Glide's own failure handling in place.
                        mBinding.freeDeliveryBanner.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: j<Drawable>,
                        dataSource: a_2,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the loaded drawable on the view itself.
                        return false
                    }
                })
                .H0(Glide.with(mBinding.freeDeliveryBanner).load(R.drawable.ic_no_image))
                .into(mBinding.freeDeliveryBanner)
            mBinding.freeDeliveryBanner.setOnClickListener {
                // The click handler keeps the config response passed to this call. A later call
                // replaces the listener.
                onFreeDeliveryBannerClick(mConfigResponse, this@HomeFragmentV3, it)
            }
        } ?: run {
            mBinding.freeDeliveryBanner.visibility = View.GONE
        }
    }

    override fun onPincodeFlowCompleted() {

        // Once the pincode flow has finished, the user is sent on to sign-in.
        redirectToSignIn()
    }

    override fun showHomeSections(mConfigResponse: ConfigurationResponse) {
        activity?.takeIf {
            // Each group's container is shown when at least one of its two cards is enabled. A
            // disabled card is hidden on its own, and only enabled cards get a click listener.
            mConfigResponse.result != null && mConfigResponse.result.configDetails != null && ((mConfigResponse.result.configDetails.valvirixStoresHomeConfig != null && mConfigResponse.result.configDetails.valvirixStoresHomeConfig.isEnableFlag)
                    || (mConfigResponse.result.configDetails.genericsHomeConfig != null && mConfigResponse.result.configDetails.genericsHomeConfig.isEnableFlag))
        }?.apply {
            mBinding.storesGenericsLayout.visibility = View.VISIBLE
            if (mConfigResponse.result.configDetails.valvirixStoresHomeConfig != null && mConfigResponse.result.configDetails.valvirixStoresHomeConfig.isEnableFlag) {
                mBinding.storesCard.visibility = View.VISIBLE
                mBinding.storesHeader.text = mConfigResponse.result.configDetails.valvirixStoresHomeConfig.header
                mBinding.storesTitle.text = mConfigResponse.result.configDetails.valvirixStoresHomeConfig.title

                mBinding.storesCard.setOnClickListener {
                    onStoreLocatorClick(this@HomeFragmentV3, it)
                }
            } else {
                mBinding.storesCard.visibility = View.GONE
            }
            if (mConfigResponse.result.configDetails.genericsHomeConfig != null && mConfigResponse.result.configDetails.genericsHomeConfig.isEnableFlag) {
                mBinding.genericsCard.visibility = View.VISIBLE
                mBinding.genericsHeader.text = mConfigResponse.result.configDetails.genericsHomeConfig.header
                mBinding.genericsTitle.text = mConfigResponse.result.configDetails.genericsHomeConfig.title
                mBinding.genericsCard.setOnClickListener { onGenericHomeClick(this@HomeFragmentV3, it) }
            } else {
                mBinding.genericsCard.visibility = View.GONE
            }
        } ?: run {
            mBinding.storesGenericsLayout.visibility = View.GONE
        }
        activity?.takeIf {
            mConfigResponse.result != null && mConfigResponse.result.configDetails != null && ((mConfigResponse.result.configDetails.orderMedicineConfig != null && mConfigResponse.result.configDetails.orderMedicineConfig.orderMedicineEnableFlag) || (mConfigResponse.result.configDetails.previousOrdersHomeConfig != null && mConfigResponse.result.configDetails.previousOrdersHomeConfig.isEnableFlag))
        }?.apply {
            mBinding.orderSectionLayout.visibility = View.VISIBLE
            if (mConfigResponse.result.configDetails.orderMedicineConfig != null && mConfigResponse.result.configDetails.orderMedicineConfig.orderMedicineEnableFlag) {
                mBinding.orderMedicineCard.visibility = View.VISIBLE
                // A null or empty header or discount becomes an empty string.
                mBinding.orderMedicineHeader.text = mConfigResponse.result.configDetails.orderMedicineConfig.header.takeIf { !it.isNullOrEmpty() } ?: ""
                mBinding.orderMedicineDiscount.text = mConfigResponse.result.configDetails.orderMedicineConfig.discount.takeIf { !it.isNullOrEmpty() } ?: ""
                mBinding.orderMedicineCard.setOnClickListener { onLocationActionClick(this@HomeFragmentV3, it) }
            } else {
                mBinding.orderMedicineCard.visibility = View.GONE
            }
            if (mConfigResponse.result.configDetails.previousOrdersHomeConfig != null && mConfigResponse.result.configDetails.previousOrdersHomeConfig.isEnableFlag) {
                mBinding.previousOrdersCard.visibility = View.VISIBLE
                mBinding.previousOrdersHeader.text = mConfigResponse.result.configDetails.previousOrdersHomeConfig.header
                mBinding.previousOrdersTitle.text = mConfigResponse.result.configDetails.previousOrdersHomeConfig.title
                mBinding.previousOrdersCard.setOnClickListener { onBuyAgainClick(this@HomeFragmentV3, it) }
            } else {
                mBinding.previousOrdersCard.visibility = View.GONE
            }
        } ?: run {
            mBinding.orderSectionLayout.visibility = View.GONE
        }
    }

    override fun showExtraTrendingNowBanner(mExtraTrendingNowResponse: MStarBasicResponseTemplateModel?) {
        // Any exception while building the section hides it and is logged instead of crashing the
        // home screen.
        try {
            // The progress layout is hidden first, so it goes away even when there is no data or a
            // later step throws.
            onProgressHidden()
            if (activity != null && mExtraTrendingNowResponse?.result != null && mExtraTrendingNowResponse.result.promotionBanners != null && !mExtraTrendingNowResponse.result.promotionBanners.productDetails.isNullOrEmpty()) {
                mBinding.extraTrendingLayout.visibility = View.VISIBLE
                // A missing section type defaults to "minibanner". The tracking fields below are
                // written into the response object on every call.
                mExtraTrendingNowResponse.result.promotionBanners.secType =
                    if (mExtraTrendingNowResponse.result.promotionBanners.secType.isNullOrEmpty()) "minibanner" else mExtraTrendingNowResponse.result.promotionBanners.secType
                mExtraTrendingNowResponse.result.promotionBanners.isEnableTracking = true
                mExtraTrendingNowResponse.result.promotionBanners.promotionalEvent = "home_trending"
                mExtraTrendingNowResponse.result.promotionBanners.onClickEvent = "Secondary Banner"
                mBinding.extraTrendingHeader.text = mExtraTrendingNowResponse.result.promotionBanners.header
                // Without a view-all link the button is hidden rather than left with no click
                // action.
                if (!mExtraTrendingNowResponse.result.promotionBanners.viewAll.isNullOrEmpty() && !mExtraTrendingNowResponse.result.promotionBanners.viewAll.isNullOrBlank()) {
                    mBinding.extraTrendingViewAll.setOnClickListener {
                        onViewAllBannerClick(
                            mExtraTrendingNowResponse,
                            this@HomeFragmentV3,
                            it
                        )
                    }
                } else {
                    mBinding.extraTrendingViewAll.visibility = View.GONE
                }
                // A new layout manager is set on every call, even when the existing adapter is
                // reused.
                mBinding.extraTrendingList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                // An adapter that is already set up only gets the new products
                mExtraTrendingNowAdapter?.takeIf { mIsAllExtraTrendingAdapterInitialized }?.apply {
                    this.updateList(mExtraTrendingNowResponse.result.promotionBanners.productDetails)
                } ?: run {
                    mExtraTrendingNowAdapter =
                        ExtraTrendingNowAdapter(
                            mExtraTrendingNowResponse.result.promotionBanners.productDetails,
                            mExtraTrendingNowResponse.result.promotionBanners.header,
                            ProductCardStyle.MINI
                        )

                    // Nested scrolling is turned off so this horizontal list does not pass nested
                    // scroll events to the scrolling page around it.
                    mBinding.extraTrendingList.isNestedScrollingEnabled = false
                    // The adapter is reused on later calls only when this flag is set and the
                    // adapter is non-null; otherwise a fresh adapter replaces the old one.
                    mIsAllExtraTrendingAdapterInitialized = true
                    mBinding.extraTrendingList.adapter = mExtraTrendingNowAdapter
                    mBinding.extraTrendingList.l(mViewModel.getTrendingListListener())
                }
            } else {
                mBinding.extraTrendingLayout.visibility = View.GONE
            }
        } catch (exception: Exception) {
            mBinding.extraTrendingLayout.visibility = View.GONE
            AppLogger.getInstance().logException("setExtraTrendingNowBanner", exception.message, exception)
        }
    }

    override fun isNetworkConnected(): Boolean {
        // With no activity, this reports no connection.
        return if (activity == null) false else NetworkUtils.isConnected(activity)
    }
    override fun onProgressHidden() {
        mBinding.progressLayout.visibility = View.GONE
    }

    private inner class ViewModelObserver : Observer<HomeEventData> {
        override fun onChanged(homeEventData: HomeEventData?) {
            // Every event is forwarded to the view model, including a null one.
            mViewModel.onHomeEvent(homeEventData)
        }
    }

    override fun openConsultationLink() {
        if (!TextUtils.isEmpty(consultationLinkType)) {
            try {
                // Nothing happens when the link is null or empty. A host that is not a
                // NavigationActivity, or no host at all, makes the cast throw, as does a URI that
                // cannot be processed. The catch only prints the trace, so no navigation happens.
                DeepLinkUtils.processUri(Uri.parse(consultationLinkType))
                    .let { NavigationUtils.navigate(it, activity as NavigationActivity, true, true) }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    companion object

}
