package com.caldebex.valvirix.grimlock.model

import com.sdk.application.user.UserSchema

/** A sign-in answer as the sign-in screens pass it on: the user, whether the account existed, and the tokens to go on with. */
data class AuthData(
    var user: UserSchema? = null,
    var userExists: Boolean? = null,
    var requestId: String? = null,
    var registerToken: String? = null
)
