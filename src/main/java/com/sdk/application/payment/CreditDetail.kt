package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class CreditDetail : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is CreditDetail

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<CreditDetail> {
        override fun createFromParcel(parcel: Parcel): CreditDetail = CreditDetail()

        override fun newArray(size: Int): Array<CreditDetail?> = arrayOfNulls(size)
    }
}
