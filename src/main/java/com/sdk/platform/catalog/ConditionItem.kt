package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class ConditionItem : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is ConditionItem

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<ConditionItem> {
        override fun createFromParcel(parcel: Parcel): ConditionItem = ConditionItem()

        override fun newArray(size: Int): Array<ConditionItem?> = arrayOfNulls(size)
    }
}
