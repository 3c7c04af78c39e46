package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class LoyaltyPoints : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is LoyaltyPoints

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<LoyaltyPoints> {
        override fun createFromParcel(parcel: Parcel): LoyaltyPoints = LoyaltyPoints()

        override fun newArray(size: Int): Array<LoyaltyPoints?> = arrayOfNulls(size)
    }
}
