/*
 * Gson-mapped pair of a nullable type string and a Value that defaults to a new instance.
 */
package com.caldebex.valvirix.screens.home.dynamicPageWebview

import com.google.gson.annotations.SerializedName

data class JPGTransactionStatusRequest(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("value")
    var value: Value? = Value()
)
