/*
 * Wraps a nullable list of session strings taken from JSON and passes it through a Parcel as a
 * single string list.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SessionListSuccess(
    @SerializedName("sessions")
    var sessions: ArrayList<String>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionListSuccess> = Creator()
    }

    class Creator : Parcelable.Creator<SessionListSuccess> {
        override fun createFromParcel(parcel: Parcel): SessionListSuccess {
            // createStringArrayList reads back what writeStringList wrote. A null list returns as
            // null rather than empty, and an empty list stays empty.
            return SessionListSuccess(
                sessions = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<SessionListSuccess?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(sessions)
    }
}
