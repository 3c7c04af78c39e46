package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class TaxIdentifierV3 : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is TaxIdentifierV3

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<TaxIdentifierV3> {
        override fun createFromParcel(parcel: Parcel): TaxIdentifierV3 = TaxIdentifierV3()

        override fun newArray(size: Int): Array<TaxIdentifierV3?> = arrayOfNulls(size)
    }
}
