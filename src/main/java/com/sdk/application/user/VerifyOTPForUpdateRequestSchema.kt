/*
 * Request body carrying an email, an OTP and a request id. Gson maps the fields to the snake_case
 * keys, and the class can be parceled. All three fields are nullable strings, so the parcel is
 * just three strings in declaration order, and writeString and readString carry nulls themselves.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyOTPForUpdateRequestSchema(

    @field:SerializedName("email") var email : String? = null,
    @field:SerializedName("otp") var otp : String? = null,
    @field:SerializedName("request_id") var requestId : String? = null

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(otp)
        dest.writeString(requestId)
    }
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VerifyOTPForUpdateRequestSchema> {
        override fun createFromParcel(parcel: Parcel): VerifyOTPForUpdateRequestSchema {
            // Positional reads rebuild email, otp and requestId in the order writeToParcel wrote
            // them; swapping either side silently mixes up the values.
            return VerifyOTPForUpdateRequestSchema(parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<VerifyOTPForUpdateRequestSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyOTPForUpdateRequestSchema> = Creator()
    }
}
