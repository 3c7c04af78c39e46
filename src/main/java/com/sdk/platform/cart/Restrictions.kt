package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class Restrictions : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is Restrictions

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<Restrictions> {
        override fun createFromParcel(parcel: Parcel): Restrictions = Restrictions()

        override fun newArray(size: Int): Array<Restrictions?> = arrayOfNulls(size)
    }
}
