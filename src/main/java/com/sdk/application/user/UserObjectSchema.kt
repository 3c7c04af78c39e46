/*
 * Wraps an optional user record, read by Gson from the JSON key "user", for an Android Parcel: a
 * 0/1 presence flag, then, after a 1, the user's own fields written by UserSchema into the same
 * parcel.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserObjectSchema(
    @SerializedName("user")
    var user: UserSchema? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(user == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The user writes its fields directly after the flag with no length prefix.
            user!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserObjectSchema> {
        override fun createFromParcel(parcel: Parcel): UserObjectSchema {
            return UserObjectSchema(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // UserSchema reads its fields from the current parcel position, so it must
                    // read exactly what it wrote.
                    UserSchema.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<UserObjectSchema?> {
            return arrayOfNulls(size)
        }
    }

}
