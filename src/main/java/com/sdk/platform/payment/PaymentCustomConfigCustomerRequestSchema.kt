/*
 * Parcelable value with no state: writing adds nothing to the parcel and reading builds a fresh
 * instance, so all instances compare equal and share one hash code.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PaymentCustomConfigCustomerRequestSchema : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes nothing, so createFromParcel must read nothing; any field added later has to be
     * written here and read there in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PaymentCustomConfigCustomerRequestSchema

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PaymentCustomConfigCustomerRequestSchema> {
        override fun createFromParcel(parcel: Parcel): PaymentCustomConfigCustomerRequestSchema = PaymentCustomConfigCustomerRequestSchema()

        override fun newArray(size: Int): Array<PaymentCustomConfigCustomerRequestSchema?> = arrayOfNulls(size)
    }
}
