package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A Data class representing the response of verify forgot OTP.
 *
 * @param success A boolean indicating whether the OTP was verified successfully.
 * @param forgotToken A token representing the forgot password request.
 */
data class VerifyForgotOtpSuccess(

    /** A boolean indicating whether the OTP was verified successfully. */
    @field:SerializedName("success") var success: Boolean? = null,

    /** A token representing the forgot password request. */
    @field:SerializedName("forgot_token") var forgotToken: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        /** presence flag first, then the boolean as 1 or 0 */
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        /** writing a presence flag of 0 for null, else 1 followed by the value */
        val success = this.success
        // A null value writes only one int, 0. A present value writes 1 and then 1 or 0, so true
        // gives 1, 1 and null gives 0. This keeps the constructor's second readInt in step.
        val value: Int
        if (success == null) {
            value = 0
        } else {
            parcel.writeInt(1)
            value = if (success) 1 else 0
        }
        parcel.writeInt(value)
        // forgotToken comes after the boolean, matching the readString that follows the flag in
        // the parcel constructor.
        parcel.writeString(forgotToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyForgotOtpSuccess> {
        override fun createFromParcel(parcel: Parcel): VerifyForgotOtpSuccess {
            return VerifyForgotOtpSuccess(parcel)
        }

        override fun newArray(size: Int): Array<VerifyForgotOtpSuccess?> {
            return arrayOfNulls(size)
        }
    }
}
