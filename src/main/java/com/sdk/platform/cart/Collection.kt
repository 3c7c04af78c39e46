/*
 * Holds two nullable strings, refundBy and collectedBy, which Gson maps from "refund_by" and
 * "collected_by" and which are flattened into an Android Parcel as two strings.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Collection(
    @SerializedName("refund_by")
    var refundBy: String? = null,
    @SerializedName("collected_by")
    var collectedBy: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // refundBy must be written before collectedBy because createFromParcel assigns its two
        // reads by position in that order.
        dest.writeString(refundBy)
        dest.writeString(collectedBy)
    }

    companion object CREATOR : Parcelable.Creator<Collection> {
        override fun createFromParcel(parcel: Parcel): Collection {
            return Collection(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Collection?> {
            return arrayOfNulls(size)
        }
    }
}
