/*
 * Runs real OkHttp calls through LocationDetailsInterceptor and captures the request that reaches
 * the next interceptor. This checks that a location stored in DataManager goes out as the
 * x-location-detail header only when the request does not already carry one.
 */
package com.caldebex.valvirix.helpers.decorator

import org.robolectric.RuntimeEnvironment
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.data.network.models.cart.XLocationDetails
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationDetailsInterceptorTest {

    private val dataManager = DataManager(RuntimeEnvironment.getApplication())

    /** Sends the request through the interceptor and returns the request as it left. */
    private fun send(request: Request): Request {
        var sent: Request? = null
        // This interceptor ends the chain with an empty 200 response, so no network is used, and
        // the request it sees is the one as rewritten by the interceptor before it.
        val answer = Interceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }
        // Order matters: the interceptor under test is added first so it runs before the capturing
        // one.
        OkHttpClient.Builder().addInterceptor(LocationDetailsInterceptor(dataManager)).addInterceptor(answer).build()
            .newCall(request).execute().close()
        return sent!!
    }

    @Test
    fun storedPlaceGoesOutAsTheHeaderUnlessTheCallSetsItsOwn() {
        val url = "https://www.shop.example/service/application/catalog/v1.0/products/"
        assertNull(send(Request.Builder().url(url).build()).header("x-location-detail"))

        // Only the pincode is set, and the expected header holds only that key, so the null fields
        // are left out of the JSON.
        dataManager.setXLocationDetails(XLocationDetails("400001", null, null, null))
        assertEquals("{\"pincode\":\"400001\"}", send(Request.Builder().url(url).build()).header("x-location-detail"))

        // A header the caller set is kept as it is, not replaced by the stored 400001.
        val own = Request.Builder().url(url).header("x-location-detail", "{\"pincode\":\"560001\"}").build()
        assertEquals("{\"pincode\":\"560001\"}", send(own).header("x-location-detail"))
    }
}
