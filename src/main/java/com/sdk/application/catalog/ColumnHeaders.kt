package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class ColumnHeaders : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is ColumnHeaders

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<ColumnHeaders> {
        override fun createFromParcel(parcel: Parcel): ColumnHeaders = ColumnHeaders()

        override fun newArray(size: Int): Array<ColumnHeaders?> = arrayOfNulls(size)
    }
}
