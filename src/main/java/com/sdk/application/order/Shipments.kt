package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class Shipments : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is Shipments

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<Shipments> {
        override fun createFromParcel(parcel: Parcel): Shipments = Shipments()

        override fun newArray(size: Int): Array<Shipments?> = arrayOfNulls(size)
    }
}
