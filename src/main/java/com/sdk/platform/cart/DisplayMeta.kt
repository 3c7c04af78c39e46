package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class DisplayMeta : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is DisplayMeta

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<DisplayMeta> {
        override fun createFromParcel(parcel: Parcel): DisplayMeta = DisplayMeta()

        override fun newArray(size: Int): Array<DisplayMeta?> = arrayOfNulls(size)
    }
}
