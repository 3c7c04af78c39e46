/*
 * Holds an optional list of DataLoaderSchema entries, filled by Gson from the JSON key "items" and
 * passed between Android components as a Parcel. The list is written as a presence flag, then a
 * count, then each element's own parcel data, and createFromParcel reads it back in exactly that
 * order.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataLoadersSchema(
    @SerializedName("items") var items: ArrayList<DataLoaderSchema>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DataLoadersSchema> {
        override fun createFromParcel(parcel: Parcel): DataLoadersSchema {
            // A leading 0 means null. A leading 1 is followed by the count, so an empty list is
            // written as 1 then 0 and comes back as an empty list rather than null.
            return DataLoadersSchema(
                items = if (parcel.readInt() == 0)
                    null
                else
                    ArrayList<DataLoaderSchema>().apply {
                        var size: Int = parcel.readInt()
                        while (size != 0) {
                            add(DataLoaderSchema.CREATOR.createFromParcel(parcel))
                            size--
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<DataLoadersSchema?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            items?.size?.let { dest.writeInt(it) }
            items?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
