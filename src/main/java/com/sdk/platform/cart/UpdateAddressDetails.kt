/*
 * Holds the result of an address update, with the address id and three optional booleans, read by
 * Gson from JSON and moved through an Android Parcel; id is written first as a string, then each
 * boolean as a presence flag and, when present, 1 or 0.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdateAddressDetails(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("is_default_address")
    var isDefaultAddress: Boolean? = null,

    @SerializedName("success")
    var success: Boolean? = null,

    @SerializedName("is_updated")
    var isUpdated: Boolean? = null

): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Each boolean takes one int when null and two when set, so isDefaultAddress true writes
        // 1, 1.
        if (isDefaultAddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            isDefaultAddress?.let { dest.writeInt(if (it) 1 else 0) }
        }
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            success?.let { dest.writeInt(if (it) 1 else 0) }
        }
        if (isUpdated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            isUpdated?.let { dest.writeInt(if (it) 1 else 0) }
        }
    }

    companion object CREATOR: Parcelable.Creator<UpdateAddressDetails> {
        override fun createFromParcel(parcel: Parcel): UpdateAddressDetails {
            // Reads must match the write order exactly; swapping two of the boolean lines here
            // would assign each value to the wrong field.
            return UpdateAddressDetails(
                id = parcel.readString(),
                isDefaultAddress = if (parcel.readInt()==0) null else parcel.readInt()!=0,
                success = if (parcel.readInt()==0) null else parcel.readInt()!=0,
                isUpdated = if (parcel.readInt()==0) null else parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<UpdateAddressDetails?> {
            return arrayOfNulls(size)
        }
    }
}
