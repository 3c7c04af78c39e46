/*
 * Carries an error status and message that Gson maps from JSON and that Android passes as a
 * Parcelable. The write and read sides both use the order status flag, status, then message.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommonErrorResponseSchema(
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("message")
    var message: String? = null,
) : Parcelable {

    // The status is preceded by an int flag: 0 for null, 1 when a value follows.
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // A null status takes one int (0), and a present one takes two. For example, 404 is
            // written as 1 and then 404.
            if (it == 0) null else parcel.readInt()
        },
        parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (status == null) dest.writeInt(0) else {
            dest.writeInt(1);dest.writeInt(status!!)
        }
        dest.writeString(message)
    }

    class Creator : Parcelable.Creator<CommonErrorResponseSchema> {
        override fun createFromParcel(parcel: Parcel): CommonErrorResponseSchema {
            return CommonErrorResponseSchema(
                parcel
            )
        }

        override fun newArray(size: Int): Array<CommonErrorResponseSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonErrorResponseSchema> = Creator()
    }
}
