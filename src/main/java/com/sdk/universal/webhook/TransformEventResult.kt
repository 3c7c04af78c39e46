/*
 * Top-level result of an event transform, bundling trace ids, the transformed data, naming and
 * version strings, a status flag, service meta and the company association. writeToParcel emits
 * the fields in declaration order and hands each nested object to its own writeToParcel.
 * createFromParcel rebuilds them through each nested CREATOR in the same sequence. Adding or
 * moving a field therefore means changing both sides together.
 */
package com.sdk.universal.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** Data class for Transform Event Result */
data class TransformEventResult(
        @field:SerializedName("event_trace_id") private var eventTraceId: ArrayList<String>? = null,
        @field:SerializedName("data") private var data: TransformEventData? = null,
        @field:SerializedName("event_name") private var eventName: String? = null,
        @field:SerializedName("version") private var version: String? = null,
        @field:SerializedName("status") private var status: Boolean? = null,
        @field:SerializedName("event_type") private var eventType: String? = null,
        @field:SerializedName("service_meta") private var serviceMeta: TransformEventServiceMeta? = null,
        @field:SerializedName("association") private var association: TransformEventAssociation? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(eventTraceId)
        val data = this.data
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
        dest.writeString(eventName)
        dest.writeString(version)
        val status = this.status
        // The nullable Boolean takes up to two ints: a presence flag, then 1 for true or 0 for
        // false. For example, false is written as 1, 0 and null as a lone 0.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (status) 1 else 0)
        }
        dest.writeString(eventType)
        val serviceMeta = this.serviceMeta
        if (serviceMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            serviceMeta.writeToParcel(dest, flags)
        }
        val association = this.association
        if (association == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            association.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TransformEventResult> = object : Parcelable.Creator<TransformEventResult> {
            override fun createFromParcel(`in`: Parcel): TransformEventResult {
                // Every read here is a constructor argument, evaluated left to right. This
                // argument order must match the write order in writeToParcel exactly, or later
                // fields will read the wrong values.
                return TransformEventResult(`in`.createStringArrayList(), if (`in`.readInt() == 0) null else TransformEventData.CREATOR.createFromParcel(`in`), `in`.readString(), `in`.readString(), if (`in`.readInt() == 0) null else `in`.readInt() != 0, `in`.readString(), if (`in`.readInt() == 0) null else TransformEventServiceMeta.CREATOR.createFromParcel(`in`), if (`in`.readInt() == 0) null else TransformEventAssociation.CREATOR.createFromParcel(`in`))
            }

            override fun newArray(size: Int): Array<TransformEventResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
