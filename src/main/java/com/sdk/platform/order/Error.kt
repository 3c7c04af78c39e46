/*
 * Carries a message and an optional success flag from JSON. In the parcel they are stored as a
 * string, then a presence flag and a 1/0 value, and are read back in that order.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("success")
    var success:Boolean?=null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        val success = this.success
        if (success == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        // A nullable Boolean needs two ints: null writes 0, false writes 1 then 0, and true writes
        // 1 then 1.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Error> {
        override fun createFromParcel(parcel: Parcel): Error {
            return Error(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Error?> {
            return arrayOfNulls(size)
        }
    }
}
