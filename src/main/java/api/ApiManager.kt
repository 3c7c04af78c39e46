package api

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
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
}
