/*
 * Holds a charge's verification flag, aggregator, order and token strings, and an integer amount,
 * mapped by Gson from JSON and passed through Android Parcels. The nullable Boolean and Int are
 * each written as a presence int followed by the value, while strings are written directly.
 * createFromParcel must consume them in exactly that sequence.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChargeCustomer(
        @SerializedName("verified") var verified: Boolean? = null,
        @SerializedName("aggregator") var aggregator: String? = null,
        @SerializedName("order_id") var orderId: String? = null,
        @SerializedName("transaction_token") var transactionToken: String? = null,
        @SerializedName("amount") var amount: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written with a 0/1 presence flag in front
        val verified = this.verified
        if (verified == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (verified) 1 else 0)
        }
        dest.writeString(aggregator)
        dest.writeString(orderId)
        dest.writeString(transactionToken)
        val amount = this.amount
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, an amount of 500 writes 1 then 500, while a null amount writes only 0.
            dest.writeInt(amount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChargeCustomer> {
        override fun createFromParcel(parcel: Parcel): ChargeCustomer {
            // Kotlin evaluates these arguments left to right, which keeps each read aligned with
            // the writes. A flag of 0 selects null without consuming a second int.
            return ChargeCustomer(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<ChargeCustomer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargeCustomer> = Creator()
    }
}
