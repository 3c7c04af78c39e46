/*
 * Carries the customer, payment mode and minimum order value of a payment configuration request,
 * mapped from JSON by Gson and sent across Android components as a Parcelable. Each nullable field
 * is written as an int flag (0 for null, 1 otherwise) followed by its content. The Parcel
 * constructor reads the fields back in the same order, so adding or moving a field means changing
 * both methods together.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentCustomConfigDetailsRequestSchema(
    @SerializedName("customer") var customer: PaymentCustomConfigCustomerRequestSchema? = null,
    @SerializedName("payment_mode") var paymentMode: PaymentCustomConfigModeSchema? = null,
    @SerializedName("min_order_value") var minOrderValue: Double? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // The nested object reads its own fields from the current parcel position. It must
            // consume exactly what its writeToParcel produced, or the reads for payment mode and
            // order value that follow are misaligned.
            PaymentCustomConfigCustomerRequestSchema.createFromParcel(parcel)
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
     * Nested objects are written inline through their own writeToParcel, with flags passed
     * through, so the reader must call their creators at the matching points.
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

    companion object CREATOR : Parcelable.Creator<PaymentCustomConfigDetailsRequestSchema> {
        override fun createFromParcel(parcel: Parcel): PaymentCustomConfigDetailsRequestSchema {
            return PaymentCustomConfigDetailsRequestSchema(parcel)
        }

        override fun newArray(size: Int): Array<PaymentCustomConfigDetailsRequestSchema?> {
            return arrayOfNulls(size)
        }
    }
}
