package com.caldebex.valvirix.ui

import adapter.BrandProductAdapter
import adapter.HomeCategoryAdapter
import adapter.LocationPermissionDialog
import adapter.ProductCategoryAdapter
import adapter.ProductGridAdapter
import adapter.ProductSliderAdapter
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import binding.FragmentHomeBinding
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MStarProductDetails
import helper.UpdateHelper
import listener.ClickListener
import utils.StringUtils
import viewmodel.HomeViewModel

class HomeFragmentV2 : BaseViewModelFragment<HomeViewModel>(), HomeViewModel.Listener,
    BrandProductAdapter.Listener, ProductSliderAdapter.Listener,
    HomeCategoryAdapter.Listener, PincodeSelectionPopupDialog.Listener,
    LocationPermissionDialog.Listener, ClickListener, ProductCategoryAdapter.Listener {

    private lateinit var mBinding: FragmentHomeBinding
    private lateinit var mViewModel: HomeViewModel
    /**
     * Must be assigned before getHomePageBgColour is called; reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var configurationResponse: ConfigurationResponse





    /**
     * Falls back to white when the configured colour is null or empty. A non-empty value must be a
     * string Color.parseColor accepts, such as "#RRGGBB".
     */
    fun getHomePageBgColour(): Int =
        if (!TextUtils.isEmpty(
                configurationResponse.result?.configDetails?.primeConfig?.firstMembershipConfig?.nonPrimeUser?.contentOnHomePage?.bgColour
            )
        ) {
            Color.parseColor(configurationResponse.result?.configDetails?.primeConfig?.firstMembershipConfig?.nonPrimeUser?.contentOnHomePage?.bgColour)
        } else {
            Color.WHITE
        }




    /**
     * Each section is shown only while the fragment is attached to an activity and its list is
     * non-empty. Otherwise the section is set to GONE, so a null response hides every section,
     * including ones shown by an earlier response.
     */
    override fun renderHomeSections(mBasicDataResponse: MStarBasicResponseTemplateModel?) {
        if (activity != null && mBasicDataResponse?.result?.mstarHealthConcernCategory != null
            && !mBasicDataResponse.result.mstarHealthConcernCategory.healthConcernCategory.isNullOrEmpty()
        ) {
            mBinding.healthConcernLayout.visibility = View.VISIBLE
            mBinding.healthConcernSubHeader.text = mBasicDataResponse.result.mstarHealthConcernCategory.subHeader ?: ""
            val horizontalLayoutManager = createHorizontalLayoutManager()
            mBinding.healthConcernList.layoutManager = horizontalLayoutManager
            val productAdapter =
                ProductGridAdapter(
                    activity,
                    mBasicDataResponse.result.mstarHealthConcernCategory.healthConcernCategory,
                    true
                )
            mBinding.healthConcernList.adapter = productAdapter
        } else mBinding.healthConcernLayout.visibility = View.GONE

        // Wellness has a further gate: the view model must report the section as enabled, even
        // when products are present.
        if (activity != null && mViewModel.isWellnessSectionEnabled()
            && mBasicDataResponse?.result?.wellnessProducts != null
            && !mBasicDataResponse.result.wellnessProducts.wellnessProducts.isNullOrEmpty()
        ) {
            mBinding.wellnessLayout.visibility = View.VISIBLE
            mBinding.wellnessSubHeader.text = mBasicDataResponse.result.wellnessProducts.subHeader ?: ""
            // Wellness products are laid out three per row, so seven products fill two full rows
            // and one cell of a third.
            val gridLayoutManager = GridLayoutManager(activity, 3)
            mBinding.wellnessList.layoutManager = gridLayoutManager
            val productAdapter =
                ProductGridAdapter(
                    activity,
                    mBasicDataResponse.result.wellnessProducts.wellnessProducts,
                    false
                )
            mBinding.wellnessList.adapter = productAdapter
            mBinding.wellnessViewAll.setOnClickListener { v: View -> onLocationClick(this, v) }
        } else mBinding.wellnessLayout.visibility = View.GONE

        if (activity != null && mBasicDataResponse?.result?.dealsOnTopBrands != null
            && !mBasicDataResponse.result.dealsOnTopBrands.productDetails.isNullOrEmpty()
        ) {
            mBinding.dealsOnTopBrandsLayout.visibility = View.VISIBLE
            mBinding.dealsOnTopBrandsSubHeader.text = mBasicDataResponse.result.dealsOnTopBrands.subHeader ?: ""
            val createHorizontalLayoutManager = createHorizontalLayoutManager()
            mBinding.dealsOnTopBrandsList.layoutManager = createHorizontalLayoutManager
            val productSliderAdapter = BrandProductAdapter(
                activity,
                mBasicDataResponse.result.dealsOnTopBrands.productDetails,
                this,
                mBasicDataResponse.result.dealsOnTopBrands.type
            )
            mBinding.dealsOnTopBrandsList.adapter = productSliderAdapter
            // The scroll listener is given the whole response, not just the top-brands slice.
            mBinding.dealsOnTopBrandsList.addOnScrollListener(
                TopBrandsScrollListener(
                    mBasicDataResponse,
                    this
                )
            )
        } else mBinding.dealsOnTopBrandsLayout.visibility = View.GONE

        if (activity != null && mBasicDataResponse?.result?.newBrands != null
            && !mBasicDataResponse.result.newBrands.productDetails.isNullOrEmpty()
        ) {
            mBinding.newBrandsLayout.visibility = View.VISIBLE
            mBinding.newBrandsSubHeader.text = mBasicDataResponse.result.newBrands.subHeader ?: ""
            val createHorizontalLayoutManager = createHorizontalLayoutManager()
            mBinding.newBrandsList.layoutManager = createHorizontalLayoutManager
            val productSliderAdapter: BrandProductAdapter = BrandProductAdapter(
                activity,
                mBasicDataResponse.result.newBrands.productDetails,
                this,
                mBasicDataResponse.result.newBrands.type
            )
            mBinding.newBrandsList.adapter = productSliderAdapter
            mBinding.newBrandsList.addOnScrollListener(
                NewBrandsScrollListener(
                    mBasicDataResponse,
                    this
                )
            )
        } else mBinding.newBrandsLayout.visibility = View.GONE

        if (activity != null && mBasicDataResponse?.result?.brands != null
            && !mBasicDataResponse.result.brands.productDetails.isNullOrEmpty()
        ) {
            mBinding.brandsLayout.visibility = View.VISIBLE
            mBinding.brandsSubHeader.text = mBasicDataResponse.result.brands.subHeader ?: ""
            val createHorizontalLayoutManager = createHorizontalLayoutManager()
            mBinding.brandsList.layoutManager = createHorizontalLayoutManager
            val productSliderAdapter = BrandProductAdapter(
                activity,
                mBasicDataResponse.result.brands.productDetails, this,
                mBasicDataResponse.result.brands.type
            )
            mBinding.brandsList.adapter = productSliderAdapter
            mBinding.brandsList.addOnScrollListener(
                BrandsScrollListener(
                    mBasicDataResponse,
                    this
                )
            )
        } else mBinding.brandsLayout.visibility = View.GONE

    }










    override fun getScreenName(): String = ""




    /**
     * mViewModel is assigned before updatePrimeUi runs, so anything that call reads from
     * mViewModel is already initialised.
     */
    protected fun createViewModel(): HomeViewModel {
        mViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        updatePrimeUi()
        return mViewModel
    }



    override fun showInAppSoftUpdate(mConfigResponse: ConfigurationResponse) {
        // The banner appears only when every condition holds: the flag is on, a target version is
        // set, the installed version code is below it, and the user has not dismissed it. Both
        // versions are compared as numbers, so 99 is below "100", though the strings would sort
        // the other way. The configured version must parse as a number.
        if (null != activity
            && null != mConfigResponse.result
            && null != mConfigResponse.result.configDetails && mConfigResponse.result.configDetails.isInAppSoftUpdateEnableAndroidFlag
            && !TextUtils.isEmpty(mConfigResponse.result.configDetails.inAppSoftUpdateAndroidVersion)
            && StringUtils.getCurrentVersionCode(activity).toDouble() < mConfigResponse.result.configDetails.inAppSoftUpdateAndroidVersion.toDouble()
            && !UpdateHelper.getInstance().isSoftUpdateDismissed()
        ) {
            mBinding.softUpdateLayout.visibility = if (mConfigResponse.result.configDetails.isInAppSoftUpdateEnableAndroidFlag) View.VISIBLE else View.GONE
            mBinding.softUpdateTitle.text = mConfigResponse.result.configDetails.inAppSoftUpdateTitle ?: ""
            mBinding.softUpdateDesc.text = mConfigResponse.result.configDetails.inAppSoftUpdateDesc ?: ""
            mBinding.softUpdateButton.setOnClickListener { v -> onPrimeSubscribeClick(this, v) }
            mBinding.softUpdateClose.setOnClickListener { v -> onDismissBannerClick(this, v) }
        }
    }

    /**
     * The source is matched case-insensitively against CATEGORY, MANUFACTURER and BRAND. An empty,
     * null or unrecognised source starts nothing.
     */
    override fun openProductListing(mProductDetails: MStarProductDetails, source: String?) {
        if (!TextUtils.isEmpty(source) && "CATEGORY".equals(source, ignoreCase = true)) {
            val intent = Intent(activity, CategoryActivity::class.java)
            // Category listings are opened by id and name. Brand listings are opened by URL
            // instead.
            intent.putExtra("CATEGORY_ID", mProductDetails.id)
            intent.putExtra("CATEGORY_NAME", mProductDetails.name)
            startActivity(intent)
        } else if (!TextUtils.isEmpty(source) && "MANUFACTURER".equals(source, ignoreCase = true)
        ) {
            val intent = Intent(activity, ProductList::class.java)
            intent.putExtra("MANUFACTURER_ID", mProductDetails.id)
            intent.putExtra("MANUFACTURER_NAME", mProductDetails.name)
            startActivity(intent)
        } else if (!TextUtils.isEmpty(source) && "BRAND".equals(source, ignoreCase = true)) {
            val intent = Intent(activity, ProductList::class.java)
            // An empty string is passed for a missing URL or name, so the extra is always present.
            intent.putExtra("BRAND_URL", if (!TextUtils.isEmpty(mProductDetails.url)) mProductDetails.url else "")
            intent.putExtra("BRAND_NAME", if (!TextUtils.isEmpty(mProductDetails.name)) mProductDetails.name else "")
            intent.putExtra("IS_FOR_BRAND_URL", "url")
            startActivity(intent)
        }
    }

    companion object
}
