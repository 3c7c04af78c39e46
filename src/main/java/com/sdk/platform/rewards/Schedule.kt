/*
 * Carries a schedule's duration and its start, end and cron strings, named in JSON for Gson, and
 * makes them Parcelable. The write order of duration, end, start, cron must match
 * createFromParcel, because the constructor takes those values by position in that same order.
 */
package com.sdk.platform.rewards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Schedule(
    @field:SerializedName("duration")
    var duration: Int? = null,
    @field:SerializedName("end")
    var end: String? = null,
    @field:SerializedName("start")
    var start: String? = null,
    @field:SerializedName("cron")
    var cron: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Duration goes as a flag plus an int: 30 writes 1 then 30, while null writes a lone 0.
        duration?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        // Strings carry their own null marker, so they need no flag.
        dest.writeString(end)
        dest.writeString(start)
        dest.writeString(cron)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Schedule> = Creator()
    }

    class Creator : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel): Schedule {
            return Schedule(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }
}
