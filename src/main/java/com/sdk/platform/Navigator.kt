package com.sdk.platform

/** The storefront path of the pages that platform screens send the web view back to. */
enum class Navigator(val link: String) {
    CART(com.sdk.application.Navigator.CART.link),
}
