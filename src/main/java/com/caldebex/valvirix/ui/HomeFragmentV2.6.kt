package com.caldebex.valvirix.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import listener.Callback
import common.AppPreference
import common.ImpressionTracker
import common.LocationUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.BeautyResponseModel
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import adapter.ArticleAdapter
import adapter.BannerAdapter
import adapter.BeautySectionAdapter
import adapter.BrandProductAdapter
import adapter.HomeCategoryAdapter
import adapter.OfferAdapter
import databinding.FragmentHomeBinding
import viewmodel.HomeViewModel
import model.LocationModel
import utils.StringUtils
import utils.ThemeUtils

class HomeFragmentV2 : BaseViewModelFragment<HomeViewModel>(),
    HomeViewModel.Listener, BrandProductAdapter.Listener, OfferAdapter.Listener,
    HomeCategoryAdapter.Listener, PincodeSelectionPopupDialog.Listener, BannerAdapter.Listener,
    Callback, BeautySectionAdapter.Listener {

    private lateinit var mBinding: FragmentHomeBinding
    private lateinit var mViewModel: HomeViewModel
    private lateinit var mPreference: AppPreference
    private lateinit var configurationResponse: ConfigurationResponse
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var appUpdateInfoTask: Task<AppUpdateInfo>

    companion object {
        // Must match the code used when launching the location settings request handled in
        // onActivityResult.
        private const val REQ_CODE = 2000
    }

    override fun showHomeBanners(model: MStarBasicResponseTemplateModel?) {
        // A null activity means the fragment is detached. The list is hidden rather than bound to
        // a missing context.
        if ((activity == null) || model?.result == null) {
            mBinding.primaryBannerList.visibility = View.GONE
            return
        }

        if (!model.result!!.homeMstarBanner.isNullOrEmpty()) {
            mBinding.primaryBannerList.visibility = View.VISIBLE

            // First Banners
            mBinding.primaryBannerList.layoutManager = createHorizontalLayoutManager()
            val primaryBanner = BannerAdapter(
                model.result!!.homeMstarBanner, "Primary Banners", this,
                false
            )
            mBinding.primaryBannerList.adapter = primaryBanner
            StringUtils.configureRecyclerView(mBinding.primaryBannerList)
            // Start auto scroll for primary banner.
            mBinding.primaryBannerList.startAutoScroll()

            // Track banner impressions
            ImpressionTracker.getInstance().trackBannerImpressions(activity, model.result!!.homeMstarBanner, "home_main", 1)
            // Returning here keeps the hide below for the empty-banner case only.
            return
        }
        mBinding.primaryBannerList.visibility = View.GONE
    }


    fun getHomeHeaderTextColor(): Int {
        if (ThemeUtils.isExpiredPrimeUser()) {
            val color = configurationResponse.result
                ?.configDetails?.primeConfig?.firstMembershipConfig?.expiredPrimeUser?.contentOnHomePage?.textColourHeader
            // Color.parseColor throws IllegalArgumentException on a malformed string, so only null
            // or empty falls back to black. Expired prime users read their own config branch
            // first.
            return if (!TextUtils.isEmpty(color)) Color.parseColor(color) else Color.BLACK
        }

        val color = configurationResponse.result
            ?.configDetails?.primeConfig?.firstMembershipConfig?.primeUser?.contentOnHomePage?.textColourHeader
        return if (!TextUtils.isEmpty(color)) Color.parseColor(color) else Color.BLACK
    }


    override fun isLocationAvailable(): Boolean {
        // Returns false while detached, since location state needs a context.
        return activity?.let { LocationUtils.isLocationEnabled(it) } ?: false
    }

    override fun showBeautySections(model: BeautyResponseModel?) {
        if ((activity == null) || model == null || model.sectionList.isNullOrEmpty()) {
            mBinding.beautySectionList.visibility = View.GONE
            return
        }
        mBinding.beautySectionList.visibility = View.VISIBLE
        val beautySectionAdapter = BeautySectionAdapter(model.sectionList, this)
        mBinding.beautySectionList.layoutManager = LinearLayoutManager(activity)
        mBinding.beautySectionList.adapter = beautySectionAdapter
        // The list scrolls with its parent instead of consuming nested scroll events itself.
        mBinding.beautySectionList.isNestedScrollingEnabled = false

    }

    override fun hideTopSection() {
        mBinding.topSectionLayout.visibility = View.GONE
    }

    fun getHomeBgColor(): Int {
        if (ThemeUtils.isExpiredPrimeUser()) {
            val color = configurationResponse.result
                ?.configDetails?.primeConfig?.firstMembershipConfig?.expiredPrimeUser?.contentOnHomePage?.bgColour
            return if (!TextUtils.isEmpty(color)) Color.parseColor(color) else Color.WHITE
        }
        val color =
            configurationResponse.result?.configDetails?.primeConfig?.firstMembershipConfig?.primeUser?.contentOnHomePage?.bgColour
        // The non-empty check above guarantees a non-null value here. Missing colour defaults to
        // white, unlike the header text, which defaults to black.
        return if (!TextUtils.isEmpty(color)) Color.parseColor(color!!)
        else Color.WHITE
    }

    override fun showFeaturedArticles(
        model: MStarBasicResponseTemplateModel?, mConfigResponse: ConfigurationResponse,
    ) {
        // The feature flag must be exactly true. A null flag, or null config, counts as off and
        // hides the article section.
        if ((activity == null) || (mConfigResponse.result == null)
            || (mConfigResponse.result?.configDetails == null)
            || (mConfigResponse.result?.configDetails?.featuredArticleFlag != true)
            || model == null || model.result == null
        ) {
            mBinding.healthArticleLayout.visibility = View.GONE
            return
        }

        if (!model.result?.articleList.isNullOrEmpty()) {
            mBinding.healthArticleLayout.visibility = View.VISIBLE
            mBinding.healthArticleTitle.text = model.result?.newHeader ?: ""
            val color = model.result?.headerTextColor
            // Without a header colour, the title, button and icons keep their layout colours. A
            // malformed colour throws from parseColor.
            if (color != null) {
                mBinding.healthArticleTitle.setTextColor(Color.parseColor(color))
                mBinding.healthArticleActionButton.setTextColor(Color.parseColor(color))
                // Get the compound drawables for the TextView
                val compoundDrawables = mBinding.healthArticleActionButton.compoundDrawablesRelative
                // Loop through the compound drawables (start, top, end, bottom)
                for (drawable in compoundDrawables) {
                    // SRC_IN keeps each icon's shape but fills it with the header colour. Empty
                    // drawable slots are null and skipped.
                    drawable?.colorFilter = PorterDuffColorFilter(Color.parseColor(color),
                        PorterDuff.Mode.SRC_IN)
                }
            }

            val articleAdapter =
                ArticleAdapter(activity, model.result?.articleList, false)

            mBinding.healthArticleList.layoutManager = createHorizontalLayoutManager()
            mBinding.healthArticleList.adapter = articleAdapter

            // The listener captures this model, so rebinding replaces it with the newer one.
            mBinding.healthArticleActionButton.setOnClickListener { v -> onBlogClick(this, model, v) }

        } else {
            mBinding.healthArticleLayout.visibility = View.GONE
        }
    }

    /**
     * mPreference must already be initialised when this runs, otherwise the lateinit access below
     * throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // GooglePlay Update:
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
        // The update info task is obtained once per activity creation and kept for later checks.
        appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Registers a listener to track update statuses.
        appUpdateManager.registerListener(this)

        // Create FusedLocationProviderClient
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // To set empty location for first time.
        if (TextUtils.isEmpty(mPreference.savedLocation)) {
            // This runs only when nothing is saved, so an existing location is never overwritten.
            val locationModel = LocationModel()
            mPreference.savedLocation =
                Gson().toJson(locationModel)
        }
    }
    /**
     * Handles the result of the [REQ_CODE] request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, and result codes other than OK and CANCELED, are ignored.
        if (requestCode == REQ_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Settings were accepted, so the last known location can now be read.
                    requestLastLocation()
                }
                Activity.RESULT_CANCELED -> {
                    mViewModel.onLocationSettingsCancelled()
                }
            }
        }
    }

}
