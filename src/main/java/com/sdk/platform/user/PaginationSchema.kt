package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PaginationSchema : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PaginationSchema

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PaginationSchema> {
        override fun createFromParcel(parcel: Parcel): PaginationSchema = PaginationSchema()

        override fun newArray(size: Int): Array<PaginationSchema?> = arrayOfNulls(size)
    }
}
