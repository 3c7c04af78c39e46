package algolia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi
import com.obretia.valvirix.diagnostics_v2.models.AlgoliaProductTest
import models.DiagnosticsTestItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The diagnostics search: the text typed, the lab it is limited to, the filters applied, and the
 * matching tests and packages page by page as the list scrolls.
 */
class AlgoliaDiagnosticsViewModel : ViewModel() {

    private val loading = MutableLiveData(false)
    private val items = MutableLiveData<List<AlgoliaProductTest>>()
    private var searchText = ""
    private var labId = 0
    private var fromOrderReview = false
    private val appliedFilters = ArrayList<String>()
    private var page = 0
    private var hasMore = false
    private var call: Call<DiagnosticsApi.SearchResponse>? = null

    fun setLabId(labId: Int) {
        this.labId = labId
    }

    fun setFromOrderReview(fromOrderReview: Boolean) {
        this.fromOrderReview = fromOrderReview
    }

    fun isFromOrderReview(): Boolean = fromOrderReview

    /** True once a search has been answered, so the screen has results to show again. */
    fun isDataLoaded(): Boolean = !items.value.isNullOrEmpty()

    fun getSearchText(): String = searchText

    fun updateSearchText(text: String) {
        searchText = text
    }

    fun getAppliedFilters(): List<String> = appliedFilters

    fun isLoading(): LiveData<Boolean> = loading

    fun searchItems(): LiveData<List<AlgoliaProductTest>> = items

    /** Drops the results and any search under way. */
    fun resetSearch() {
        call?.cancel()
        call = null
        page = 0
        hasMore = false
        loading.value = false
        items.value = emptyList()
    }

    /** Searches the current text from its first page. */
    fun performSearch() {
        call?.cancel()
        page = 0
        loadPage(searchText)
    }

