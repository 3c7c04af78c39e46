/*
 * Carries the error part of a payment response. Gson fills the fields from the JSON keys in the
 * annotations, and the Parcelable methods let an instance travel inside a Parcel. writeToParcel
 * and CREATOR.createFromParcel walk the eight fields in the same fixed order, so adding, removing
 * or moving a field means changing both together.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ErrorDescription(
    @field:SerializedName("payment_transaction_id") var paymentTransactionId: String? = null,
    @field:SerializedName("expired") var expired: Boolean? = null,
    @field:SerializedName("merchant_order_id") var merchantOrderId: String? = null,
    @field:SerializedName("merchant_name") var merchantName: String? = null,
    @field:SerializedName("msg") var msg: String? = null,
    @field:SerializedName("cancelled") var cancelled: Boolean? = null,
    @field:SerializedName("amount") var amount: Double? = null,
    @field:SerializedName("invalid_id") var invalidId: Boolean? = null
) : Parcelable {
    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no presence flag because writeString stores null itself and readString
        // returns it as null.
        parcel.writeString(paymentTransactionId)
        // Copying the var into a local lets Kotlin smart-cast it to a non-null Boolean inside the
        // else branch.
        val expired = expired
        if (expired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, expired = false writes 1 then 0, while null writes only 0, so each
            // Boolean takes one or two ints.
            parcel.writeInt(if (expired) 1 else 0)
        }
        parcel.writeString(merchantOrderId)
        parcel.writeString(merchantName)
        parcel.writeString(msg)
        val cancelled = cancelled
        if (cancelled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (cancelled) 1 else 0)
        }
        val amount = amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        val invalidId = invalidId
        if (invalidId == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(if (invalidId) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild this class
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ErrorDescription> {
        override fun createFromParcel(parcel: Parcel): ErrorDescription {
            return ErrorDescription(
                paymentTransactionId  = parcel.readString(),
                expired  = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                merchantOrderId  = parcel.readString(),
                merchantName  = parcel.readString(),
                msg  = parcel.readString(),
                cancelled  = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                amount  = if (parcel.readInt() == 0) null else parcel.readDouble(),
                invalidId  = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ErrorDescription?> {
            return arrayOfNulls(size)
        }
    }
}
