package com.caldebex.valvirix.grimlock.model

/** A server call outside sign-in answered 401: the user is signed out. */
data class ForcedLogOutEvent(val url: String, val statusCode: Int)
