package com.pluto.plugins.network.okhttp

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stand-in for the Pluto on-device debugger's OkHttp interceptor (not served): it records
 * nothing and passes each call on unchanged.
 */
object PlutoOkhttpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
