/*
 * Holds a Gson-mapped payment method entry with a name, a mode and an optional meta object, and
 * parcels it as two strings, then a 0/1 presence flag and, when set, the meta object's own fields.
 * createFromParcel reads back in that same order and hands the rest of the parcel to
 * PaymentMethodsMeta.CREATOR.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateOrderUserPaymentMethods(
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("mode")
    var mode: String? = null,
    @field:SerializedName("meta")
    var meta: PaymentMethodsMeta? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(mode)
            // A 0/1 flag tells whether the meta object follows.
            val methodsMeta = meta
            if (methodsMeta == null) {
                writeInt(0)
                // Returning here works only because meta is the last value written; any field
                // added later must be written before this check, or this return would skip it.
                return
            }
            writeInt(1)
            methodsMeta.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        // 0 means the contents hold no file descriptors.
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<CreateOrderUserPaymentMethods> {
        override fun createFromParcel(parcel: Parcel): CreateOrderUserPaymentMethods {
            val name = parcel.readString()
            val mode = parcel.readString()
            // A 0 flag yields null meta; otherwise PaymentMethodsMeta.CREATOR must read exactly
            // what its writeToParcel wrote.
            val meta = if (parcel.readInt() == 0) null else PaymentMethodsMeta.CREATOR.createFromParcel(parcel)
            return CreateOrderUserPaymentMethods(name, mode, meta)
        }

        override fun newArray(size: Int): Array<CreateOrderUserPaymentMethods?> {
            return arrayOfNulls(size)
        }
    }
}
