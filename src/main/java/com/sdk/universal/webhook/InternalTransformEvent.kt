/*
 * Describes a transformed event with trace IDs, a name, a type, a version and a creation timestamp
 * held as a Double, all mapped from JSON through Gson. It serialises these to a Parcel in a fixed
 * field order that the creator mirrors.
 */
package com.sdk.universal.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InternalTransformEvent(
    @SerializedName("trace_id") private val traceId: ArrayList<String>? = null,
    @SerializedName("name") private val name: String? = null,
    @SerializedName("type") private val type: String? = null,
    @SerializedName("version") private val version: String? = null,
    @SerializedName("created_timestamp") private val createdTimestamp: Double? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(traceId)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(version)
        // The nullable Double has no null form in a Parcel, so flag 0 alone means null; otherwise
        // flag 1 precedes the value, for example 1 then 1.7E9. Because this is the last field, the
        // null case can simply return.
        if (createdTimestamp == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeDouble(createdTimestamp)
    }

    class InternalTransformEventCreator : Parcelable.Creator<InternalTransformEvent> {
        override fun createFromParcel(parcel: Parcel): InternalTransformEvent {
            return InternalTransformEvent(
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
            )
        }

        override fun newArray(size: Int): Array<InternalTransformEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InternalTransformEvent> = InternalTransformEventCreator()
    }
}