    /** Loads the next page when the list is scrolled to its last item. */
    fun getScrollListener(layoutManager: LinearLayoutManager): RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && hasMore && loading.value != true && searchText.isNotEmpty()
                    && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
                    page++
                    loadPage(searchText)
                }
            }
        }

    private fun loadPage(text: String) {
        val requestedPage = page
        loading.value = true
        val request = DiagnosticsApi.create().search(text, labId, requestedPage)
        call = request
        request.enqueue(object : Callback<DiagnosticsApi.SearchResponse> {
            override fun onResponse(call: Call<DiagnosticsApi.SearchResponse>, response: Response<DiagnosticsApi.SearchResponse>) {
                // An answer for text that was changed since is dropped.
                if (call.isCanceled || text != searchText) return
                loading.value = false
                val body = response.body()
                val found = if (response.isSuccessful) body?.result.orEmpty() else emptyList()
                hasMore = response.isSuccessful && body?.hasMore == true
                items.value = if (requestedPage == 0) found else items.value.orEmpty() + found
            }

            override fun onFailure(call: Call<DiagnosticsApi.SearchResponse>, t: Throwable) {
                if (call.isCanceled || text != searchText) return
                loading.value = false
                hasMore = false
                if (requestedPage == 0) items.value = emptyList()
            }
        })
    }

    // The catalog's listings (a lab's packages, a section's packages, a health concern's tests and
    // packages): what they are narrowed by, and the items and facets the server answers.
    private val listedItems = MutableLiveData<List<DiagnosticsTestItem>>()
    private val facets = MutableLiveData<Map<Attribute, List<Facet>>>()
    private var labName = ""
    private var screenType = ""
    private var healthConcern = ""
    private var typeFilter = ""
    private var categoryFilter = ""
    private var filterSelections = HashMap<String, List<String>>()
    private var filterAttributes: Map<String, List<String>> = emptyMap()
    private var sortKey = ""
    private var listType = ""
    private var listPage = 0
    private var listHasMore = false
    private var listCall: Call<DiagnosticsApi.CatalogResponse>? = null

    fun getLabId(): Int = labId

    fun setLabName(labName: String) {
        this.labName = labName
    }

    fun getLabName(): String = labName

    /** The kind of listing ("Package", "Test"), which its rows are shown as. */
    fun setScreenType(screenType: String) {
        this.screenType = screenType
    }

    fun getListingType(): String = screenType

    /** The listing's order, as the filter sheet's "Sort by" pick sets it; "" is by name, as the server gives it. */
    fun getSortKey(): String = sortKey

    val sortOption: String get() = sortKey

    fun getSearchTerm(): String = searchText

    fun setHealthConcern(healthConcern: String) {
        this.healthConcern = healthConcern
    }

    fun setTypeFilter(typeFilter: String) {
        this.typeFilter = typeFilter
    }

    fun setCategoryFilter(category: String) {
        categoryFilter = category
    }

    /** The filters chosen, as "attribute:value". */
    fun getFacetFilters(): List<String> =
        filterSelections.filterKeys { it != SORT_ATTRIBUTE }.flatMap { (attribute, values) -> values.map { "$attribute:$it" } }

    /** The attributes the listing can be filtered by, with their values, and the orders it can be sorted in. */
    fun getFilterAttributes(): Map<String, List<String>> = filterAttributes + (SORT_ATTRIBUTE to SORTS.keys.toList())

    fun getFilterSelections(): HashMap<String, List<String>> = filterSelections

    fun setFilterSelections(selections: HashMap<String, List<String>>) {
        filterSelections = selections
        sortKey = SORTS[selections[SORT_ATTRIBUTE]?.lastOrNull()].orEmpty()
    }

    fun getLoadingData(): LiveData<Boolean> = loading

    fun getLoadingState(): LiveData<Boolean> = loading

    fun getPackagesData(): LiveData<List<DiagnosticsTestItem>> = listedItems

    fun getTestItems(): LiveData<List<DiagnosticsTestItem>> = listedItems

    fun getFacetsData(): LiveData<Map<Attribute, List<Facet>>> = facets

    /** The listing's packages from their first page. */
    fun loadPackages() {
        loadListing(screenType)
    }

    /** The listing's tests and packages, of the type filter chosen, from their first page. */
    fun loadTests() {
        loadListing(typeFilter)
    }

    /** Loads the listing's next page when the list is scrolled to its last item. */
    fun createPaginationListener(layoutManager: LinearLayoutManager): RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && listHasMore && loading.value != true
                    && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
                    loadListingPage(listType, listPage + 1)
                }
            }
        }

    fun createScrollListener(layoutManager: LinearLayoutManager): RecyclerView.OnScrollListener =
        createPaginationListener(layoutManager)

    private fun loadListing(type: String) {
        listCall?.cancel()
        listType = type
        loadListingPage(type, 0)
    }

    private fun loadListingPage(type: String, page: Int) {
        listPage = page
        loading.value = true
        // The facets are those of the listing before a section is picked, so picking one keeps them.
        val withFacets = categoryFilter.isEmpty()
        val request = DiagnosticsApi.create().searchCatalog(searchText, labId, type, healthConcern, categoryFilter,
            getFacetFilters().joinToString(","), sortKey, page)
        listCall = request
        request.enqueue(object : Callback<DiagnosticsApi.CatalogResponse> {
            override fun onResponse(call: Call<DiagnosticsApi.CatalogResponse>, response: Response<DiagnosticsApi.CatalogResponse>) {
                if (call.isCanceled) return
                loading.value = false
                val body = response.body()
                val found = if (response.isSuccessful) body?.result.orEmpty() else emptyList()
                listHasMore = response.isSuccessful && body?.hasMore == true
                listedItems.value = if (page == 0) found else listedItems.value.orEmpty() + found
                val answered = body?.facets
                if (withFacets && page == 0 && answered != null) {
                    filterAttributes = answered.filterKeys { it != SECTION_FACET }.mapValues { (_, values) -> values.map { it.value } }
                    facets.value = answered.mapKeys { Attribute(it.key) }
                }
            }

            override fun onFailure(call: Call<DiagnosticsApi.CatalogResponse>, t: Throwable) {
                if (call.isCanceled) return
                loading.value = false
                listHasMore = false
                if (page == 0) listedItems.value = emptyList()
            }
        })
    }

    companion object {
        /** The facet of the sections (categories) packages are listed under. */
        private const val SECTION_FACET = "popularPackageSection"

        /** The filter sheet's group of orders, one of which may be picked. */
        const val SORT_ATTRIBUTE = "Sort by"

        /** The orders offered, by their labels, with the sort keys the server takes. */
        private val SORTS = linkedMapOf("Price: Low to High" to "price", "Price: High to Low" to "-price")
    }
}
