package com.caldebex.valvirix.grimlock.events

/** What a sign-in event reports: its request's outcome, or how the user signed in. */
enum class EventId {
    AUTH_SUCCESS,
    AUTH_FAILED,
    SESSION_VALIDATE,
    LOG_OUT_SUCCESS,
    LOG_OUT_FAILED,
    VERIFY_OTP_SUCCESS,
    GOOGLE_LOGIN_SUCCESS,
    FACEBOOK_LOGIN_SUCCESS
}
