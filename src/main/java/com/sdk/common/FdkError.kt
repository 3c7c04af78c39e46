package com.sdk.common

/**
 * An error answer of the platform's API, read from the error body by Gson, or made by the caller
 * for a failure that has no body (no network, unreadable answer). rawErrorString keeps the body.
 */
data class FdkError(
    var code: String? = null,
    var message: String? = null,
    var status: Int? = null,
    var exception: String? = null,
    var errorType: String? = null,
    var meta: HashMap<String, Any?>? = null,
    var rawErrorString: String? = null,
)
