/*
 * Holds an optional success flag and a message from JSON, and writes them to an Android Parcel in
 * the order the creator reads them.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuccessMessage(

    @SerializedName("success")
    var success: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans are written as ints, so true after its flag becomes 1, 1 and false becomes
            // 1, 0; the reader maps any nonzero value back to true.
            success?.let { dest.writeInt(if (it) 1 else 0) }
        }
        dest.writeString(message)
    }

    companion object CREATOR: Parcelable.Creator<SuccessMessage> {
        override fun createFromParcel(parcel: Parcel): SuccessMessage {
            return SuccessMessage(
                success = if (parcel.readInt()==0) null else parcel.readInt()!=0,
                message = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SuccessMessage?> {
            return arrayOfNulls(size)
        }
    }
}
