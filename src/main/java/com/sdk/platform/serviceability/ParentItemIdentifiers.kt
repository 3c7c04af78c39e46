package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class ParentItemIdentifiers : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is ParentItemIdentifiers

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<ParentItemIdentifiers> {
        override fun createFromParcel(parcel: Parcel): ParentItemIdentifiers = ParentItemIdentifiers()

        override fun newArray(size: Int): Array<ParentItemIdentifiers?> = arrayOfNulls(size)
    }
}
