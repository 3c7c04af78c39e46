/*
 * Holds two nullable strings filled from JSON by Gson and parcels them for Android. writeToParcel
 * writes payableCategory and then payableBy, and CREATOR reads them back in that sequence; a null
 * string passes through as null.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Ownership(
    @SerializedName("payable_category")
    var payableCategory: String? = null,

    @SerializedName("payable_by")
    var payableBy: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payableCategory)
        parcel.writeString(payableBy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ownership> = object : Parcelable.Creator<Ownership> {
            // The reads go by position, so a null written for either field comes back as null in
            // the same slot.
            override fun createFromParcel(parcel: Parcel): Ownership =
                Ownership(
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<Ownership?> =
                arrayOfNulls(size)
        }
    }
}
