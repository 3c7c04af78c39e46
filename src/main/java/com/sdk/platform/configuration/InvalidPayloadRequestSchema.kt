/*
 * Models a result with an optional message and success flag, bound to JSON by Gson and passed
 * between Android components as a Parcel. The string is written first, then the flag as a presence
 * int followed by a value int, so createFromParcel must read in exactly that order.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InvalidPayloadRequestSchema(
    @field:SerializedName("message") var message: String? = null,
    @field:SerializedName("success") var success: Boolean? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InvalidPayloadRequestSchema> {
        override fun createFromParcel(parcel: Parcel): InvalidPayloadRequestSchema {
            return InvalidPayloadRequestSchema(
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<InvalidPayloadRequestSchema?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(message)
            // A null flag writes only one int, so the reader skips the value int. For example,
            // success true writes 1, 1.
            if (success == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (success == true) 1 else 0)
            }
        }
    }
}
