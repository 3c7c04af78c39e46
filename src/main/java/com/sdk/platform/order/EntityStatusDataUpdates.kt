/*
 * Pairs a list of DataUpdatesFiltersSchema entries with an optional EntityStatusDataSchema, named
 * for Gson, and writes both to the parcel in field order. Each part is a presence flag followed by
 * its content: the list as a count plus each filter's own encoding, and the data through
 * EntityStatusDataSchema's writer. CREATOR reads the same sequence, so any reordering or new field
 * must change both methods.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EntityStatusDataUpdates(

    @SerializedName("filters")
    var filters: ArrayList<DataUpdatesFiltersSchema>? = null,
    @SerializedName("data")
    var data: EntityStatusDataSchema? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val filters = this.filters
        if (filters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(filters.size)
            for (item in filters) {
                // Filters are written inline back to back, so the reader relies on the count to
                // find where the filters end and the data flag begins.
                item.writeToParcel(parcel, flags)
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

    companion object CREATOR : Parcelable.Creator<EntityStatusDataUpdates> {
        override fun createFromParcel(parcel: Parcel): EntityStatusDataUpdates {
            val list: ArrayList<DataUpdatesFiltersSchema>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(DataUpdatesFiltersSchema.CREATOR.createFromParcel(parcel))
                }
            }
            // This flag is read correctly only if the filter loop has consumed every filter's
            // bytes.
            val schema = if (parcel.readInt() != 0) EntityStatusDataSchema.CREATOR.createFromParcel(parcel) else null
            return EntityStatusDataUpdates(list, schema)
        }

        override fun newArray(size: Int): Array<EntityStatusDataUpdates?> {
            return arrayOfNulls(size)
        }
    }
}
