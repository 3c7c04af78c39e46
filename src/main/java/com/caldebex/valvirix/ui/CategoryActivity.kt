/*
 * Shows a two-column grid of products for a category or a brand, choosing which from the launching
 * intent's extras, and leaves loading, filtering and sorting to CategoryViewModel. The view model
 * calls back through the Listener methods here to bind the adapter and toggle loaders and bars.
 * The filter and sort bottom sheets report back through the other callbacks, which change the view
 * model's filter or sort state and reload with the list cleared. Every screen opened from here
 * goes through one result launcher, so returning always triggers the pincode and cart check.
 * onCreateViewModel must run before anything else touches viewModel, because the field is
 * lateinit.
 */
package com.caldebex.valvirix.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.caldebex.valvirix.R
import com.caldebex.valvirix.fragment.FilterFragment
import com.caldebex.valvirix.fragment.SortFragment
import com.obretia.valvirix.base.BaseViewModelActivity
import com.obretia.valvirix.base.model.AlgoliaHitResults
import com.obretia.valvirix.base.model.MstarBanner
import com.obretia.valvirix.base.model.SortOptionLabel
import com.webengage.sdk.android.WebEngage
import ff.CategoryViewModel
import java.io.Serializable
import common.AppUtils
import state.AnalyticsTracker
import utils.AppPreferences
import utils.NetworkUtils
import helper.ProductNavigator
import com.obretia.valvirix.base.view.SnackbarUtils
import filter.FilterCache
import xe.ProductAdapter
import xe.ProductItemAdapter
import xe.SearchResultAdapter
import ze.ActivityCategoryBinding

