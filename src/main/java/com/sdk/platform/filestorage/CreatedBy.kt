/*
 * Carries a creator's username from Gson-parsed JSON and across Android Parcels as a single
 * string.
 */
package com.sdk.platform.filestorage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Who created a resource.
 *
 * @property username Serialized as `username`.
 */
data class CreatedBy(

    @SerializedName("username")
    var username: String? = null


) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null username is written as a null string and read back as null by createFromParcel.
        dest.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreatedBy> {
        override fun createFromParcel(parcel: Parcel): CreatedBy {
            return CreatedBy(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CreatedBy?> {
            // Each slot in the returned array starts null.
            return arrayOfNulls(size)
        }
    }
}
