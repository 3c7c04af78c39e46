package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class UsesRemaining1 : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is UsesRemaining1

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<UsesRemaining1> {
        override fun createFromParcel(parcel: Parcel): UsesRemaining1 = UsesRemaining1()

        override fun newArray(size: Int): Array<UsesRemaining1?> = arrayOfNulls(size)
    }
}
