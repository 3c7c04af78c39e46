package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PromiseTimestamp : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PromiseTimestamp

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PromiseTimestamp> {
        override fun createFromParcel(parcel: Parcel): PromiseTimestamp = PromiseTimestamp()

        override fun newArray(size: Int): Array<PromiseTimestamp?> = arrayOfNulls(size)
    }
}
