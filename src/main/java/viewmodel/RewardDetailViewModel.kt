/*
 * Loads the details of the reward item set through setRewardItem and exposes them as LiveData.
 * loadRewardDetails, which retry also calls, reports progress and errors through the loading,
 * networkError and apiError values of BaseViewModel.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obretia.valvirix.diagnostic.model.DealsBanner
import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi
import common.BaseViewModel
import model.RewardDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A scratched reward card's details (its coupons and products), from the diagnostics server. */
class RewardDetailViewModel(application: Application) : BaseViewModel(application) {

    private val rewardDetails = MutableLiveData<RewardDetails>()
    private var rewardItem: DealsBanner? = null

    fun setRewardItem(item: DealsBanner?) {
        rewardItem = item
    }

    fun rewardDetailsLiveData(): LiveData<RewardDetails> = rewardDetails

    /** Loads the details of the reward handed in; without one nothing is asked. */
    fun loadRewardDetails() {
        // Without an item it returns before loading is touched, so no progress shows.
        val item = rewardItem ?: return
        loading.value = true
        DiagnosticsApi.create().getRewardDetails(item.id).enqueue(object : Callback<DiagnosticsApi.Result<RewardDetails>> {
            override fun onResponse(call: Call<DiagnosticsApi.Result<RewardDetails>>, response: Response<DiagnosticsApi.Result<RewardDetails>>) {
                loading.value = false
                networkError.value = false
                val details = response.body()?.result
                // A 2xx answer with no result is an API error too; a body that has a result is
                // still published even when the status is not 2xx.
                apiError.value = !response.isSuccessful || details == null
                if (details != null) rewardDetails.value = details
            }

            override fun onFailure(call: Call<DiagnosticsApi.Result<RewardDetails>>, t: Throwable) {
                loading.value = false
                // Details from an earlier load stay in place, and apiError keeps its last value.
                networkError.value = true
            }
        })
    }

    override fun retry() {
        loadRewardDetails()
    }
}
