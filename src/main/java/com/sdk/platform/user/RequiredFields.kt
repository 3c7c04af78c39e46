/*
 * Holds the email and mobile required-field entries as PlatformEmail and PlatformMobile, filled by
 * Gson from the keys email and mobile, and parcels them. Each entry is preceded by a presence int.
 * When that int is 1, the entry's own writeToParcel output follows, and createFromParcel hands the
 * parcel to that type's CREATOR so both sides stay in step.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RequiredFields(
        @SerializedName("email")
        var email: PlatformEmail? = null,

        @SerializedName("mobile")
        var mobile: PlatformMobile? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        email.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        mobile.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequiredFields> = object : Parcelable.Creator<RequiredFields> {
            override fun newArray(size: Int) = arrayOfNulls<RequiredFields?>(size)

            override fun createFromParcel(parcel: Parcel) =
                    RequiredFields(
                            if (parcel.readInt() == 0) null else PlatformEmail.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else PlatformMobile.CREATOR.createFromParcel(parcel)
                    )
        }
    }
}
