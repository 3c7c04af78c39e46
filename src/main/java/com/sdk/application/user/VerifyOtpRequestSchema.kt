/*
 * Request body carrying a request id, a register token and an OTP, with Gson key names and
 * Parcelable support. The parcel layout is three nullable strings in constructor order, and no
 * presence flags are needed because string reads and writes already handle null.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyOtpRequestSchema(
    @field:SerializedName("request_id") var requestId: String? = null,
    @field:SerializedName("register_token") var registerToken: String? = null,
    @field:SerializedName("otp") var otp: String? = null

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        dest.writeString(registerToken)
        dest.writeString(otp)
    }
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VerifyOtpRequestSchema> {
        override fun createFromParcel(parcel: Parcel): VerifyOtpRequestSchema {
            // The three reads map positionally to requestId, registerToken and otp, matching the
            // write order above.
            return VerifyOtpRequestSchema(parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<VerifyOtpRequestSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyOtpRequestSchema> = Creator()
    }
}
