package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class CreatePaymentLinkMeta : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is CreatePaymentLinkMeta

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<CreatePaymentLinkMeta> {
        override fun createFromParcel(parcel: Parcel): CreatePaymentLinkMeta = CreatePaymentLinkMeta()

        override fun newArray(size: Int): Array<CreatePaymentLinkMeta?> = arrayOfNulls(size)
    }
}
