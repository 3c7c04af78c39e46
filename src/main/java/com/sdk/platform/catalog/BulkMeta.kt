package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class BulkMeta : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is BulkMeta

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<BulkMeta> {
        override fun createFromParcel(parcel: Parcel): BulkMeta = BulkMeta()

        override fun newArray(size: Int): Array<BulkMeta?> = arrayOfNulls(size)
    }
}
