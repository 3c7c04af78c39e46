package com.sdk.common

import okhttp3.Headers

/**
 * One server answer: the body and the response headers. peekContent reads it at any time;
 * contentIfNotHanlded hands the body out once and null after that.
 */
open class Event<out T>(private val response: T?, val headers: Headers? = null) {

    private var hasBeenHandled = false

    /** The body the first time it is asked for, null after that. */
    val contentIfNotHanlded: T?
        get() {
            if (hasBeenHandled) return null
            hasBeenHandled = true
            return response
        }

    /** The same as [contentIfNotHanlded], for callers that ask for it as a method. */
    @JvmName("takeContentIfNotHanlded")
    fun getContentIfNotHanlded(): T? = contentIfNotHanlded

    fun peekContent(): T? = response
}
