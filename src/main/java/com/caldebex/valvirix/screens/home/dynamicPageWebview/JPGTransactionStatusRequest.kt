package com.caldebex.valvirix.screens.home.dynamicPageWebview

import json.SerializedName

data class JPGTransactionStatusRequest(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("value")
    var value: Value? = Value()
)
