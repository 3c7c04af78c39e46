package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class DeliveryStrategy : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is DeliveryStrategy

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<DeliveryStrategy> {
        override fun createFromParcel(parcel: Parcel): DeliveryStrategy = DeliveryStrategy()

        override fun newArray(size: Int): Array<DeliveryStrategy?> = arrayOfNulls(size)
    }
}
