package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class DiscountRules : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is DiscountRules

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<DiscountRules> {
        override fun createFromParcel(parcel: Parcel): DiscountRules = DiscountRules()

        override fun newArray(size: Int): Array<DiscountRules?> = arrayOfNulls(size)
    }
}
