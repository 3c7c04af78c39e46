/*
 * Holds the four identifying fields of an event configuration (name, type, category and version),
 * read from JSON through Gson. It passes them between Android components as a Parcelable.
 */
package com.sdk.universal.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventConfigBase(
    @SerializedName("event_name") private val eventName: String? = null,
    @SerializedName("event_type") private val eventType: String? = null,
    @SerializedName("event_category") private val eventCategory: String? = null,
    @SerializedName("version") private val version: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // All four fields are nullable strings, which writeString encodes directly, so no presence
        // flags are needed. The creator must read them back in this same order, or values land in
        // the wrong fields.
        parcel.writeString(eventName)
        parcel.writeString(eventType)
        parcel.writeString(eventCategory)
        parcel.writeString(version)
    }

    class EventConfigBaseCreator : Parcelable.Creator<EventConfigBase> {
        override fun createFromParcel(parcel: Parcel): EventConfigBase {
            return EventConfigBase(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EventConfigBase?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EventConfigBase> = EventConfigBaseCreator()
    }
}
