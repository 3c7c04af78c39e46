package com.sdk.platform

/** Holds the platform access token and when it runs out. */
class PlatformOAuthClient {
    private var token: String? = null
    private var expiresAt: Long = 0

    fun setToken(token: String?, expiresInSeconds: Long) {
        this.token = token
        expiresAt = System.currentTimeMillis() + expiresInSeconds * 1000
    }

    fun isAccessTokenValid(): Boolean = token != null && System.currentTimeMillis() < expiresAt
}
