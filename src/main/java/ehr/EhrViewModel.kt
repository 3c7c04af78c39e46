package ehr

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.obretia.valvirix.base.api.ApiClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.AppPreferences

/** The account's family members (the EHR users), fetched from the health-record server and kept in the preferences. */
class EhrViewModel(application: Application) : AndroidViewModel(application) {

    /** Fetches the members, stores them, then runs the callback; a failed fetch stores nothing and still runs it. */
    fun fetchEhrUsers(onLoaded: () -> Unit) {
        ApiClient.create(EhrApi::class.java).getEhrUsers().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                response.body()?.string()?.let { AppPreferences.getInstance(getApplication()).setEhrUsersJson(it) }
                onLoaded()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) = onLoaded()
        })
    }

    /** Signs in to the health record: its users are fetched and kept, which gives the EHR headers; then onDone runs. */
    fun loginEhr(onDone: () -> Unit) = fetchEhrUsers(onDone)

    /** The health-record server's member list. */
    interface EhrApi {
        @retrofit2.http.GET("ehr/users")
        fun getEhrUsers(): Call<ResponseBody>
    }
}
