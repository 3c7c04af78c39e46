package com.sdk.platform

/** Holds the platform access token and when it runs out (epoch milliseconds). */
class PlatformOAuthClient(
    private val token: String? = null,
    private val expiresAt: Long = 0,
) {
    fun isAccessTokenValid(): Boolean = token != null && System.currentTimeMillis() < expiresAt
}
