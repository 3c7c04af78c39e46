/*
 * Holds two free-form maps, payload and meta, parsed from JSON by Gson, and moves them through a
 * Parcel. Each map is encoded as a presence flag, then its size and key/value pairs, with payload
 * first and meta second. The creator decodes them in that same order, so swapping either side
 * would mix up the two maps.
 */
package com.sdk.universal.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventSchema(
    @SerializedName("payload") private val payload: HashMap<String, Any?>? = null,
    @SerializedName("meta") private val meta: HashMap<String, Any?>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (payload == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(payload.size)
            for ((k, v) in payload) {
                parcel.writeString(k)
                parcel.writeValue(v)
            }
        }
        // When meta is null, only its flag 0 is written, and the early return skips the size and
        // entries, which matches the creator's null branch.
        if (meta == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(meta.size)
        for ((k, v) in meta) {
            parcel.writeString(k)
            parcel.writeValue(v)
        }
    }

    class EventSchemaCreator : Parcelable.Creator<EventSchema> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): EventSchema {
            // Payload is decoded into a local before the constructor call so its bytes are
            // consumed first. A null payload reads only flag 0; otherwise the size, say 3, drives
            // three key and value reads.
            val payload: HashMap<String, Any?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val map = HashMap<String?, Any?>(size)
                for (i in 0 until size) {
                    map[parcel.readString()] = parcel.readValue(EventSchema::class.java.classLoader)
                }
                map as HashMap<String, Any?>
            }
            return EventSchema(
                payload,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val map = HashMap<String?, Any?>(size)
                    for (i in 0 until size) {
                        map[parcel.readString()] = parcel.readValue(EventSchema::class.java.classLoader)
                    }
                    map as HashMap<String, Any?>
                }
            )
        }

        override fun newArray(size: Int): Array<EventSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EventSchema> = EventSchemaCreator()
    }
}
