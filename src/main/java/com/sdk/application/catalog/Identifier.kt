package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class Identifier : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is Identifier

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<Identifier> {
        override fun createFromParcel(parcel: Parcel): Identifier = Identifier()

        override fun newArray(size: Int): Array<Identifier?> = arrayOfNulls(size)
    }
}
