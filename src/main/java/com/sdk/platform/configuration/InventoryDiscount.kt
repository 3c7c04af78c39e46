/*
 * Holds an optional minimum and maximum discount as Doubles, bound to JSON by Gson and sent
 * through Android Parcels. Each bound is written as a presence int followed, only when it is
 * non-null, by the double, with min before max. createFromParcel reads them in that same order.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InventoryDiscount(
    @field:SerializedName("min") var min: Double? = null,
    @field:SerializedName("max") var max: Double? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<InventoryDiscount> {
        override fun createFromParcel(parcel: Parcel): InventoryDiscount {
            return InventoryDiscount(
                parcel.readInt().takeIf { it != 0 }?.let {
                    // For example, the stream 0, 1, 25.0 gives min null and max 25.0, because a
                    // zero marker skips the double read.
                    parcel.readDouble()
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    parcel.readDouble()
                }
            )
        }

        override fun newArray(size: Int): Array<InventoryDiscount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            when (min) {
                null -> parcel.writeInt(0)

                else -> {
                    parcel.writeInt(1)
                    // The double follows its marker directly, which keeps both bounds aligned for
                    // the reader.
                    parcel.writeDouble(min!!)
                }
            }

            when (max) {
                null -> parcel.writeInt(0)

                else -> {
                    parcel.writeInt(1)
                    parcel.writeDouble(max!!)
                }
            }

        }
    }


}
