/*
 * Holds an event's name, type, category and version strings along with an optional event schema.
 * writeToParcel lays them out in the order that CREATOR reads them back: four strings, then a
 * presence int, then the schema's own fields.
 */
package com.sdk.universal.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** Data for event payload */
data class TransformEventPayload(
        @field:SerializedName("event_name") private var eventName: String? = null,
        @field:SerializedName("event_type") private var eventType: String? = null,
        @field:SerializedName("event_category") private var eventCategory: String? = null,
        @field:SerializedName("event_version") private var eventVersion: String? = null,
        @field:SerializedName("event") private var event: EventSchema? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventName)
        dest.writeString(eventType)
        dest.writeString(eventCategory)
        dest.writeString(eventVersion)
        val event = this.event
        // Strings carry their own null marker in the Parcel, but the schema needs an explicit 0
        // flag so that reading can skip its CREATOR.
        if (event == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            event.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TransformEventPayload> = object : Parcelable.Creator<TransformEventPayload> {
            override fun createFromParcel(`in`: Parcel): TransformEventPayload {
                // Kotlin evaluates these arguments left to right, which keeps the four string
                // reads lined up with the four writes.
                return TransformEventPayload(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), if (`in`.readInt() == 0) null else EventSchema.CREATOR.createFromParcel(`in`))
            }

            override fun newArray(size: Int): Array<TransformEventPayload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
