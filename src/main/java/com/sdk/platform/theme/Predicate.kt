package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class Predicate : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is Predicate

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<Predicate> {
        override fun createFromParcel(parcel: Parcel): Predicate = Predicate()

        override fun newArray(size: Int): Array<Predicate?> = arrayOfNulls(size)
    }
}
