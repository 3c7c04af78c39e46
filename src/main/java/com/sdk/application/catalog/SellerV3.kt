/*
 * Holds a seller's uid, name and count, filled by Gson from the SerializedName keys and passed
 * between Android components as a Parcelable whose writer and reader must keep one field order.
 */
package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SellerV3(
    @field:SerializedName("uid")
    var uid: Int? = null,
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("count")
    var count: Int? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each nullable Int goes out as a presence flag, 0 for null, or 1 followed by the value, so a
     * uid of 7 writes 1 then 7.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (uid == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(uid!!)
        }
        writeString(name)
        if (count == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(count!!)
        }
    }


    // Parcelable.Creator lives in the companion object
    companion object CREATOR : Parcelable.Creator<SellerV3> {
        /**
         * A flag of 0 means no value int follows, so none is read.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            SellerV3(
                uid = if (readInt() == 0) null else readInt(),
                name = readString(),
                count = if (readInt() == 0) null else readInt()

            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SellerV3?>(size)
    }
}
