/*
 * Holds a list of filter maps and an optional EntityReasonData, named for Gson, and passes them
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order: filters first, then data. Each field is preceded by a
 * presence flag. EntityReasonData writes and reads its own part of the parcel.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EntitiesReasons(
    @SerializedName("filters")
    var filters: ArrayList<HashMap<String, Any>>? = null,
    @SerializedName("data")
    var data: EntityReasonData? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks a null or present value
        val filters = this.filters
        if (filters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The reader needs the sizes to know how many maps to rebuild, so each map also gets
            // its own entry count: two maps of 3 and 1 entries write 2, then 3 and three key/value
            // pairs, then 1 and one pair.
            parcel.writeInt(filters.size)
            for (map in filters) {
                parcel.writeInt(map.size)
                for ((key, value) in map) {
                    parcel.writeString(key)
                    // writeValue tags each value with its type, so readValue can restore it
                    // without a schema.
                    parcel.writeValue(value)
                }
            }
        }
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EntitiesReasons> {
        override fun createFromParcel(parcel: Parcel): EntitiesReasons {
            val filters: ArrayList<HashMap<String, Any>>?
            if (parcel.readInt() == 0) {
                filters = null
            } else {
                val size = parcel.readInt()
                filters = ArrayList(size)
                for (i in 0 until size) {
                    val mapSize = parcel.readInt()
                    val map = HashMap<String?, Any?>(mapSize)
                    for (j in 0 until mapSize) {
                        // Passing this class loader lets readValue rebuild Parcelable or
                        // Serializable values stored in the map entries.
                        map[parcel.readString()] = parcel.readValue(EntitiesReasons::class.java.classLoader)
                    }
                    @Suppress("UNCHECKED_CAST")
                    filters.add(map as HashMap<String, Any>)
                }
            }
            // A zero flag yields null and reads nothing more; otherwise EntityReasonData's creator
            // consumes exactly what its writeToParcel wrote.
            val data = if (parcel.readInt() != 0) EntityReasonData.CREATOR.createFromParcel(parcel) else null
            return EntitiesReasons(filters, data)
        }

        override fun newArray(size: Int): Array<EntitiesReasons?> {
            return arrayOfNulls(size)
        }
    }
}
