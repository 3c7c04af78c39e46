/*
 * This wraps a nullable list of filter metadata items from the JSON "data" field for Parcel
 * transport. writeToParcel writes a presence flag and a count, then lets each item write its own
 * fields. CREATOR reads the flag and count and rebuilds each item with the item's CREATOR, so the
 * layouts of both classes together define the stream.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MetaDataListingFilterResponseSchema(
    @SerializedName("data") var data: ArrayList<MetaDataListingFilterMetaResponseSchema>? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag, then the item count and each item
        val data = this.data
        if (data == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(data.size)
        for (item in data) {
            // Items are written inline with no per-item flag or marker. For example, two items
            // produce 1, 2, then the full fields of the first item followed by those of the
            // second.
            item.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MetaDataListingFilterResponseSchema> {
        override fun createFromParcel(parcel: Parcel): MetaDataListingFilterResponseSchema {
            val data: ArrayList<MetaDataListingFilterMetaResponseSchema>?
            if (parcel.readInt() == 0) {
                data = null
            } else {
                val size = parcel.readInt()
                data = ArrayList(size)
                for (i in 0 until size) {
                    // Each item is rebuilt directly from the current parcel position, so every
                    // item must consume exactly what its writeToParcel produced.
                    data.add(MetaDataListingFilterMetaResponseSchema.CREATOR.createFromParcel(parcel))
                }
            }
            return MetaDataListingFilterResponseSchema(data)
        }

        override fun newArray(size: Int): Array<MetaDataListingFilterResponseSchema?> {
            return arrayOfNulls(size)
        }
    }


}
