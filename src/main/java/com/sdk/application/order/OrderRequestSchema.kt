/*
 * Carries a request's free-form meta map, filled by Gson from the "meta" key, and flattens it into
 * a Parcel as a presence flag, an entry count and then key/value pairs, which createFromParcel
 * reads back in the same order.
 */
package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderRequestSchema(
    @SerializedName("meta")
    var meta: HashMap<String, Any?>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meta == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The count comes first so the reader knows how many pairs to read; an empty map
            // writes 1 then 0 and comes back as an empty map, not null.
            parcel.writeInt(meta?.size!!)
            for (entry in meta!!.entries) {
                parcel.writeString(entry.key)
                parcel.writeValue(entry.value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderRequestSchema> {
        override fun createFromParcel(parcel: Parcel): OrderRequestSchema {
            return OrderRequestSchema(
                parcel.readInt().takeIf{it != 0}?.let {
                    parcel.readInt().let { count ->
                        HashMap<String, Any?>(count).also { map ->
                            // Keys read from the parcel may be null
                            @Suppress("UNCHECKED_CAST")
                            val entries = map as HashMap<String?, Any?>
                            // Values go through writeValue and readValue, so only types Parcel
                            // supports can be stored, and this class's loader is used to rebuild
                            // Parcelable values.
                            repeat(count) { entries[parcel.readString()] = parcel.readValue(OrderRequestSchema::class.java.classLoader) }
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<OrderRequestSchema?> {
            return arrayOfNulls(size)
        }
    }

}
