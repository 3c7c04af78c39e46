package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class TaxIdentifier : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is TaxIdentifier

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<TaxIdentifier> {
        override fun createFromParcel(parcel: Parcel): TaxIdentifier = TaxIdentifier()

        override fun newArray(size: Int): Array<TaxIdentifier?> = arrayOfNulls(size)
    }
}
