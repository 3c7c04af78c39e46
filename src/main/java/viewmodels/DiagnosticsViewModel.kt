/*
 * Feeds the diagnostics search page. Popular packages and tests come from the server, each into
 * its own live data, and recent searches come from the local search history database.
 * loadPopularData sends both requests at once, and callbacks from one shared factory count down
 * how many are still out, so the loader clears only after both have answered. Recent searches are
 * read on the IO dispatcher and posted back.
 */
package viewmodels

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi
import com.obretia.valvirix.diagnostics_v2.models.PopularPackageResponse
import com.obretia.valvirix.diagnostics_v2.models.PopularTestResponse
import common.BaseViewModel
import history.SearchHistory
import history.SearchHistoryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.AppLogger

/** The diagnostics search page's data: popular packages and tests, and the recent searches kept on the device. */
class DiagnosticsViewModel(application: Application) : BaseViewModel(application) {

    private val popularPackages = MutableLiveData<PopularPackageResponse>()
    private val popularTests = MutableLiveData<PopularTestResponse>()
    private val recentSearches = MutableLiveData<List<SearchHistory>>()
    /**
     * Requests still waiting; set to 2 by each load and counted down by each callback.
     */
    private var pendingRequests = 0

    fun popularPackages(): LiveData<PopularPackageResponse> = popularPackages

    fun popularTests(): LiveData<PopularTestResponse> = popularTests

    fun recentSearches(): LiveData<List<SearchHistory>> = recentSearches

    /** Asks the server for the popular packages and tests. */
    fun loadPopularData() {
        loading.value = true
        // Example: packages answer first and the count goes from 2 to 1, so the loader stays;
        // tests answer, the count reaches 0 and the loader clears.
        pendingRequests = 2
        networkError.value = false
        apiError.value = false
        DiagnosticsApi.create().getPopularPackages().enqueue(answer(popularPackages))
        DiagnosticsApi.create().getPopularTests().enqueue(answer(popularTests))
    }

    override fun retry() {
        loadPopularData()
    }

    /** Reads the recent searches from the device's diagnostics database, newest first. */
    fun loadRecentSearches(context: Context) {
        val appContext = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // postValue is used because this block runs off the main thread.
                recentSearches.postValue(SearchHistoryDatabase(appContext).getDatabase().diagnosticsSearchHistoryDao().getRecentSearches())
            } catch (exception: SQLiteException) {
                // A database error is logged and the list keeps its last value.
                AppLogger.getInstance().logException("DiagnosticsViewModel_recentSearches", exception.message, exception)
            }
        }
    }

    private fun <T> answer(target: MutableLiveData<T>) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // The <= test still clears the loader if the count has gone below zero.
            if (--pendingRequests <= 0) loading.value = false
            val body = response.body()
            // Either request can set apiError, and a later success does not clear it, so the flag
            // stays until the next load resets it.
            if (response.isSuccessful && body != null) target.value = body else apiError.value = true
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (--pendingRequests <= 0) loading.value = false
            networkError.value = true
        }
    }
}
