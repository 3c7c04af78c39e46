/*
 * Request body carrying an OTP and its request id, with Gson key names and Parcelable support. The
 * parcel holds the two nullable strings in a fixed order, otp first and then requestId.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyPrimaryOTPRequestSchema(
    @field:SerializedName("otp") var otp : String? = null,
    @field:SerializedName("request_id") var requestId : String? = null

) : Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            dest.writeString(otp)
            dest.writeString(requestId)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<VerifyPrimaryOTPRequestSchema> {
        override fun createFromParcel(parcel: Parcel): VerifyPrimaryOTPRequestSchema {
            // The first read becomes otp and the second becomes requestId, mirroring
            // writeToParcel.
            return VerifyPrimaryOTPRequestSchema(parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<VerifyPrimaryOTPRequestSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyPrimaryOTPRequestSchema> = Creator()
    }

}
