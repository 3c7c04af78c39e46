/*
 * Carries a nullable success flag and message, named for Gson by their serialized keys, and copies
 * them into an Android Parcel and back. The flag is written as a presence int and then, only when
 * present, as its value, followed by the message, so createFromParcel must read in this order.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuccessMessageResponseSchema(
    @field:SerializedName("success") var success: Boolean? = null,
    @field:SerializedName("message") var message: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Plain `let` always runs, so this presence marker is written even for null. For example,
        // true gives 1 then 1, false gives 1 then 0, and null gives only 0.
        dest.writeInt(success.let { if (it == null) 0 else 1 })
        success?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuccessMessageResponseSchema> {
        override fun createFromParcel(parcel: Parcel): SuccessMessageResponseSchema {
            // The first int decides whether a second int is read at all. Reading it
            // unconditionally would shift the message read by one slot.
            return SuccessMessageResponseSchema(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SuccessMessageResponseSchema?> {
            return arrayOfNulls(size)
        }
    }
}
