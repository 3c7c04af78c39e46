/*
 * Describes an OTP verification error with a nullable success flag and a message, read from JSON
 * by Gson and parcelled field by field in a fixed order.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyOtpCommsErrorRes(

    @SerializedName("success")
    var success: Boolean? = null,

    @SerializedName("message")
    var message: String? = null

) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean is stored as an int: success=false writes 1 then 0, and null writes only
            // 0.
            dest.writeInt(if (success!!) 1 else 0)
        }
        dest.writeString(message)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<VerifyOtpCommsErrorRes> {
        override fun createFromParcel(parcel: Parcel): VerifyOtpCommsErrorRes {
            return VerifyOtpCommsErrorRes(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VerifyOtpCommsErrorRes?> {
            return arrayOfNulls(size)
        }
    }
}
