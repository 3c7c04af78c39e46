/*
 * Holds the user and session identifiers of a single-session delete reply, mapped from snake_case
 * JSON keys by Gson and passed between Android components as a Parcelable.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SessionDeleteResponseSchema(
    @field:SerializedName("user_id")
    var userId: String? = null,

    @field:SerializedName("session_id")
    var sessionId: String? = null

) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(sessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SessionDeleteResponseSchema> {
        override fun createFromParcel(parcel: Parcel): SessionDeleteResponseSchema {
            return SessionDeleteResponseSchema(parcel)
        }

        override fun newArray(size: Int): Array<SessionDeleteResponseSchema?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order that writeToParcel writes, userId then sessionId; swapping either
     * side would put each id into the other field.
     */
    private constructor(parcel: Parcel) : this(
        userId = parcel.readString(),
        sessionId = parcel.readString()
    )
}
