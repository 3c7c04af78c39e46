package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A Data class representing the success response of verify email OTP.
 *
 * @param user An instance of [UserSchema] containing user details.
 * @param verifyEmailLink A boolean flag for the email verification link.
 */
data class VerifyEmailOTPSuccess(

    /** An instance of [UserSchema] representing the user details. */
    @field:SerializedName("user")
    var user: UserSchema? = null,

    /** A boolean flag for the email verification link. */
    @field:SerializedName("verify_email_link")
    var verifyEmailLink: Boolean? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else UserSchema.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    /**
     * Reads are positional, so the field order and presence flags here must match the parcel
     * constructor exactly. For example, a null user and a true flag write 0, 1, 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val user = this.user
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        val verifyEmailLink = this.verifyEmailLink
        if (verifyEmailLink == null) {
            parcel.writeInt(0)
            // Returning early is only correct because verifyEmailLink is the last field. A field
            // added after it would not be written when this flag is null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(if (verifyEmailLink) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyEmailOTPSuccess> {
        override fun createFromParcel(parcel: Parcel): VerifyEmailOTPSuccess {
            return VerifyEmailOTPSuccess(parcel)
        }

        override fun newArray(size: Int): Array<VerifyEmailOTPSuccess?> {
            return arrayOfNulls(size)
        }
    }
}
