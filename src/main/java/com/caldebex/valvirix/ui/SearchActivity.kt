/*
 * Runs a product search screen. Text from the intent or the search field goes to the view model as
 * a search, and each response comes back through two LiveData observers and the listener callbacks
 * below. Those callbacks switch layouts, build a list or grid adapter, and show counts, empty
 * states and the request-product prompt. The activity implements the adapter, view model, sort,
 * filter and request-dialog listeners, so it both receives user actions on results and draws what
 * the view model reports. onCreate must bind the layout before initialize creates the view model,
 * because nearly every handler reads both searchBinding and searchViewModel. Child screens open
 * through launchForResult, which compares session tokens on return to decide whether paging and
 * cart state start over before results refresh.
 */
package com.caldebex.valvirix.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldebex.valvirix.R
import com.google.gson.Gson
import com.caldebex.valvirix.fragment.FilterFragment
import com.caldebex.valvirix.fragment.SortFragment
import com.obretia.valvirix.base.ActivityLauncher
import com.obretia.valvirix.base.BaseViewModelActivity
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.MStarProductDetails
import com.obretia.valvirix.base.model.AlgoliaResponse
import com.obretia.valvirix.base.model.AlgoliaHitResults
import com.obretia.valvirix.base.model.SortOptionLabel
import ff.SearchViewModel
import java.lang.ref.WeakReference
import common.AddressUtils
import common.AppUtils
import common.CartManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.AnalyticsTracker
import utils.AppLogger
import utils.AppPreferences
import tf.CartTracker
import utils.NetworkUtils
import helper.ProductNavigator
import com.obretia.valvirix.base.view.SnackbarUtils
import filter.FilterCache
import we.NetworkChecker
import xe.SearchResultAdapter
import ze.ActivitySearchBinding
import router.AppRouter
import af.DatabaseClient
import af.SearchHistory

