/*
 * Pairs a nested ActionObject with a type string, mapped to JSON through Gson and parcelable for
 * Android. The nested object is written inline after a presence flag and read back through
 * ActionObject.CREATOR. Its own write and read must therefore consume the same data, or type will
 * be read from the wrong position.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PageAction(
    @SerializedName("page") var page : ActionObject? = null,
    @SerializedName("type") var type : String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
         when(parcel.readInt()) {
        0 -> null
        else -> ActionObject.CREATOR.createFromParcel(parcel)
    },
    parcel.readString()) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null page writes only the 0 flag. Otherwise flag 1 comes before the nested object's
        // fields, and type is always written last.
        when (page) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                page!!.writeToParcel(dest, flags)
            }
        }
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageAction> {
        override fun createFromParcel(parcel: Parcel): PageAction {
            return PageAction(parcel)
        }

        override fun newArray(size: Int): Array<PageAction?> {
            return arrayOfNulls(size)
        }
    }
}
