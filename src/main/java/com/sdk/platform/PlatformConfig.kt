package com.sdk.platform

/** The company that platform calls act for, the server's address and the client that holds its token. */
class PlatformConfig(
    val companyId: String,
    val domain: String,
    val oauthClient: PlatformOAuthClient = PlatformOAuthClient(),
)
