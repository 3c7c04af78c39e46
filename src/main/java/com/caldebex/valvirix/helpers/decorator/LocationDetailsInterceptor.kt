package com.caldebex.valvirix.helpers.decorator

import com.caldebex.valvirix.data.DataManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored delivery place as the x-location-detail header to each SDK call that does not
 * carry one already, so serviceability and prices follow the chosen pin code.
 */
class LocationDetailsInterceptor(private val dataManager: DataManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(HEADER) != null) return chain.proceed(request)
        val details = dataManager.xLocationDetails
        if (details?.pincode.isNullOrBlank()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header(HEADER, details!!.toJson()).build())
    }

    private companion object {
        const val HEADER = "x-location-detail"
    }
}
