/*
 * Carries a config listing response, filled by Gson from JSON and passable through an Android
 * Parcel: an optional list of config items and an optional page descriptor. The list is written as
 * presence flag, count and items, then the page as a flag followed by its own fields. Creator
 * reads them in that same order.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetConfigResponseSchema(
    @SerializedName("data")
    var data: ArrayList<ConfigItem>? = null,
    @SerializedName("page")
    var page: PageResponseType? = null,
) : Parcelable {
    class Creator : Parcelable.Creator<GetConfigResponseSchema> {
        override fun createFromParcel(parcel: Parcel): GetConfigResponseSchema {
            return GetConfigResponseSchema(
                if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<ConfigItem>(size).apply {
                        repeat(size) {
                            this.add(ConfigItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if(parcel.readInt() == 0) null else PageResponseType.CREATOR.createFromParcel(parcel),
            )
        }
        override fun newArray(size: Int): Array<GetConfigResponseSchema?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0

    // Each nullable field is preceded by 0 (absent) or 1 (present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.data.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The count lets createFromParcel size the list and know how many ConfigItem
                // records to read before the page flag. Three items write 1, 3 and then three
                // records.
                dest.writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            }
        }
        this.page.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetConfigResponseSchema> = GetConfigResponseSchema.Creator()
    }
}
