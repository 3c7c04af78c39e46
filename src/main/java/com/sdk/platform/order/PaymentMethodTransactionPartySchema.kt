package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PaymentMethodTransactionPartySchema : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PaymentMethodTransactionPartySchema

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PaymentMethodTransactionPartySchema> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodTransactionPartySchema = PaymentMethodTransactionPartySchema()

        override fun newArray(size: Int): Array<PaymentMethodTransactionPartySchema?> = arrayOfNulls(size)
    }
}
