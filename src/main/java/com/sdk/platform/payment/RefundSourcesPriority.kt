package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class RefundSourcesPriority : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is RefundSourcesPriority

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<RefundSourcesPriority> {
        override fun createFromParcel(parcel: Parcel): RefundSourcesPriority = RefundSourcesPriority()

        override fun newArray(size: Int): Array<RefundSourcesPriority?> = arrayOfNulls(size)
    }
}
