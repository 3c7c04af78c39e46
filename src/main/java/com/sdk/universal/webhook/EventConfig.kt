/*
 * Carries one event configuration, with JSON keys such as event_name mapped by Gson's
 * @SerializedName, and lets it travel through an Android Parcel. writeToParcel and
 * EventConfigCreator.createFromParcel handle the same eleven fields in the same order, and the
 * nullable Int and map fields carry a leading presence flag. The CREATOR field is what the
 * framework looks up to rebuild instances.
 */
package com.sdk.universal.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventConfig(
    @SerializedName("id") private val id: Int? = null,
    @SerializedName("event_name") private val eventName: String? = null,
    @SerializedName("event_type") private val eventType: String? = null,
    @SerializedName("event_category") private val eventCategory: String? = null,
    @SerializedName("event_schema") private val eventSchema: HashMap<String, Any?>? = null,
    @SerializedName("version") private val version: String? = null,
    @SerializedName("display_name") private val displayName: String? = null,
    @SerializedName("description") private val description: String? = null,
    @SerializedName("created_on") private val createdOn: String? = null,
    @SerializedName("updated_on") private val updatedOn: String? = null,
    @SerializedName("group") private val group: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int has no null form in a Parcel, so a 0/1 flag comes first: an id of 7
        // writes 1 then 7, and a null id writes only 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(eventName)
        parcel.writeString(eventType)
        parcel.writeString(eventCategory)
        // The schema map is written as flag 1, its size, then key and value pairs, so two entries
        // give 1, 2, k1, v1, k2, v2. writeValue throws for a value type the Parcel cannot hold.
        if (eventSchema == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventSchema.size)
            for ((k, v) in eventSchema) {
                parcel.writeString(k)
                parcel.writeValue(v)
            }
        }
        parcel.writeString(version)
        parcel.writeString(displayName)
        parcel.writeString(description)
        parcel.writeString(createdOn)
        parcel.writeString(updatedOn)
        parcel.writeString(group)
    }

    class EventConfigCreator : Parcelable.Creator<EventConfig> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): EventConfig {
            var id: Int? = null
            if (parcel.readInt() != 0) {
                id = parcel.readInt()
            }
            return EventConfig(
                id,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // readString returns nullable keys, so the map is built with String? keys and
                    // cast unchecked to the declared type. The class loader lets readValue rebuild
                    // Parcelable values.
                    val map = HashMap<String?, Any?>(size)
                    for (i in 0 until size) {
                        map[parcel.readString()] = parcel.readValue(EventConfig::class.java.classLoader)
                    }
                    map as HashMap<String, Any?>
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EventConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EventConfig> = EventConfigCreator()
    }
}
