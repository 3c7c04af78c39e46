/*
 * Loads a lab's catalog and then its popular packages, each into its own LiveData. The packages
 * request starts only after the catalog answers with a result. answer() wraps each typed result
 * and sets the shared loading, network-error and API-error states, and retry repeats the load for
 * the last lab asked.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi
import common.BaseViewModel
import models.LabDetailsResponse
import models.PopularPackageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** One lab's page from the diagnostics server: the lab with its tests and packages, then its popular packages. */
class LabDetailsViewModel(application: Application) : BaseViewModel(application) {

    private val labDetails = MutableLiveData<LabDetailsResponse>()
    private val popularPackages = MutableLiveData<PopularPackageResponse>()
    /**
     * Kept only so that retry can ask for the same lab again.
     */
    private var labId = 0

    fun getLabDetailsLiveData(): LiveData<LabDetailsResponse> = labDetails

    fun getPopularPackagesLiveData(): LiveData<PopularPackageResponse> = popularPackages

    fun loadLabDetails(labId: Int) {
        this.labId = labId
        loading.value = true
        val api = DiagnosticsApi.create()
        api.getLabCatalog(labId).enqueue(answer { result: LabDetailsResponse ->
            labDetails.value = result
            // This runs only on a non-null catalog result; loading is already false by then,
            // although this second request is still in flight.
            api.getLabPopularPackages(labId).enqueue(answer { packages: PopularPackageResponse -> popularPackages.value = packages })
        })
    }

    override fun retry() {
        loadLabDetails(labId)
    }

    /** A result answered goes to onResult; an error answer or no answer sets the error states. */
    private fun <T> answer(onResult: (T) -> Unit) = object : Callback<DiagnosticsApi.Result<T>> {
        override fun onResponse(call: Call<DiagnosticsApi.Result<T>>, response: Response<DiagnosticsApi.Result<T>>) {
            loading.value = false
            networkError.value = false
            val result = response.body()?.result
            // An error status and a success with no result both count as API errors. For example,
            // a 200 answer with a null result sets apiError and skips onResult.
            apiError.value = !response.isSuccessful || result == null
            if (result != null) onResult(result)
        }

        override fun onFailure(call: Call<DiagnosticsApi.Result<T>>, t: Throwable) {
            loading.value = false
            // A failed call leaves apiError as it was and only raises the network error.
            networkError.value = true
        }
    }
}
