package com.caldebex.valvirix.helpers

/** One call's outcome as a flow hands it on: the answer, or why there is none. */
sealed class APIResult<out T> {
    data class Success<out T>(val result: T) : APIResult<T>()
    data class Error(val code: Int, val message: String?) : APIResult<Nothing>()
}
