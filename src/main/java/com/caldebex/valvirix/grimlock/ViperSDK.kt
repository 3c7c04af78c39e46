/*
 * Holds process-wide settings: a domain and user agent set by `init`, which returns the object so
 * calls can be chained, plus an optional context and cookie list. Initialization is judged only by
 * a non-empty domain.
 */
package com.caldebex.valvirix.grimlock

import android.content.Context

import java.net.HttpCookie

object ViperSDK {

    var applicationContext: Context? = null
    var domain: String = ""
    var userAgent: String = ""
    var persistentCookie: List<HttpCookie>? = null
        private set

    fun init(
        domain: String,
        userAgent: String
    ): ViperSDK{
        this.domain = domain
        this.userAgent = userAgent
        return this
    }

    fun isInitialized() = domain.isNotEmpty()

    /**
     * The cookie list can only be replaced through this method, because its setter is private.
     */
    fun setPersistentCookie(validCookie: List<HttpCookie>) {
        persistentCookie = validCookie
    }
}
