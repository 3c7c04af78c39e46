package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class RawBreakup : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is RawBreakup

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<RawBreakup> {
        override fun createFromParcel(parcel: Parcel): RawBreakup = RawBreakup()

        override fun newArray(size: Int): Array<RawBreakup?> = arrayOfNulls(size)
    }
}
