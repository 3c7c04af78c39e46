package com.caldebex.valvirix.grimlock.events

import android.os.Bundle
import com.sdk.application.user.UserSchema

/** A sign-in request's outcome, posted on the event bus: the user, and the deep link to open after. */
class GrimlockCallbackEvent {
    var requestId: EventId? = null
    var user: UserSchema? = null
    var bundle: Bundle? = null
    var response: com.caldebex.valvirix.grimlock.model.AuthData? = null
}

/** Sign-out finished (status LOG_OUT_SUCCESS) or failed. */
class GrimlockLogOutEvent {
    var status: EventId? = null
}

/** The user signed in. */
class GrimlockLoginEvent

/** The user signed up. */
class GrimlockSignUpEvent

/** The user skipped sign-in. */
class GrimlockSkipEvent
