/*
 * Builds the health store home screen. onCreate inflates the binding, creates a
 * HealthStoreViewModel with this activity as its listener, starts loading, then wires
 * swipe-to-refresh to load again. The view model answers through the listener overrides, and each
 * of the four data callbacks (sections, categories, banners, offers) either gives its RecyclerView
 * a new adapter or hides it when the data is null or empty. Adapter clicks come back here and
 * become Intents for detail, category or product list screens, or go to banner handling. mBinding
 * and mPreference are lateinit, so nothing may call back into them before onCreate has set them.
 */
package com.caldebex.valvirix.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.transition.Fade
import android.transition.TransitionManager
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.CaldeBex.Valvirix.R
import databinding.ActivityHealthStoreHomeBinding
import com.obretia.valvirix.base.BaseViewModelActivity
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.HealthStoreHomeSectionResponse
import com.obretia.valvirix.base.model.HomePageCategorySlide
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MStarProductDetails
import com.obretia.valvirix.base.model.MstarBanner
import viewmodel.HealthStoreViewModel
import viewmodel.ProductUpdateCallback
import util.AppUtils
import helper.AccountManager
import helper.AppPreferences
import helper.NetworkUtils
import adapter.ArticleAdapter
import adapter.CategorySlideAdapter
import adapter.HomeGridAdapter
import adapter.OfferAdapter

/**
 * Serves as the listener for the view model and for every adapter it creates, since each adapter
 * is given this, so all clicks land in the overrides below.
 */
