/*
 * Holds the nested values part of a config-metadata response: optional lists of type and sort
 * items, mapped by Gson and parcelable. Both lists use the same layout of presence flag, item
 * count and items. They are written type first, then sort, and the Creator reads them back in that
 * order because the parcel carries no field names.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetConfigMetadataValues(
    @SerializedName("type")
    var type: ArrayList<ValueTypeItem>? = null,
    @SerializedName("sort")
    var sort: ArrayList<SortTypeItem>? = null,
) : Parcelable {
    class Creator : Parcelable.Creator<GetConfigMetadataValues> {
        override fun createFromParcel(parcel: Parcel): GetConfigMetadataValues {
            return GetConfigMetadataValues(
                if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<ValueTypeItem>(size).apply {
                        repeat(size) {
                            this.add(ValueTypeItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<SortTypeItem>(size).apply {
                        repeat(size) {
                            this.add(SortTypeItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
            )
        }
        override fun newArray(size: Int): Array<GetConfigMetadataValues?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0

    // Each nullable field is preceded by 0 (absent) or 1 (present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.type.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            }
        }
        // Sort follows type in the stream. Swapping these blocks without swapping the reads in
        // Creator would misread every field after the first.
        this.sort.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetConfigMetadataValues> = GetConfigMetadataValues.Creator()
    }
}
