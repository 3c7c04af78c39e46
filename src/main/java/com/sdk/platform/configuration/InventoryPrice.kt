/*
 * Holds an optional minimum and maximum price as Doubles, keyed by Gson to the JSON fields min and
 * max and carried through Android Parcels. writeToParcel emits min then max, each as a presence
 * int plus the double when it is set. createFromParcel must consume them in exactly that order.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InventoryPrice(
    @field:SerializedName("min") var min: Double? = null,
    @field:SerializedName("max") var max: Double? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<InventoryPrice> {
        override fun createFromParcel(parcel: Parcel): InventoryPrice {
            return InventoryPrice(
                parcel.readInt().takeIf { it != 0 }?.let {
                    parcel.readDouble()
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    // This second marker belongs to max. For example, the stream 1, 10.0, 0 yields
                    // min 10.0 and max null.
                    parcel.readDouble()
                }
            )
        }

        override fun newArray(size: Int): Array<InventoryPrice?> {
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
