package com.obretia.valvirix.base.kModel

import com.google.gson.annotations.SerializedName

/** A product as a list row hands it on to be added: its code, the quantity chosen and its extra settings. */
data class ProductDetails(
    @SerializedName("product_code") val productCode: Int = 0,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("selected_quantity") var selectedQuantity: Int = 1,
    @SerializedName("json_ext") val jsonExt: JsonExt? = null
) {
    /** The product's extra settings: the quantity the pharmacy recommends buying. */
    data class JsonExt(@SerializedName("recom_qty") val recomQty: String? = null)
}
