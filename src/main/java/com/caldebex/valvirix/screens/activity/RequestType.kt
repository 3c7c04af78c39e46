package com.caldebex.valvirix.screens.activity

/** A request that failed for want of a network and is taken up again when the network is back. */
enum class RequestType {
    ADD_ADDRESS,
    MODIFY_ADDRESS,
    PHARMACY_SESSION
}
