package api

import android.os.Handler
import android.os.Looper
import com.obretia.valvirix.base.api.ApiClient
import com.obretia.valvirix.base.api.HealthRecordApi
import com.obretia.valvirix.base.model.FNFMemberAndMeasureDetails
import common.BaseViewModel
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit clients for the program's APIs over one OkHttp client.
 */
class ApiManager private constructor() {

    private val client = OkHttpClient.Builder().build()

    /**
     * A Retrofit instance for the API at the given base address (from the settings); callbacks
     * run on the main thread.
     */
    fun baseUrl(url: String): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    companion object {
        private val shared: ApiManager by lazy { ApiManager() }

        fun getInstance(): ApiManager = shared
    }

    /**
     * Saves a family member with its measures (a new member, an update or new vitals: the same
     * call serves them all); the answer's body goes to the view model under the call's id.
     */
    @Suppress("UNUSED_PARAMETER")
    fun addFamilyMember(listener: BaseViewModel, isUpdate: Boolean, isForUpdateVitals: Boolean,
                        details: FNFMemberAndMeasureDetails, token: String, id: Int) {
        ApiClient.create(HealthRecordApi::class.java).addFamilyMember(token, details).enqueue(answerTo(listener, id))
    }

    /** Uploads a family member's photo; the answer goes to the view model under 100003. */
    fun uploadMemberImage(listener: BaseViewModel, token: String, memberId: Int, image: MultipartBody) {
        ApiClient.create(HealthRecordApi::class.java).uploadMemberImage(token, memberId, image).enqueue(answerTo(listener, 100003))
    }

    private fun answerTo(listener: BaseViewModel, id: Int) = object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            val body = response.body()?.string()
            if (response.isSuccessful && body != null) {
                listener.onApiSuccess(body, id)
            } else {
                listener.onApiError(id, response.message())
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            listener.onApiError(id, t.message ?: "")
        }
    }
}
