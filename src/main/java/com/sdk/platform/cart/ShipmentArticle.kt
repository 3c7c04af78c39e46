package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class ShipmentArticle(
    @c_2("meta") var meta: String? = null,
    @c_2("quantity") var quantity: String? = null,
    @c_2("article_id") var articleId: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShipmentArticle> {
            override fun createFromParcel(parcel: Parcel) = ShipmentArticle(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ShipmentArticle>(size)
        }
    }

    /**
     * Reads must follow writeToParcel's order of meta, quantity, articleId; since all three are
     * strings, swapping either side silently moves values between fields.
     */
    private constructor(parcel: Parcel) : this(
        meta = parcel.readString(),
        quantity = parcel.readString(),
        articleId = parcel.readString()
    )

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            // Null strings round-trip as null.
            it.writeString(meta)
            it.writeString(quantity)
            it.writeString(articleId)
        }
    }
}
