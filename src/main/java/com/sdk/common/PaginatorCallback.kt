package com.sdk.common

/** Fetches the next page of a Paginator's list and hands the answer or the error on. */
interface PaginatorCallback<T> {
    suspend fun onNext(onResponse: (Event<T>?, FdkError?) -> Unit)
}
