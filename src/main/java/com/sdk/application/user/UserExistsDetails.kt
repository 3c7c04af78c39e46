/*
 * Keeps a nullable boolean, read by Gson from the JSON key "user_exists", and packs it into a
 * Parcel as a presence flag followed by the value as an int.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserExistsDetails(
    @SerializedName("user_exists")
    var userExists: Boolean? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(userExists == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // true writes 1 then 1, false writes 1 then 0, and null writes only 0.
            dest.writeInt(if (userExists!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserExistsDetails> {
        override fun createFromParcel(parcel: Parcel): UserExistsDetails {
            return UserExistsDetails(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Any nonzero value reads back as true.
                    parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<UserExistsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
