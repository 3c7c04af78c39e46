/*
 * Describes how a session expires, with a duration, a type string and a rolling flag, mapped from
 * JSON by Gson and sent through Android parcels. The nullable Int and Boolean are each written
 * after a presence flag, so null survives the round trip.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SessionExpiry(
    @field:SerializedName("duration")
    var duration: Int? = null,

    @field:SerializedName("type")
    var type: String? = null,

    @field:SerializedName("is_rolling")
    var isRolling: Boolean? = null

) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A leading 1 means a value follows and 0 means null; duration 3600 writes 1 then
            // 3600, while a null duration writes only 0.
            duration?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(type)
            isRolling?.let {
                writeInt(1)
                // The Boolean is stored as int 1 or 0 behind its own flag, and the constructor
                // reads it back as any nonzero value meaning true.
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SessionExpiry> {
        override fun createFromParcel(parcel: Parcel): SessionExpiry {
            return SessionExpiry(parcel)
        }

        override fun newArray(size: Int): Array<SessionExpiry?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        duration = parcel.readInt().let { readInt -> if (readInt == 0) null else parcel.readInt() },
        type = parcel.readString(),
        isRolling = parcel.readInt()
            .let { readInt -> if (readInt == 0) null else parcel.readInt() != 0 }
    )
}
