package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class DetailsSchemaV3 : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is DetailsSchemaV3

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<DetailsSchemaV3> {
        override fun createFromParcel(parcel: Parcel): DetailsSchemaV3 = DetailsSchemaV3()

        override fun newArray(size: Int): Array<DetailsSchemaV3?> = arrayOfNulls(size)
    }
}
