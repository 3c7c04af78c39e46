package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A Data class representing the request object of verify email OTP.
 *
 * @param email The email of the user.
 * @param action Action for which OTP is generated.
 * @param registerToken Registration token of the user.
 * @param otp The OTP that is entered by the user.
 */
data class VerifyEmailOtpRequestSchema(

    /** The email of the user. */
    @field:SerializedName("email") var email: String? = null,

    /** Action for which OTP is generated. */
    @field:SerializedName("action") var action: String? = null,

    /** Registration token of the user. */
    @field:SerializedName("register_token") var registerToken: String? = null,

    /** The OTP that is entered by the user. */
    @field:SerializedName("otp") var otp: String? = null
) : Parcelable {
    /**
     * Reads the four strings in the same order writeToParcel writes them: email, action,
     * registerToken, then otp. Reordering either side swaps values without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
    )

    /**
     * writeString accepts null, so these fields need no presence flag, unlike the Boolean fields
     * in the other schemas.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(action)
        parcel.writeString(registerToken)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyEmailOtpRequestSchema> {
        override fun createFromParcel(parcel: Parcel): VerifyEmailOtpRequestSchema {
            return VerifyEmailOtpRequestSchema(parcel)
        }

        override fun newArray(size: Int): Array<VerifyEmailOtpRequestSchema?> {
            return arrayOfNulls(size)
        }
    }
}
