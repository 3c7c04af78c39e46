package api

import android.os.Handler
import android.os.Looper
import com.obretia.valvirix.base.api.AccountApi
import com.obretia.valvirix.base.api.ApiClient
import com.obretia.valvirix.base.api.AuthApi
import com.obretia.valvirix.base.api.HealthRecordApi
import com.obretia.valvirix.base.model.FNFMemberAndMeasureDetails
import com.obretia.valvirix.base.model.Request.MStarRegistrationRequest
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

    /** Sends the code of a sign-up again; the answer goes to the view model under 50046. */
    fun resendOtp(listener: BaseViewModel, randomKey: String) {
        ApiClient.create(AuthApi::class.java).resendOtp(randomKey).enqueue(answerTo(listener, 50046))
    }

    /** Registers a new customer with their OTP; the answer goes to the view model under 50055. */
    fun registerCustomer(listener: BaseViewModel, request: MStarRegistrationRequest, authToken: String, guestCartId: String?) {
        ApiClient.create(AuthApi::class.java).registerCustomer(authToken, request.mobileNo, request.randomKey, request.otp,
            request.firstName, request.lastName, request.email, guestCartId).enqueue(answerTo(listener, 50055))
    }

    /** The signed-in customer's details; the answer goes to the view model under 50014. */
    fun getCustomerDetails(listener: BaseViewModel, session: Map<String, String>) {
        ApiClient.create(AccountApi::class.java).getCustomerDetails(session).enqueue(answerTo(listener, 50014))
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
