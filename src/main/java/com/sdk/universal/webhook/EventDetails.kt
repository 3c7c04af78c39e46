/*
 * Wraps the list under the JSON key event_configs and makes it Parcelable. Each EventConfig is
 * written inline through its own writeToParcel and read back through EventConfig.CREATOR, so this
 * class relies on that class keeping its write and read order in step.
 */
package com.sdk.universal.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventDetails(
    @SerializedName("event_configs") private val eventConfigs: ArrayList<EventConfig>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val configs = eventConfigs
        // A null list writes only flag 0 and stops. Otherwise it writes flag 1, the count, then
        // each config back to back with no per-item marker.
        if (configs == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(configs.size)
        for (item in configs) {
            item.writeToParcel(parcel, flags)
        }
    }

    class EventDetailsCreator : Parcelable.Creator<EventDetails> {
        override fun createFromParcel(parcel: Parcel): EventDetails {
            return EventDetails(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<EventConfig>(size)
                    // Each createFromParcel call consumes exactly one config's bytes, and the
                    // count read above bounds the loop.
                    for (i in 0 until size) {
                        list.add(EventConfig.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<EventDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EventDetails> = EventDetailsCreator()
    }
}
