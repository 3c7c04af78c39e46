/*
 * Meta carries a header map, a unit string and a list of value maps, mapped from JSON by Gson and
 * sent through a Parcel. writeToParcel flattens each nullable collection into ints, strings and
 * Parcel values. CREATOR reads the same stream back step for step, so the two methods must stay in
 * lockstep. A change to the field order or encoding on one side has to be made on the other too.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("headers") var headers: HashMap<String,Any?>? = null,
    @SerializedName("unit") var unit: String?                     = null,
    @SerializedName("values") var values: ArrayList<HashMap<String,Any?>>? = null

) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable collections are written as a presence flag, then size and entries
        val headers = this.headers
        if (headers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(headers.size)
            for (entry in headers) {
                dest.writeString(entry.key)
                // writeValue only accepts types a Parcel can marshal, and it throws on any other
                // value type held in the map.
                dest.writeValue(entry.value)
            }
        }
        // The unit sits between the two collections, so the reader must take it after the headers
        // block and before the values flag.
        dest.writeString(unit)
        val values = this.values
        if (values == null) {
            dest.writeInt(0)
            // Returning early is only safe because values is the last field written; anything
            // added after it would be skipped when values is null.
            return
        }
        dest.writeInt(1)
        dest.writeInt(values.size)
        for (map in values) {
            // Each inner map is prefixed by its own entry count. For example, values [{"a":1},{}]
            // writes 1, 2, 1, "a", 1, 0.
            dest.writeInt(map.size)
            for (entry in map) {
                dest.writeString(entry.key)
                dest.writeValue(entry.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Meta> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Meta {
            // Keys are read as nullable, as the parcel may hold null strings
            val headers: HashMap<String?, Any?>?
            if (parcel.readInt() == 0) {
                headers = null
            } else {
                val size = parcel.readInt()
                headers = HashMap(size)
                for (i in 0 until size) {
                    // Values are read with this class's class loader, which readValue uses for any
                    // parcelled classes it finds in the stream.
                    headers[parcel.readString()] = parcel.readValue(Meta::class.java.classLoader)
                }
            }
            val unit = parcel.readString()
            var values: ArrayList<HashMap<String?, Any?>>? = null
            // Any nonzero flag counts as present, which matches the 1 the writer emits.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                values = ArrayList(size)
                for (i in 0 until size) {
                    val mapSize = parcel.readInt()
                    val map = HashMap<String?, Any?>(mapSize)
                    for (j in 0 until mapSize) {
                        map[parcel.readString()] = parcel.readValue(Meta::class.java.classLoader)
                    }
                    values.add(map)
                }
            }
            // These generic casts are not checked at runtime, so the maps built with nullable keys
            // are handed over unchanged.
            return Meta(
                headers as HashMap<String, Any?>?,
                unit,
                values as ArrayList<HashMap<String, Any?>>?
            )
        }

        override fun newArray(size: Int): Array<Meta?> {
            return arrayOfNulls(size)
        }
    }


}
