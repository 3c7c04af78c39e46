/*
 * Loads one page of health concerns from the diagnostics server into live data. It remembers the
 * page and size that were asked for, so retry repeats that same request. It also supplies the
 * spacing used by the concerns grid.
 */
package viewmodels

import android.app.Application
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi
import common.BaseViewModel
import models.HealthConcern
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The health concerns, from the diagnostics server. */
class HealthConcernViewModel(application: Application) : BaseViewModel(application) {

    private val healthConcerns = MutableLiveData<List<HealthConcern>>()
    private var page = 0
    private var size = PAGE_SIZE

    fun getHealthConcerns(): LiveData<List<HealthConcern>> = healthConcerns

    @JvmOverloads
    fun fetchHealthConcerns(page: Int = 0, size: Int = PAGE_SIZE) {
        this.page = page
        this.size = size
        loading.value = true
        DiagnosticsApi.create().getHealthConcerns(page, size).enqueue(object : Callback<DiagnosticsApi.Result<List<HealthConcern>>> {
            override fun onResponse(call: Call<DiagnosticsApi.Result<List<HealthConcern>>>, response: Response<DiagnosticsApi.Result<List<HealthConcern>>>) {
                loading.value = false
                networkError.value = false
                val result = response.body()?.result
                // Unlike a failed call, every answer rewrites apiError, so a good page clears an
                // earlier API error; a missing result keeps the last list shown.
                apiError.value = !response.isSuccessful || result == null
                if (result != null) healthConcerns.value = result
            }

            override fun onFailure(call: Call<DiagnosticsApi.Result<List<HealthConcern>>>, t: Throwable) {
                loading.value = false
                networkError.value = true
            }
        })
    }

    override fun retry() {
        fetchHealthConcerns(page, size)
    }

    /** Space around each concern of the grid. */
    fun getItemDecoration(): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // 8 pixels on every side puts 16 between neighbours and 8 at the grid's edges.
            outRect.set(8, 8, 8, 8)
        }
    }

    private companion object {
        const val PAGE_SIZE = 30
    }
}
