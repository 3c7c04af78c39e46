package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class AdvancePaymentObject : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is AdvancePaymentObject

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<AdvancePaymentObject> {
        override fun createFromParcel(parcel: Parcel): AdvancePaymentObject = AdvancePaymentObject()

        override fun newArray(size: Int): Array<AdvancePaymentObject?> = arrayOfNulls(size)
    }
}
