/*
 * Groups the email and mobile registration requirements, filled by Gson from the keys email and
 * mobile, and carries them through Android parcels. Each nested object is written as a presence
 * int, 1 or 0, followed when present by that object's own fields inline. createFromParcel reads
 * the flags back in the same email-then-mobile order.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RegisterRequiredFields(
        @SerializedName("email")
        var email: RegisterRequiredFieldsEmail? = null,

        @SerializedName("mobile")
        var mobile: RegisterRequiredFieldsMobile? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag means no fields follow, so the reader must not call the nested CREATOR in that
        // case or it would consume mobile's ints.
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
        val CREATOR: Parcelable.Creator<RegisterRequiredFields> = object : Parcelable.Creator<RegisterRequiredFields> {
            override fun newArray(size: Int) = arrayOfNulls<RegisterRequiredFields?>(size)

            override fun createFromParcel(parcel: Parcel) =
                    RegisterRequiredFields(
                            if (parcel.readInt() == 0) null else RegisterRequiredFieldsEmail.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else RegisterRequiredFieldsMobile.CREATOR.createFromParcel(parcel)
                    )
        }
    }
}
