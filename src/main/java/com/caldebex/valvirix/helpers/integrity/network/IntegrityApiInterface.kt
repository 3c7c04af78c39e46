package com.caldebex.valvirix.helpers.integrity.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The device-integrity API: a nonce to sign, then the verdict on the signed token.
 */
interface IntegrityApiInterface {

    @GET("integrity/nonce")
    suspend fun getUniqueId(): Response<IntegrityUniqueIdResponse>

    @POST("integrity/device-status")
    suspend fun getDeviceStatus(@Body request: IntegrityDeviceStatusRequest): Response<IntegrityDeviceStatusResponse>
}
