/*
 * Carries one shipped article's id, quantity and meta as nullable strings, filled from JSON by
 * Gson and flattened to a Parcel for passing between Android components.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShipmentArticle(
    @SerializedName("meta") var meta: String? = null,
    @SerializedName("quantity") var quantity: String? = null,
    @SerializedName("article_id") var articleId: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShipmentArticle> {
            override fun createFromParcel(parcel: Parcel) = ShipmentArticle(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ShipmentArticle>(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        meta = parcel.readString(),
        quantity = parcel.readString(),
        articleId = parcel.readString()
    )

    override fun describeContents(): Int { return 0 }

    /**
     * Writes meta, quantity, then articleId, and the private constructor reads them back in that
     * same order, so reordering either side swaps the fields' values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(meta)
            it.writeString(quantity)
            it.writeString(articleId)
        }
    }
}
