package com.sdk.platform.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents the temporal configuration for a webhook.
 *
 * @property type The type of temporal configuration.
 * @property events A list of [TemporalEventData] representing the temporal events.
 */
data class TemporalConfig(
    @field:SerializedName("type")
    var type: String? = null,

    @field:SerializedName("events")
    var events: ArrayList<TemporalEventData>? = null
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly: type, a presence int where 0 means a null list,
     * then size and each event in order.
     */
    constructor(parcel: Parcel) : this(
        type = parcel.readString(),
        events = if (parcel.readInt() == 0) {
            null
        } else {
            // Elements are written back to back after the size, without per-element markers
            val size = parcel.readInt()
            val list = ArrayList<TemporalEventData>(size)
            for (i in 0 until size) {
                list.add(TemporalEventData.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // Local copy lets the mutable property smart-cast to non-null for the loop below.
        val events = events
        if (events == null) {
            dest.writeInt(0)
            return
        }
        // 1 marks a present list, so an empty list round-trips as empty rather than null.
        dest.writeInt(1)
        dest.writeInt(events.size)
        for (event in events) {
            event.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TemporalConfig> {
        override fun createFromParcel(parcel: Parcel): TemporalConfig = TemporalConfig(parcel)
        override fun newArray(size: Int): Array<TemporalConfig?> = arrayOfNulls(size)
    }
}
