/*
 * Holds a mobile number's flags and phone details for a verification-link request, with Gson
 * names, and flattens them into a Parcel. Each nullable Boolean is written as a presence int,
 * followed by a 0/1 value int only when present. The two strings sit between the flags, so the
 * write and read order must match exactly.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SendVerificationLinkMobileRequestSchema(
    @SerializedName("verified")
    var verified: Boolean? = null,
    @SerializedName("active")
    var active: Boolean? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("primary")
    var primary: Boolean? = null,
    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendVerificationLinkMobileRequestSchema> = Creator()
    }

    class Creator : Parcelable.Creator<SendVerificationLinkMobileRequestSchema> {
        override fun createFromParcel(parcel: Parcel): SendVerificationLinkMobileRequestSchema {
            // Reads run strictly left to right. For verified = true the parcel holds 1 then 1: the
            // first readInt sees 1, so the second readInt gives 1 != 0, which is true. A leading 0
            // yields null and no second int is consumed.
            return SendVerificationLinkMobileRequestSchema(
                verified = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                active = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                countryCode = parcel.readString(),
                phone = parcel.readString(),
                primary = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SendVerificationLinkMobileRequestSchema?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null flag writes only the single 0 marker, so false (1 then 0) stays distinct from
        // null (0 alone).
        if (verified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (verified!!) 1 else 0)
        }
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (active!!) 1 else 0)
        }
        // The strings go between the active and primary flags, which matches the read order in
        // createFromParcel.
        parcel.writeString(countryCode)
        parcel.writeString(phone)
        if (primary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (primary!!) 1 else 0)
        }
    }
}
