/*
 * Holds the result of OTP verification: an optional user, whether the user exists, and a register
 * token. Gson maps it from JSON, and it is parcelable. The two non-string nullable fields are each
 * preceded by a 0/1 presence int, while the token string is written directly. Reading must follow
 * this same three-step order.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyOtpSuccess(
    @field:SerializedName("user") var user: UserSchema? = null,
    @field:SerializedName("user_exists") var userExists: Boolean? = null,
    @field:SerializedName("register_token") var registerToken: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (user == null) { dest.writeInt(0) } else {
            dest.writeInt(1); user?.writeToParcel(dest,flags)
        }
        // Same presence scheme as user: null writes 0, true writes 1,1 and false writes 1,0.
        if (userExists == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            dest.writeInt(if (userExists!!) 1 else 0)
        }
        // Written last, so it is read only after the user bytes and the userExists ints have been
        // consumed.
        dest.writeString(registerToken)
    }
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VerifyOtpSuccess> {
        override fun createFromParcel(parcel: Parcel): VerifyOtpSuccess {
            // Kotlin evaluates the arguments top to bottom, so the reads consume the parcel in
            // write order. When the flag is 1, the following int gives userExists: 0 means false
            // and anything else means true.
            return VerifyOtpSuccess(
                user = if(parcel.readInt() == 0) null else UserSchema.CREATOR.createFromParcel(parcel),
                userExists = if(parcel.readInt() == 0) null else if(parcel.readInt()==0) false else true,
                registerToken = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VerifyOtpSuccess?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyOtpSuccess> = Creator()
    }
}
