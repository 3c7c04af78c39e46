package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class CustomOrder : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is CustomOrder

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<CustomOrder> {
        override fun createFromParcel(parcel: Parcel): CustomOrder = CustomOrder()

        override fun newArray(size: Int): Array<CustomOrder?> = arrayOfNulls(size)
    }
}
