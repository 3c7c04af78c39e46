/*
 * Holds a delivery date and a minimum and maximum slot, all as nullable strings from JSON, and
 * carries them across a Parcel. writeToParcel and the Parcel constructor share one fixed order,
 * deliveryDate, minSlot, maxSlot, which CREATOR relies on.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ArticleDeliverySlots(
    @SerializedName("delivery_date") var deliveryDate: String? = null,
    @SerializedName("min_slot") var minSlot: String? = null,
    @SerializedName("max_slot") var maxSlot: String? = null
) : Parcelable {
    /**
     * The strings are read by position, so a new field must go in the same place in both methods.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deliveryDate)
        parcel.writeString(minSlot)
        parcel.writeString(maxSlot)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleDeliverySlots> {
        override fun createFromParcel(parcel: Parcel): ArticleDeliverySlots {
            return ArticleDeliverySlots(parcel)
        }

        override fun newArray(size: Int): Array<ArticleDeliverySlots?> {
            return arrayOfNulls(size)
        }
    }
}
