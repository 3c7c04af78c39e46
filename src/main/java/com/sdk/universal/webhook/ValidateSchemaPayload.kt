/*
 * Holds a validate-schema request as Gson-mapped fields and passes it through Android Parcels.
 * writeToParcel writes the four strings first. It then writes a 0/1 presence int before the nested
 * EventSchema and another before the schema map, whose entries follow a size prefix.
 * PayloadCreator reads the same sequence back in the same order, so a change to either side must
 * be matched in the other. CREATOR exposes that creator where Android unparceling looks for it.
 */
package com.sdk.universal.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A class that represents the payload for the validate schema API.
 */
data class ValidateSchemaPayload constructor(
    @SerializedName("event_name") var eventName: String? = null,
    @SerializedName("event_type") var eventType: String? = null,
    @SerializedName("event_category") var eventCategory: String? = null,
    @SerializedName("event_version") var eventVersion: String? = null,
    @SerializedName("event") var event: EventSchema? = null,
    @SerializedName("event_schema") var eventSchema: HashMap<String, Any>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventName)
        dest.writeString(eventType)
        dest.writeString(eventCategory)
        dest.writeString(eventVersion)

        // A 0 flag means the event is null. A 1 means EventSchema's own parcel data follows, and
        // createFromParcel hands the stream to EventSchema.CREATOR at exactly that point.
        if (event == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            event!!.writeToParcel(dest, flags)
        }

        if (eventSchema == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // For a two-entry map the layout is flag 1, size 2, key, value, key, value. writeValue
            // tags each value with its type so that readValue can rebuild it.
            dest.writeInt(eventSchema!!.size)
            for ((mapKey, mapValue) in eventSchema!!) {
                dest.writeString(mapKey)
                dest.writeValue(mapValue)
            }
        }
    }

    class PayloadCreator: Parcelable.Creator<ValidateSchemaPayload> {
        override fun createFromParcel(parcel: Parcel): ValidateSchemaPayload {
            val eventName = parcel.readString()
            val eventType = parcel.readString()
            val eventCategory = parcel.readString()
            val eventVersion = parcel.readString()
            val event =
                if (parcel.readInt() == 0) null
                else EventSchema.CREATOR.createFromParcel(parcel)

            // Keys and values may be null in the parcel; they are stored as read.
            @Suppress("UNCHECKED_CAST")
            val eventSchema =
                if (parcel.readInt() != 0) {
                    val mapSize = parcel.readInt()
                    val mapMutable = HashMap<String?, Any?>(mapSize)
                    for (i in 0 until mapSize) {
                        val key = parcel.readString()
                        // This class's loader resolves any Parcelable or Serializable values that
                        // writeValue stored.
                        val value = parcel.readValue(ValidateSchemaPayload::class.java.classLoader)
                        mapMutable[key] = value
                    }
                    // The cast is not checked at runtime, so the map keeps whatever types
                    // readValue produced.
                    mapMutable as HashMap<String, Any>
                } else null

            return ValidateSchemaPayload(
                eventName, eventType, eventCategory, eventVersion, event, eventSchema
            )
        }

        override fun newArray(size: Int): Array<ValidateSchemaPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidateSchemaPayload> = PayloadCreator()
    }
}
