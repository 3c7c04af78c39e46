/*
 * Holds an optional integer value and a type string, mapped from JSON by Gson, and parcels them
 * with a presence flag for the nullable Int.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class RangeProp(

    @field:SerializedName("value")
    var value: Int? = null,

    @field:SerializedName("type")
    var type: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no null Int, so a flag comes first. Value 5 writes 1 then 5, null writes only
        // 0, and type follows in either case.
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(value!!)
        }
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<RangeProp> = object : Creator<RangeProp> {
            override fun createFromParcel(source: Parcel): RangeProp {
                return RangeProp(
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<RangeProp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
