/*
 * Request body for verifying an OTP, pairing a request id with the entered code. Gson maps the
 * snake_case keys, and the Parcel carries both values as strings.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyOtpCommsReq (

    @SerializedName("request_id")
    var requestId: String? = null,

    @SerializedName("otp")
    var otp: String? = null

) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        dest.writeString(otp)
    }

    override fun describeContents(): Int {return 0}

    companion object CREATOR : Parcelable.Creator<VerifyOtpCommsReq> {
        override fun createFromParcel(parcel: Parcel): VerifyOtpCommsReq {
            // Reads the request id first and then the otp, mirroring writeToParcel; swapping
            // either order would put the code in requestId.
            return VerifyOtpCommsReq(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<VerifyOtpCommsReq?> {
            return arrayOfNulls(size)
        }
    }
}
