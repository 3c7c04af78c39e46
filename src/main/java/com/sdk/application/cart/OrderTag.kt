/*
 * Holds an order tag filled from JSON by Gson and passes it between Android components as a
 * Parcelable. It writes both nullable strings in a fixed order, and CREATOR reads them back in
 * that same order.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderTag(
    @SerializedName("display_text")
    var displayText: String? = null,

    @SerializedName("slug")
    var slug: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayText)
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTag> = object : Parcelable.Creator<OrderTag> {
            // Both reads are strings, so if the order on either side changes, displayText and slug
            // silently swap.
            override fun createFromParcel(parcel: Parcel): OrderTag =
                OrderTag(
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<OrderTag?> =
                arrayOfNulls(size)
        }
    }
}
