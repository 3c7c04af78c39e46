/*
 * This is one filter's metadata: a display label, a list of filter type strings, a key and a list
 * of unit maps, mapped from JSON by Gson and passed through a Parcel. writeToParcel writes the
 * fields in declaration order and uses a custom flag, count and entries layout for units. CREATOR
 * reads them back in that same order. The response wrapper also calls both methods for each item
 * in its list.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MetaDataListingFilterMetaResponseSchema(
    @SerializedName("display") var display: String? = null,
    @SerializedName("filter_types") var filterTypes: ArrayList<String>? = null,
    @SerializedName("key") var key: String? = null,
    @SerializedName("units") var units: ArrayList<HashMap<String, Any?>>? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(display)
        // writeStringList writes its own null marker and count, so filterTypes needs no separate
        // presence flag.
        dest.writeStringList(filterTypes)
        dest.writeString(key)
        // Presence flag, then the number of maps and each map's entries
        val units = this.units
        if (units == null) {
            dest.writeInt(0)
            // The early return is only safe because units is the last field; the reader likewise
            // stops after seeing a 0 flag.
            return
        }
        dest.writeInt(1)
        dest.writeInt(units.size)
        for (map in units) {
            dest.writeInt(map.size)
            for (entry in map) {
                dest.writeString(entry.key)
                dest.writeValue(entry.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MetaDataListingFilterMetaResponseSchema> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MetaDataListingFilterMetaResponseSchema {
            val display = parcel.readString()
            // createStringArrayList returns null when the writer recorded a null list, which keeps
            // the null and empty cases distinct.
            val filterTypes = parcel.createStringArrayList()
            val key = parcel.readString()
            val units: ArrayList<HashMap<String?, Any?>>?
            if (parcel.readInt() == 0) {
                units = null
            } else {
                val size = parcel.readInt()
                units = ArrayList(size)
                for (i in 0 until size) {
                    val mapSize = parcel.readInt()
                    val map = HashMap<String?, Any?>(mapSize)
                    for (j in 0 until mapSize) {
                        // A null key read from the parcel is stored as a null key in the map.
                        map[parcel.readString()] =
                            parcel.readValue(MetaDataListingFilterMetaResponseSchema::class.java.classLoader)
                    }
                    units.add(map)
                }
            }
            // The unchecked cast only relabels the key type; no key is checked or converted.
            return MetaDataListingFilterMetaResponseSchema(
                display,
                filterTypes,
                key,
                units as ArrayList<HashMap<String, Any?>>?
            )
        }

        override fun newArray(size: Int): Array<MetaDataListingFilterMetaResponseSchema?> {
            return arrayOfNulls(size)
        }
    }


}
