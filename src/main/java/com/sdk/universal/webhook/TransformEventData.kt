/*
 * Holds a transformed event's region, nested event, company id, string list and free-form payload
 * map, and flattens them into a Parcel in one fixed order that createFromParcel reads back step
 * for step. Nullable objects and numbers are preceded by a 0 or 1 presence int, and the string
 * list relies on the Parcel's own null handling. The payload map is written as a flag, then an
 * entry count, then key and value pairs.
 */
package com.sdk.universal.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** Data class for transformed event data */
data class TransformEventData(
        @field:SerializedName("region") private var region: String? = null,
        @field:SerializedName("event") private var event: InternalTransformEvent? = null,
        @field:SerializedName("company_id") private var companyId: Double? = null,
        @field:SerializedName("contains") private var contains: ArrayList<String>? = null,
        @field:SerializedName("payload") private var payload: HashMap<String, Any?>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(region)
        val event = this.event
        if (event == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested event writes its own fields inline at this point, so its CREATOR must be
            // called at the same point when reading.
            event.writeToParcel(dest, flags)
        }
        val companyId = this.companyId
        if (companyId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(companyId)
        }
        dest.writeStringList(contains)
        val payload = this.payload
        if (payload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count tells the reader how many pairs follow. For example, a two-entry map
            // writes 1, 2, then key, value, key, value.
            dest.writeInt(payload.size)
            payload.forEach {
                dest.writeString(it.key)
                dest.writeValue(it.value)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TransformEventData> = object : Parcelable.Creator<TransformEventData> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(`in`: Parcel): TransformEventData {
                val region = `in`.readString()
                val event = if (`in`.readInt() == 0) null else InternalTransformEvent.CREATOR.createFromParcel(`in`)
                val companyId = if (`in`.readInt() == 0) null else `in`.readDouble()
                val contains = `in`.createStringArrayList()
                var payload: HashMap<String, Any?>? = null
                if (`in`.readInt() != 0) {
                    val size = `in`.readInt()
                    // keys are stored as read, a null key included
                    val entries = HashMap<String?, Any?>(size)
                    repeat(size) {
                        // Each value is read with this class's class loader, so parcelable values
                        // of this package's types can be resolved.
                        entries[`in`.readString()] = `in`.readValue(TransformEventData::class.java.classLoader)
                    }
                    payload = entries as HashMap<String, Any?>
                }
                return TransformEventData(region, event, companyId, contains, payload)
            }

            override fun newArray(size: Int): Array<TransformEventData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
