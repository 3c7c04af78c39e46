/*
 * Carries a country code and a mobile number, mapped to JSON keys through Gson annotations, and
 * lets the pair move between Android components as a Parcelable. writeToParcel and Creator must
 * use the same field order.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SendResetPasswordMobileRequestSchema(
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendResetPasswordMobileRequestSchema> = Creator()
    }

    class Creator : Parcelable.Creator<SendResetPasswordMobileRequestSchema> {
        override fun createFromParcel(parcel: Parcel): SendResetPasswordMobileRequestSchema {
            // Reads the two strings in the order writeToParcel wrote them, country code first. A
            // null written for either field comes back as null, and swapping the reads would
            // silently exchange the two fields.
            return SendResetPasswordMobileRequestSchema(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SendResetPasswordMobileRequestSchema?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(mobile)
    }
}
