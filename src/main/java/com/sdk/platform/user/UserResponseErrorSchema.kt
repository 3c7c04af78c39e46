/*
 * Carries an error count and a file URL, with Gson JSON keys, as a Parcelable whose writeToParcel
 * output is read back in the same order by CREATOR: a flag-prefixed count, then fileUrl.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserResponseErrorSchema(
    @SerializedName("count")
    var count: Int?=null,
    @SerializedName("file_url")
    var fileUrl: String?=null,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserResponseErrorSchema > {
            override fun createFromParcel(parcel: Parcel): UserResponseErrorSchema  {
                // A flag of 0 yields a null count; a flag of 1 reads the next int, so ints 1,5
                // give count 5.
                return UserResponseErrorSchema (
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UserResponseErrorSchema ?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The nullable count is written as a presence flag followed by its value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The not-null assertion is needed because a mutable property cannot be smart-cast after
        // the null check.
        if (count == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(count!!)}
        dest.writeString(fileUrl)
    }
}
