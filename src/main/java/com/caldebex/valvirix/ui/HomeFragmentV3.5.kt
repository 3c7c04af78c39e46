package com.caldebex.valvirix.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MStarProductDetails
import com.obretia.valvirix.base.model.MstarWellnessSectionDetails
import ff.HomeViewModel
import ff.ProductUpdateCallback
import hg.HomeEventData
import jf.AppUtils
import tf.AppPreferences
import xe.ArticleAdapter
import xe.BannerAdapter
import xe.CategoryAdapter
import xe.ConcernSlidesAdapter
import xe.ConsultationMenuAdapter
import xe.HomeGridAdapter
import za.HomeActionListener
import ze.HomeFragmentBinding

/**
 * This fragment creates, handles and manages home screen
 */
class HomeFragmentV3 : BaseViewModelFragment<HomeViewModel>(), HomeViewModel.HomeViewModelListener,
    PincodeSelectionPopupDialog.PincodeCallback, HomeGridAdapter.HomeGridListener, HomeActionListener,
    ArticleAdapter.ArticleListener, CategoryAdapter.CartActionListener, BannerAdapter.BannerClickListener,
    ConsultationMenuAdapter.ConsultationMenuListener, ConcernSlidesAdapter.HomeSectionListener {

    private lateinit var mViewModel: HomeViewModel
    private lateinit var mBinding: HomeFragmentBinding
    private lateinit var mPreference: AppPreferences
    private var mListener: ProductUpdateCallback? = null

    companion object

    private inner class ViewModelObserver : Observer<HomeEventData> {
        override fun onChanged(homeEventData: HomeEventData) {
            // Each observed event goes straight to the view model, which decides how to handle it.
            mViewModel.handleEvent(homeEventData)
        }
    }

    private fun onConsultationClick(v: HomeFragmentV3, view: View) {
        // Consultation Upload
        mViewModel.trackConsultationUpload(mPreference.selectedPinCode, Constants.CONSULTATION_UPLOAD, Constants.HOME_PAGE)
        // Progress is hidden before the upload screen starts, so it is not left showing when the
        // user comes back.
        onProgressHidden()
        val consultationUploadIntent = ConsultationUploadActivity.newInstance(v.activity!!, Constants.CURRENT, Constants.HOME)
        v.activity?.startActivity(consultationUploadIntent)
    }

    /**
     * This method shows or hides the swipe refresh indicator of the home view.
     *
     * @param isRefreshing. Indicates whether the swipe refresher is refreshing.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        mBinding.D1.isRefreshing = isRefreshing
    }

    /**
     * This Interface method initializes fitness sections(personalized shopping and health & wellness)
     * when ever it is required.
     *
     * @param model
     */
    override fun showWellnessSections(model: MStarBasicResponseTemplateModel?) {
        // This method is used to initialize health & wellness section recycler view.
        if (activity != null && (mViewModel.isWellnessEnabled() && model != null && model.result != null && model.result!!.wellnessProducts != null && model.result!!.wellnessProducts!!.productDetails != null && model.result!!.wellnessProducts.productDetails!!.isNotEmpty())) {
            // The wellness list needs the view model's wellness flag as well as a non-empty
            // product list. If the flag is off, the list is hidden even when products arrived.
            mBinding.v1.visibility = View.VISIBLE
            // These defaults only fill blank fields and keep server values. A null or empty
            // secType becomes "3", template becomes "template_1" and parseType becomes "Category".
            // The model is changed in place, so the adapter built below reads the filled values.
            model.result!!.wellnessProducts.secType = if (!model.result!!.wellnessProducts.secType.isNullOrEmpty()) model.result!!.wellnessProducts.secType else "3"
            model.result!!.wellnessProducts.template = if (!model.result!!.wellnessProducts.template.isNullOrEmpty()) model.result!!.wellnessProducts.template else "template_1"
            model.result!!.wellnessProducts.parseType = if (!model.result!!.wellnessProducts.parseType.isNullOrEmpty()) model.result!!.wellnessProducts.parseType else "Category"
            // Tracking fields are always overwritten, even when the server sent its own values.
            // Every section in this method is tagged "home_deals".
            model.result!!.wellnessProducts.enableTracking = true
            model.result!!.wellnessProducts.promotionalEvent = "home_deals"
            mBinding.v1.layoutManager = LinearLayoutManager(activity)
            val personalizedShopAdapter = ArticleAdapter(listOf(model.result!!.wellnessProducts), this)
            mBinding.v1.adapter = personalizedShopAdapter
        } else mBinding.v1.visibility = View.GONE

        // Brand sections are collected in a fixed order: new brands, brands, then deals on top
        // brands. A section is added only when it has at least one product.
        val homeFitnessSectionsList = ArrayList<MstarWellnessSectionDetails>()
        // Adds the new brands section to the brand sections list.
        if (activity != null && model != null && model.result != null && model.result!!.newBrands != null && model.result!!.newBrands!!.productDetails != null && model.result!!.newBrands!!.productDetails!!.isNotEmpty()) {
            // New brands and brands default to "template_4", "Brand" and "horizontal". Deals on
            // top brands differ only in defaulting to "template_1".
            model.result!!.newBrands!!.template = if (!model.result!!.newBrands!!.template.isNullOrEmpty()) model.result!!.newBrands!!.template else "template_4"
            model.result!!.newBrands!!.parseType = if (!model.result!!.newBrands!!.parseType.isNullOrEmpty()) model.result!!.newBrands!!.parseType else "Brand"
            model.result!!.newBrands!!.designType = if (!model.result!!.newBrands!!.designType.isNullOrEmpty()) model.result!!.newBrands!!.designType else "horizontal"
            model.result!!.newBrands!!.enableTracking = true
            model.result!!.newBrands!!.promotionalEvent = "home_deals"
            homeFitnessSectionsList.add(model.result!!.newBrands!!)
        }

        // Adds the brands section to the brand sections list.
        if (activity != null && model != null && model.result != null && model.result!!.brands != null && model.result!!.brands!!.productDetails != null && model.result!!.brands!!.productDetails!!.isNotEmpty()) {
            model.result!!.brands!!.template = if (!model.result!!.brands!!.template.isNullOrEmpty()) model.result!!.brands!!.template else "template_4"
            model.result!!.brands!!.parseType = if (!model.result!!.brands!!.parseType.isNullOrEmpty()) model.result!!.brands!!.parseType else "Brand"
            model.result!!.brands!!.designType = if (!model.result!!.brands!!.designType.isNullOrEmpty()) model.result!!.brands!!.designType else "horizontal"
            model.result!!.brands!!.enableTracking = true
            model.result!!.brands!!.promotionalEvent = "home_deals"
            homeFitnessSectionsList.add(model.result!!.brands!!)
        }

        // Adds the deals on top brands section to the brand sections list.
        if (activity != null && model != null && model.result != null && model.result!!.dealsOnTopBrands != null && model.result!!.dealsOnTopBrands!!.productDetails != null && model.result!!.dealsOnTopBrands!!.productDetails!!.isNotEmpty()) {
            model.result!!.dealsOnTopBrands!!.template = if (!model.result!!.dealsOnTopBrands!!.template.isNullOrEmpty()) model.result!!.dealsOnTopBrands!!.template else "template_1"
            model.result!!.dealsOnTopBrands!!.parseType = if (!model.result!!.dealsOnTopBrands!!.parseType.isNullOrEmpty()) model.result!!.dealsOnTopBrands!!.parseType else "Brand"
            model.result!!.dealsOnTopBrands!!.designType = if (!model.result!!.dealsOnTopBrands!!.designType.isNullOrEmpty()) model.result!!.dealsOnTopBrands!!.designType else "horizontal"
            model.result!!.dealsOnTopBrands!!.enableTracking = true
            model.result!!.dealsOnTopBrands!!.promotionalEvent = "home_deals"
            homeFitnessSectionsList.add(model.result!!.dealsOnTopBrands!!)
        }

        // Visibility depends only on what was collected. With a null activity, or no section
        // holding products, the list stays empty and the view is hidden.
        if (homeFitnessSectionsList.isNotEmpty()) {
            mBinding.f.visibility = View.VISIBLE
            mBinding.f.layoutManager = LinearLayoutManager(activity)
            val fadAdapter = ArticleAdapter(homeFitnessSectionsList, this)
            mBinding.f.adapter = fadAdapter
        } else mBinding.f.visibility = View.GONE

        // This is used to initialize health concern category section recycler view.
        if (activity != null && model != null && model.result != null && model.result!!.mstarHealthConcernCategory != null && model.result!!.mstarHealthConcernCategory!!.productDetails != null && model.result!!.mstarHealthConcernCategory!!.productDetails!!.isNotEmpty()) {
            mBinding.L.visibility = View.VISIBLE
            model.result!!.mstarHealthConcernCategory.template = if (!model.result!!.mstarHealthConcernCategory.template.isNullOrEmpty()) model.result!!.mstarHealthConcernCategory.template else "template_1"
            model.result!!.mstarHealthConcernCategory.parseType = if (!model.result!!.mstarHealthConcernCategory.parseType.isNullOrEmpty()) model.result!!.mstarHealthConcernCategory.parseType else "Category"
            model.result!!.mstarHealthConcernCategory.designType = if (!model.result!!.mstarHealthConcernCategory.designType.isNullOrEmpty()) model.result!!.mstarHealthConcernCategory.designType else "horizontal"
            model.result!!.mstarHealthConcernCategory.enableTracking = true
            model.result!!.mstarHealthConcernCategory.promotionalEvent = "home_deals"
            mBinding.L.layoutManager = LinearLayoutManager(activity)
            val healthCare = ArticleAdapter(listOf(model.result!!.mstarHealthConcernCategory), this)
            mBinding.L.adapter = healthCare
        } else mBinding.L.visibility = View.GONE
        // This runs after every section has been shown or hidden, even when all of them were
        // hidden or the model was null.
        showHomeContent()
    }

    /**
     * Opens the category page of the clicked category.
     *
     * @param category details of the category that is clicked by the user
     */
    override fun openCategory(category: MStarProductDetails) {
        val categoryIntent = Intent(activity, CategoryActivity::class.java)
        categoryIntent.putExtra("CATEGORY_ID", category.id)
        categoryIntent.putExtra("CATEGORY_NAME", category.name)
        startActivity(categoryIntent)
    }

    /**
     * This method updates the product in the activity's cart list and notifies the progress bar to hide
     *
     * @param mProductDetail  details of the product which will be displayed in the cart list
     * @param productPosition position of the product in the cart list
     */
    override fun onProductClicked(mProductDetail: MStarProductDetails, productPosition: Int) {
        // When no listener is set, the product update is skipped, but progress is still hidden and
        // the keyboard still closes.
        mListener?.onProductUpdated(mProductDetail, productPosition)
        onProgressHidden()
        AppUtils.hideKeyboard(context)
    }

    override fun onRefresh() {
        redirectToSignIn()
    }

    /**
     * Shows the new arrivals section when the response holds products, otherwise hides it.
     *
     * @param model response holding the new arrivals section
     */
    override fun showNewArrivals(model: MStarBasicResponseTemplateModel?) {
        if (activity != null && model != null && model.result != null && model.result!!.newArrivals != null && model.result!!.newArrivals!!.productDetails != null && model.result!!.newArrivals!!.productDetails!!.isNotEmpty()) {
            mBinding.N0.visibility = View.VISIBLE
            // The check is written the other way round from the wellness defaults but works the
            // same way: a null or empty secType becomes "minibanner".
            model.result!!.newArrivals!!.secType = if (model.result!!.newArrivals!!.secType.isNullOrEmpty()) "minibanner" else model.result!!.newArrivals!!.secType
            // The header image is copied into the section icon before it is cleared, so the
            // adapter sees it as an icon and not as a header. Swapping these two lines would lose
            // the image.
            model.result!!.newArrivals!!.sectionIcon = model.result!!.newArrivals!!.headerImage
            model.result!!.newArrivals!!.headerImage = null
            model.result!!.newArrivals!!.enableTracking = true
            // New arrivals are tracked as "home_trending" with a "Secondary Banner" click event,
            // unlike the "home_deals" sections.
            model.result!!.newArrivals!!.promotionalEvent = "home_trending"
            model.result!!.newArrivals!!.onClickEvent = "Secondary Banner"
            mBinding.N0.layoutManager = LinearLayoutManager(activity)
            val newArrivalAdapter = ArticleAdapter(listOf(model.result!!.newArrivals), this)
            mBinding.N0.adapter = newArrivalAdapter
        } else mBinding.N0.visibility = View.GONE
    }

    /**
     * Get and Initialize preferences
     */
    fun initPreference() {
        // mPreference is lateinit. Any method that reads it, such as onConsultationClick or
        // showConsultationMenu, throws if this has not run first.
        mPreference = AppPreferences.getInstance(activity)
    }

    /**
     * Shows the consultation upload card when it is enabled in the configuration, otherwise hides it.
     */
    override fun showConsultationUpload(mConfigResponse: ConfigurationResponse) {
        if (activity != null && mConfigResponse.result != null
            && mConfigResponse.result!!.configDetails != null
            && mConfigResponse.result!!.configDetails!!.consultationUploadConfigs != null
            && mConfigResponse.result!!.configDetails!!.consultationUploadEnableFlag) {
            mBinding.Q0.visibility = View.VISIBLE
            // Null or empty config text is set as "", so each call overwrites text left over from
            // an earlier configuration.
            mBinding.T0.text = if (mConfigResponse.result!!.configDetails!!.consultationUploadConfigs!!.header2.isNullOrEmpty())
                "" else mConfigResponse.result!!.configDetails!!.consultationUploadConfigs!!.header2
            mBinding.S0.text = if (mConfigResponse.result!!.configDetails!!.consultationUploadConfigs!!.description.isNullOrEmpty())
                "" else mConfigResponse.result!!.configDetails!!.consultationUploadConfigs!!.description
            mBinding.P0.text = if (mConfigResponse.result!!.configDetails!!.consultationUploadConfigs!!.buttonText.isNullOrEmpty())
                "" else mConfigResponse.result!!.configDetails!!.consultationUploadConfigs!!.buttonText
            // setOnClickListener replaces any earlier listener, so repeated calls never stack
            // clicks.
            mBinding.P0.setOnClickListener {
                onConsultationClick(this@HomeFragmentV3, it)
            }
        } else mBinding.Q0.visibility = View.GONE
    }

    /**
     * Shows the consultation menu grid when the configuration holds menu items, otherwise hides it.
     *
     * @param mConfigResponse
     */
    override fun showConsultationMenu(mConfigResponse: ConfigurationResponse) {
        if (activity != null && mConfigResponse.result != null && mConfigResponse.result!!.configDetails != null && mConfigResponse.result!!.configDetails!!.consultationMenuHome != null && mConfigResponse.result!!.configDetails!!.consultationMenuHome!!.isNotEmpty()) {
            mBinding.g.visibility = View.VISIBLE
            // The consultation menu is laid out in two columns.
            mBinding.g.layoutManager = GridLayoutManager(requireContext(), 2)
            // The adapter is given mPreference, so initPreference must have run first. Otherwise
            // the lateinit access throws.
            val consultationMenuAdapter = ConsultationMenuAdapter(mConfigResponse.result!!.configDetails!!.consultationMenuHome!!, this, mPreference)
            mBinding.g.adapter = consultationMenuAdapter
        } else {
            mBinding.g.visibility = View.GONE
        }
    }
}