class HealthStoreActivity : BaseViewModelActivity<HealthStoreViewModel>(), HealthStoreViewModel.HealthStoreListener,
    CategorySlideAdapter.CategorySlideListener, ArticleAdapter.ArticleListener, HomeGridAdapter.HomeGridListener {

    /**
     * Assigned by setContentView in onCreate; every view access goes through it, so any callback
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityHealthStoreHomeBinding
    /**
     * Must be set before createViewModel, which hands it to the view model; onCategorySlideClick
     * also reads its login state.
     */
    private lateinit var mPreference: AppPreferences
    /**
     * Read by the refresh lambda only when a refresh happens, so it only has to be assigned before
     * the first swipe.
     */
    private lateinit var mViewModel: HealthStoreViewModel

    override fun onBannerClick(banner: MstarBanner) {
        AppUtils.handleBannerClick(this, banner, this)
    }

    override fun onProductClick(productCode: Int) {
        val intent = Intent(this, ProductDetail::class.java)
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode)
        startActivity(intent)
    }

    /**
     * The elvis branch runs only when the response or its list is null; an empty list is hidden by
     * the else branch inside let.
     */
    override fun onSectionsLoaded(response: HealthStoreHomeSectionResponse?) {
        response?.healthStoreSectionList?.let {
            if (it.isNotEmpty()) {
                mBinding.sectionListView.visibility = View.VISIBLE
                mBinding.sectionListView.layoutManager = LinearLayoutManager(this)
                val adapter = ArticleAdapter(response.healthStoreSectionList, this)
                mBinding.sectionListView.adapter = adapter
                // Turns off nested scrolling on this list so that it does not handle scroll
                // gestures on its own.
                mBinding.sectionListView.isNestedScrollingEnabled = false
            } else {
                mBinding.sectionListView.visibility = View.GONE
            }
        } ?: kotlin.run {
            mBinding.sectionListView.visibility = View.GONE
        }
    }

    override fun onCategoriesLoaded(model: MStarBasicResponseTemplateModel?) {
        model?.result?.categoryList?.let { categoryList ->
            if (categoryList.isNotEmpty()) {
                // Keeps only slides whose designType equals "Box" exactly, case included; for
                // example five categories with two "Box" entries show two cells in a 3-column
                // grid, and a list with none is hidden even though it is not empty.
                val filter: List<HomePageCategorySlide> = model.result.categoryList.filter { it.designType.equals("Box") }
                if (filter.isNotEmpty()) {
                    mBinding.categoryListView.visibility = View.VISIBLE
                    mBinding.categoryListView.layoutManager = GridLayoutManager(this, 3)
                    val adapter = CategorySlideAdapter(filter, "Box", this)
                    mBinding.categoryListView.adapter = adapter
                } else {
                    mBinding.categoryListView.visibility = View.GONE
                }
            } else {
                mBinding.categoryListView.visibility = View.GONE
            }
        } ?: kotlin.run {
            mBinding.categoryListView.visibility = View.GONE
        }
    }

    override fun setRefreshing(visibility: Boolean) {
        mBinding.swipeRefresh.isRefreshing = visibility
    }

    override fun onCategoryClick(category: MStarProductDetails) {
        val intent = Intent(this, CategoryActivity::class.java)
        intent.putExtra("CATEGORY_ID", category.id)
        intent.putExtra("CATEGORY_NAME", category.name)
        startActivity(intent)
    }

    fun initPreference() {
        mPreference = AppPreferences.getInstance(this)
    }

    /**
     * A pull to refresh runs the whole load again, and the spinner is stopped by
     * setContentVisibility, which onOffersLoaded reaches on every path.
     */
    fun setupListeners() {
        mBinding.swipeRefresh.setSwipeableChildren(R.id.offer_view_health_store)
        mBinding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorMediumPink))
        mBinding.swipeRefresh.setOnRefreshListener { mViewModel.loadData() }
    }

    private fun createHorizontalLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    /**
     * The content layout and the network error view are always shown opposite each other.
     */
    override fun setContentVisible(visible: Boolean) {
        mBinding.mainLayout.visibility = if (visible) View.VISIBLE else View.GONE
        mBinding.networkErrorView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * The order matters: the binding comes first, preferences before the view model because attach
     * needs them, and the refresh listener only after mViewModel exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_health_store_home)
        initPreference()
        setupToolbar(mBinding.toolbarLayout.toolbar, getString(R.string.health_store))
        initHeaderView(mBinding.toolbarLayout.headerView)
        createViewModel()
        mViewModel.loadData()
        setupListeners()
    }

    protected fun createViewModel(): HealthStoreViewModel {
        // ViewModelProvider gives back the same instance to this activity after a configuration
        // change, so attach runs again to bind it to the new activity.
        mViewModel = ViewModelProvider(this)[HealthStoreViewModel::class.java]
        mViewModel.attach(this, mPreference)
        bindRetryButtons(mViewModel)
        return mViewModel
    }

    override fun onBannersLoaded(model: MStarBasicResponseTemplateModel?) {
        model?.result?.homeMstarBanner?.let {
            if (it.isNotEmpty()) {
                mBinding.bannerListView.visibility = View.VISIBLE
                mBinding.bannerListView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                val adapter = HomeGridAdapter(model.result.homeMstarBanner, "", this, true)
                mBinding.bannerListView.adapter = adapter
                AppUtils.disableItemAnimator(mBinding.bannerListView)
                mBinding.bannerListView.disableHorizontalScroll()
            } else {
                mBinding.bannerListView.visibility = View.GONE
            }
        } ?: kotlin.run {
            mBinding.bannerListView.visibility = View.GONE
        }
    }

    /**
     * Offers are shown only when the config result and details are present and
     * gatewayOffersActiveFlag is true; every branch still ends with
     * setContentVisibility(View.VISIBLE), so the content appears whatever the offer data is.
     */
    override fun onOffersLoaded(model: MStarBasicResponseTemplateModel?, mConfigResponse: ConfigurationResponse) {
        if (mConfigResponse.result != null && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.gatewayOffersActiveFlag) {
            model?.result?.offerList?.let { offerList ->
                if (offerList.isNotEmpty()) {
                    mBinding.offerListView.visibility = View.VISIBLE
                    mBinding.offerListView.layoutManager = createHorizontalLayoutManager()
                    val adapter = OfferAdapter(this, model.result.offerList)
                    mBinding.offerListView.adapter = adapter
                    // Removes all earlier scroll listeners so that a reload does not stack several
                    // OfferScrollListeners, each of which would report the same impressions.
                    mBinding.offerListView.clearOnScrollListeners()
                    mBinding.offerListView.addOnScrollListener(OfferScrollListener(model, this))
                    setContentVisibility(View.VISIBLE)
                } else {
                    mBinding.offerListView.visibility = View.GONE
                    setContentVisibility(View.VISIBLE)
                }
            } ?: kotlin.run {
                mBinding.offerListView.visibility = View.GONE
                setContentVisibility(View.VISIBLE)
            }
        } else {
            mBinding.offerListView.visibility = View.GONE
            setContentVisibility(View.VISIBLE)
        }
    }

    override fun onDataCleared() {

    }

    override fun isNetworkAvailable() = NetworkUtils.isConnected(this)

    override fun showProgress() {
        setLoading(true, mBinding.toolbarLayout.progressView)
    }

    override fun hideProgress() {
        setLoading(false, mBinding.toolbarLayout.progressView)
    }

    override fun onCategorySlideClick(healthStoreCategorySlide: HomePageCategorySlide) {
        val mBanner = MstarBanner()
        // The event is tracked before either branch, so it is also recorded when a logged-out user
        // is sent to sign in.
        AccountManager.getInstance().trackEvent("VIEW CATEGORY", healthStoreCategorySlide.title)
        mBanner.bannerTitle = healthStoreCategorySlide.title
        mBanner.linktype = healthStoreCategorySlide.type
        // A null or empty consultRevampUrl becomes "" so the banner never carries null.
        mBanner.url = if(TextUtils.isEmpty(healthStoreCategorySlide.consultRevampUrl)) "" else healthStoreCategorySlide.consultRevampUrl
        // A logged-out user whose category URL contains "consultation" is sent to SignInActivity
        // instead of the normal banner handling. Any other case goes through handleBannerClick.
        if (!mPreference.isLoggedIn && !TextUtils.isEmpty(healthStoreCategorySlide.consultRevampUrl) && healthStoreCategorySlide.consultRevampUrl.contains("consultation")) {
            startActivity(Intent(this, SignInActivity::class.java))
        } else {
            AppUtils.handleBannerClick(this, mBanner, this)
        }
    }

    override fun onProductUpdated(
        updatedProduct: MStarProductDetails,
        position: Int,
        callback: ProductUpdateCallback
    ) {
    }

    override fun onProductRefreshed(
        updatedProduct: MStarProductDetails,
        position: Int,
        callback: ProductUpdateCallback
    ) {
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * beginDelayedTransition must run before the visibility change so that the fade, limited to
     * contentView and lasting 1000 ms, captures it; it also stops the refresh spinner.
     */
    override fun setContentVisibility(visibility: Int) {
        val fade = Fade()
        fade.duration = 1000
        fade.addTarget(mBinding.contentView)
        TransitionManager.beginDelayedTransition(mBinding.mainLayout, fade)
        mBinding.swipeRefresh.isRefreshing = false
        mBinding.contentView.visibility = visibility
    }

    override fun onItemClick(productDetails: MStarProductDetails, type: String) {
        if (!TextUtils.isEmpty(type) && "CATEGORY".equals(type, true)) {
            // type is compared ignoring case; a category at level 0 or 1 opens CategoryActivity
            // and any other level opens ProductList, for example level 2. An empty or unknown type
            // opens nothing.
            val intent = Intent(this, if (productDetails.getLevel() == 1 || productDetails.getLevel() == 0) CategoryActivity::class.java else ProductList::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("CATEGORY_ID", productDetails.getId())
            intent.putExtra("CATEGORY_NAME", productDetails.getName())
            startActivity(intent)
        } else if (!TextUtils.isEmpty(type) && "MANUFACTURER".equals(type, true)) {
            val intent = Intent(this, ProductList::class.java)
            intent.putExtra("MANUFACTURER_ID", productDetails.getId())
            intent.putExtra("MANUFACTURER_NAME", productDetails.getName())
            startActivity(intent)
        } else if (!TextUtils.isEmpty(type) && "BRAND".equals(type, true)) {
            val intent = Intent(this, ProductList::class.java)
            // Null or empty URL and name are sent as "", and IS_FOR_BRAND_URL is set to "url" on
            // this branch only.
            intent.putExtra("BRAND_URL", if (!TextUtils.isEmpty(productDetails.getUrl())) productDetails.getUrl() else "")
            intent.putExtra("BRAND_NAME", if (!TextUtils.isEmpty(productDetails.getName())) productDetails.getName() else "")
            intent.putExtra("IS_FOR_BRAND_URL", "url")
            startActivity(intent)
        }
    }

    /**
     * Returns true for every item but finishes only on the home (up) button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return true
    }
}
