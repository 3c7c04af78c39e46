/*
 * Holds the result of an upsert call: a nullable Boolean status and a nullable message. Gson maps
 * it from JSON, and it can be passed between Android components as a Parcelable. The parcel layout
 * is a presence flag, then the status int when present, then the message string, and CREATOR reads
 * them in that same order.
 */
package com.sdk.platform.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpsertSubscriberConfigResult(
    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpsertSubscriberConfigResult> {
            // A nullable Boolean takes up to two ints. For status = false the reader sees 1 and
            // then 0, which gives false. A leading 0 gives null, and no second int is read.
            override fun createFromParcel(source: Parcel): UpsertSubscriberConfigResult =
                UpsertSubscriberConfigResult(
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readString()
                )

            override fun newArray(size: Int): Array<UpsertSubscriberConfigResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the boolean value
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (status!!) 1 else 0)
        }
        parcel.writeString(message)
    }
}
