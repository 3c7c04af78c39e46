package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A Data class representing the request object of verify mobile forgot OTP.
 *
 * @param requestId Request id of the OTP.
 * @param otp The OTP that is entered by the user.
 */
data class VerifyMobileForgotOtpRequestSchema(

    /** Request id of the OTP. */
    @field:SerializedName("request_id") var requestId: String? = null,

    /** The OTP that is entered by the user. */
    @field:SerializedName("otp") var otp: String? = null
) : Parcelable {
    /**
     * The order must match writeToParcel: requestId, then otp. Both are plain strings, so swapping
     * either side mixes up the values instead of raising an error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestId)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyMobileForgotOtpRequestSchema> {
        override fun createFromParcel(parcel: Parcel): VerifyMobileForgotOtpRequestSchema {
            return VerifyMobileForgotOtpRequestSchema(parcel)
        }

        override fun newArray(size: Int): Array<VerifyMobileForgotOtpRequestSchema?> {
            return arrayOfNulls(size)
        }
    }
}
