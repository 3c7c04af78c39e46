package com.sdk.application

/**
 * The storefront path of each page type. A ":key" in a link is filled from the action's params of
 * that name, which params lists.
 */
enum class Navigator(val link: String, val pageType: PageType, val params: Map<String, Boolean>? = null) {
    CART("/cart", PageType.cart),
    WISHLIST("/wishlist", PageType.wishlist),
    PRODUCTS("/products", PageType.products),
    CATEGORIES("/categories", PageType.categories),
    COLLECTIONS("/collections", PageType.collections),
    COLLECTION("/collection/:slug", PageType.collection, mapOf("slug" to true)),
    ADDRESSES("/profile/address", PageType.addresses),
    ORDERS("/profile/orders", PageType.orders),
    POLICY("/privacy-policy", PageType.policy),
    RETURN_POLICY("/return-policy", PageType.returnPolicy),
    TNC("/terms-and-conditions", PageType.tnc),
    PROFILE_BASIC("/profile/details", PageType.profileBasic),
    PAGE("/page/:slug", PageType.page, mapOf("slug" to true)),
}
