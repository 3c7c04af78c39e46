/*
 * Carries a store filter's type and an optional list of integer ids, with JSON key names set for
 * Gson and a hand-written Parcel format so it can pass between Android components.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreFilter(

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("ids")
    var ids: ArrayList<Int>? = null

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(type)
        // A null list is written as a single 0; otherwise 1, then the size, then each element, so
        // ids [4, 9] become 1, 2, 4, 9.
        if (ids == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(ids!!.size)
            ids!!.forEach { writeInt(it) }
        }
    }

    class Creator : Parcelable.Creator<StoreFilter> {
        override fun createFromParcel(parcel: Parcel): StoreFilter = with(parcel) {
            StoreFilter(
                type = readString(),
                ids = if (readInt() == 0){
                    null
                }else {
                    // Reads must follow writeToParcel's order exactly: the presence flag was
                    // consumed just above, so this next int is the element count.
                    val size = readInt()
                    ArrayList<Int>(size).also { arr ->
                        repeat(size){
                            arr.add(readInt())
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<StoreFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreFilter> = Creator()
    }
}
