package com.sdk.platform.rewards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShareMessages(
    @field:SerializedName("email")
    var email: String? = null,
    @field:SerializedName("facebook")
    var facebook: String? = null,
    @field:SerializedName("fallback")
    var fallback: String? = null,
    @field:SerializedName("message")
    var message: String? = null,
    @field:SerializedName("messenger")
    var messenger: String? = null,
    @field:SerializedName("sms")
    var sms: String? = null,
    @field:SerializedName("text")
    var text: String? = null,
    @field:SerializedName("twitter")
    var twitter: String? = null,
    @field:SerializedName("whatsapp")
    var whatsapp: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Email is a string like the others and carries null itself.
        dest.writeString(email)
        // Email through whatsapp must match the nine readString calls one for one. All are
        // strings, so a mismatch swaps values silently instead of failing.
        dest.writeString(facebook)
        dest.writeString(fallback)
        dest.writeString(message)
        dest.writeString(messenger)
        dest.writeString(sms)
        dest.writeString(text)
        dest.writeString(twitter)
        dest.writeString(whatsapp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareMessages> = Creator()
    }

    class Creator : Parcelable.Creator<ShareMessages> {
        override fun createFromParcel(parcel: Parcel): ShareMessages {
            // Email is read first, as a string like the other fields.
            return ShareMessages(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareMessages?> {
            return arrayOfNulls(size)
        }
    }
}
