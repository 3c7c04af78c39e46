package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PaymentOptionAndFlow : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PaymentOptionAndFlow

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PaymentOptionAndFlow> {
        override fun createFromParcel(parcel: Parcel): PaymentOptionAndFlow = PaymentOptionAndFlow()

        override fun newArray(size: Int): Array<PaymentOptionAndFlow?> = arrayOfNulls(size)
    }
}
