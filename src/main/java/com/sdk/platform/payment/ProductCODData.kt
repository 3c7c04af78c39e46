/*
 * Parcels cash-on-delivery product data: a flat string-keyed map of items and an optional nested
 * charges object. Each field starts with a 0/1 presence int. The map is followed by its size and
 * alternating keys and values, and the nested object is followed by its own parcel data.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductCODData(
    @field:SerializedName("items")
    var items: HashMap<String, Any?>? = null,
    @field:SerializedName("cod_charges")
    var codCharges: CODChargesLimitsDetails? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // Presence flag, then the map size
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            HashMap<String, Any?>(size).apply {
                repeat(size) {
                    // Values are restored with this class's loader, and a null key in the parcel
                    // fails the !! here.
                    put(parcel.readString()!!, parcel.readValue(ProductCODData::class.java.classLoader))
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { CODChargesLimitsDetails.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val items = items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach {
                parcel.writeString(it.key)
                parcel.writeValue(it.value)
            }
        }
        parcel.writeInt(if (codCharges == null) 0 else 1)
        // The ?. call writes nothing when the object is absent, so the 0 flag alone marks it.
        codCharges?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductCODData> {
        override fun createFromParcel(parcel: Parcel): ProductCODData {
            return ProductCODData(parcel)
        }

        override fun newArray(size: Int): Array<ProductCODData?> {
            return arrayOfNulls(size)
        }
    }
}
