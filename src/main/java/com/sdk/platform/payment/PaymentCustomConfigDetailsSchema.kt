/*
 * Describes a payment configuration's customer rule, payment mode and minimum order value, each
 * optional. Gson reads these from JSON through the serialized names, and they are moved through
 * Android Parcels. writeToParcel emits each field as a 0/1 presence int plus its data, and the
 * Parcel constructor reads them back in exactly that order. The customer is a
 * PaymentCustomConfigCustomerSchema, whose own parcel layout is nested inside this one.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentCustomConfigDetailsSchema(
    @SerializedName("customer") var customer: PaymentCustomConfigCustomerSchema? = null,
    @SerializedName("payment_mode") var paymentMode: PaymentCustomConfigModeSchema? = null,
    @SerializedName("min_order_value") var minOrderValue: Double? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // Delegates to the customer schema's creator, which reads restriction, the flagged
            // groups list and types from this same parcel position.
            PaymentCustomConfigCustomerSchema.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            PaymentCustomConfigModeSchema.createFromParcel(parcel)
        },
        parcel.run { if (readInt() != 0) readDouble() else null }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields must be written in the order customer, payment mode, minimum order value to match the
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (customer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customer!!.writeToParcel(parcel, flags)
        }
        if (paymentMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentMode!!.writeToParcel(parcel, flags)
        }
        if (minOrderValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minOrderValue!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentCustomConfigDetailsSchema> {
        override fun createFromParcel(parcel: Parcel): PaymentCustomConfigDetailsSchema {
            return PaymentCustomConfigDetailsSchema(parcel)
        }

        override fun newArray(size: Int): Array<PaymentCustomConfigDetailsSchema?> {
            return arrayOfNulls(size)
        }
    }
}
