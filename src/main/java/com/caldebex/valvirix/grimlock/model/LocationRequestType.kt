package com.caldebex.valvirix.grimlock.model

/**
 * Who asked for the device location: the guest or signed-in start flow, the user from the
 * address sheet, or the web page (which gets the raw coordinates back).
 */
enum class LocationRequestType {
    GUEST_FLOW,
    LOGIN_FLOW,
    USER_INITIATED,
    WEB_VIEW
}
