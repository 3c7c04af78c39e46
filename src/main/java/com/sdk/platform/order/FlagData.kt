/*
 * Carries an optional map parsed from the JSON field "filter" and passes it through Android
 * Parcels. writeToParcel writes a presence flag, the entry count, then each key and value, and
 * Creator reads them back in that same order, so both sides must change together.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FlagData(
    @field:SerializedName("filter")
    var filter: HashMap<String, Any>? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 means null and 1 means present, so an empty map writes 1 then 0 and reads
        // back as empty, not null.
        if (this.filter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.filter!!.size)
            for ((key, value) in this.filter!!) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        }
    }

    class Creator : Parcelable.Creator<FlagData> {
        override fun createFromParcel(parcel: Parcel): FlagData {
            var filterHashMap: HashMap<String, Any>? = null
            if (parcel.readInt() != 0) {
                val filterSize = parcel.readInt()
                // Keys and values are stored as read, null entries included
                val filterMap = HashMap<String?, Any?>(filterSize)
                for (i in 0 until filterSize) {
                    val key = parcel.readString()
                    // The class loader is needed to rebuild Parcelable values.
                    val value = parcel.readValue(FlagData::class.java.classLoader)
                    filterMap[key] = value
                }
                @Suppress("UNCHECKED_CAST")
                filterHashMap = filterMap as HashMap<String, Any>
            }
            return FlagData(filterHashMap)
        }

        override fun newArray(size: Int): Array<FlagData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static CREATOR field by name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FlagData> = Creator()
    }
}
