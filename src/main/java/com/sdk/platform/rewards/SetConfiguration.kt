/*
 * Holds the allowed Android package names and a terms link, named in JSON for Gson, and makes them
 * Parcelable. createFromParcel reads the list and then the link, matching the write order.
 */
package com.sdk.platform.rewards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SetConfiguration(
    @field:SerializedName("valid_android_packages")
    var validAndroidPackages: ArrayList<String>? = null,
    @field:SerializedName("terms_conditions_link")
    var termsConditionsLink: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeStringList puts the size first and createStringArrayList reads it back, so a null
        // list returns as null and an empty list returns as empty.
        dest.writeStringList(validAndroidPackages)
        dest.writeString(termsConditionsLink)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetConfiguration> = Creator()
    }

    class Creator : Parcelable.Creator<SetConfiguration> {
        override fun createFromParcel(parcel: Parcel): SetConfiguration {
            return SetConfiguration(
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SetConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
