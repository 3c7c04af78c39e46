/*
 * Describes whether an email is required at registration and at what level, filled by Gson from
 * the keys is_required and level. It is parcelled as the nullable Boolean followed by the level
 * string, and createFromParcel reads them back in that order.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RegisterRequiredFieldsEmail(
        @SerializedName("is_required")
        var isRequired: Boolean? = null,

        @SerializedName("level")
        var level: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence flag, then the value as 0/1
        dest.writeInt(isRequired.let {
            if (it == null) 0 else {
                dest.writeInt(1)
                if (it) 1 else 0
            }
        })
        dest.writeString(level)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterRequiredFieldsEmail> = object : Parcelable.Creator<RegisterRequiredFieldsEmail> {
            override fun newArray(size: Int) = arrayOfNulls<RegisterRequiredFieldsEmail?>(size)

            override fun createFromParcel(parcel: Parcel) =
                    RegisterRequiredFieldsEmail(
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            parcel.readString()
                    )
        }
    }
}
