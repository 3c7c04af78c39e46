package com.caldebex.valvirix.helpers.integrity.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit clients for the integrity API, one per base address.
 */
class BaseApiClient private constructor() {

    fun getClient(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    companion object {
        val instance: BaseApiClient by lazy { BaseApiClient() }
    }
}
