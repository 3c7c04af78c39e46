package com.sdk.platform.filestorage

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PaymentReceiptPayload : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PaymentReceiptPayload

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PaymentReceiptPayload> {
        override fun createFromParcel(parcel: Parcel): PaymentReceiptPayload = PaymentReceiptPayload()

        override fun newArray(size: Int): Array<PaymentReceiptPayload?> = arrayOfNulls(size)
    }
}
