// Stand-in for the grimlock auth library's StateData (not served): one request's state as its
// LiveData carries it, with the members the program reads (status, data, the error).
package com.fynd.grimlock.network

import com.sdk.common.FdkError

class StateData<T> {
    var status: DataStatus = DataStatus.CREATED
    var data: T? = null
    var fdkError: FdkError? = null

    enum class DataStatus { CREATED, LOADING, SUCCESS, ERROR }

    /** The HTTP status of a failed request (the error's status). */
    val errorCode: Int?
        get() = fdkError?.status

    /** The failed request's message for the user. */
    val message: String?
        get() = fdkError?.message
}
