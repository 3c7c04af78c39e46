package viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi
import common.BaseViewModel
import models.DiagnosticPackageResponse
import models.LabDetailsResponse
import models.PopularPackageResponse
import models.PopularTestResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.DiagnosticsCommonUtil

/**
 * A package's page from the diagnostics server: the package with its price at the pincode in use,
 * then its lab's popular packages and tests.
 */
class PackageDetailsViewModel(application: Application) : BaseViewModel(application) {

    private val packageDetails = MutableLiveData<DiagnosticPackageResponse>()
    private val popularPackages = MutableLiveData<PopularPackageResponse>()
    private val popularTests = MutableLiveData<PopularTestResponse>()
    private val filterData = MutableLiveData<String>()
    private var packageName = ""

    fun getPackageDetailsLiveData(): LiveData<DiagnosticPackageResponse> = packageDetails

    fun getPopularPackagesLiveData(): LiveData<PopularPackageResponse> = popularPackages

    fun getPopularTestsLiveData(): LiveData<PopularTestResponse> = popularTests

    /** The lab the page's popular packages and tests are of, once the package is answered. */
    fun getFilterData(): LiveData<String> = filterData

    fun fetchPackageDetails(name: String) {
        packageName = name
        loading.value = true
        val api = DiagnosticsApi.create()
        val pincode = DiagnosticsCommonUtil(getApplication()).currentPincode
        api.getPackageDetails(name, pincode).enqueue(answer { details: DiagnosticPackageResponse ->
            packageDetails.value = details
            val lab = details.packageDetails?.firstOrNull()?.categories?.firstOrNull()
            filterData.value = lab?.name.orEmpty()
            val labId = lab?.id ?: return@answer
            api.getLabPopularPackages(labId).enqueue(answer { packages: PopularPackageResponse -> popularPackages.value = packages })
            api.getLabCatalog(labId).enqueue(answer { lab: LabDetailsResponse ->
                val tests = lab.popularTests
                if (tests?.items != null) popularTests.value = PopularTestResponse(tests.title, null, tests.items)
            })
        })
    }

    /** The page again, for the pincode now in use. */
    fun refresh() {
        fetchPackageDetails(packageName)
    }

    override fun retry() {
        refresh()
    }

    /** A result answered goes to onResult; an error answer or no answer sets the error states. */
    private fun <T> answer(onResult: (T) -> Unit) = object : Callback<DiagnosticsApi.Result<T>> {
        override fun onResponse(call: Call<DiagnosticsApi.Result<T>>, response: Response<DiagnosticsApi.Result<T>>) {
            loading.value = false
            networkError.value = false
            val result = response.body()?.result
            apiError.value = !response.isSuccessful || result == null
            if (result != null) onResult(result)
        }

        override fun onFailure(call: Call<DiagnosticsApi.Result<T>>, t: Throwable) {
            loading.value = false
            networkError.value = true
        }
    }
}
