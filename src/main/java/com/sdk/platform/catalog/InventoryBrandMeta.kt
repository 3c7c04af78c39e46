package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class InventoryBrandMeta : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is InventoryBrandMeta

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<InventoryBrandMeta> {
        override fun createFromParcel(parcel: Parcel): InventoryBrandMeta = InventoryBrandMeta()

        override fun newArray(size: Int): Array<InventoryBrandMeta?> = arrayOfNulls(size)
    }
}
