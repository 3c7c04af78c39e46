/*
 * Describes a category filter with a criteria string and an optional list of untyped category
 * values, mapped from JSON by Gson and flattened to a Parcel. The list is written as a presence
 * int, its size, then one writeValue entry per element, and createFromParcel reverses this in the
 * same order.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InventoryCategory(
    @field:SerializedName("criteria") var criteria: String? = null,
    @field:SerializedName("categories") var categories: ArrayList<Any?>? = null
)  : Parcelable {

    companion object CREATOR : Parcelable.Creator<InventoryCategory> {
        override fun createFromParcel(parcel: Parcel): InventoryCategory {
            return InventoryCategory(
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    ArrayList<Any?>(size).apply {
                        repeat(size) {
                            // readValue rebuilds each element from the type tag that writeValue
                            // stored, using this class's loader for any Parcelable elements. An
                            // element of a type that Parcel cannot write makes writeToParcel
                            // throw.
                            add(parcel.readValue(InventoryCategory::class.java.classLoader))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<InventoryCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(criteria)
            when (categories) {
                null -> parcel.writeInt(0)

                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(categories!!.size)
                    categories!!.forEach {
                        parcel.writeValue(it)
                    }
                }
            }
        }
    }

}
