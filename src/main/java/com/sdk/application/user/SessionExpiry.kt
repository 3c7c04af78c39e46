/*
 * Describes session expiry settings that Gson maps from JSON keys and that Android can parcel. The
 * nullable duration and isRolling are each written as a presence int plus a value int, with the
 * type string between them. createFromParcel must read back in that same sequence.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Optional configuration for session expiry settings.
 *
 * @property duration Duration (optional)
 * @property type Type of expiry (optional)
 * @property isRolling Whether the session uses rolling expiry (optional)
 */
data class SessionExpiry(
    @SerializedName("duration")
    var duration: Int? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("is_rolling")
    var isRolling: Boolean? = null,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionExpiry> = Creator()
    }

    class Creator : Parcelable.Creator<SessionExpiry> {
        override fun createFromParcel(parcel: Parcel): SessionExpiry {
            // For duration 3600 the parcel holds 1 then 3600, so the first readInt passes the null
            // check and the second returns 3600. A lone 0 yields null without consuming another
            // int.
            return SessionExpiry(
                duration = if (parcel.readInt() == 0) null else parcel.readInt(),
                type = parcel.readString(),
                isRolling = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SessionExpiry?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A duration of 0 still writes 1 then 0, which keeps a real zero apart from an absent value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration!!)
        }
        parcel.writeString(type)
        if (isRolling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRolling!!) 1 else 0)
        }
    }
}
