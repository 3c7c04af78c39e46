/*
 * Holds a filter response with two AdvanceFilterInfo sections, a single FiltersInfo and a list of
 * FiltersInfo, mapped through Gson and passed between Android components as a Parcelable. Each
 * nested object is written as a 0/1 presence marker followed by its own writeToParcel output, and
 * the list also gets a count before its elements. The Parcel constructor reads in the same order,
 * so the nested classes' write and read layouts must stay matched as well.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FiltersResponseSchema(
    @SerializedName("advance") var advance: AdvanceFilterInfo? = null,
    @SerializedName("global_1") var global1: FiltersInfo? = null,
    @SerializedName("advance_filter") var advanceFilter: AdvanceFilterInfo? = null,
    @SerializedName("global_filter") var globalFilter: ArrayList<FiltersInfo>? = null
) : Parcelable {
    /**
     * Arguments are evaluated top to bottom, which is what makes each readInt line up with the
     * marker written for the matching field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            AdvanceFilterInfo.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            FiltersInfo.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            AdvanceFilterInfo.CREATOR.createFromParcel(parcel)
        },
        parcel.let {
            // Marker 1 then 3 reads three FiltersInfo entries, each consuming its full nested
            // layout before the next starts.
            if (it.readInt() == 0) {
                null
            } else {
                val size = it.readInt()
                val list = ArrayList<FiltersInfo>(size)
                repeat(size) {
                    list.add(FiltersInfo.CREATOR.createFromParcel(parcel))
                }
                list
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (advance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested output is written inline with no length prefix, so a mismatch inside
            // AdvanceFilterInfo corrupts every field read after it.
            advance!!.writeToParcel(dest, flags)
        }
        if (global1 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            global1!!.writeToParcel(dest, flags)
        }
        if (advanceFilter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            advanceFilter!!.writeToParcel(dest, flags)
        }
        if (globalFilter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count lets the reader size the list; an empty list writes 1 then 0 and reads
            // back as empty, not null.
            dest.writeInt(globalFilter!!.size)
            globalFilter!!.forEach { i ->
                i.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FiltersResponseSchema> {
        override fun createFromParcel(parcel: Parcel): FiltersResponseSchema {
            return FiltersResponseSchema(parcel)
        }

        override fun newArray(size: Int): Array<FiltersResponseSchema?> {
            return arrayOfNulls(size)
        }
    }
}
