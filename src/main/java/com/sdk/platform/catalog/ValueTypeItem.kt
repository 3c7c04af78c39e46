package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class ValueTypeItem : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is ValueTypeItem

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<ValueTypeItem> {
        override fun createFromParcel(parcel: Parcel): ValueTypeItem = ValueTypeItem()

        override fun newArray(size: Int): Array<ValueTypeItem?> = arrayOfNulls(size)
    }
}
