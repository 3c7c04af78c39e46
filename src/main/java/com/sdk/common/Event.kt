package com.sdk.common

import okhttp3.Headers

/**
 * One server answer: the body and the response headers. peekContent reads it at any time;
 * getContentIfNotHanlded hands the body out once and null after that.
 */
open class Event<out T>(private val response: T?, val headers: Headers? = null) {

    private var hasBeenHandled = false

    fun getContentIfNotHanlded(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return response
    }

    fun peekContent(): T? = response
}
