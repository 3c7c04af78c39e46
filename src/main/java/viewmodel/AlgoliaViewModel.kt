/*
 * Keeps one set of filters and a page cursor. fetchAlgoliaProducts resets the cursor and asks for
 * page 0, and the scroll listener asks for each later page through loadNextPage. Each answer
 * replaces the LiveData value rather than adding to it. The loading and error flags it sets are
 * shared with the base view model.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.DynamicPageApi
import com.obretia.valvirix.base.api.ApiClient
import com.obretia.valvirix.base.model.MstarAlgoliaResponse
import common.BaseViewModel
import model.AlgoliaFilters
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.AppPreferences

/**
 * View model of a list page of the search index's products: the products that the page's filters
 * find, a page of them at a time (from 0); the list's scroll listener asks for the next page near
 * its end, and each page comes as its own answer.
 */
class AlgoliaViewModel(application: Application) : BaseViewModel(application) {

    private val algoliaResponse = MutableLiveData<MstarAlgoliaResponse?>()
    private var filters: AlgoliaFilters? = null
    /**
     * nextPage is the page to ask for next and pages is the page count from the last answer; the
     * starting values 0 and 1 allow exactly one request before the first answer.
     */
    private var nextPage = 0
    private var pages = 1
    private var loadingPage = false

    private val paginationListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
            // Fires once the last visible row is one of the last two items; with 20 items, that is
            // position 18 or 19.
            if (manager.findLastVisibleItemPosition() >= manager.itemCount - 2) {
                loadNextPage()
            }
        }
    }

    fun getAlgoliaResponse(): LiveData<MstarAlgoliaResponse?> = algoliaResponse

    fun getPaginationListener(): RecyclerView.OnScrollListener = paginationListener

    /** Loads the first page of what the filters find. */
    fun fetchAlgoliaProducts(filters: AlgoliaFilters) {
        this.filters = filters
        nextPage = 0
        pages = 1
        loadNextPage()
    }

    private fun loadNextPage() {
        val current = filters ?: return
        // loadingPage keeps repeated scroll events from sending a second request while one is in
        // flight. Once an answer reports nbPages 3 and page 2 has loaded, nextPage is 3 and
        // nothing more is asked.
        if (loadingPage || nextPage >= pages) {
            return
        }
        loadingPage = true
        loading.value = true
        networkError.value = false
        apiError.value = false
        val params = mutableMapOf("page" to nextPage.toString(),
            "pincode" to AppPreferences.getInstance(getApplication()).homePincode)
        current.filters?.let { params["filters"] = it }
        current.query?.let { params["query"] = it }
        current.index?.let { params["index"] = it }
        ApiClient.create(DynamicPageApi::class.java).getListProducts(params).enqueue(object : Callback<MstarAlgoliaResponse> {
            override fun onResponse(call: Call<MstarAlgoliaResponse>, response: Response<MstarAlgoliaResponse>) {
                loadingPage = false
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    onApiError(response.code(), response.message())
                    return
                }
                loading.value = false
                // The next page follows the page number the answer reports, or the one that was
                // asked for if it reports none; a missing nbPages counts as one page.
                nextPage = (body.page ?: nextPage) + 1
                pages = body.nbPages ?: 1
                algoliaResponse.value = body
            }

            override fun onFailure(call: Call<MstarAlgoliaResponse>, t: Throwable) {
                loadingPage = false
                loading.value = false
                networkError.value = true
            }
        })
    }
}
