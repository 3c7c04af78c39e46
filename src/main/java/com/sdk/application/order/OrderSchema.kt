package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class OrderSchema : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is OrderSchema

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<OrderSchema> {
        override fun createFromParcel(parcel: Parcel): OrderSchema = OrderSchema()

        override fun newArray(size: Int): Array<OrderSchema?> = arrayOfNulls(size)
    }
}
