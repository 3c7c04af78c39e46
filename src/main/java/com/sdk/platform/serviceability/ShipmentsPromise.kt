/*
 * Holds a shipment's min and max promise strings plus an optional customer promise and meta, named
 * for Gson JSON mapping, and passes them through an Android Parcel. writeToParcel and Creator must
 * use the same field order, with a presence int before each nested object.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ShipmentsPromise(

    @SerializedName(value = "min")
    var min: String ?= null ,

    @SerializedName(value = "max")
    var max: String ?= null,

    @SerializedName(value = "customer_promise")
    var customerPromise: CustomerPromise ?= null,
    @SerializedName(value = "meta")
    var meta:ShipmentPromiseMeta ?=null

):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(min)
        dest.writeString(max)
        // A 0/1 marker tells the reader whether the nested object follows
        if (customerPromise == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            customerPromise?.writeToParcel(dest, flags)
        }
        // Same marker scheme as customerPromise, written after it.
        if (meta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            meta?.writeToParcel(dest, flags)
        }  }

    class Creator : Parcelable.Creator<ShipmentsPromise> {
        override fun createFromParcel(parcel: Parcel): ShipmentsPromise {
            // Constructor arguments are evaluated left to right, so each readInt consumes its
            // marker just before its nested object. A 0 yields null and reads nothing more.
            return ShipmentsPromise(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<CustomerPromise>().createFromParcel(parcel),
                if (parcel.readInt() != 0) ShipmentPromiseMeta.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ShipmentsPromise?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShipmentsPromise> = Creator()
    }
}
