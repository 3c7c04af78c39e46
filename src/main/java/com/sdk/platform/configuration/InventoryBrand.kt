/*
 * Describes a brand filter made of a criteria string and an optional list of integer brand ids,
 * named by Gson's JSON keys and flattened to a Parcel. The list goes out as a presence int, then
 * its size, then each element. createFromParcel reads the same sequence, so a change to either
 * side must be matched on the other.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InventoryBrand(
    @field:SerializedName("criteria") var criteria: String? = null,
    @field:SerializedName("brands") var brands: ArrayList<Int>? = null
)  : Parcelable {

    companion object CREATOR : Parcelable.Creator<InventoryBrand> {
        override fun createFromParcel(parcel: Parcel): InventoryBrand {
            return InventoryBrand(
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    // The size is read only after a nonzero presence marker. For example, the
                    // stream 1, 2, 7, 9 yields the list [7, 9], and 1, 0 yields an empty list
                    // rather than null.
                    val size = parcel.readInt()
                    ArrayList<Int>(size).apply {
                        repeat(size) {
                            add(parcel.readInt())
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<InventoryBrand?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(criteria)

            when (brands) {
                null -> parcel.writeInt(0)

                else -> {
                    parcel.writeInt(1)
                    // The size must precede the elements because the reader uses it to know how
                    // many ints to take.
                    parcel.writeInt(brands!!.size)
                    brands!!.forEach {
                        parcel.writeInt(it)
                    }
                }
            }
        }
    }


}
