package com.sdk.platform.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents a temporal event of a webhook configuration.
 *
 * @property eventCategory The category of the event.
 * @property eventName The name of the event.
 * @property eventType The type of the event.
 * @property version The version of the event.
 * @property queue The queue of the event.
 * @property workflowName The name of the workflow.
 */
data class TemporalEventData(
    @field:SerializedName("event_category")
    var eventCategory: String? = null,

    @field:SerializedName("event_name")
    var eventName: String? = null,

    @field:SerializedName("event_type")
    var eventType: String? = null,

    @field:SerializedName("version")
    var version: Double? = null,

    @field:SerializedName("queue")
    var queue: String? = null,

    @field:SerializedName("workflow_name")
    var workflowName: String? = null,

    ) : Parcelable {
    /**
     * Field order must match writeToParcel. Reordering either side silently shifts every later
     * read.
     */
    constructor(parcel: Parcel) : this(
        eventCategory = parcel.readString(),
        eventName = parcel.readString(),
        eventType = parcel.readString(),
        version = if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readDouble()
        },
        queue = parcel.readString(),
        workflowName = parcel.readString(),

    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventCategory)
        dest.writeString(eventName)
        dest.writeString(eventType)
        // The let block yields Unit, which is non-null, so the elvis branch writes 0 only when
        // version is null.
        version?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        dest.writeString(queue)
        dest.writeString(workflowName)

    }

    companion object CREATOR : Parcelable.Creator<TemporalEventData> {
        override fun createFromParcel(parcel: Parcel): TemporalEventData = TemporalEventData(parcel)
        override fun newArray(size: Int): Array<TemporalEventData?> = arrayOfNulls(size)
    }
}