// Search results screen that hosts search, sort, facets, and result interactions.
class SearchActivity : BaseViewModelActivity<SearchViewModel>(), SearchResultAdapter.ProductListener,
    SearchViewModel.SearchListener, M1ProductRequsetPopupDialogue.ProductRequestListener,
    FilterFragment.FilterCallback, SortFragment.SortListener {
    /**
     * Assigned in onCreate before initialize runs. Every callback below dereferences it, so
     * nothing may touch it earlier.
     */
    private lateinit var searchBinding: ActivitySearchBinding
    /**
     * Assigned only inside onCreateViewModel, which initialize calls while binding the layout's
     * view model.
     */
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Filled from SEARCH_QUERY_TEXT or the first extraPathParams entry. If neither extra is
     * present it stays empty, and handleIntentExtras then starts no search from it.
     */
    private var searchQuery: String? = ""

    override fun getContext(): Context {
        return this
    }

    /**
     * Fetches the activity-scoped view model and registers both observers against this activity's
     * lifecycle. It then seeds the sort state: an empty SortOptionLabel as the selection, plus the
     * list built from resources by buildSortOptions.
     */
    override fun onCreateViewModel(): SearchViewModel {
        searchViewModel = ViewModelProvider(this).get(
            SearchViewModel::class.java
        )
        searchViewModel.getSearchResult().observe(this, SearchResultObserver())
        searchViewModel.getSearchQuery().observe(this, SearchQueryObserver())
        // An empty SortOptionLabel stands for "no sort chosen". setEmptyState and resetSortOption
        // put back the same value.
        searchViewModel.setSelectedSort(SortOptionLabel())
        searchViewModel.setSortOptions(buildSortOptions())
        bindRetryButtons(searchViewModel)
        return searchViewModel
    }

    /**
     * Runs once, from onCreate. The view model has to exist before FilterCache, the banner rule
     * and handleIntentExtras read it. init runs before handleIntentExtras, so any search that the
     * extras trigger happens after init.
     */
    private fun initialize(intent: Intent?) {
        searchBinding.setViewModel(onCreateViewModel())
        // Caches the view model's current filters and clears any cached sort, so the screen opens
        // with the view model's filters and no sort.
        FilterCache.saveSelectedFilters(searchViewModel.getSelectedFilters())
        FilterCache.resetSort()
        CartManager.getInstance().setSearchVisited(true)
        // The banner is hidden when the network checker is active, banners are disabled, or the
        // search is generic. The generic flag is only set later in handleIntentExtras, so here it
        // reflects whatever the view model already held.
        searchBinding.bannerLayout.setVisibility(if (NetworkChecker.getInstance().isActive() || CartManager.getInstance().isBannerDisabled() || searchViewModel.isGenericSearch()) View.GONE else View.VISIBLE)
        searchViewModel.init(this, AppPreferences.getInstance(this))
        handleIntentExtras(intent)
    }

    /**
     * SEARCH_QUERY_TEXT takes priority over extraPathParams, and only the first path entry is
     * used. For example, ["abc","def"] yields "abc", and an empty list yields "". Generic text,
     * when present, is written into the field and searched after any query search.
     */
    private fun handleIntentExtras(intent: Intent?) {
        if (intent != null && intent.extras != null) {
            if (intent.hasExtra("SEARCH_QUERY_TEXT")) {
                searchQuery = intent.getStringExtra("SEARCH_QUERY_TEXT")
            } else if (intent.hasExtra("extraPathParams")) {
                // The cast is to a nullable ArrayList. A value stored under this key with another
                // type makes the cast throw.
                val pathList = intent.extras!!["extraPathParams"] as ArrayList<String?>?
                searchQuery = if (pathList != null && pathList.size > 0) pathList[0] else ""
            }
            // Category extras are applied before any search starts, so isFromCategory is already
            // set when performSearch runs and when showResultCount later builds its heading.
            applyCategoryExtras(intent)
            if (!TextUtils.isEmpty(searchQuery)) {
                searchBinding.searchEditText.setText(searchQuery)
                // Puts the cursor at the end of the restored text. The length is safe to read here
                // because the isEmpty check above ruled out null.
                searchBinding.searchEditText.setSelection(searchQuery!!.length)
                searchViewModel.performSearch(false)
            }
            // This is set after the query search above may already have been started with the
            // previous generic flag.
            if (intent.hasExtra("IS_FROM_GENERIC")) {
                searchViewModel.setGenericSearch(intent.getBooleanExtra("IS_FROM_GENERIC", false))
            }
            // openGenericSearch always sends this extra, possibly as an empty string. An empty
            // value skips this block, so no generic search starts.
            if (intent.hasExtra("GENERIC_SEARCH_TEXT") && !TextUtils.isEmpty(
                    intent.getStringExtra(
                        "GENERIC_SEARCH_TEXT"
                    )
                )
            ) {
                searchBinding.searchEditText.setText(intent.getStringExtra("GENERIC_SEARCH_TEXT"))
                searchViewModel.performSearch(false)
            }
        }
    }

    /**
     * The binding must be assigned before initialize, since initialize and everything it calls
     * read searchBinding.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchBinding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        setupToolbar(searchBinding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        val intent = intent
        initialize(intent)
    }

    override fun setupSearchAction() {
        // Only the IME search action starts a search and consumes the event. Every other action
        // returns false, so default editor handling still runs.
        searchBinding.searchEditText.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchViewModel.performSearch(false)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Acts only when the field has text: it empties the field, restores the search icon and asks
     * the input method to show the keyboard for the field. An already empty field is left
     * untouched.
     */
    fun clearSearch(view: View?) {
        val currentText = searchBinding.searchEditText.text?.toString()
        if (currentText != null && !TextUtils.isEmpty(currentText)) {
            searchBinding.searchEditText.setText("")
            searchBinding.searchIcon.setImageResource(R.drawable.ic_search_icon)
            val inputMethodManager =
                applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(searchBinding.searchEditText, 0)
            }
        }
    }

    /**
     * Every edit first drops any filter query and applied sort, then branches on the text with
     * spaces and control characters (anything up to ' ') trimmed. Non-blank text cancels the
     * running search job, zeroes the page index and hit total so paging restarts, hides the banner
     * and searches again. Blank text clears results and recomputes the banner with the same rule
     * initialize uses. For example, "  " trims to empty and takes the clearing branch. Both
     * branches hide the facet divider.
     */
    override fun createSearchTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // These companion helpers just forward to the private members clearSearchQuery,
                // resetSortOption and setFacetVisibility.
                clearSearchQueryIfNeeded(this@SearchActivity)
                resetSortAndFilter(this@SearchActivity)
                if (searchBindingOf(this@SearchActivity).searchEditText.text != null && !TextUtils.isEmpty(
                        searchBindingOf(this@SearchActivity).searchEditText.text.toString().trim { it <= ' ' })
                ) {
                    // The job returned by getSearchJob, if any, is cancelled before paging is
                    // reset and the new search begins.
                    searchViewModelOf(this@SearchActivity).getSearchJob()?.cancel()
                    searchBindingOf(this@SearchActivity).searchIcon.setImageResource(R.drawable.ic_clear_search)
                    searchViewModelOf(this@SearchActivity).setPageIndex(0)
                    searchViewModelOf(this@SearchActivity).setTotalHits(0L)
                    searchBindingOf(this@SearchActivity).bannerLayout.setVisibility(View.GONE)
                    searchViewModelOf(this@SearchActivity).performSearch(false)
                    setFilterVisibility(this@SearchActivity, false)
                } else {
                    searchBindingOf(this@SearchActivity).searchIcon.setImageResource(R.drawable.ic_search_icon)
                    searchViewModelOf(this@SearchActivity).clearResults()
                    searchBindingOf(this@SearchActivity).bannerLayout.setVisibility(if (NetworkChecker.getInstance().isActive() || CartManager.getInstance()
                            .isBannerDisabled() || searchViewModelOf(this@SearchActivity).isGenericSearch()
                    )
                        View.GONE
                    else
                        View.VISIBLE)
                    setFilterVisibility(this@SearchActivity, false)
                }
            }

            override fun afterTextChanged(s: Editable) {
                // no-op
            }
        }
    }

    /**
     * The first menu item is treated as the cart. While the network checker is inactive, its icon
     * depends on whether the cart count is above zero. While it is active, the item is hidden.
     * updateCartIcon applies a different rule in the active case.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.search_menu, menu)
        if (!NetworkChecker.getInstance().isActive()) {
            if (AppPreferences.getInstance(this).getCartCount() > 0) {
                menu.getItem(0).icon = ContextCompat.getDrawable(this, R.drawable.ic_cart)
            } else {
                menu.getItem(0).icon = ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart)
            }
        } else {
            menu.getItem(0).isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The superclass result is ignored. Home goes back, and the cart item logs a navigation event
     * before opening the cart.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.cart -> {
                AnalyticsTracker.getInstance()
                    .trackEvent(this, "Navigation", "View Cart - Search Page", "Search Page")
                openCart()
                true
            }

            else -> false
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun showSortDialog() {
        // The ?: -1 fallback makes a null list fail the > 0 test, so the sheet opens only for a
        // non-empty list. Unlike the filter sheet, no check is made for an existing
        // "sort_fragment".
        if (searchViewModel.getSortOptions() != null && (searchViewModel.getSortOptions()?.size ?: -1) > 0) {
            val newFragment =
                SortFragment(this, searchViewModel.getSortOptions() ?: emptyList(), this, true)
            supportFragmentManager.beginTransaction().add(newFragment, "sort_fragment").commit()
        }
    }

    override fun onOptionSelected(selectedSortOption: SortOptionLabel?) {
        // A chosen option is applied with true. Cancelling in onCancelClicked applies an empty
        // label with false.
        searchViewModel.applySort(selectedSortOption, true)
    }

    /**
     * In category mode the heading uses the category name. Otherwise it uses the trimmed search
     * text, or "" when the field is empty. Bold black spans run from the template's length minus
     * two to the end of the formatted text. When the template ends in a two-character placeholder
     * such as %s, that start index is exactly where the inserted text begins. For example, a
     * 20-character template starts the spans at index 18.
     */
    override fun showResultCount(mstarAlgoliaResponse: AlgoliaResponse?) {
        searchBinding.loadingLayout.visibility = View.GONE
        searchBinding.bannerLayout.visibility = View.GONE
        searchBinding.resultLayout.visibility = View.VISIBLE
        searchBinding.resultCountText.visibility = View.VISIBLE
        val stringBuilder = java.lang.String.format(
            getString(if (searchViewModel.isFromCategory()) R.string.text_showing_all_items else R.string.text_showing_result), if (searchViewModel.isFromCategory()) searchViewModel.getCategoryName() else if (searchBinding.searchEditText.text == null || searchBinding.searchEditText.text.length == 0) "" else searchBinding.searchEditText.text.toString().trim()
        )
        val spannable = SpannableString(stringBuilder)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.colour_text_black))
        spannable.setSpan(
            colorSpan,
            getString(if (searchViewModel.isFromCategory()) R.string.text_showing_all_items else R.string.text_showing_result).length - 2,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val styleSpan = StyleSpan(Typeface.BOLD)
        spannable.setSpan(
            styleSpan,
            getString(if (searchViewModel.isFromCategory()) R.string.text_showing_all_items else R.string.text_showing_result).length - 2,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        searchBinding.resultCountText.text = spannable
        searchBinding.infoLayout.visibility = View.GONE
        // Sort and filter controls appear only when facetList is non-null and non-empty. The facet
        // divider uses the same test, further narrowed by isFacetEnabled in setFacetVisibility.
        searchBinding.sortLayout.visibility = if (mstarAlgoliaResponse?.facetList == null || mstarAlgoliaResponse.facetList
                .isEmpty()
        ) View.GONE else View.VISIBLE
        searchBinding.filterLayout.visibility = if (mstarAlgoliaResponse?.facetList == null || mstarAlgoliaResponse.facetList
                .isEmpty()
        ) View.GONE else View.VISIBLE
        setFacetVisibility(!(mstarAlgoliaResponse?.facetList == null || mstarAlgoliaResponse.facetList
            .isEmpty()))
    }

    /**
     * Empty results show infoLayout and hide the count, sort and filter. Non-empty results do the
     * reverse. In both cases the selected sort goes back to an empty label.
     */
    override fun setEmptyState(isEmptyResult: Boolean) {
        searchBinding.infoLayout.visibility = if (isEmptyResult) View.VISIBLE else View.GONE
        searchBinding.resultCountText.visibility = if (isEmptyResult) View.GONE else View.VISIBLE
        searchBinding.sortLayout.visibility = if (isEmptyResult) View.GONE else View.VISIBLE
        searchBinding.filterLayout.visibility = if (isEmptyResult) View.GONE else View.VISIBLE
        setFacetVisibility(!isEmptyResult)
        searchViewModel.setSelectedSort(SortOptionLabel())
    }

    /**
     * The no-result message embeds the current field text, or "" when the field is null or empty.
     * The request-product layout follows the view model's flag, while sort, filter and the divider
     * are hidden.
     */
    override fun showNoResults() {
        searchBinding.resultCountText.visibility = View.GONE
        searchBinding.noResultText.visibility = View.VISIBLE
        searchBinding.noResultText.text = String.format(
            applicationContext.getString(R.string.text_no_product_description),
            if (searchBinding.searchEditText.text == null) "" else if (!TextUtils.isEmpty(
                    searchBinding.searchEditText.text.toString()
                )) searchBinding.searchEditText.text.toString() else ""
        )
        searchBinding.requestProductLayout.visibility = if (searchViewModel.isRequestProductEnabled()) View.VISIBLE else View.GONE
        searchBinding.sortLayout.visibility = View.GONE
        searchBinding.filterLayout.visibility = View.GONE
        setFacetVisibility(false)
    }

    /**
     * A generic search uses its own loading layout and always hides the banner. A normal search
     * hides the banner only when isBannerHidden is true and otherwise leaves it as it was. Results
     * are hidden in both cases.
     */
    override fun showSearchLoading() {
        if (searchViewModel.isGenericSearch()) {
            searchBinding.loadingLayout.visibility = View.GONE
            searchBinding.genericLoadingLayout.visibility = View.VISIBLE
            searchBinding.bannerLayout.visibility = View.GONE
        } else {
            searchBinding.loadingLayout.visibility = View.VISIBLE
            searchBinding.genericLoadingLayout.visibility = View.GONE
            if (searchViewModel.isBannerHidden()) {
                searchBinding.bannerLayout.visibility = View.GONE
            }
        }
        searchBinding.resultLayout.visibility = View.GONE
        searchBinding.requestProductLayout.visibility =
            if (!searchViewModel.isRequestProductEnabled()) View.GONE else View.VISIBLE
    }

    /**
     * The request-product layout is shown only while loading and only if the feature is enabled.
     * Once loading ends it is hidden whatever the flag says.
     */
    override fun setResultsLoading(isLoading: Boolean) {
        searchBinding.contentLayout.visibility = if (isLoading) View.GONE else View.VISIBLE
        searchBinding.progressLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
        searchBinding.requestProductLayout.visibility = if (isLoading && searchViewModel.isRequestProductEnabled()) View.VISIBLE else View.GONE
    }

    /**
     * Builds a new adapter on every call. When more results are loading or the search is generic,
     * results go into the linear list. Otherwise they go into a two-column grid whose span rule is
     * SearchSpanSizeLookup. The chosen recycler gets the view model's pagination listener, and the
     * built adapter is returned to the caller.
     */
    override fun showSearchResults(
        mstarAlgoliaResults: List<AlgoliaHitResults?>?,
        ordersList: List<MStarProductDetails?>?,
        moreResultsLoading: Boolean
    ): SearchResultAdapter {
        val isGenericSearched = searchViewModel.isGenericSearch()
        val isReOrderVisible = isMostSellingEnabled()
        val searchAdapter = SearchResultAdapter(
            mstarAlgoliaResults,
            this,
            isGenericSearched,
            isReOrderVisible,
            ordersList,
            moreResultsLoading
        )
        if (moreResultsLoading || searchViewModel.isGenericSearch()) {
            searchBinding.listLayout.visibility = View.VISIBLE
            searchBinding.gridRecyclerView.visibility = View.GONE
            val searchLayoutManager = LinearLayoutManager(this)
            searchBinding.listRecyclerView.layoutManager = searchLayoutManager
            searchBinding.listRecyclerView.adapter = searchAdapter
            searchBinding.listRecyclerView.setNestedScrollingEnabled(false)
            searchBinding.listRecyclerView.addOnScrollListener(searchViewModel.getPaginationListener())
            // The banner is hidden only for a non-null list with fewer than two hits. For example,
            // one hit gives GONE, while a null list or two hits give VISIBLE.
            searchBinding.bannerLayout.visibility = if (mstarAlgoliaResults != null && mstarAlgoliaResults.size < 2) View.GONE else View.VISIBLE
            // For a null list, mstarAlgoliaResults?.size is null rather than 0, so infoLayout
            // stays visible. Only an actual empty list hides it.
            searchBinding.infoLayout.visibility = if (mstarAlgoliaResults?.size == 0) View.GONE else View.VISIBLE
        } else {
            searchBinding.listLayout.visibility = View.GONE
            searchBinding.gridRecyclerView.visibility = View.VISIBLE
            val spanCount = 2
            val gridLayoutManager = GridLayoutManager(this, spanCount)
            gridLayoutManager.spanSizeLookup = SearchSpanSizeLookup(searchAdapter)
            searchBinding.gridRecyclerView.layoutManager = gridLayoutManager
            searchBinding.gridRecyclerView.adapter = searchAdapter
            searchBinding.gridRecyclerView.setNestedScrollingEnabled(false)
            searchBinding.gridRecyclerView.addOnScrollListener(searchViewModel.getPaginationListener())
            searchBinding.bannerLayout.visibility = if (mstarAlgoliaResults != null && mstarAlgoliaResults.size < 2) View.GONE else View.VISIBLE
            searchBinding.infoLayout.visibility = if (mstarAlgoliaResults?.size == 0) View.GONE else View.VISIBLE
        }
        return searchAdapter
    }

    override fun onProductUpdated(
        updatedProduct: MStarProductDetails,
        position: Int
    ) {
        // The row position is recorded first, then the update is passed on with true.
        searchViewModel.setUpdatedPosition(position)
        searchViewModel.updateOrderedProduct(updatedProduct, true)
    }

    /**
     * The result is asserted non-null, so a null argument throws. Unlike onAddToCart, this sets
     * the add flag to false and records no tracking events.
     */
    override fun onUpdateCart(
        algoliaResults: AlgoliaHitResults?,
        position: Int
    ) {
        showProgress(this)
        searchViewModel.setProductCode(algoliaResults!!.productCode)
        searchViewModel.setAddToCart(false)
        searchViewModel.setUpdatedPosition(position)
    }

    /**
     * Opens through launchForResult, so returning from the detail screen re-checks the session and
     * refreshes the results.
     */
    override fun openProductDetail(productCode: Int) {
        val productDetails = Intent(this, ProductDetail::class.java)
        productDetails.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode)
        productDetails.putExtra("PAGE_TITLE_KEY", getString(R.string.text_products_ordered))
        launchForResult(productDetails)
    }

    /**
     * Only the product code is used; the result object and rxType are ignored.
     */
    override fun onOrderedProductClick(productCode: Int, algoliaResult: AlgoliaHitResults?, rxType: Int) {
        openProductDetail(productCode)
    }

    /**
     * The banner is shown only when banners are not disabled globally and the caller did not ask
     * to hide it.
     */
    override fun setBannerHidden(hide: Boolean) {
        searchBinding.bannerLayout.visibility = if (!CartManager.getInstance()
                .isBannerDisabled() && !hide
        ) View.VISIBLE else View.GONE
    }

    /**
     * Search is disabled in category mode or when the field is empty. getSearchText reports "" for
     * both null and empty text.
     */
    override fun isSearchDisabled(): Boolean {
        return searchViewModel.isFromCategory() || TextUtils.isEmpty(getSearchText())
    }

    /**
     * Returns the raw, untrimmed field text, or "" when it is null or empty. Any exception while
     * reading is printed and also yields "".
     */
    override fun getSearchText(): String {
        try {
            if (searchBinding.searchEditText.text != null && !TextUtils.isEmpty(searchBinding.searchEditText.text)) {
                return searchBinding.searchEditText.text.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    override fun showFilterDialog() {
        // The tag lookup keeps a second filter sheet from stacking on top of an open one.
        if (supportFragmentManager.findFragmentByTag("filter_fragment") == null) {
            val newFragment = FilterFragment(
                searchViewModel.getFacetList(),
                searchViewModel.getSelectedFilters(),
                this,
                "IS_FROM_SEARCH",
                ArrayList()
            )
            supportFragmentManager.beginTransaction().add(newFragment, "filter_fragment").commit()
        }
    }

    override fun onOrderedProductAdded(algoliaResults: MStarProductDetails, position: Int) {
        // Same ordering as onProductUpdated: the position is stored before the product is handed
        // over with true.
        searchViewModel.setUpdatedPosition(position)
        searchViewModel.addOrderedProduct(algoliaResults, true)
    }

    override fun onCancelClicked() {
        // Cancelling the sort sheet resets both the view model's sort and the cached sort, so they
        // stay in step.
        searchViewModel.applySort(SortOptionLabel(), false)
        FilterCache.resetSort()
    }

    override fun setRequestProductVisible(isVisible: Boolean) {
        searchBinding.requestProductLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onManufacturerClick(manufacturerId: Int, ManufacturerName: String, productType: String) {
        // no-op
    }

    override fun getPrefilledMedicineName(): String? {
        return null
    }

    /**
     * The button stays disabled until onPopupClosed re-enables it. Signed-in users get the request
     * dialog, added with commitAllowingStateLoss, so it does not throw after state has been saved.
     * Guests go to SignInActivity with flags that clear the existing task.
     */
    override fun onRequestProductClick() {
        searchBinding.requestButton.isEnabled = false
        if (!AppPreferences.getInstance(this).isGuestUser()) {
            val dialogFragment: Fragment = M1ProductRequsetPopupDialogue()
            val bundle = Bundle()
            bundle.putBoolean("HIGH_TICKET_FLAG", false)
            dialogFragment.setArguments(bundle)
            supportFragmentManager.beginTransaction().add(dialogFragment, "RequestDialog")
                .commitAllowingStateLoss()
        } else {
            val signinIntent = Intent(this, SignInActivity::class.java)
            signinIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(signinIntent)
        }
    }

    override fun onCancelled() {
        searchViewModel.cancelProductRequest()
    }

    /**
     * A null result is ignored. Otherwise the order is: write search history, save the selection,
     * log two tracking events, then navigate. Generic searches open GenericProductDetailActivity
     * with the raw productCode. Other searches open ProductDetail flagged as coming from search.
     */
    override fun onResultClick(mstarAlgoliaResult: AlgoliaHitResults?, position: Int) {
        if (mstarAlgoliaResult == null) {
            return
        }
        storeSearchHistory(mstarAlgoliaResult)
        searchViewModel.saveSelectedProduct(mstarAlgoliaResult)
        trackCartAction("Product Viewed", position, mstarAlgoliaResult)
        trackProductSelection(mstarAlgoliaResult, position)
        val productDetails: Intent
        if (!searchViewModel.isGenericSearch()) {
            productDetails = Intent(this, ProductDetail::class.java)
            productDetails.putExtra(
                "PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE",
                productCodeOf(mstarAlgoliaResult)
            )
            productDetails.putExtra("IS_FROM_SEARCH", true)
        } else {
            productDetails = Intent(this, GenericProductDetailActivity::class.java)
            productDetails.putExtra("PRODUCT_CODE", mstarAlgoliaResult.productCode)
        }
        launchForResult(productDetails)
    }

    /**
     * Refreshes the cart count and icon. When the network checker is active and the secondary cart
     * is empty, it also calls loadSku with FIRST_SKU_COUNT.
     */
    override fun onCartUpdated() {
        AppUtils.updateCartCount(this)
        updateCartIcon()
        if (NetworkChecker.getInstance().isActive() && AppPreferences.getInstance(this).getSecondaryCartCount() == 0) searchViewModel.loadSku(
            FIRST_SKU_COUNT
        )
    }

    override fun openMostSellingProducts() {
        launchForResult(Intent(this, MostSellingProductActivity::class.java))
    }

    /**
     * Every resume logs "Search Page". A generic search also logs "Generic Search", so that case
     * records two screen views.
     */
    public override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackScreenView(this, "Search Page")
        if (searchViewModel.isGenericSearch()) {
            AnalyticsTracker.getInstance().trackScreenView(this, "Generic Search")
        }
    }

    override fun onCartClick() {
        openCart()
    }

    /**
     * position feeds the tracking calls, while updatedPosition goes to the view model. The result
     * is asserted non-null, so null throws before anything is tracked.
     */
    override fun onAddToCart(
        mstarAlgoliaResults: AlgoliaHitResults?,
         position: Int,
        updatedPosition: Int
    ) {
        showProgress(this)
        searchViewModel.setProductCode(mstarAlgoliaResults!!.productCode)
        searchViewModel.setAddToCart(true)
        searchViewModel.setUpdatedPosition(updatedPosition)
        trackCartAction("Added to Cart", position, mstarAlgoliaResults)
        trackProductSelection(mstarAlgoliaResults, position)
    }

    override fun onLoadingStarted() {
        showProgress(this)
    }

    override fun onLoadingFinished() {
        dismissProgress()
    }

    override fun onMaxLimitReached() {
        val productLimitCheck = getString(R.string.text_medicine_max_limit)
        showMessage(productLimitCheck)
    }

    override fun showError(message: String?) {
        // The message is asserted non-null, so a null message throws instead of showing an empty
        // snackbar.
        showMessage(message!!)
    }

    /**
     * Content and the no-network layout always have opposite visibility, each decided by the
     * current availability check.
     */
    override fun onNetworkStateChanged() {
        searchBinding.contentLayout.visibility =
            if (NetworkUtils.isNetworkAvailable(this)) View.VISIBLE else View.GONE
        searchBinding.noNetworkLayout.visibility =
            if (NetworkUtils.isNetworkAvailable(this)) View.GONE else View.VISIBLE
    }

    /**
     * Relaunches this same activity with CLEAR_TOP, carrying the current text as
     * GENERIC_SEARCH_TEXT. handleIntentExtras then searches only if that text is non-empty.
     */
    override fun openGenericSearch() {
        val genericIntent = Intent(this, SearchActivity::class.java)
        genericIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        genericIntent.putExtra(
            "GENERIC_SEARCH_TEXT",
            if (!TextUtils.isEmpty(getSearchText())) getSearchText() else ""
        )
        startActivity(genericIntent)
    }

    /**
     * Opens another instance of this screen in category mode with the current text. There,
     * applyCategoryExtras locks the search field and showResultCount shows the category name.
     */
    override fun onCategoryClick(categoryName: String) {
        AppUtils.hideKeyboard(
            this,
            searchBinding.rootLayout
        )
        val intent = Intent(this, SearchActivity::class.java)
        intent.putExtra("SEARCH_QUERY_TEXT", getSearchText())
        intent.putExtra("CATEGORY_NAME", categoryName)
        intent.putExtra("FROM_CATEGORY", true)
        launchForResult(intent)
    }

    override fun showMessage(message: String) {
        SnackbarUtils.showSnackbar(
            searchBinding.rootLayout,
            this,
            message
        )
    }

    /**
     * Guests are routed to sign-in with an empty intent instead of the prescription flow.
     */
    override fun openPrescriptionFlow() {
        if (!AppPreferences.getInstance(this).isGuestUser()) {
            AppRouter.navigate(this.getResources().getString(R.string.route_m2_attach_prescription), this)
        } else {
            val data = Intent()
            AppRouter.navigate(this.getResources().getString(R.string.route_sign_in_activity), data, this)
        }
    }

    /**
     * True shows loadingLayout and hides results; false does the opposite. The request-product
     * layout follows only the view model's flag.
     */
    override fun setCartVisible(isGoneTrue: Boolean) {
        searchBinding.loadingLayout.visibility = if (isGoneTrue) View.VISIBLE else View.GONE
        searchBinding.resultLayout.visibility = if (isGoneTrue) View.GONE else View.VISIBLE
        searchBinding.requestProductLayout.visibility = if (searchViewModel.isRequestProductEnabled()) View.VISIBLE else View.GONE
    }

    /**
     * Every child screen opened from here refreshes results when it returns. If the view model's
     * session token no longer matches the stored access token, paging, loaded products and cart
     * state are all reset before the refresh. Otherwise only the same-session flag is set.
     */
    private fun launchForResult(intent: Intent) {
        activityLauncher.launch(
            intent,
            object : ActivityLauncher.Callback<ActivityResult> {
                override fun onResult(result: ActivityResult) {
                    // Reset the paging state when the stored session value changed meanwhile
                    if (searchViewModel.getSessionToken() != AppPreferences.getInstance(this@SearchActivity).getAccessToken()) {
                        searchViewModel.setSameSession(false)
                        searchViewModel.setProductsLoaded(false)
                        searchViewModel.setPageIndex(0)
                        searchViewModel.setTotalHits(0L)
                        searchViewModel.setCartLoaded(false)
                    } else {
                        searchViewModel.setSameSession(true)
                    }

                    searchViewModel.refreshResults()
                }
            }
        )
    }

    override fun onFiltersCleared() {
        // Delegates entirely to the view model; the cached filters are not touched here.
        searchViewModel.clearFilters()
    }

    /** The filter sheet's own search box needs nothing from this screen. */
    override fun onQueryChanged(query: String?) {
    }

    private inner class SearchResultObserver : Observer<AlgoliaResponse?> {
        /**
         * Every emission, including a null response, logs a search event and records the current
         * field text before the response goes to the view model. The binding's view model is then
         * set again.
         */
        override fun onChanged(mstarAlgoliaResponse: AlgoliaResponse?) {
            AnalyticsTracker.getInstance().trackEvent(
                this@SearchActivity,
                "Other Actions",
                "Product Searched",
                "Search Page"
            )
            ProductNavigator.getInstance().trackSearch(applicationContext, getSearchText())
            searchViewModel.onSearchResult(mstarAlgoliaResponse)
            searchBinding.setViewModel(searchViewModel)
        }
    }

    private inner class SearchQueryObserver : Observer<String?> {
        /**
         * Passes the query on and sets the binding's view model again, the same way the result
         * observer does.
         */
        override fun onChanged(query: String?) {
            searchViewModel.onSearchQuery(query)
            searchBinding.setViewModel(searchViewModel)
        }
    }

    /**
     * For example, an adapter with 7 items gives position 6 two columns and positions 0 to 5 one
     * column each. With 0 items the target index is -1, so no position spans both columns.
     */
    private class SearchSpanSizeLookup(private val adapter: SearchResultAdapter) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Exactly one position, the item count minus FULL_SPAN_MAX_POSITION, takes both grid
            // columns. Every other position takes one, matching spanCount 2 in showSearchResults.
            return if (position == adapter.itemCount - FULL_SPAN_MAX_POSITION) FULL_SPAN else NORMAL_SPAN
        }
    }

    override fun onRequestSubmitted(patientName: String, phoneNumber: String, medicineName: String) {
        searchViewModel.submitProductRequest(patientName, medicineName, phoneNumber)
    }

    override fun onPopupClosed() {
        searchBinding.requestButton.isEnabled = true
    }

    companion object {
        /**
         * Passed to loadSku from onCartUpdated.
         */
        private const val FIRST_SKU_COUNT = 50005
        /**
         * Used as an offset from the adapter's item count, not as a maximum, to pick the single
         * full-width position.
         */
        private const val FULL_SPAN_MAX_POSITION = 1
        private const val FULL_SPAN = 2
        private const val NORMAL_SPAN = 1

        /**
         * These companion helpers reach the activity's private fields and methods through an
         * explicit activity argument. The text watcher's callbacks use them.
         */
        private fun searchBindingOf(activity: SearchActivity): ActivitySearchBinding {
            return activity.searchBinding
        }

        private fun searchViewModelOf(activity: SearchActivity): SearchViewModel {
            return activity.searchViewModel
        }

        private fun clearSearchQueryIfNeeded(activity: SearchActivity) {
            activity.clearSearchQuery()
        }

        private fun resetSortAndFilter(activity: SearchActivity) {
            activity.resetSortOption()
        }

        private fun setFilterVisibility(activity: SearchActivity, isVisible: Boolean) {
            activity.setFacetVisibility(isVisible)
        }
    }

    /**
     * Parses the stored configuration JSON with a new Gson on every call. A null at any level of
     * the parsed result gives false. Malformed JSON is not caught here.
     */
    private fun isMostSellingEnabled(): Boolean {
        val configurationResponse = Gson().fromJson(
            AppPreferences.getInstance(this).getConfigJson(),
            ConfigurationResponse::class.java
        )
        return (configurationResponse != null
                && configurationResponse.result != null
                && configurationResponse.result.configDetails != null
                && configurationResponse.result.configDetails.isMostSellingAndroidFlag)
    }

    private fun trackProductSelection(
        algoliaResult: AlgoliaHitResults,
        position: Int
    ) {
        ProductNavigator.getInstance().trackProductClick(
            this,
            algoliaResult,
            position,
            "Search Results"
        )
    }

    /**
     * The product code is sent as a string and falls back to "0" when the result is null.
     */
    private fun trackCartAction(
        action: String?,
        position: Int,
        algoliaResult: AlgoliaHitResults?
    ) {
        CartTracker.getInstance().trackCartEvent(
            this,
            productCodeOf(algoliaResult).toString(),
            position,
            AppPreferences.getInstance(this).getUserId(),
            action
        )
    }

    /**
     * Acts only when a filter query is set. It clears the query and then re-caches the filters so
     * FilterCache matches the view model.
     */
    private fun clearSearchQuery() {
        if (searchViewModel.getFilterQuery().length > 0) {
            searchViewModel.setFilterQuery("")
            FilterCache.saveSelectedFilters(searchViewModel.getSelectedFilters())
        }
    }

    /**
     * Acts only when a sort is applied. It clears the selection, the applied flag and the cached
     * sort together.
     */
    private fun resetSortOption() {
        if (searchViewModel.isSortApplied()) {
            searchViewModel.setSelectedSort(SortOptionLabel())
            searchViewModel.setSortApplied(false)
            FilterCache.resetSort()
        }
    }

    /**
     * A missing or null CATEGORY_NAME is stored as "" when the key exists. A missing FROM_CATEGORY
     * leaves the view model's flag as it was. In category mode the search field becomes
     * unclickable, unfocusable and disabled, and the search icon is hidden.
     */
    private fun applyCategoryExtras(intent: Intent) {
        if (intent.hasExtra("CATEGORY_NAME")) {
            val categoryName = intent.getStringExtra("CATEGORY_NAME")
            searchViewModel.setCategoryName(if (categoryName == null) "" else categoryName)
        }
        if (intent.hasExtra("FROM_CATEGORY")) {
            searchViewModel.setFromCategory(
                intent.getBooleanExtra(
                    "FROM_CATEGORY",
                    false
                )
            )
        }
        searchBinding.searchEditText.isClickable = !searchViewModel.isFromCategory()
        searchBinding.searchEditText.isFocusable = !searchViewModel.isFromCategory()
        searchBinding.searchEditText.isEnabled = !searchViewModel.isFromCategory()
        searchBinding.searchIcon.setVisibility(if (searchViewModel.isFromCategory()) View.GONE else View.VISIBLE)
    }

    private fun setFacetVisibility(isVisible: Boolean) {
        // The divider shows only when the caller asks for it and facets are enabled.
        searchBinding.facetDivider.visibility =
            if (isVisible && searchViewModel.isFacetEnabled()) View.VISIBLE else View.GONE
    }

    /**
     * Pairs each sort_label entry with the sort_index entry at the same position. Each value is
     * the stored index name, an underscore and the suffix. For example, "prod" and "price_asc"
     * give "prod_price_asc". sort_index needs at least as many entries as sort_label, or the
     * lookup throws.
     */
    private fun buildSortOptions(): List<SortOptionLabel> {
        val sortList: MutableList<SortOptionLabel> = ArrayList<SortOptionLabel>()
        val labels = application.resources.getStringArray(R.array.sort_label)
        val sortIndexes = application.resources.getStringArray(R.array.sort_index)
        val indexName = AppUtils.getPrefString(
            AppPreferences.getInstance(this),
            "ALGOLIA_INDEX"
        )
        if (labels.isNotEmpty()) {
            for (i in labels.indices) {
                val labelValue = labels[i]
                val sortOption = SortOptionLabel()
                sortOption.key = labelValue
                sortOption.value = indexName + "_" + sortIndexes[i]
                sortList.add(sortOption)
            }
        }
        return sortList
    }

    /**
     * Sets cartQuantity to zero on the shared result object right away, so the JSON written to
     * history records 0. The real quantity is restored on the IO thread only after a successful
     * insert. If insertion throws IllegalStateException, the quantity stays 0 and the error is
     * logged. The weak reference makes the coroutine skip all work if the object has been
     * collected.
     */
    private fun storeSearchHistory(mstarAlgoliaResult: AlgoliaHitResults) {
        val weakReference = WeakReference(mstarAlgoliaResult)
        val cartQuantity = weakReference.get()!!.cartQuantity
        weakReference.get()!!.cartQuantity = 0
        CoroutineScope(Dispatchers.IO).launch {
            val searchHistory = SearchHistory()
            if (weakReference.get() != null) {
                try {
                    searchHistory.setProductCode(weakReference.get()!!.productCode)
                    searchHistory.setProductJson(Gson().toJson(weakReference.get()))
                    searchHistory.setTimestamp(System.currentTimeMillis())
                    DatabaseClient.getInstance(applicationContext).getDatabase().searchHistoryDao()
                        .insert(searchHistory)
                    weakReference.get()!!.cartQuantity = cartQuantity
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                    AppLogger.getInstance().logException("SearchActivity_" + "searchHistory", e.message, e)
                }
            }
        }
    }

    private fun productCodeOf(mstarAlgoliaResult: AlgoliaHitResults?): Int {
        return mstarAlgoliaResult?.productCode ?: 0
    }

    /**
     * Unlike onCreateOptionsMenu, the active-network case does not hide the item. It picks the
     * icon from the secondary cart count instead.
     */
    private fun updateCartIcon() {
        val menu = searchBinding.toolbar.menu
        if (!NetworkChecker.getInstance().isActive()) {
            if (AppPreferences.getInstance(this).getCartCount() > 0) {
                menu.getItem(0).icon = ContextCompat.getDrawable(this, R.drawable.ic_cart)
            } else {
                menu.getItem(0).icon = ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart)
            }
        } else if (AppPreferences.getInstance(this).getSecondaryCartCount() > 0) {
            menu.getItem(0).icon = ContextCompat.getDrawable(this, R.drawable.ic_cart)
        } else {
            menu.getItem(0).icon = ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart)
        }
    }

    /**
     * When this screen was opened with IS_FROM_HOME_SCREEN true, the from-home flag in
     * AddressUtils is reset before the cart opens through launchForResult.
     */
    private fun openCart() {
        if (intent != null && intent.hasExtra("IS_FROM_HOME_SCREEN") && intent.getBooleanExtra(
                "IS_FROM_HOME_SCREEN",
                false
            )
        ) {
            AddressUtils.setFromHome(false)
        }
        launchForResult(Intent(this, MStarCartActivity::class.java))
    }
}
