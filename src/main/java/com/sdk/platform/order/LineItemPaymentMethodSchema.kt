/*
 * Describes how one line item was paid and maps it from JSON through Gson so it can pass through
 * Android Parcels. Gateway, payment mode and transaction party are nested objects; the amount is
 * an integer and the identifier a string. Each nested object is written by its own writeToParcel
 * after a 1/0 presence flag and rebuilt by its CREATOR. The reader must consume values in exactly
 * the writer's sequence.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LineItemPaymentMethodSchema(

    @field:SerializedName("gateway")
    var gateway: PaymentMethodGatewaySchema? = null,

    @field:SerializedName("mode_of_payment")
    var modeOfPayment: PaymentMethodModeOfPaymentSchema? = null,

    @field:SerializedName("amount_paid")
    var amountPaid: Int? = null,

    @field:SerializedName("payment_identifier")
    var paymentIdentifier: String? = null,

    @field:SerializedName("transaction_party")
    var transactionParty: PaymentMethodTransactionPartySchema? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is passed unchanged to each nested writeToParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        gateway?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        modeOfPayment?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        // amountPaid is an Int here, so a present value is written as two ints in a row: the flag,
        // then the amount.
        amountPaid?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        // writeString accepts null, so this field needs no separate flag, and readString gives the
        // null back.
        dest.writeString(paymentIdentifier)
        transactionParty?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<LineItemPaymentMethodSchema> {
        override fun createFromParcel(parcel: Parcel): LineItemPaymentMethodSchema {
            val gateway = if (parcel.readInt() == 0) null else PaymentMethodGatewaySchema.CREATOR.createFromParcel(parcel)
            val modeOfPayment = if (parcel.readInt() == 0) null else PaymentMethodModeOfPaymentSchema.CREATOR.createFromParcel(parcel)
            val amountPaid = if (parcel.readInt() == 0) null else parcel.readInt()
            // Kotlin evaluates arguments left to right, so readString runs before the
            // transactionParty flag is read, matching the writer's order; reordering these
            // arguments would misread the Parcel.
            return LineItemPaymentMethodSchema(
                gateway,
                modeOfPayment,
                amountPaid,
                parcel.readString(),
                if (parcel.readInt() != 0) PaymentMethodTransactionPartySchema.CREATOR.createFromParcel(parcel) else null,
            )
        }
        override fun newArray(size: Int): Array<LineItemPaymentMethodSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineItemPaymentMethodSchema> = Creator()
    }
}
