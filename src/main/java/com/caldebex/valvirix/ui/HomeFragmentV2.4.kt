package com.caldebex.valvirix.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.CaldeBex.Valvirix.R
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.gson.Gson
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.HomePageCategorySlide
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MStarProductDetails
import location.LocationListener
import util.AppLogger
import util.AppPreference
import adapter.BannerAdapter
import adapter.BrandProductAdapter
import adapter.ConcernSlidesAdapter
import adapter.ConsultationSlidesAdapter
import adapter.HomeCategoryAdapter
import adapter.LimitedDealAdapter
import adapter.ProductSlidesAdapter
import databinding.FragmentHomeBinding
import home.HomeViewModel
import home.ProductSelectionListener
import common.StringUtils

class HomeFragmentV2 : BaseViewModelFragment<HomeViewModel>() , HomeViewModel.Listener,
        BrandProductAdapter.Listener, ConsultationSlidesAdapter.Listener, HomeCategoryAdapter.Listener,
        PincodeSelectionPopupDialog.Listener, ProductSlidesAdapter.Listener, LocationListener,
        BannerAdapter.Listener {

    private lateinit var mBinding: FragmentHomeBinding
    private lateinit var mViewModel: HomeViewModel
    private lateinit var mListener: ProductSelectionListener
    private lateinit var mPreference: AppPreference
    private lateinit var appUpdateManager: AppUpdateManager

    companion object

    override fun setConsultationUploadSection(mConfigResponse: ConfigurationResponse) {
        // Missing config, a detached fragment or a false enable flag all hide the upload layout.
        if (activity != null && mConfigResponse.result != null && mConfigResponse.result.configDetails
            != null && mConfigResponse.result.configDetails.consultationUploadConfigs !=
            null && mConfigResponse.result.configDetails.consultationUploadEnableFlag) {
            mBinding.consultationUploadLayout.visibility = View.VISIBLE
            // Null or empty texts are set to "" so a rebind replaces any earlier text rather than
            // keeping it.
            mBinding.consultationUploadHeader.text = if (mConfigResponse.result.configDetails.consultationUploadConfigs.header2 == null
                || mConfigResponse.result.configDetails.consultationUploadConfigs.header2.isEmpty())""
                else mConfigResponse.result.configDetails.consultationUploadConfigs.header2
            mBinding.consultationUploadDescription.text = if (mConfigResponse.result.configDetails.consultationUploadConfigs.description == null
                || mConfigResponse.result.configDetails.consultationUploadConfigs.description.isEmpty()) ""
            else mConfigResponse.result.configDetails.consultationUploadConfigs.description
            mBinding.consultationUploadButton.text = if (mConfigResponse.result.configDetails.consultationUploadConfigs.buttonText == null
                || mConfigResponse.result.configDetails.consultationUploadConfigs.buttonText.isEmpty()) ""
            else mConfigResponse.result.configDetails.consultationUploadConfigs.buttonText
            mBinding.consultationUploadButton.setOnClickListener(this::onViewConsultationClick)
        }else {
            mBinding.consultationUploadLayout.visibility = View.GONE
        }
    }

    override fun onLocationRequested() {
        // Location settings are checked only after permission is held; otherwise permission is
        // requested first.
        if (hasLocationPermission()) {
            checkLocationSettings()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * The status value picks one of three actions; any other value is ignored, so the update flow
     * changes nothing for those states.
     */
    override fun onInstallStateUpdate(state: InstallState) {
        when(state.d()){
            2->{
                showFallbackViews()
            }
            4->{
                appUpdateManager.c(this)
            }
            11->{
                appUpdateManager.a()
            }
        }
    }

    /**
     * Any exception while binding the deal section hides the whole section and logs it, so bad
     * deal data never leaves a half-filled layout on screen.
     */
    override fun setLimitedDealProductAdapter(model: MStarBasicResponseTemplateModel?) {
        try {
            // The section shows only when the fragment is attached and the product list is
            // non-empty; null or empty data hides it.
            if (activity != null && model != null && model.result != null && model.result.productDetailsList != null && !model.result.productDetailsList.isEmpty() ){
                mBinding.limitedDealLayout.visibility = View.VISIBLE
                mBinding.limitedDealHeader.text = model.result.header
                mBinding.limitedDealViewAll.setOnClickListener(this::onRetryClick)
                val mLimitedDealProductAdapter = LimitedDealAdapter(model.result.productDetailsList,this)
                mBinding.limitedDealList.setLayoutManager(createHorizontalLayoutManager())
                mBinding.limitedDealList.setAdapter(mLimitedDealProductAdapter)
                mBinding.limitedDealList.isNestedScrollingEnabled = false
                startCountdown(model.result.maxEndDiscountTime,resources.getString(R.string.text_deal_remaining))
                updateAnimation(model.result.timerAnimation)
            }else {
                mBinding.limitedDealLayout.visibility = View.GONE
            }
        }catch (e: Exception) {
            mBinding.limitedDealLayout.visibility = View.GONE
            AppLogger.getInstance().logError("setLimitedDealProductAdapter", e.message, e)
        }
    }

    override fun setConcernSection(mConfigResponse: ConfigurationResponse) {
        if (activity != null && mConfigResponse.result != null && mConfigResponse.result.configDetails
            != null && mConfigResponse.result.configDetails.concernConfigs != null && mConfigResponse.result.configDetails.concernConfigs.isEnableFlag
            && mConfigResponse.result.configDetails.concernConfigs.slidesList != null
            && !mConfigResponse.result.configDetails.concernConfigs.slidesList.isEmpty()
        )  {
            mBinding.concernLayout.visibility = View.VISIBLE
            mBinding.concernTitle.text = if (mConfigResponse.result.configDetails.concernConfigs.title1 == null) "" else mConfigResponse.result.configDetails.concernConfigs.title1.toString()
            mBinding.concernList.layoutManager = createHorizontalLayoutManager()
            val mConcernAdapter = ConcernSlidesAdapter(activity, mConfigResponse.result.configDetails.concernConfigs.slidesList,
                    true, false)
            mBinding.concernList.adapter = mConcernAdapter
            mBinding.concernViewAll.setOnClickListener(this::onViewClick)
            // Diagnosis slides are set up in both branches, so they still render when the concern
            // section is disabled or has no slides.
            setupDiagnosisSlides(mConfigResponse)
        }else {
            mBinding.concernLayout.visibility = View.GONE
            setupDiagnosisSlides(mConfigResponse)
        }
    }

    override fun setCategorySection(model: MStarBasicResponseTemplateModel?) {
        if (activity != null && model != null && model.result != null && model.result.categoryList != null && !model.result.categoryList.isEmpty()) {
            val mBoxCategoryList = ArrayList<HomePageCategorySlide>()
            // Only categories whose design type is exactly "Box" go into the grid; any other value
            // falls into neither this list nor the bar list.
            mBoxCategoryList.addAll(model.result.categoryList.filter { category -> category.designType.equals("Box") })

            if (mBoxCategoryList.isNotEmpty()) {
                mBinding.boxCategoryList.visibility = View.VISIBLE
                // Box categories are laid out three per row.
                mBinding.boxCategoryList.layoutManager = GridLayoutManager(activity, 3)
                mBinding.boxCategoryList.adapter = HomeCategoryAdapter(mBoxCategoryList, "Box", this)
            } else mBinding.boxCategoryList.visibility = View.GONE

            val linearCategoryList = ArrayList<HomePageCategorySlide>()
            linearCategoryList.addAll(model.result.categoryList.filter { category -> category.designType.equals("Bar") })

            if (linearCategoryList.isNotEmpty()) {
                mBinding.barCategoryList.visibility = View.VISIBLE
                mBinding.barCategoryList.layoutManager = LinearLayoutManager(activity)
                mBinding.barCategoryList.adapter = HomeCategoryAdapter(linearCategoryList, "Bar", this)
            } else mBinding.barCategoryList.visibility = View.GONE
        } else {
            mBinding.boxCategoryList.visibility = View.GONE
            mBinding.barCategoryList.visibility = View.GONE
        }
    }

    override fun onProductClick(mProductDetail: MStarProductDetails, position: Int) {
        // The selection callback fires only once mListener has been assigned; hiding the top
        // section and screen tracking run either way.
        if(this::mListener.isInitialized)
            mListener.onProductSelected(mProductDetail,position)

        hideTopSection()
        StringUtils.trackScreenView(context)
    }

    /**
     * Reads mPreference, so initPreference must have run first or the lateinit access throws.
     */
    override fun updatePincodeBar(shouldRefresh: Boolean) {
        // The stored configuration JSON is parsed on every call; if it parses to null or the home
        // pincode flag is off, the bar is hidden.
        val mGson = Gson()
        val homePagePincodeResponse = mGson.fromJson(mPreference.getConfiguration(),
                ConfigurationResponse::class.java)
        if (homePagePincodeResponse != null && homePagePincodeResponse.result != null &&
                homePagePincodeResponse.result.configDetails != null &&
                homePagePincodeResponse.result.configDetails.pincodeBarHomeAndroidFlag) {
            mBinding.pincodeBarLayout.visibility = View.VISIBLE
            // With neither a saved address nor a saved pincode, the configured default pincode is
            // shown; if that is missing or empty, the string resource is shown and also saved as
            // the default pincode.
            if (mPreference.selectedPincodeAddressInfoForBanner.isEmpty() && mPreference.selectedPincodeForBanner.isEmpty()) {
                if (homePagePincodeResponse.result != null && homePagePincodeResponse.result.configDetails != null
                        && homePagePincodeResponse.result.configDetails.defaultHomePincode != null &&
                        homePagePincodeResponse.result.configDetails.defaultHomePincode.isNotEmpty()
                ) {
                    mBinding.pincodeText.text = homePagePincodeResponse.result.configDetails.defaultHomePincode
                } else {
                    mPreference.setDefaultPincode(getString(R.string.text_mumbai_pin_code))
                    mBinding.pincodeText.text = getString(R.string.text_mumbai_pin_code)
                }
            } else {
                // With both saved, the bar shows "address, pincode", so address info "X" and
                // pincode "P" give "X, P". With only one saved, that one is shown alone.
                mBinding.pincodeText.text = if (mPreference.selectedPincodeAddressInfoForBanner.isNotEmpty() && mPreference.selectedPincodeForBanner
                                .isNotEmpty()
                ) String.format("%s, %s", StringUtils.formatText(if (StringUtils.isValid(mPreference.selectedPincodeAddressInfoForBanner)) mPreference.selectedPincodeAddressInfoForBanner else ""), mPreference.selectedPincodeForBanner) else {
                    if (mPreference.selectedPincodeAddressInfoForBanner.isEmpty()) mPreference.selectedPincodeForBanner else StringUtils.formatText(if (StringUtils.isValid(mPreference.selectedPincodeAddressInfoForBanner)) mPreference.selectedPincodeAddressInfoForBanner else "")
                }
            }
        } else {
            mBinding.pincodeBarLayout.visibility = View.GONE
        }

        // The refresh runs whether the bar was shown or hidden.
        if (shouldRefresh) {
            mViewModel.setPincodeUpdated(true)
            loadBannerPincode()
        }
    }

    override fun onCategoryClick(mCategoryDetail: MStarProductDetails) {
        val categoryIntent = Intent(activity, CategoryActivity::class.java)
        categoryIntent.putExtra("CATEGORY_ID", mCategoryDetail.id)
        categoryIntent.putExtra("CATEGORY_NAME", mCategoryDetail.name)
        startActivity(categoryIntent)
    }

    /**
     * Must be called before updatePincodeBar, which reads mPreference.
     */
    fun initPreference() {
        mPreference = AppPreference.getInstance(activity)
    }

}
