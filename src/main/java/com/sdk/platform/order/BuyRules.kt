package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class BuyRules : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is BuyRules

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<BuyRules> {
        override fun createFromParcel(parcel: Parcel): BuyRules = BuyRules()

        override fun newArray(size: Int): Array<BuyRules?> = arrayOfNulls(size)
    }
}
