/*
 * Wraps one nullable map from string keys to arbitrary values, which Gson fills from
 * "item_size_mapping". The map is parcelled by hand as a presence flag, then the entry count, then
 * each key as a string followed by its value through writeValue. createFromParcel reads them back
 * in that order. Parcel.writeValue throws for value types it cannot write.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemSizeMapping(
    @SerializedName("item_size_mapping")
    var itemSizeMapping: HashMap<String, Any>? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ItemSizeMapping> {
        override fun createFromParcel(parcel: Parcel): ItemSizeMapping {
            return ItemSizeMapping(
                if (parcel.readInt() == 0) null else {
                    // The count sizes the HashMap up front and bounds the loop. A map with 3
                    // entries writes 1, then 3, then three key/value pairs.
                    val size = parcel.readInt()
                    HashMap<String, Any>(size).apply {
                        for (i in 0 until size)
                            // keys and values read from the parcel may be null
                            @Suppress("UNCHECKED_CAST")
                            (this as MutableMap<String?, Any?>).put(
                                parcel.readString(),
                                parcel.readValue(ItemSizeMapping::class.java.classLoader)
                            )
                    }
                }
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<ItemSizeMapping>(size)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (itemSizeMapping == null) {
            dest.writeInt(0)
            // Returning after the 0 flag means no count is written. This matches the reader, which
            // skips reading a count when it sees 0.
            return
        }
        dest.writeInt(1)
        dest.writeInt(itemSizeMapping!!.size)
        itemSizeMapping!!.entries.forEach {
            dest.writeString(it.key)
            dest.writeValue(it.value)
        }
    }
}
