/*
 * Sends an optional string-keyed map through an Android Parcel and restores it. writeToParcel
 * writes a presence flag, then the entry count, then each key and value. Creator.createFromParcel
 * reads those fields back in the same order, so the two must change together.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AffiliateInventoryStoreConfig(
    @field:SerializedName("store") var store: HashMap<String, Any?>? = null
) : Parcelable {
    companion object {
        /**
         * JvmField makes CREATOR a static field, which Parcelable unparceling requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AffiliateInventoryStoreConfig> = Creator()
    }

    class Creator : Parcelable.Creator<AffiliateInventoryStoreConfig> {
        override fun createFromParcel(parcel: Parcel): AffiliateInventoryStoreConfig {
            val printMap: HashMap<String, Any?>?
            if (parcel.readInt() == 0) {
                printMap = null
            } else {
                val size = parcel.readInt()
                printMap = HashMap(size)
                for (i in 0 until size) {
                    // Keys are read as non-null. Values are read with this class's loader.
                    printMap[parcel.readString()!!] =
                        parcel.readValue(AffiliateInventoryStoreConfig::class.java.classLoader)
                }
            }
            return AffiliateInventoryStoreConfig(printMap)
        }

        override fun newArray(size: Int): Array<AffiliateInventoryStoreConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val map = store
        if (map == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writing the count first lets the reader presize the map. A count of 2 means two
            // key/value pairs follow.
            dest.writeInt(map.size)
            for ((key, value) in map) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        }
    }
}
