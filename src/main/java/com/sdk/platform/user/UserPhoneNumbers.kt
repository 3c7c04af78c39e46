/*
 * Holds one user phone entry, with active, primary and verified flags plus phone and country code
 * text, mapped to JSON keys through Gson annotations and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must agree exactly on field order: three
 * flag-prefixed booleans, then phone, then country code. Changing one side without the other
 * misreads every later field.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserPhoneNumbers(
    @SerializedName("active")
    var active: Boolean? = null,

    @SerializedName("primary")
    var primary: Boolean? = null,

    @SerializedName("verified")
    var verified: Boolean? = null,

    @SerializedName("phone")
    var phone: String? = null,

    @SerializedName("country_code")
    var countryCode: String? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserPhoneNumbers> {
            override fun createFromParcel(parcel: Parcel): UserPhoneNumbers {
                // Reads each boolean's presence flag first. For example, ints 1,0 give false,
                // while a lone 0 gives null and uses no value int. Arguments follow constructor
                // order.
                return UserPhoneNumbers(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<UserPhoneNumbers?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable Boolean is written as a presence flag followed by its value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (active == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The comparison with true is needed because active is a nullable Boolean; true writes
            // 1 and false writes 0.
            dest.writeInt(if (active == true) 1 else 0)
        }
        if (primary == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (primary == true) 1 else 0)
        }
        if (verified == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (verified == true) 1 else 0)
        }
        // Strings come last, and Parcel.writeString accepts null, which readString returns as
        // null.
        dest.writeString(phone)
        dest.writeString(countryCode)
    }

}
