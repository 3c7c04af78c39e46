/*
 * Holds a user id and the list of session ids from a multi-session delete reply, mapped from JSON
 * by Gson and parcelled as a string followed by a string list.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SessionsDeleteResponseSchema(
    @field:SerializedName("user_id")
    var userId: String? = null,

    @field:SerializedName("session_ids")
    var sessionIds: ArrayList<String>? = null

) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(userId)
            // writeStringList stores the count before the strings, and createStringArrayList in
            // the private constructor reads it back. A null list round-trips as null rather than
            // empty.
            writeStringList(sessionIds)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SessionsDeleteResponseSchema> {
        override fun createFromParcel(parcel: Parcel): SessionsDeleteResponseSchema {
            return SessionsDeleteResponseSchema(parcel)
        }

        override fun newArray(size: Int): Array<SessionsDeleteResponseSchema?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        userId = parcel.readString(),
        sessionIds = parcel.createStringArrayList(),
    )
}
