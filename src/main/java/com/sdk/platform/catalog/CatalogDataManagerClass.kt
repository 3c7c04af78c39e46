package com.sdk.platform.catalog

import com.sdk.common.HttpClient
import com.sdk.platform.PlatformConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Makes the catalog calls for the company and server that config names. */
class CatalogDataManagerClass(val config: PlatformConfig) {

    val catalogApiList: CatalogApiList? by lazy {
        Retrofit.Builder()
            .baseUrl(config.domain)
            .addConverterFactory(GsonConverterFactory.create(HttpClient.gson))
            .build()
            .create(CatalogApiList::class.java)
    }
}
