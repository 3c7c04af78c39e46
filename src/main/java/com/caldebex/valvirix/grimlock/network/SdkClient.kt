package com.caldebex.valvirix.grimlock.network

import config.AppConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.sdk.common.HttpClient

/**
 * Holds the store platform's application client. initApplicationClient builds it for one
 * application (affiliate id and token, locale, currency) against the platform server whose address
 * the settings give (Platform_base_url); a 401 answer is handed to onUnAuthorizedEvent with its URL.
 * dataLoaderInitialized is set by the first answer that the repositories read (initDataLoader).
 */
object SdkClient {

    var dataLoaderInitialized = false

    @get:JvmName("currentApplicationClient")
    var applicationClient: ApplicationClient? = null
        private set

    fun getApplicationClient(): ApplicationClient? = applicationClient

    fun initApplicationClient(
        affiliateId: String,
        accessToken: String,
        locale: String,
        currencyCode: String,
        onUnAuthorizedEvent: ((String, Int) -> Unit)? = null,
        interceptors: List<Interceptor> = emptyList()
    ): ApplicationClient {
        val client = OkHttpClient.Builder().apply {
            addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("x-application-id", affiliateId)
                        .header("Authorization", "Bearer $accessToken")
                        .header("x-locale", locale)
                        .header("x-currency-code", currencyCode)
                        .build()
                )
            }
            interceptors.forEach { addInterceptor(it) }
            addInterceptor { chain ->
                val response = chain.proceed(chain.request())
                if (response.code == 401) {
                    onUnAuthorizedEvent?.invoke(chain.request().url.toString(), response.code)
                }
                response
            }
        }.build()
        val retrofit = Retrofit.Builder()
            .baseUrl(AppConfig.getInstance().getString("Platform_base_url"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(HttpClient.gson))
            .build()
        return ApplicationClient(retrofit).also { applicationClient = it }
    }
}
