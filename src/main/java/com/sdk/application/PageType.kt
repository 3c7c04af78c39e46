package com.sdk.application

import com.google.gson.annotations.SerializedName

/** The kinds of page a navigation action opens; value is the name the server sends. */
enum class PageType(val value: String) {
    @SerializedName("home") home("home"),
    @SerializedName("login") login("login"),
    @SerializedName("profile") profile("profile"),
    @SerializedName("profile-basic") profileBasic("profile-basic"),
    @SerializedName("addresses") addresses("addresses"),
    @SerializedName("orders") orders("orders"),
    @SerializedName("cart") cart("cart"),
    @SerializedName("wishlist") wishlist("wishlist"),
    @SerializedName("products") products("products"),
    @SerializedName("product") product("product"),
    @SerializedName("categories") categories("categories"),
    @SerializedName("collections") collections("collections"),
    @SerializedName("collection") collection("collection"),
    @SerializedName("page") page("page"),
    @SerializedName("policy") policy("policy"),
    @SerializedName("return-policy") returnPolicy("return-policy"),
    @SerializedName("tnc") tnc("tnc"),
    @SerializedName("external") externalLink("external"),
    @SerializedName("custom") custom("custom"),
}