class CategoryActivity : BaseViewModelActivity<CategoryViewModel>(), CategoryViewModel.Listener,
    ProductItemAdapter.ProductAdapterListener, FilterFragment.FilterCallback, SortFragment.SortListener,
    SearchResultAdapter.SearchResultsListener {
    /**
     * Assigned only in onCreateViewModel, so any read before onCreate reaches setViewModel throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CategoryViewModel
    private lateinit var binding: ActivityCategoryBinding
    // The view model makes a new listener on each call, so one is kept for the list.
    private val productScrollListener by lazy { viewModel.scrollListener }

    // A changed banner pincode reloads the whole list, otherwise only the cart is refreshed
    private val launchActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (viewModel.hyperLocalTagPinCode != AppPreferences.getInstance(this).selectedPincode) {
                    viewModel.isCartUpdateOnly = false
                    viewModel.isClearList = true
                } else {
                    viewModel.isCartUpdateOnly = true
                }
                // Only the property read happens here; its value is not used.
                viewModel.cart
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category)
        setupToolbar(binding.toolbarLayout.toolbar)
        supportActionBar?.title = ""
        // onCreateViewModel runs as the argument, which makes viewModel ready before init on the
        // next line.
        binding.setViewModel(onCreateViewModel())
        // The activity passes itself as the Listener that the view model calls back.
        viewModel.init(AppPreferences.getInstance(this), this)
        // Filters held by the view model outlive activity re-creation through ViewModelProvider,
        // and they are handed to FilterCache before its initialize call.
        viewModel.selectedFilters?.let { it ->
            FilterCache.setFilters(it)
        }
        FilterCache.initialize()
        // Registered after init, so responses are handled only once the view model has its
        // preferences and listener.
        setObserver()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.default_menu, menu)
        // The cart item is expected at menu index 1 of default_menu; its icon depends on whether
        // cartCount is above zero.
        if (AppPreferences.getInstance(this).cartCount > 0) {
            menu.getItem(1).icon = ContextCompat.getDrawable(this, R.drawable.ic_cart)
        } else {
            menu.getItem(1).icon = ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The result of super is ignored; the when below decides whether the item was handled.
        super.onOptionsItemSelected(item)
        return when (item.itemId) {
            R.id.cart -> {
                // Launched for a result so that coming back runs the pincode and cart check above.
                launchActivityResult.launch(Intent(this, MStarCartActivity::class.java))
                true
            }

            R.id.search -> {
                launchActivityResult.launch(Intent(this, SearchActivity::class.java))
                true
            }

            android.R.id.home -> {
                finish()
                true
            }

            else -> false
        }
    }

    override fun onStart() {
        super.onStart()
        WebEngage.get().analytics().screenNavigated("Category List")
    }

    override fun getContext(): Context {
        return this@CategoryActivity
    }

    override fun setLoaderVisible(visible: Boolean) {
        binding.loaderView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun getSearchTerm(): String? {
        return viewModel.searchTerm
    }

    /**
     * Despite its name, this reports only whether the network is available.
     */
    override fun isPermissionGranted(): Boolean {
        return NetworkUtils.isNetworkAvailable(this)
    }

    override fun showProgress() {
        binding.toolbarLayout.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.toolbarLayout.progressBar.visibility = View.GONE
    }

    override fun setEmptyViewVisible(visible: Boolean) {
    }

    /**
     * The filter bar and the product list are shown alternately, never together; the sort bar
     * below follows the same rule.
     */
    override fun setFilterBarVisible(visible: Boolean) {
        binding.filterBarView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.productList.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun setSortBarVisible(visible: Boolean) {
        binding.sortBarView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.productList.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun bindProducts(
        searchResults: List<AlgoliaHitResults>?,
        currentAdapter: ProductAdapter?,
        attributeList: List<String>?,
        title: String?,
        banners: List<MstarBanner>?,
        subcategoryList: List<String>
    ): ProductAdapter? {
        var productAdapter: ProductAdapter? = currentAdapter
        // On null or empty results, the current adapter is returned unchanged and the grid is not
        // rebuilt, though banner impressions are still tracked.
        if (!searchResults.isNullOrEmpty()) {
            // The cast requires the list to be mutable at runtime.
            productAdapter = ProductAdapter(
                searchResults as MutableList<AlgoliaHitResults>, attributeList, viewModel, banners,
                subcategoryList, this@CategoryActivity, title ?: "", viewModel.searchTerm, this
            )
            val layoutManager = GridLayoutManager(this, 2)
            // View type 1 takes one column, every other row spans both
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // This reads viewModel.productAdapter, not the local adapter, and a null there
                    // gives span 2. Example: two consecutive items of view type 1 each take one
                    // column and share a row.
                    val itemViewType: Int? = viewModel.productAdapter?.getViewType(position)
                    return itemViewType?.let {
                        if (itemViewType == 1) 1 else 2
                    } ?: 2
                }
            }
            binding.productList.layoutManager =
                layoutManager
            binding.productList.adapter = productAdapter
            // Removing before adding keeps the single lazy listener from being registered twice
            // when results are bound again.
            binding.productList.removeOnScrollListener(productScrollListener)
            binding.productList.addOnScrollListener(productScrollListener)
        }
        // A search term "oil" gives the label "oil_main"; a null term gives "null_main" through
        // Kotlin's nullable string concatenation.
        ProductNavigator.getInstance().trackBannerImpressions(this, banners, viewModel.searchTerm + "_main", 1)
        return productAdapter
    }

    override fun onCancelled() {
        viewModel.cancelFilter()
    }

    override fun setSearchText(query: String?) {
        setTitleText(binding.toolbarLayout.titleText, query ?: "")
        AnalyticsTracker.getInstance().trackPage(this, query ?: "")
    }

    /**
     * These extra keys are read by ProductList.
     */
    override fun onManufacturerClick(id: Int, ManufacturerName: String, productType: String) {
        val intent = Intent(this, ProductList::class.java)
        intent.putExtra("MANUFACTURER_ID", id)
        intent.putExtra("MANUFACTURER_NAME", ManufacturerName)
        intent.putExtra("PRODUCT_TYPE", productType)
        launchActivityResult.launch(intent)
    }

    override fun openProductDetail(productCode: Int) {
        val intent = Intent(this, ProductDetail::class.java)
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        launchActivityResult.launch(intent)
    }

    override fun onBannerClick(bannerFrom: String, mstarBanner: MstarBanner) {
        trackBanner(bannerFrom)
        AppUtils.openBannerUrl(this, mstarBanner, this)
    }

    override fun navigateHome() {
        navigateToHome()
    }

    private fun navigateToHome() {
        val intent = Intent(this, NavigationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * The three branches are tried in order: CATEGORY_ID, then BRAND_NAME, then extraPathParams.
     * An intent with none of them loads nothing.
     */
    override fun handleIntentExtras() {
        val value = intent
        if (null != value && value.hasExtra("CATEGORY_ID")) {
            var categoryName = ""
            if (value.hasExtra("CATEGORY_NAME") && !value.getStringExtra("CATEGORY_NAME")
                    .isNullOrEmpty()
            ) {
                categoryName = value.getStringExtra("CATEGORY_NAME") ?: ""
            }
            viewModel.categoryName = categoryName
            viewModel.listType = "CATEGORY"
            // getIntExtra falls back to 0 if the extra is not stored as an Int.
            viewModel.categoryId = value.getIntExtra("CATEGORY_ID", 0)
            viewModel.loadProducts()
        } else if (null != value && value.hasExtra("BRAND_NAME")) {
            viewModel.listType = "BRAND"
            var subCategory = ""
            if (value.hasExtra("CATEGORY_NAME") && !value.getStringExtra("CATEGORY_NAME")
                    .isNullOrEmpty()
            ) {
                subCategory = value.getStringExtra("CATEGORY_NAME") ?: ""
            }
            viewModel.categoryName = subCategory
            viewModel.brandName = value.getStringExtra("BRAND_NAME") ?: ""
            // The extra must be present and a list; navigateToBrand supplies it as a Serializable.
            viewModel.subCategoryList = value.getSerializableExtra("SUB_CATEGORY_LIST") as MutableList<String>
            viewModel.loadProducts()
        } else if (null != value && null != value.extras && value.hasExtra(
                "extraPathParams"
            )
        ) {
            val paths = value.getStringArrayListExtra("extraPathParams")
            var id = ""
            if (!paths.isNullOrEmpty()) {
                // Index 0 holds the category id, index 2 the category name
                for (i in paths.indices) {
                    when (i) {
                        0 -> id = paths[i]
                        2 -> viewModel.categoryName = paths[i]
                    }
                }
            }
            viewModel.listType = "CATEGORY"
            try {
                // With paths ["12", "x", "Skin"], the id is 12 and the name is "Skin". An empty
                // list leaves id as "", so toInt throws and the user is sent home after the toast.
                viewModel.categoryId = id.toInt()
                viewModel.loadProducts()
            } catch (ex: NumberFormatException) {
                Toast.makeText(
                    context,
                    context.getString(R.string.category_id_missing),
                    Toast.LENGTH_SHORT
                ).show()
                navigateToHome()
            }
        }
    }

    private fun setObserver() {
        // Each response goes to the view model first, and then the binding is set again so the
        // layout picks up the new state.
        viewModel.algoliaResponse.observe(this) {
            viewModel.onAlgoliaResponse(it)
            binding.setViewModel(viewModel)
        }
    }

    override fun onCancelClicked() {
        // Cancelling the sort sheet resets to the first built option and reloads from an empty
        // list.
        viewModel.selectedSortOption = getDefaultSortOption()
        refreshList()
    }

    override fun onFiltersCleared() {
        // Clearing filters empties the query string before the full reload.
        viewModel.filterQuery = ""
        refreshList()
    }

    private fun refreshList() {
        // isClearList must be set before loadProducts so the reload replaces the list instead of
        // appending to it.
        viewModel.isClearList = true
        viewModel.loadProducts()
    }

    override fun onQueryChanged(result: String?) {
        showSnackbar(result)
    }

    override fun onOptionSelected(sortOptionLabel: SortOptionLabel?) {
        viewModel.applySort(sortOptionLabel)
    }

    override fun onSubCategoryClick(subCategory: String) {
        val intent = Intent(context, ProductList::class.java)
        intent.putExtra("CATEGORY_NAME", subCategory)
        launchActivityResult.launch(intent)
    }

    override fun onCreateViewModel(): CategoryViewModel {
        viewModel = ViewModelProvider(this)[CategoryViewModel::class.java]
        // Cleared on every creation, including when ViewModelProvider returns an instance that
        // survived re-creation.
        viewModel.lastAlgoliaResponse = null
        viewModel.sortOptionList = buildSortOptions()
        viewModel.selectedSortOption = getDefaultSortOption()
        bindRetryButtons(viewModel)
        return viewModel
    }

    private fun getDefaultSortOption(): SortOptionLabel {
        // The options list may be built twice here; the first entry serves as the default.
        return if (buildSortOptions().isNotEmpty()) {
            buildSortOptions()[0]
        } else {
            SortOptionLabel()
        }
    }

    private fun buildSortOptions(): List<SortOptionLabel> {
        val sortOptions = mutableListOf<SortOptionLabel>()
        val sortOptionsBeenList = application.resources.getStringArray(R.array.sort_label)
        val sortOptionsBeenListIndex = application.resources.getStringArray(R.array.sort_index)
        val sortIndexName =
                AppUtils.getPrefString(AppPreferences.getInstance(this), "ALGOLIA_INDEX")
        if (sortOptionsBeenList.isNotEmpty()) {
            for (i in sortOptionsBeenList.indices) {
                val sortOptionLabel = SortOptionLabel()
                sortOptionLabel.key = sortOptionsBeenList[i]
                // Each label pairs with the sort_index entry at the same position, so sort_index
                // needs at least as many entries as sort_label. Example: prefix "products" and
                // entry "price_asc" give "products_price_asc".
                sortOptionLabel.value = "$sortIndexName${"_"}${sortOptionsBeenListIndex[i]}"
                sortOptions.add(sortOptionLabel)
            }
        }
        return sortOptions
    }

    fun onClickFilter(view: View) {
        // Without facets, tapping the filter bar does nothing.
        if (!viewModel.facetMap.isNullOrEmpty()) {
            val filterFragmentBottom = FilterFragment(
                viewModel.facetMap,
                viewModel.selectedFilters,
                this@CategoryActivity,
                viewModel.filterCategory ?: "",
                viewModel.filterSubCategories
            )
            // Added without a container, so the fragment handles its own bottom-sheet display
            // under the tag "filter_fragment".
            supportFragmentManager.beginTransaction()
                .add(filterFragmentBottom, "filter_fragment").commit()
        }
    }

    fun onClickSorting(view: View) {
        // This reads viewModel.sortOptions, a separate property from the sortOptionList set in
        // onCreateViewModel.
        if (!viewModel.sortOptions.isNullOrEmpty()) {
            val sortFragmentBottom =
                SortFragment(this@CategoryActivity, viewModel.sortOptions ?: emptyList(), this, false)
            supportFragmentManager.beginTransaction()
                .add(sortFragmentBottom, "sort_fragment").commit()
        }
    }

    override fun navigateToBrand(brandName: String, categoryName: String, subCategoryList: List<String>) {
        val intent = Intent(this, CategoryActivity::class.java)
        intent.putExtra("BRAND_NAME", brandName)
        intent.putExtra("CATEGORY_NAME", categoryName)
        // Read back by the BRAND_NAME branch of handleIntentExtras in the new instance.
        intent.putExtra("SUB_CATEGORY_LIST", subCategoryList as Serializable)
        launchActivityResult.launch(intent)
    }

    override fun showSnackbar(result: String?) {
        SnackbarUtils.show(binding.productList, this, result ?: "")
    }

    private fun trackBanner(name: String) {
        // Only these two names are tracked; any other banner source sends no event.
        when (name) {
            "Primary Banners" -> AnalyticsTracker.getInstance().trackEvent(
                this,
                "Banner",
                "Primary Banners",
                "Home Page"
            )

            "Secondary Banner" -> AnalyticsTracker.getInstance().trackEvent(
                this,
                "Wellness Section",
                "Secondary Banner",
                "Home Page"
            )
        }
    }
}
