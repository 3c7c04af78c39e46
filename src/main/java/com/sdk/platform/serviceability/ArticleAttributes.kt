/*
 * Keeps two flags as nullable strings read from the JSON keys battery_operated and is_flammable,
 * and makes them Parcelable: writeToParcel writes batteryOperated then isFlammable, and CREATOR
 * hands the Parcel to the secondary constructor.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ArticleAttributes(
    @SerializedName("battery_operated") var batteryOperated: String? = null,
    @SerializedName("is_flammable") var isFlammable: String? = null,
) : Parcelable {
    /**
     * Must read the two strings in write order, since swapping them would silently exchange the
     * values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(batteryOperated)
        parcel.writeString(isFlammable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleAttributes> {
        override fun createFromParcel(parcel: Parcel): ArticleAttributes {
            return ArticleAttributes(parcel)
        }

        override fun newArray(size: Int): Array<ArticleAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
