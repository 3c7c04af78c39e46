/*
 * Describes a shipment promise in up to three optional forms: formatted, timestamp and ISO. Gson
 * fills it from JSON, and it is sent through a Parcel. Each nested value is written by its own
 * writeToParcel and read back by its type's CREATOR. The three blocks in writeToParcel and the
 * three reads in the private constructor must therefore stay in the same order.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShipmentPromise(
    @SerializedName("formatted") var formatted: PromiseFormatted? = null,
    @SerializedName("timestamp") var timestamp: PromiseTimestamp? = null,
    @SerializedName("iso") var iso: PromiseISOFormat? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShipmentPromise> {
            override fun createFromParcel(parcel: Parcel) = ShipmentPromise(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ShipmentPromise>(size)
        }
    }

    // Each value is preceded by a presence flag, 0 meaning null
    private constructor(parcel: Parcel) : this(
        formatted = if (parcel.readInt() == 0) null else PromiseFormatted.CREATOR.createFromParcel(parcel),
        timestamp = if (parcel.readInt() == 0) null else PromiseTimestamp.CREATOR.createFromParcel(parcel),
        iso = if (parcel.readInt() == 0) null else PromiseISOFormat.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int { return 0 }

    /**
     * Each property is copied to a local before its null check because the properties are var, so
     * the checked value is the same one whose writeToParcel is called.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            val formatted = this.formatted
            if (formatted == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                formatted.writeToParcel(it, flags)
            }

            val timestamp = this.timestamp
            if (timestamp == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                timestamp.writeToParcel(it, flags)
            }

            val iso = this.iso
            if (iso == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                iso.writeToParcel(it, flags)
            }
        }
    }

}
