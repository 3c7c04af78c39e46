package algolia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi
import com.obretia.valvirix.diagnostics_v2.models.AlgoliaProductTest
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
}
